package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

/**
 * Implements only IRequestApi and does not override getBodyType(), unlike the requests that also implement IRequestType. It
 * has no proportional field.
 */
class VerifyDisabledMessengerApi : IRequestApi {
    private var applyInfoId: Long? = null
    private var approvalMsg: String? = null
    private var approvalStatus: Int? = null
    override fun getApi(): String = "/yun-user-service/weixinVerify/verifyDisabledMessenger"
    fun setApplyInfoId(applyInfoId: Long): VerifyDisabledMessengerApi { this.applyInfoId = applyInfoId; return this }
    fun setApprovalMsg(approvalMsg: String): VerifyDisabledMessengerApi { this.approvalMsg = approvalMsg; return this }
    fun setApprovalStatus(approvalStatus: Int): VerifyDisabledMessengerApi { this.approvalStatus = approvalStatus; return this }
}
