package com.calmeno.ssfc.app.http.api

import qi.ApiRequest

/**
 * 描述：套餐下架
 */
class OffShelfMerchantPackageIdApi : ApiRequest {

    override val path: String
        get() = "/yun-user-service/weixinMerchantInNetwork/offShelfMerchantPackageId"
    /**
     * Stays null until setMerchantPackageId is called; the setter returns this for chaining.
     */
    private var merchantPackageId: Long? = null

    fun setMerchantPackageId(merchantPackageId: Long): OffShelfMerchantPackageIdApi {
        this.merchantPackageId = merchantPackageId
        return this
    }

}
