/*
 * Carries an approval decision on a merchant package, identified by merchantPackageId, together
 * with two ratios. Like the other requests here that implement only IRequestApi, it uses the
 * request layer's default body type.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class VerifyMerchantPackageDataApi : IRequestApi {
    private var merchantPackageId: Long? = null
    private var approvalStatus: Int? = null
    private var approvalMsg: String? = null
    /**
     * Defaults to 0.85, and digProportional to 0.0, so a request that sets only the id, status and
     * message still carries both ratios.
     */
    private var moneyProportional: Double? = 0.85
    private var digProportional: Double? = 0.0
    override fun getApi(): String = "/yun-user-service/weixinVerify/verifyMerchantPackageData"
    fun setApprovalMsg(approvalMsg: String): VerifyMerchantPackageDataApi { this.approvalMsg = approvalMsg; return this }
    fun setApprovalStatus(approvalStatus: Int): VerifyMerchantPackageDataApi { this.approvalStatus = approvalStatus; return this }
    fun setDigProportional(digProportional: Double): VerifyMerchantPackageDataApi { this.digProportional = digProportional; return this }
    fun setMerchantPackageId(merchantPackageId: Long): VerifyMerchantPackageDataApi { this.merchantPackageId = merchantPackageId; return this }
    fun setMoneyProportional(moneyProportional: Double): VerifyMerchantPackageDataApi { this.moneyProportional = moneyProportional; return this }
}
