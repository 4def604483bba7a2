/*
 * Holds the same four approval fields and setters as the brand-user version, but getApi() points
 * at the weixinVerify service path instead. Every field stays null until its setter runs, and each
 * setter returns this so calls can be chained.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class ApprovalUserInNetWorkPayDataApi : IRequestApi {

    private var applyInfoId: Long? = null

    /** 审批结果  */
    private var approvalStatus: Int? = null

    /** 审批说明描述 */
    private var approvalMsg:String?=null


    /** 回执凭证 */
    private var receiptProve:String?=null


    override fun getApi(): String {
        return "/yun-user-service/weixinVerify/approvalUserInNetWorkPayData"
    }

    /**
     * Takes a non-null Long, so an id once set cannot be cleared through this setter.
     */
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
