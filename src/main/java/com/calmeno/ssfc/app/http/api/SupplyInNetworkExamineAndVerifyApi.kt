package com.calmeno.ssfc.app.http.api

import qi.e_2
import qi.p_2
import ui.a_2

/**
商户入网审核提交
 */
class SupplyInNetworkExamineAndVerifyApi : e_2, p_2 {
    /***
     * 	applyInfoId	申请id	Long
    approvalMsg	审核备注	String
    approvalStatus	审核结果	Int
    digProportional	终端比例	Double
    moneyProportional	Double

     */

     fun setApplyInfoId(applyInfoId: Long): SupplyInNetworkExamineAndVerifyApi {
        this.applyInfoId = applyInfoId
       return this
     }

     fun setApprovalMsg(approvalMsg: String): SupplyInNetworkExamineAndVerifyApi { this.approvalMsg = approvalMsg
        return this
     }

     fun setApprovalStatus(approvalStatus: Int): SupplyInNetworkExamineAndVerifyApi { this.approvalStatus = approvalStatus
        return this
     }

     fun setDigProportional(digProportional: Double): SupplyInNetworkExamineAndVerifyApi { this.digProportional = digProportional
        return this
     }

     fun setMoneyProportional(moneyProportional: Double): SupplyInNetworkExamineAndVerifyApi { this.moneyProportional = moneyProportional
        return this
    }

    /**
     * Id, message and status stay null until their setters run.
     */
    private var applyInfoId: Long? = null
    private var approvalMsg: String? = null
    private var approvalStatus: Int? = null
    private var digProportional: Double? = 0.0
    /**
     * Both ratios hold a value even if never set: 0.85 here and 0.0 for digProportional.
     */
    private var moneyProportional: Double? = 0.85

    /**
     * Returns a_2.JSON, as the other p_2 requests here do.
     */
    override fun c(): a_2 {
        return a_2.JSON
    }

    override fun f(): String {
        return "/yun-user-service/weixinVerify/supplyInNetworkExamineAndVerify"
    }
}
