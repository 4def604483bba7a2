/*
 * Names the service shop administration data endpoint and carries an optional query time and
 * merchant id. Each is set through a chainable with method that returns the same instance.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class GetServiceShopAdministerDataApi : IRequestApi {
    private var queryTime: String? = null
    /**
     * Starts at 0 rather than null, so an unset merchant id reads as 0.
     */
    private var merchantId: Long? = 0
    fun withMerchantId(merchantId: Long): GetServiceShopAdministerDataApi {
        this.merchantId = merchantId
        return this;
    }

    fun withQueryTime(queryTime: String): GetServiceShopAdministerDataApi {
        this.queryTime = queryTime
        return this

    }
    override fun getApi(): String {
        return "/yun-user-service/weixinMerchantInNetwork/getServiceShopAdministerData"
    }
    data class Bean(
            var turnover: Int,
            var orderForGoodsNum: Int,
            var passengerUnitPrice: Int,
            var soldPackage: Int,
            var reversedPackage: Int
    ) {
        // The store details screen reads the two amounts under these names.
        val turnoverAlias: Int get() = turnover
        /**
         * Computed from its field, so it tracks later changes to that var.
         */
        val passengerUnitPriceAlias: Int get() = passengerUnitPrice
    }
}
