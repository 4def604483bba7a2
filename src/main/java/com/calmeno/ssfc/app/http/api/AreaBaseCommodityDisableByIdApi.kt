/*
 * Request that disables one area-base commodity by id. withId stores the id and returns this for
 * chaining, and no body type is declared.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class AreaBaseCommodityDisableByIdApi : IRequestApi {
    private var id: Long? = null

    fun withId(id: Long): AreaBaseCommodityDisableByIdApi {
        this.id = id

        return this;
    }

    override fun getApi(): String {
        return "/yun-user-service/weiXinAreaBaseCommodity/areaBaseCommodityDisableById"
    }
}
