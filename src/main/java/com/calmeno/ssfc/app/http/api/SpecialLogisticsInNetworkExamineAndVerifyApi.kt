/*
 * Describes a review submission for a special-logistics network application, sent as a JSON body
 * according to getBodyType. Each setter assigns one private field and returns this, so the calls
 * chain in any order before the request is made.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

/**
专线入网审核提交
 */
class SpecialLogisticsInNetworkExamineAndVerifyApi : IRequestApi, IRequestType {
    /***
     * 	applyInfoId	申请ID	Long
    approvalMsg	审核备注	String
    approvalStatus	审核状态	Int
    proportional	收益比例	Double
    receiptProve	入网证明	String
     */

     fun setApplyInfoId(applyInfoId: Long): SpecialLogisticsInNetworkExamineAndVerifyApi {
        // Returning this does the same job as apply in the other requests, so the setters can be
        // chained.
        this.applyInfoId = applyInfoId
        return this
     }

     fun setApprovalMsg(approvalMsg: String): SpecialLogisticsInNetworkExamineAndVerifyApi {
        this.approvalMsg = approvalMsg
        return this
     }

     fun setApprovalStatus(approvalStatus: Int): SpecialLogisticsInNetworkExamineAndVerifyApi {
        this.approvalStatus = approvalStatus
        return this
     }

     fun setProportional(proportional: Double): SpecialLogisticsInNetworkExamineAndVerifyApi { this.proportional = proportional
        return this
     }

     fun setReceiptProve(receiptProve: String): SpecialLogisticsInNetworkExamineAndVerifyApi {
        this.receiptProve = receiptProve
        return this
     }

    /**
     * applyInfoId, approvalMsg, approvalStatus and receiptProve stay null until set; only
     * proportional starts at 0.0, so an unset ratio is 0.0 rather than null.
     */
    private var applyInfoId: Long? = null
    private var approvalMsg: String? = null
    private var approvalStatus: Int? = null
    private var proportional: Double? = 0.0
    private var receiptProve: String? = null

    /**
     * Returns BodyType.JSON, the same as the other submit requests in this package.
     */
    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }

    override fun getApi(): String {
        return "/yun-user-service/weixinVerify/specialLogisticsInNetworkExamineAndVerify"
    }
}
