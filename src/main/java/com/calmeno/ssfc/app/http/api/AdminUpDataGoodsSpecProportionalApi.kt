/*
 * Builds a request to the admin endpoint that updates a goods spec's proportion values; chained
 * setters fill the spec id, a unit number and two Double ratios, each returning the same instance.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class AdminUpDataGoodsSpecProportionalApi : IRequestApi {

    /**
     * The spec id and this unit number start as null, while both ratios start at 0.0, so an unset
     * ratio still carries a number.
     */
    private var spceUnitDigNum: Int? = null

    private var goodsSpecId: Long? = null

    private var proportional: Double? = 0.0


    private var digProportional: Double? = 0.0

    override fun getApi(): String {
        return "/yun-user-service/weixinVerify/adminUpDataGoodsSpecProportional"
    }

    fun setSpceUnitDigNum(spceUnitDigNum: Int): AdminUpDataGoodsSpecProportionalApi {
        this.spceUnitDigNum = spceUnitDigNum
        return this
    }

    fun setGoodsSpecId(goodsSpecId: Long): AdminUpDataGoodsSpecProportionalApi {
        this.goodsSpecId = goodsSpecId
        return this
    }

    fun setProportional(proportional: Double): AdminUpDataGoodsSpecProportionalApi {
        this.proportional = proportional
        return this
    }


    fun setDigProportional(digProportional: Double): AdminUpDataGoodsSpecProportionalApi {
        this.digProportional = digProportional
        return this
    }
}
