package com.calmeno.ssfc.app.http.api

import qi.e_2

/**
 * Implements only e_2 and does not override c(), unlike the requests that also implement p_2. It
 * has no proportional field.
 */
class VerifyDisabledMessengerApi : e_2 {
    private var applyInfoId: Long? = null
    private var approvalMsg: String? = null
    private var approvalStatus: Int? = null
    override fun f(): String = "/yun-user-service/weixinVerify/verifyDisabledMessenger"
    fun setApplyInfoId(applyInfoId: Long): VerifyDisabledMessengerApi { this.applyInfoId = applyInfoId; return this }
    fun setApprovalMsg(approvalMsg: String): VerifyDisabledMessengerApi { this.approvalMsg = approvalMsg; return this }
    fun setApprovalStatus(approvalStatus: Int): VerifyDisabledMessengerApi { this.approvalStatus = approvalStatus; return this }
}
