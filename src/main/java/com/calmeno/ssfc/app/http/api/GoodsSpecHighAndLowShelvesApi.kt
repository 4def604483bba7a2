/*
 * Chainable request object for one endpoint, holding a shelves type and a spec id set through
 * setters that return this.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

/**
 * 描述：规格上下架
 */
class GoodsSpecHighAndLowShelvesApi : IRequestApi {

    override fun getApi(): String =
        "/yun-user-service/weiXinGoodsObjectController/goodsSpecHighAndLowShelves"
    /**
     * Both fields start at 0, not null, so an unset value stays 0.
     */
    private var shelvesType: Int? = 0
    private var specId: Long? = 0

    fun setShelvesType(shelvesType: Int): GoodsSpecHighAndLowShelvesApi {
        this.shelvesType = shelvesType
        return this
    }

    fun setSpecId(specId: Long): GoodsSpecHighAndLowShelvesApi {
        this.specId = specId
        return this
    }

}
