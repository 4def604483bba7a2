package com.calmeno.ssfc.app.http.api

import qi.ApiRequest

/**
 * 描述：套餐上架
 */
class OffShelfMerchantPackageShelvesByIdApi : ApiRequest {

    override val path: String
        get() = "/yun-user-service/weixinMerchantInNetwork/offShelfMerchantPackageShelvesById"
    /**
     * Stays null until setMerchantPackageId is called; the setter returns this for chaining.
     */
    private var merchantPackageId: Long? = null

    fun setMerchantPackageId(merchantPackageId: Long): OffShelfMerchantPackageShelvesByIdApi {
        this.merchantPackageId = merchantPackageId
        return this
    }

}
