/*
 * Carries one approval decision on a merchant's network application to the path getApi() returns.
 * It does not implement IRequestType, so the body type is the request layer's default.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class VerifyMerchantInNetworkApi : IRequestApi {
    private var applyInfoId: Long? = null
    private var approvalStatus: Int? = null
    private var approvalMsg: String? = null
    /**
     * Starts at 0.0, so a request built without setProportional still holds a number here.
     */
    private var proportional: Double? = 0.0
    override fun getApi(): String = "/yun-user-service/weixinVerify/verifyMerchantInNetwork"
    fun setApplyInfoId(applyInfoId: Long): VerifyMerchantInNetworkApi { this.applyInfoId = applyInfoId; return this }
    fun setApprovalMsg(approvalMsg: String): VerifyMerchantInNetworkApi { this.approvalMsg = approvalMsg; return this }
    fun setApprovalStatus(approvalStatus: Int): VerifyMerchantInNetworkApi { this.approvalStatus = approvalStatus; return this }
    fun setProportional(proportional: Double): VerifyMerchantInNetworkApi { this.proportional = proportional; return this }
}
