/*
 * Describes a stock update for one goods spec; two setters fill private fields and return this for
 * chaining.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class UpdateGoodsSpecStockNumApi : IRequestApi {

    /***
     * 	goodsSpecId	商品规格id 	Long
    stockNum	库存数量	Int
     */


     fun setGoodsSpecId(goodsSpecId: Long): UpdateGoodsSpecStockNumApi {
        this.goodsSpecId = goodsSpecId
        return this
     }

     fun setStockNum(stockNum: Int): UpdateGoodsSpecStockNumApi {
        this.stockNum = stockNum
        return this
    }

    /**
     * Both fields start at zero rather than null, so an unset spec id is 0L and an unset stock is
     * 0.
     */
    private var goodsSpecId: Long? = 0L
    private var stockNum: Int? = 0


    override fun getApi(): String {
        return "/yun-user-service/weiXinGoodsObjectController/updataGoodsSpecStockNum"
    }
}
