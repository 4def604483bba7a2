/*
 * Carries an approval decision on a user invoice application together with a record file URL.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

/**
 * Implements IRequestType and overrides getBodyType() to return BodyType.JSON, as VerifyBrandMerchantInNetworkApi does.
 */
class VerifyUserInvoiceApi : IRequestApi, IRequestType {
    private var applyInfoId: Long? = null
    private var approvalStatus: Int? = null
    private var approvalMsg: String? = null
    /**
     * Stays null until setRecordFileUrl is called; it has no non-null default, unlike proportional
     * in the sibling requests.
     */
    private var recordFileUrl: String? = null
    override fun getBodyType(): BodyType { return BodyType.JSON }
    fun setApplyInfoId(applyInfoId: Long): VerifyUserInvoiceApi { this.applyInfoId = applyInfoId; return this }
    fun setApprovalMsg(approvalMsg: String): VerifyUserInvoiceApi { this.approvalMsg = approvalMsg; return this }
    override fun getApi(): String = "/yun-user-service/weixinVerify/verifyUserInvoice"
    fun setApprovalStatus(approvalStatus: Int): VerifyUserInvoiceApi { this.approvalStatus = approvalStatus; return this }
    /**
     * Takes a non-null String, so once the URL is set it cannot be put back to null through this
     * class.
     */
    fun setRecordFileUrl(recordFileUrl: String): VerifyUserInvoiceApi { this.recordFileUrl = recordFileUrl; return this }
}
