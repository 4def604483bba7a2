/*
 * Describes one request: getApi gives the endpoint path, and the goods id, filled through the
 * chainable setter, is its only field.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class OfficialGoodsHighAndLowShelvesApi : IRequestApi {

    /***
     * 	goodsId	商品id	Long

     */

    fun setGoodsId(goodsId: Long) = apply { this.goodsId = goodsId }

    var goodsId: Long? = null


    override fun getApi(): String {
        return "/yun-user-service/weiXinOfficialStoreController/goodsHighAndLowShelves"
    }
}
