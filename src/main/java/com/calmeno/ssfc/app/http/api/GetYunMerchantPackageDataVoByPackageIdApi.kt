package com.calmeno.ssfc.app.http.api

import qi.ApiRequest

class GetYunMerchantPackageDataVoByPackageIdApi: ApiRequest {
    private var merchantPackageId: Long? = null

    /**
     * Returns this so calls can chain; the parameter is non-nullable, so the field cannot be reset
     * to null.
     */
    fun setMerchantPackageId(merchantPackageId: Long): GetYunMerchantPackageDataVoByPackageIdApi {
        this.merchantPackageId = merchantPackageId
        return this
    }

    override val url: String
        get() = "/yun-user-service/weixinVerify/getYunMerchantPackageDataVoByPackageId"
}
