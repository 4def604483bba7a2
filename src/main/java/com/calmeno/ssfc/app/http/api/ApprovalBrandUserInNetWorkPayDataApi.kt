/*
 * Carries a reviewer's decision on a brand user's network-join payment: the application id, a
 * status code, an explanation and a receipt, all null until set. The setters chain by returning
 * the same instance, and none of them checks its value.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class ApprovalBrandUserInNetWorkPayDataApi : IRequestApi {

    private var applyInfoId: Long? = null

    /** 审批结果  */
    private var approvalStatus: Int? = null

    /** 审批说明描述 */
    private var approvalMsg:String?=null


    /** 回执凭证 */
    private var receiptProve:String?=null


    /**
     * Posts to the mobile brand-user approval service path.
     */
    override fun getApi(): String {
        return "/yun-user-service/mobileBrandUserApproval/approvalBrandUserInNetWorkPayData"
    }

    fun setApplyInfoId(applyInfoId:Long):ApprovalBrandUserInNetWorkPayDataApi{
        this.applyInfoId=applyInfoId
        return this
    }

    fun setApprovalStatus(approvalStatus:Int):ApprovalBrandUserInNetWorkPayDataApi{
        this.approvalStatus=approvalStatus
        return this
    }

    fun setApprovalMsg(approvalMsg:String):ApprovalBrandUserInNetWorkPayDataApi{
        this.approvalMsg=approvalMsg
        return this
    }

    fun setReceiptProve(receiptProve:String):ApprovalBrandUserInNetWorkPayDataApi{
        this.receiptProve=receiptProve
        return this
    }
}
