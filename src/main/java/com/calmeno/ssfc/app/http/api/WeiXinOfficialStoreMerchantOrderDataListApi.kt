/*
 * Describes a paged request for a supplier's order data list, with optional payment-status and
 * supplier filters. The with-setters each overwrite one property and return this same instance, so
 * calls can be chained on a single object before it is sent. getApi supplies the fixed endpoint
 * path, and Bean models one order row.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class WeiXinOfficialStoreMerchantOrderDataListApi : IRequestApi {

    /**
     * Defaults to page 1 with 10 rows per page, so a request built without withPage or withLimtnum
     * asks for the first ten rows.
     */
    var page: Int = 1
    var limtnum: Int = 10
    /**
     * Both filters stay null until their with-setter is called, leaving the request unfiltered by
     * default.
     */
    var payStatus: Int? = null
    var supplyId: Long? = null

    /**
     * 设置当前页
     */
    fun withPage(page: Int): WeiXinOfficialStoreMerchantOrderDataListApi {
        this.page = page
        return this
    }

    fun withLimtnum(limtnum: Int): WeiXinOfficialStoreMerchantOrderDataListApi {
        this.limtnum = limtnum
        return this
    }

    fun withPayStatus(payStatus: Int): WeiXinOfficialStoreMerchantOrderDataListApi {
        this.payStatus = payStatus
        return this
    }

    fun withSupplyId(supplyId: Long): WeiXinOfficialStoreMerchantOrderDataListApi {
        this.supplyId = supplyId
        return this
    }

    /**
     * The path is the same constant whatever the paging or filter values are.
     */
    override fun getApi(): String {
        return "/yun-user-service/yunUserOrderDataList/weiXinOfficialStoreMerchantOrderDataList"
    }

    /**
     * Every property is non-nullable, and both prices are whole numbers.
     */
    data class Bean(
        var createTime: String,
        var createUser: String,
        var day: Int,
        var deliveryAddress: String,
        var deliveryCityName: String,
        var deliveryCountyName: String,
        var deliveryProvinceName: String,
        var deliveryTownshipName: String,
        var deliveryVillageName: String,
        var goodsCoverImgUrl: String,
        var goodsName: String,
        var goodsNum: Int,
        var goodsSpecName: String,
        var goodsTypeId: Long,
        var goodsTypeName: String,
        var goodsTypePid: String,
        var goodsTypePname: String,
        var id: Long,
        var month: Int,
        var orderFormStatus: Int,
        var pserverOrderNo: String,
        var remark: String,
        var serverOrderNo: String,
        var specSumPrice: Int,
        var specUnitPrice: Int,
        var status: Int,
        var supplyId: Long,
        var supplyName: String,
        var thirdPartyLogisticsOrderNo: String,
        var updateTime: String,
        var updateUser: String,
        var year: Int
    )
}
