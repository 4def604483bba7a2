/*
 * Names the quality-control verification home statistics endpoint through getApi and describes its
 * reply as Bean, one Int count per review category. The request carries no parameters of its own,
 * and the alias getters hand back the same counts without storing anything.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class GetQualityControlVerifyHomePageStatisticsApi : IRequestApi {
    override fun getApi(): String {
        return "/yun-user-service/weixinQualityControlVerify/getQualityControlVerifyHomePageStatistics"
    }

    /**
     * Holds sixteen non-null Int counts with no defaults, so building a Bean in Kotlin code needs
     * every count supplied.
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
    ) {
        /** The review home (AuditManagementActivity) reads each count under these names. */
        val areaVerifyAlias: Int get() = areaVerify
        /**
         * Each alias is a computed getter declared in the class body, so it follows later changes
         * to its var and is left out of the data class equals, hashCode, copy and toString.
         */
        val userVerifyAlias: Int get() = userVerify
        val specialLogisticsVerifyAlias: Int get() = specialLogisticsVerify
        val supplyVerifyAlias: Int get() = supplyVerify
        val merchantVerifyAlias: Int get() = merchantVerify
        val logisticsShopVerifyAlias: Int get() = logisticsShopVerify
        val disabledVerifyAlias: Int get() = disabledVerify
        val agricultureProductsAlias: Int get() = agricultureProducts
        val industrialProductAlias: Int get() = industrialProduct
        val realNameAuthRecordAlias: Int get() = realNameAuthRecord
        val userOutCashRecordAlias: Int get() = userOutCashRecord
        val charitableEmissaryVerifyAlias: Int get() = charitableEmissaryVerify
        val brandMerchantVerifyAlias: Int get() = brandMerchantVerify
        val brandUserVerifyAlias: Int get() = brandUserVerify
        val merchantPackageVerifyAlias: Int get() = merchantPackageVerify
        val invoiceVerifyAlias: Int get() = invoiceVerify
    }
}
