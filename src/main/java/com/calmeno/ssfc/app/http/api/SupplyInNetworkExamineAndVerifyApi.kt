/*
 * Describes a review submission for a merchant network application, sent as a JSON body. Each
 * setter assigns one private field and returns this for chaining, and getApi gives the path.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

/**
商户入网审核提交
 */
class SupplyInNetworkExamineAndVerifyApi : IRequestApi, IRequestType {
    /***
     * 	applyInfoId	申请id	Long
    approvalMsg	审核备注	String
    approvalStatus	审核结果	Int
    digProportional	终端比例	Double
    moneyProportional	Double

     */

     fun setApplyInfoId(applyInfoId: Long): SupplyInNetworkExamineAndVerifyApi {
        // The setters take non-null parameters but write nullable fields, so once a field is set,
        // these setters cannot clear it back to null.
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
     * The id, message and status stay null until set. digProportional starts at 0.0 and
     * moneyProportional at 0.85, and those ratios hold unless their setters are called.
     */
    private var applyInfoId: Long? = null
    private var approvalMsg: String? = null
    private var approvalStatus: Int? = null
    private var digProportional: Double? = 0.0
    private var moneyProportional: Double? = 0.85

    /**
     * Returns BodyType.JSON, as the other IRequestType requests here do.
     */
    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }

    override fun getApi(): String {
        return "/yun-user-service/weixinVerify/supplyInNetworkExamineAndVerify"
    }
}
