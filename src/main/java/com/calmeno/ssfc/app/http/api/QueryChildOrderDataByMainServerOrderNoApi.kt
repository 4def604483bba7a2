/*
 * Describes a request for child order records that belong to one main server order number, with
 * page and limit settings. The three private fields hold the request values, the chainable setters
 * change them, getApi gives the fixed server path, and Bean models one returned record.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class QueryChildOrderDataByMainServerOrderNoApi : IRequestApi {

    /**
     * Starts at 1 unless withPage changes it.
     */
    private var page: Int = 1
    /**
     * Stays null until withMainServerOrderNo is called.
     */
    private var mainServerOrderNo: String? = null
    /**
     * Defaults to 100 records per page.
     */
    private var limtnum: Int = 100

    /**
     * Each with-method returns the same instance, so calls chain, e.g.
     * withMainServerOrderNo(no).withPage(2).withLimit(20).
     */
    fun withLimit(limtnum: Int): QueryChildOrderDataByMainServerOrderNoApi {
        this.limtnum = limtnum
        return this
    }

    fun withMainServerOrderNo(mainServerOrderNo: String): QueryChildOrderDataByMainServerOrderNoApi {
        this.mainServerOrderNo = mainServerOrderNo
        return this
    }

    fun withPage(page: Int): QueryChildOrderDataByMainServerOrderNoApi {
        this.page = page
        return this
    }

    /**
     * The path is constant, so paging and order number travel only through the fields.
     */
    override fun getApi(): String {
        return "/yun-user-service/weiXinAreaCommodityDigSaleChildOrderRecord/queryChildOrderDataByMainServerOrderNo"
    }

    /**
     * All properties are non-null.
     */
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
        var mainOrderId: Long,
        var mainServerOrderNo: String,
        var qrCodeKey: String,
        var areaId: Long,
        var areaName: String,
        var commodityName: String,
        var commodityTypePid: Long,
        var commodityTypePname: String,
        var commodityTypeId: Long,
        var commodityTypeName: String,
        var commodityCoverImgUrl: String,
        var commodityVideoUrl: String,
        var commodityImgsUrl: String,
        var commodityContext: String,
        var commodityNum: Int,
        var payUserNumberCode: String,
        var payUserName: String,
        var payUserId: Long,
        var sumDigNum: Int,
        var digUnitNum: Int,
        var submitDate: String,
        var payDate: String,
        var payStatus: Int,
        var refundTime: String,
        var refundUserId: Long,
        var refundUserName: String,
        var stockNum: Int
    )
}
