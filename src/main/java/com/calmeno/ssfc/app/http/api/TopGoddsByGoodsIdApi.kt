package com.calmeno.ssfc.app.http.api

import qi.e_2

class TopGoddsByGoodsIdApi : e_2 {

    /***
     * 	goodsId	商品id	Long

     */

    fun setGoodsId(goodsId: Long) = apply { this.goodsId = goodsId }

    /**
     * Stays null until setGoodsId is called; nothing here requires it to be set.
     */
    var goodsId: Long? = null


    override fun f(): String {
        return "/yun-user-service/weiXinOfficialStoreController/topGoddsByGoodsId"
    }
}
