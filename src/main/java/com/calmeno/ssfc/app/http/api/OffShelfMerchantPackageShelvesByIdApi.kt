/*
 * Request object with the same shape as OffShelfMerchantPackageIdApi but a different endpoint
 * path; one chainable setter fills merchantPackageId.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

/**
 * 描述：套餐上架
 */
class OffShelfMerchantPackageShelvesByIdApi : IRequestApi {

    override fun getApi(): String =
        "/yun-user-service/weixinMerchantInNetwork/offShelfMerchantPackageShelvesById"
    /**
     * Null until set.
     */
    private var merchantPackageId: Long? = null

    fun setMerchantPackageId(merchantPackageId: Long): OffShelfMerchantPackageShelvesByIdApi {
        this.merchantPackageId = merchantPackageId
        return this
    }

}
