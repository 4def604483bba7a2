/*
 * Describes a paged request for recharge rules and the Bean each rule maps to. page and limtnum
 * default to page 1 with 10 entries, and each setter returns this for chaining.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class QueryConfigUserMoneyRechargeRuleApi : IRequestApi {

    /***
     * 	limtnum	每页数量	Int
    page	当前页	Int

     */

    fun setLimtnum(limtnum:Int) = apply { this.limtnum = limtnum }
    fun setPage(page:Int) = apply { this.page = page }

    var limtnum=10
    var page=1


    override fun getApi(): String {
        return "/yun-user-service/weiXinUserMoneyRecharge/queryConfigUserMoneyRechargeRule"
    }

    /**
     * Bean holds one rule. check is nullable and defaults to false, so it can be left out when
     * building one; as a constructor property it still counts in equals and copy.
     */
    data class Bean(
        var status:Int,
        var year:Int,
        var month:Int,
        var day:Int,
        var createTime:String,
        var createUser:String,
        var updateTime:String,
        var updateUser:String,
        var remark:String,
        var id:Long,
        var ruleName:String,
        var payMoney:Int,
        var getMoney:Int,
        var check:Boolean?=false
    ) {
        /** The rule's id under the name the recharge screen reads. */
        val idCopy: Long get() = id
    }
}
