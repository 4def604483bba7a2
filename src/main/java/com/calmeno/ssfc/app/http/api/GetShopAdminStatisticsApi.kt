/*
 * Names the shop admin statistics endpoint, with a supply id set directly or through withSupplyId,
 * which also accepts null and returns this for chaining.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class GetShopAdminStatisticsApi : IRequestApi {
    var supplyId: Long? = null
    fun withSupplyId(supplyId: Long?): GetShopAdminStatisticsApi {
        this.supplyId = supplyId
        return this
    }

    override fun getApi(): String {
        return "/yun-user-service/weiXinGoodsObjectController/getShopAdminStatistics"
    }

    /**
     * turnover and passengerUnitPrice are Long here, unlike the Int amounts in the service shop
     * Bean.
     */
    data class Bean(
            var agentSalesNum: Int,
            var downShelfNum: Int,
            var earlyWarningNum: Int,
            var orderForGoodsNum: Int,
            var passengerUnitPrice: Long,
            var toBeBusiness: Int,
            var turnover: Long,
            var upShelfNum: Int,
            var waitForDeliverGoodsNum: Int
    )
}
