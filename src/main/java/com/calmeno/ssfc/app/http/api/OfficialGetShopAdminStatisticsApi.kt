/*
 * Request object for one endpoint that carries an optional supplyId, with a nested Bean data class
 * of nine numeric statistics fields.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

/**
 * 描述：店铺管理统计
 */
class OfficialGetShopAdminStatisticsApi : IRequestApi {

    override fun getApi(): String =
        "/yun-user-service/weiXinOfficialStoreController/getShopAdminStatistics"
    private var supplyId: Long? = null
    fun getSupplyId(): Long? = this.supplyId

    /**
     * Accepts null and returns this for chaining; setSupplyIdDirect writes the same field but
     * returns nothing.
     */
    fun setSupplyId(supplyId: Long?): OfficialGetShopAdminStatisticsApi {
        this.supplyId = supplyId
        return this
    }

    fun setSupplyIdDirect(supplyId: Long?) {
        this.supplyId = supplyId
    }
    /**
     * Seven fields are Int, while passengerUnitPrice and turnover are Long.
     */
    data class Bean (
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
