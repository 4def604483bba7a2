/*
 * Describes one request for a paged list of merchant order records. Callers create it, chain the
 * with-methods to set filters and paging, and pass it to the HTTP layer, which reads the endpoint
 * from getApi; Bean is one returned order row.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class WeiXinMerchantOrderDataListApi : IRequestApi {

    /**
     * Stays null until withPayStatus or withSupplyId sets it, so these filters are unset by
     * default.
     */
    var payStatus: Int? = null
    var supplyId: Long? = null
    /**
     * Defaults ask for page 1 with 10 rows per page; withPage(3) would request the third page.
     */
    var page = 1
    var limtnum = 10


    /**
     * 微信端商户订单数据列表接口路径
     */
    override fun getApi(): String {
        return "/yun-user-service/yunUserOrderDataList/weiXinMerchantOrderDataList"
    }

    /**
     * Each with-method writes its field and returns this, so calls chain on the same instance.
     */
    fun withPage(page: Int): WeiXinMerchantOrderDataListApi {
        this.page = page
        return this
    }

    fun withPayStatus(payStatus: Int): WeiXinMerchantOrderDataListApi {
        this.payStatus = payStatus
        return this
    }

    fun withSupplyId(supplyId: Long): WeiXinMerchantOrderDataListApi {
        this.supplyId = supplyId
        return this
    }

    fun withLimtnum(limtnum: Int): WeiXinMerchantOrderDataListApi {
        this.limtnum = limtnum
        return this
    }

    /**
     * Every constructor parameter is non-null, so each value must be supplied when a row is built.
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
