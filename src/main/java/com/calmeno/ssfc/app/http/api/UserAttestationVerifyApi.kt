/*
 * Submits a review decision on a real-name verification application: which application, the
 * decision status and a message. All three start null until their chaining setters run, and the
 * class declares no body type of its own.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

// 审核实名认证
class UserAttestationVerifyApi:IRequestApi {
    private var applyInfoId: Long? = null
    private var approvalMsg: String? = null
    private var approvalStatus: Int? = null

    fun setApplyInfoId(applyInfoId: Long): UserAttestationVerifyApi {this.applyInfoId = applyInfoId;return this}

    fun setApprovalMsg(approvalMsg: String): UserAttestationVerifyApi {this.approvalMsg = approvalMsg;return this}

    fun setApprovalStatus(approvalStatus: Int): UserAttestationVerifyApi {this.approvalStatus = approvalStatus;return this}

    override fun getApi(): String {
        return "/yun-user-service/weixinVerify/userAttestationVerify"
    }
}
