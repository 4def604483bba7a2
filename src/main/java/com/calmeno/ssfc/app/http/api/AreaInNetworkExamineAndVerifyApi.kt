/*
 * Carries a reviewer's decision on an area-base network-entry application: which application it
 * is, the status, a rejection reason and a receipt proof. The with* setters chain in any order,
 * each overwriting one private field, and getBodyType marks the request as JSON.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class AreaInNetworkExamineAndVerifyApi : IRequestApi, IRequestType {

    /**
     * 申请信息的主键ID
     */
    private var applyInfoId: Long? = null;

    /**
     * 审核不通过的原因
     */
    private var approvalMsg: String? = null;

    /**
     * 审核状态
     */
    private var approvalStatus: Int? = null;

    /**
     * 申请区域基地用户的回执凭证
     */
    private var receiptProve: String? = null;

    override fun getApi(): String {
        return "/yun-user-service/weixinVerify/areaInNetworkExamineAndVerify"
    }

    override fun getBodyType(): BodyType = BodyType.JSON;

    /**
     * Fields left unset stay null. A repeated call replaces the earlier value, so
     * withApprovalStatus(1).withApprovalStatus(2) keeps 2.
     */
    fun withApplyInfoId(applyInfoId: Long): AreaInNetworkExamineAndVerifyApi {
        this.applyInfoId = applyInfoId;

        return this;
    }

    fun withApprovalMsg(approvalMsg: String): AreaInNetworkExamineAndVerifyApi {
        this.approvalMsg = approvalMsg;

        return this;
    }

    fun withApprovalStatus(approvalStatus: Int): AreaInNetworkExamineAndVerifyApi {
        this.approvalStatus = approvalStatus;

        return this;
    }

    fun withReceiptProve(receiptProve: String): AreaInNetworkExamineAndVerifyApi {
        this.receiptProve = receiptProve;

        return this;
    }
}
