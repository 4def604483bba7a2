/*
 * Carries an approval decision on a merchant's update request. It has the same four fields and
 * defaults as VerifyMerchantInNetworkApi but goes to a different path.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class VerifyMerchantUpdateApi : IRequestApi {
    private var applyInfoId: Long? = null
    private var approvalStatus: Int? = null
    private var approvalMsg: String? = null
    /**
     * Starts at 0.0 and keeps that value unless setProportional replaces it.
     */
    private var proportional: Double? = 0.0
    override fun getApi(): String = "/yun-user-service/weixinVerify/verifyMerchantUpdate"
    fun setApplyInfoId(applyInfoId: Long): VerifyMerchantUpdateApi { this.applyInfoId = applyInfoId; return this }
    fun setApprovalMsg(approvalMsg: String): VerifyMerchantUpdateApi { this.approvalMsg = approvalMsg; return this }
    fun setApprovalStatus(approvalStatus: Int): VerifyMerchantUpdateApi { this.approvalStatus = approvalStatus; return this }
    fun setProportional(proportional: Double): VerifyMerchantUpdateApi { this.proportional = proportional; return this }
}
