/*
 * Request object for one fixed endpoint, carrying a single merchantPackageId set through a
 * chainable setter.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

/**
 * 描述：套餐下架
 */
class OffShelfMerchantPackageIdApi : IRequestApi {

    override fun getApi(): String =
        "/yun-user-service/weixinMerchantInNetwork/offShelfMerchantPackageId"
    /**
     * Stays null until setMerchantPackageId is called.
     */
    private var merchantPackageId: Long? = null

    fun setMerchantPackageId(merchantPackageId: Long): OffShelfMerchantPackageIdApi {
        this.merchantPackageId = merchantPackageId
        return this
    }

}
