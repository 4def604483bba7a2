/*
 * Describes a paged query for brand-user in-network application verification records. getApi
 * supplies the fixed endpoint path. Paging and an optional status filter are kept in private
 * mutable fields, which the chainable setters change on the same instance. Bean is the shape of
 * one returned record.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class GetBrandUserInNetworkApplyVerifyListApi : IRequestApi {
    /**
     * The path is relative and fixed; it depends on no field of this request.
     */
    override fun getApi(): String {
        return "/yun-user-service/mobileBrandUserApproval/getBrandUserInNetworkApplyVerifyList"
    }

    /**
     * Paging starts at page 1 with limtnum 10 until a setter replaces either value.
     */
    private var page: Int = 1
    private var limtnum: Int = 10
    /**
     * Null until setInNetworkStatus is called. That setter takes a non-null Int, so this class
     * offers no way to clear the filter once it is set.
     */
    private var inNetworkStatus: Int? = null

    /**
     * Each setter returns this, so calls can chain. For example, setPage(2).setLimtnum(20) gives
     * page 2 and limtnum 20 on one object.
     */
    fun  setInNetworkStatus( inNetworkStatus: Int): GetBrandUserInNetworkApplyVerifyListApi {

        this.inNetworkStatus = inNetworkStatus
        return this
    }

    fun setLimtnum(limtnum: Int): GetBrandUserInNetworkApplyVerifyListApi {
        this.limtnum = limtnum
        return this
    }

    fun setPage(page: Int): GetBrandUserInNetworkApplyVerifyListApi {
        this.page = page
        return this
    }

    /**
     * Every property has a non-null type. As a data class, equality and hashCode cover all of its
     * properties.
     */
    data class Bean(
        var status: Int, var year: Int,
        var month: Int, var day: Int,
        var createTime: String, var createUser: String, var updateTime: String,
        var updateUser: String, var remark: String,
        var id: Long, var inNetworkStatus: Int,
        var startDateTime: String, var endDateTime : String, var applyMsg : String,
        var invitationUserId:Long,
        var invitationUserName : String,
        var newPayRecordId:Long,

        var approvalUserId:Long,
        var approvalUserName : String,
        var approvalTime:String,
        var approvalMsg:String,
        var disburseType:Int,
        var disburseProve:String,
        var receiptProve:String,
        var payMoneyNum : Int ,
        var userId:Long,
        var userName:String,
        var yunsuNumber:String,
        var headUrl:String,
        var authStatus:Int,
        var idNo:String,
        var idCardPositive:String,
        var idCardBack:String,
        var userMobile:String,
        var brandMerchantId : Long,
        var brandMerchantName:String,
        var brandName:String,
        var brandTypeId:Long,
        var brandTypeName:String,

        var childBrandTypeId:Long,
        var childBrandTypeName:String,
        var logoUrl:String
        ,

    ) {
        /** The review list reads the id under this name. */
        val idAlias: Long get() = id
    }

}
