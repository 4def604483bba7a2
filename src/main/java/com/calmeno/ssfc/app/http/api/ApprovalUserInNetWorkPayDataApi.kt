package com.calmeno.ssfc.app.http.api

import qi.e_2

/**
 * Mirrors ApprovalBrandUserInNetWorkPayDataApi field for field. The path under weixinVerify is the
 * only difference. Each setter takes a non-null value and returns this.
 */
class ApprovalUserInNetWorkPayDataApi : e_2 {

    private var applyInfoId: Long? = null

    /** 审批结果  */
    private var approvalStatus: Int? = null

    /** 审批说明描述 */
    private var approvalMsg:String?=null


    /** 回执凭证 */
    private var receiptProve:String?=null


    override fun f(): String {
        return "/yun-user-service/weixinVerify/approvalUserInNetWorkPayData"
    }

    fun setApplyInfoId(applyInfoId:Long):ApprovalUserInNetWorkPayDataApi{
        this.applyInfoId=applyInfoId
        return this
    }

    fun setApprovalStatus(approvalStatus:Int):ApprovalUserInNetWorkPayDataApi{
        this.approvalStatus=approvalStatus
        return this
    }

    fun setApprovalMsg(approvalMsg:String):ApprovalUserInNetWorkPayDataApi{
        this.approvalMsg=approvalMsg
        return this
    }

    fun setReceiptProve(receiptProve:String):ApprovalUserInNetWorkPayDataApi{
        this.receiptProve=receiptProve
        return this
    }
}
