package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

/**
 * Takes no parameters. The Bean holds one count for each verify category.
 */
class GetQualityControlVerifyHomePageStatisticsApi : IRequestApi {
    override fun getApi(): String {
        return "/yun-user-service/weixinQualityControlVerify/getQualityControlVerifyHomePageStatistics"
    }

    /**
     * Every field is a non-null Int with no default, so a Bean cannot be built unless all sixteen
     * counts are given.
     */
    data class Bean(
        var areaVerify: Int,
        var userVerify: Int,
        var specialLogisticsVerify: Int,
        var supplyVerify: Int,
        var merchantVerify: Int,
        var logisticsShopVerify: Int,
        var disabledVerify: Int,
        var agricultureProducts: Int,
        var industrialProduct: Int,
        var realNameAuthRecord: Int,
        var userOutCashRecord: Int,
        var charitableEmissaryVerify: Int,
        var brandMerchantVerify: Int,
        var brandUserVerify: Int,
        var merchantPackageVerify: Int,
        var invoiceVerify: Int
    )
}
