/*
 * Deletes one area-base commodity, identified by the id given to setId, at the
 * weiXinAreaBaseCommodity delete path.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class AreaBaseCommodityDataDeleteApi : IRequestApi {

    private var id: Long? = null

    override fun getApi(): String {
        return "/yun-user-service/weiXinAreaBaseCommodity/areaBaseCommodityDataDelete";
    }

    /**
     * The id is null until this runs.
     */
    fun setId(id: Long): AreaBaseCommodityDataDeleteApi {
        this.id = id;
        return this;
    }
}
