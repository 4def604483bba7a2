package com.calmeno.ssfc.app.http.api

import qi.e_2

/**
 * id stays null until setId is called. setId returns this for chaining.
 */
class AreaBaseCommodityDataDeleteApi : e_2 {

    private var id: Long? = null

    override fun f(): String {
        return "/yun-user-service/weiXinAreaBaseCommodity/areaBaseCommodityDataDelete";
    }

    fun setId(id: Long): AreaBaseCommodityDataDeleteApi {
        this.id = id;
        return this;
    }
}
