/*
 * Describes a request for a paged list of stocked goods, optionally narrowed by keyword and
 * supplier id. Each with-method sets one field and returns the same instance, so calls chain in
 * any order, with later calls overwriting earlier ones. getApi gives the fixed path, and Bean,
 * with its GoodsSpecsBean list, models one returned goods row.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class OfficialGetShopStockAdminListApi: IRequestApi {

    /**
     * Null means no keyword was set, and withKeyWord can reset it to null.
     */
    var keyWord: String? = null
    /**
     * Stays null until withSupplyId is called; that setter takes a non-null Long, so it cannot
     * clear the value.
     */
    var supplyId: Long? = null
    /**
     * With no setter called, the defaults ask for page 1 with 10 rows.
     */
    var page: Int = 1
    var limtnum: Int = 10

    fun withKeyWord(keyWord: String?): OfficialGetShopStockAdminListApi{
        this.keyWord = keyWord
        return this
    }

    fun withLimtnum(limtnum: Int): OfficialGetShopStockAdminListApi{
        this.limtnum = limtnum
        return this
    }

    fun withPage(page: Int): OfficialGetShopStockAdminListApi{
        this.page = page
        return this
    }

    fun withSupplyId(supplyId: Long): OfficialGetShopStockAdminListApi{
        this.supplyId = supplyId
        return this
    }

    override fun getApi(): String {
        return "/yun-user-service/weiXinOfficialStoreController/getShopStockAdminList"
    }

    // 仓库商品分页返回
    data class Bean(
        var status: Int,//  标记
        var year: Int,//年份
        var month: Int,// 月份
        var day: Int,// 日
        var createTime: String,//  创建时间
        var createUser: String,//  创建者
        var updateTime: String,//  更新时间
        var updateUser: String,//  修改者
        var remark: String,//  备注
        var id: Long,//  id
        var goodsName: String,// 商品名称
        var supplyId: Long,// 供应商id
        var supplyName: String,// 供货商名称
        var goodsTypePid: Long,// 大类类型
        var goodsTypePname: String,// 大类类型名称
        var goodsTypeId: Long,// 小类类型
        var goodsTypeName: String,// 小类类型名称
        var goodsCoverImgUrl: String,// 商品图
        var goodsSpecs: ArrayList<GoodsSpecsBean>
    )

    /**
     * Every field is nullable with a default, so a spec entry missing values still builds.
     */
    data class GoodsSpecsBean(
        //产品规格
        var id: Long? = 0L,
        var goodsId: Long? = 0L,//商品id
        var goodsName: String? = "",// 商品名称
        var goodsTypePname: String? = "",//一级类型
        var goodsTypeName: String? = "",//二级类型
        var goodsCoverImgUrl: String? = "",// 商品图
        var specUnitPrice: Int? = 0,// 规格单价
        var specContentMsg: String? = "",// 规格
        var stockNum: Int? = 0  // 库存
    )
}
