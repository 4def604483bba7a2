/*
 * Describes one HTTP request that fetches a brand user's network-join application by its id, for
 * use with the com.hjq.http request library. getApi supplies the server path, setApplyId records
 * which application to fetch and returns the same object so calls can be chained, and Bean is the
 * shape of the returned record, with nullable views of its proof and ID-card image fields.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class GetBrandUserInNetworkApplyByIdApi : IRequestApi{

    /**
     * Stays null until setApplyId is called; nothing else in this class assigns it.
     */
    private var applyId: Long? = null

    override fun getApi(): String {
        return "/yun-user-service/mobileBrandUserApproval/getBrandUserInNetworkApplyById"
    }

    fun setApplyId(applyId: Long): GetBrandUserInNetworkApplyByIdApi {
        this.applyId = applyId
        // Returning this lets the id be set inline while the request is being built.
        return this
    }

    /**
     * All properties are declared non-null; the getters below only widen four of them to String?.
     */
    data class Bean(

        var status: Int,
        var year: Int,
        var month: Int,
        var day: Int,
        var createTime: String,
        var createUser: String,
        var updateTime: String,
        var updateUser: String,
        var remark: String,
        var id: Long,
        var inNetworkStatus: Int,
        var startDateTime: String,
        var endDateTime: String,
        var applyMsg: String,
        var invitationUserId: Long,
        var invitationUserName: String,
        var newPayRecordId: Long,
        var approvalUserId: Long,
        var approvalUserName: String,
        var approvalTime: String,
        var approvalMsg: String,
        var disburseType: Int,
        var disburseProve: String,
        var receiptProve: String,
        var payMoneyNum: Int,
        var userId: Long,
        var userName: String,
        var yunsuNumber: String,
        var headUrl: String,
        var authStatus: Int,
        var idNo: String,
        var idCardPositive: String,
        var idCardBack: String,
        var userMobile: String,
        var brandMerchantId: Long,
        var brandMerchantName: String,
        var brandName: String,
        var brandTypeId: Long,
        var brandTypeName: String,
        var childBrandTypeId: Long,
        var childBrandTypeName: String,
        var logoUrl: String

    ) {
        /** The appraiser review screen reads these under other names. */
        val disburseProveValue: String? get() = disburseProve
        val receiptProveValue: String? get() = receiptProve
        val idCardPositiveValue: String? get() = idCardPositive
        val idCardBackValue: String? get() = idCardBack
    }
}
