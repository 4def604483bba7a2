package com.calmeno.ssfc.app.http.api

import qi.e_2
import qi.p_2
import ui.a_2

/**
 * Implements p_2 and overrides c() to return a_2.JSON, as VerifyBrandMerchantInNetworkApi does.
 */
class VerifyUserInvoiceApi : e_2, p_2 {
    private var applyInfoId: Long? = null
    private var approvalStatus: Int? = null
    private var approvalMsg: String? = null
    /**
     * Stays null unless setRecordFileUrl is called.
     */
    private var recordFileUrl: String? = null
    override fun c(): a_2 { return a_2.JSON }
    fun setApplyInfoId(applyInfoId: Long): VerifyUserInvoiceApi { this.applyInfoId = applyInfoId; return this }
    fun setApprovalMsg(approvalMsg: String): VerifyUserInvoiceApi { this.approvalMsg = approvalMsg; return this }
    override fun f(): String = "/yun-user-service/weixinVerify/verifyUserInvoice"
    fun setApprovalStatus(approvalStatus: Int): VerifyUserInvoiceApi { this.approvalStatus = approvalStatus; return this }
    fun setRecordFileUrl(recordFileUrl: String): VerifyUserInvoiceApi { this.recordFileUrl = recordFileUrl; return this }
}
