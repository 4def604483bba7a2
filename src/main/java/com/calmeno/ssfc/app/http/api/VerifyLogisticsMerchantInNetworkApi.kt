/*
 * Carries one approval decision on a logistics merchant's network application. It implements only
 * IRequestApi, so the body type is left to the request layer's default.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class VerifyLogisticsMerchantInNetworkApi : IRequestApi {
    private var applyInfoId: Long? = null
    private var approvalStatus: Int? = null
    private var approvalMsg: String? = null
    /**
     * Starts as null, unlike the 0.0 default in VerifyMerchantInNetworkApi, and stays null until
     * setProportional is called.
     */
    private var proportional: Double? = null
    override fun getApi(): String = "/yun-user-service/weixinVerify/verifyLogisticsMerchantInNetwork"
    fun setApplyInfoId(applyInfoId: Long): VerifyLogisticsMerchantInNetworkApi { this.applyInfoId = applyInfoId; return this }
    fun setApprovalMsg(approvalMsg: String): VerifyLogisticsMerchantInNetworkApi { this.approvalMsg = approvalMsg; return this }
    fun setApprovalStatus(approvalStatus: Int): VerifyLogisticsMerchantInNetworkApi { this.approvalStatus = approvalStatus; return this }
    fun setProportional(proportional: Double): VerifyLogisticsMerchantInNetworkApi { this.proportional = proportional; return this }
}
