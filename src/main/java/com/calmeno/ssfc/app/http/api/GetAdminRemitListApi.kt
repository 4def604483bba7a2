/*
 * Describes a request for the com.hjq.http client: getApi returns a fixed path, and three private
 * fields hold the page, the page size and an optional status filter. Each field is set through a
 * chainable setter. Bean models one record of the returned list.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class GetAdminRemitListApi:IRequestApi {//  "/yun-user-service/weixinVerify/getAdminRemitList"

    /**
     * Page number, which stays 1 unless setPage replaces it.
     */
    private var page:Int = 1
    /**
     * Page size, which stays 10 unless setLimtnum replaces it.
     */
    private var limtnum:Int = 10
    /**
     * Stays null until setOutStatus is called, so by default no status filter value is held.
     */
    private var outStatus:Int? = null

    /**
     * Each setter returns this so calls chain, e.g.
     * GetAdminRemitListApi().setPage(2).setLimtnum(20) leaves page 2, limtnum 20 and outStatus
     * null.
     */
    fun setLimtnum(limtnum:Int):GetAdminRemitListApi{
        this.limtnum = limtnum
        return this
    }
    fun setPage(page:Int):GetAdminRemitListApi{
        this.page = page
        return this
    }
    fun setOutStatus(outStatus:Int):GetAdminRemitListApi{
        this.outStatus = outStatus
        return this
    }

    override fun getApi(): String {
        return "/yun-user-service/weixinVerify/getAdminRemitList"
    }

    /**
     * One list record; every property is declared non-nullable.
     */
    data class Bean(var status        :Int,
                    var year          :Int,
                    var month         :Int,
                    var day           :Int,
                    var createTime    :String,
                    var createUser    :String,
                    var updateTime    :String,
                    var updateUser    :String,
                    var remark        :String,
                    var id            :Long,
                    var userId        :Long,
                    var userName      :String,
                    var userMobile    :String,
                    var serverOrderNo :String,
                    var outCardId     :Long,
                    var outCardholderName:String,
                    var outCardNo     :String,
                    var bankTypeId    :Long,
                    var bankTypeName  :String,
                    var accountOpeningOutlets:String,
                    var outMoneyNum   :Int,
                    var submitTime    :String,
                    var extractType   :Boolean,
                    var withdrawalsTypeId :Long,
                    var withdrawalsTypeName:String,
                    var collectionQrUrl   :String,
                    var outStatus         :Int,
                    var remitProve        :String,
                    var handleTime        :String
    )

}
