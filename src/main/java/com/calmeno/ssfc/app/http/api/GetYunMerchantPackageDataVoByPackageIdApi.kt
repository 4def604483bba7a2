/*
 * Package-data request whose merchant package id stays null until setMerchantPackageId stores it;
 * the setter takes a non-null Long and returns this instance for chaining.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class GetYunMerchantPackageDataVoByPackageIdApi: IRequestApi {
    private var merchantPackageId: Long? = null

    fun setMerchantPackageId(merchantPackageId: Long): GetYunMerchantPackageDataVoByPackageIdApi {
        this.merchantPackageId = merchantPackageId
        return this
    }

    override fun getApi(): String =
        "/yun-user-service/weixinVerify/getYunMerchantPackageDataVoByPackageId"
}
