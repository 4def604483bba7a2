/*
 * Builds one request for a paged admin list of shop stock: callers set supplier, page, page size
 * and keyword by chained setters, and getApi gives the endpoint path. Bean and GoodsSpecsBean
 * model returned rows and their specs.
 */
package com.calmeno.ssfc.app.http.api

import java.util.ArrayList

import com.hjq.http.config.IRequestApi

class GetShopStockAdminListApi : IRequestApi {


    /**
     * Stays null unless withSupplyId is called.
     */
    var supplyId: Long? = null


    /**
     * Defaults to the first page; no check rejects zero or negative values.
     */
    var page = 1


    /**
     * Page size, 10 by default.
     */
    var limtnum = 10
    var keyWord: String? = null


    /**
     * Each with-method sets one field and returns this, so calls chain and a later call overwrites
     * an earlier one.
     */
    fun withSupplyId(supplyId: Long): GetShopStockAdminListApi {
        this.supplyId = supplyId; return this
    }


    fun withPage(page: Int): GetShopStockAdminListApi {
        this.page = page; return this
    }

    fun withLimtnum(limtnum: Int): GetShopStockAdminListApi {
        this.limtnum = limtnum; return this
    }

    fun withKeyWord(keyWord: String?): GetShopStockAdminListApi {
        this.keyWord = keyWord; return this
    }

    override fun getApi(): String {
        return "/yun-user-service/weiXinGoodsObjectController/getShopStockAdminList"
    }

    //分页数据
    data class Bean(
        var status: Int,
        var year: Int,
        var month: Int,
        var day: Int,
        var createTime: String,
        var createUser: String,
        var updateTime: String,
        var updateUser: String,
        var remark: String,
        var id: Long,
        var goodsName: String,
        var supplyId: Long,
        var supplyName: String,
        var goodsTypePid: Long,
        var goodsTypePname: String,
        var goodsTypeId: Long,
        var goodsTypeName: String,
        var goodsCoverImgUrl: String,
        var goodsSpecs: ArrayList<GoodsSpecsBean>//规格数据
    )

    /**
     * Every field is nullable with a zero or empty default, unlike Bean, whose fields have none.
     */
    data class GoodsSpecsBean(
        var id: Long? = 0,
        var goodsId: Long? = 0,
        var goodsName: String? = "",
        var goodsTypePname: String? = "",
        var goodsTypeName: String? = "",
        var goodsCoverImgUrl: String? = "",
        var specUnitPrice: Int? = 0,
        var specContentMsg: String? = "",
        var stockNum: Int? =0
    )

}
