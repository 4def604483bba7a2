/*
 * Carries one approval decision on a brand merchant's network application, sent as JSON to the
 * path getApi() returns. A caller chains setters, e.g.
 * setApplyInfoId(7).setApprovalStatus(1).setBrandId(3), and any id, status or message left unset
 * stays null.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class VerifyBrandMerchantInNetworkApi : IRequestApi, IRequestType {
    private var applyInfoId: Long? = null
    private var approvalStatus: Int? = null
    private var approvalMsg: String? = null
    private var brandId: Long? = null
    private var proportional: Double? = 0.0
    override fun getBodyType(): BodyType { return BodyType.JSON }
    fun setApplyInfoId(applyInfoId: Long): VerifyBrandMerchantInNetworkApi { this.applyInfoId = applyInfoId; return this }
    fun setApprovalMsg(approvalMsg: String): VerifyBrandMerchantInNetworkApi { this.approvalMsg = approvalMsg; return this }
    override fun getApi(): String = "/yun-user-service/weixinVerify/verifyBrandMerchantInNetwork"
    fun setApprovalStatus(approvalStatus: Int): VerifyBrandMerchantInNetworkApi { this.approvalStatus = approvalStatus; return this }
    fun setBrandId(brandId: Long): VerifyBrandMerchantInNetworkApi { this.brandId = brandId; return this }
    /**
     * Takes a nullable Double, so a caller can put proportional back to null, which none of the
     * other setters here can do for their fields.
     */
    fun setProportional(proportional: Double?): VerifyBrandMerchantInNetworkApi { this.proportional = proportional; return this }
}
