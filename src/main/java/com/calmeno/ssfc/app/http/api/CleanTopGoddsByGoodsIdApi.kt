/*
 * Request to the cleanTopGoddsByGoodsId endpoint carrying one goods id. goodsId is public, so it
 * can be set directly or through the chaining withGoodsId.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class CleanTopGoddsByGoodsIdApi : IRequestApi {
    var goodsId: Long? = null

    fun withGoodsId(goodsId: Long): CleanTopGoddsByGoodsIdApi {
        this.goodsId = goodsId
        return this
    }

    override fun getApi(): String {
        return "/yun-user-service/weiXinOfficialStoreController/cleanTopGoddsByGoodsId"
    }
}
