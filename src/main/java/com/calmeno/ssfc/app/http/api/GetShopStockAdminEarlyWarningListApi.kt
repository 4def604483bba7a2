/*
 * Describes a request to the stock early-warning list endpoint for the hjq HTTP library: getApi
 * supplies the path, the four mutable fields hold the filter and paging values, and the with
 * methods set them on the same instance. Bean models one item of the result.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class GetShopStockAdminEarlyWarningListApi : IRequestApi {
    override fun getApi(): String {
        return "/yun-user-service/weiXinGoodsObjectController/getShopStockAdminEarlyWarningList"
    }
    /**
     * One listed goods spec with its current stockNum; every property is non-null.
     */
    data class Bean(
        var id :Long,
        var goodsId:Long,
        var goodsName:String,
        var goodsTypePname:String,
        var goodsTypeName:String,
        var goodsCoverImgUrl:String,
        var specUnitPrice:Int,
        var specContentMsg:String,
        var stockNum:Int) {
    }
    var supplyId:Long? = null
    var keyWord:String? = null
    /**
     * Paging defaults to page 1 with 10 per page until withPage or withLimtnum overrides them.
     */
    var page:Int =1;
    var limtnum:Int=10;

    /**
     * Each with method mutates this instance and returns it, so calls chain on one object.
     */
    fun withSupplyId(supplyId:Long):GetShopStockAdminEarlyWarningListApi{
        this.supplyId = supplyId;
        return this;
    }
    fun withKeyWord(keyWord: String?) : GetShopStockAdminEarlyWarningListApi{
        this.keyWord = keyWord;
        return this;
    }
    fun withPage(page:Int) :GetShopStockAdminEarlyWarningListApi{
        this.page = page;
        return this;
    }
    fun withLimtnum(limtnum:Int) :GetShopStockAdminEarlyWarningListApi{
        this.limtnum = limtnum;
        return this;
    }

}
