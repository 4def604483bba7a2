package com.calmeno.ssfc.app.http.api

import com.hjq.http.model.BodyType

import com.hjq.http.config.IRequestApi

/**
 * Same fields as the area network-entry review minus receiptProve. It does not implement
 * IRequestType, so no JSON body type is declared here.
 */
class DisabledExamineAndVerifyApi : IRequestApi {
    private var applyInfoId: Long? = null;

    private var approvalMsg: String? = null;

    private var approvalStatus: Int? = null;

    override fun getApi(): String {
        return "/yun-user-service/weixinVerify/disabledExamineAndVerify"
    }

    fun withApplyInfoId(applyInfoId: Long): DisabledExamineAndVerifyApi {
        this.applyInfoId = applyInfoId;

        return this;
    }

    fun withApprovalMsg(approvalMsg: String): DisabledExamineAndVerifyApi {
        this.approvalMsg = approvalMsg;

        return this;
    }

    fun withApprovalStatus(approvalStatus: Int): DisabledExamineAndVerifyApi {
        this.approvalStatus = approvalStatus;

        return this;
    }
}
