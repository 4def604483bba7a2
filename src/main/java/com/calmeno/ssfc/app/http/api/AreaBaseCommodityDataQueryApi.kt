/*
 * Describes one query request for area commodity data, issued through the com.hjq.http library as
 * an IRequestApi. The caller builds an instance and chains the with-methods to fill in a name, a
 * type id, a QR code key, a status, a sort type, minimum and maximum bounds, and paging values.
 * getApi supplies the endpoint path. The nested Bean gives the shape of one returned commodity
 * record.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

/**
 * Each with-method assigns its field and returns this same instance, so calls can be chained. A
 * later call to a setter overwrites the earlier value. Nullable filters stay null until they are
 * set.
 */
class AreaBaseCommodityDataQueryApi() : IRequestApi {

    private var commodityName: String? = null

    fun withCommodityName(commodityName: String?): AreaBaseCommodityDataQueryApi {
        this.commodityName = commodityName
        return this
    }

    private var commodityTypeId: Long? = null

    fun withCommodityTypeId(commodityTypeId: Long?): AreaBaseCommodityDataQueryApi {
        this.commodityTypeId = commodityTypeId
        return this
    }

    /**
     * limtnum and page are public, unlike the other fields. They can be assigned directly or
     * through their setters, and they default to 10 and 1.
     */
    var limtnum: Int = 10

    fun withLimtnum(limtnum: Int): AreaBaseCommodityDataQueryApi {
        this.limtnum = limtnum
        return this
    }

    /**
     * Returns a fixed path relative to the server, with no host part. It is the same for every
     * instance, whatever filters are set.
     */
    override fun getApi(): String {
        return "/yun-user-service/weiXinAreaBaseCommodity/areaBaseCommodityDataQuery"
    }

    /**
     * The setters for each min/max pair do not check that min is at most max. Passing null clears
     * a bound that was set before.
     */
    private var maxAreaPurchUnitDigNum: Int? = null

    fun withMaxAreaPurchUnitDigNum(maxAreaPurchUnitDigNum: Int?): AreaBaseCommodityDataQueryApi {
        this.maxAreaPurchUnitDigNum = maxAreaPurchUnitDigNum
        return this
    }

    private var maxBaseAreaUnitDigNum: Int? = null

    fun withMaxBaseAreaUnitDigNum(maxBaseAreaUnitDigNum: Int?): AreaBaseCommodityDataQueryApi {
        this.maxBaseAreaUnitDigNum = maxBaseAreaUnitDigNum
        return this
    }

    private var maxUnitMoneyNum: Int? = null

    fun withMaxUnitMoneyNum(maxUnitMoneyNum: Int?): AreaBaseCommodityDataQueryApi {
        this.maxUnitMoneyNum = maxUnitMoneyNum
        return this
    }

    private var minAreaPurchUnitDigNum: Int? = null

    fun withMinAreaPurchUnitDigNum(minAreaPurchUnitDigNum: Int?): AreaBaseCommodityDataQueryApi {
        this.minAreaPurchUnitDigNum = minAreaPurchUnitDigNum
        return this
    }

    private var minBaseAreaUnitDigNum: Int? = null

    fun withMinBaseAreaUnitDigNum(minBaseAreaUnitDigNum: Int?): AreaBaseCommodityDataQueryApi {
        this.minBaseAreaUnitDigNum = minBaseAreaUnitDigNum
        return this
    }

    private var minUnitMoneyNum: Int? = null

    fun withMinUnitMoneyNum(minUnitMoneyNum: Int?): AreaBaseCommodityDataQueryApi {
        this.minUnitMoneyNum = minUnitMoneyNum
        return this
    }

    var page: Int = 1

    fun withPage(page: Int): AreaBaseCommodityDataQueryApi {
        this.page = page
        return this
    }

    private var qrCodeKey: String? = null

    fun withQrCodeKey(qrCodeKey: String?): AreaBaseCommodityDataQueryApi {
        this.qrCodeKey = qrCodeKey
        return this
    }

    private var sortType: Int? = null

    /**
     * The parameter is a non-null Int, so after a sort type is set, this method cannot reset it to
     * null.
     */
    fun withSortType(sortType: Int): AreaBaseCommodityDataQueryApi {
        this.sortType = sortType
        return this
    }

    private var status: Int? = null

    fun withStatus(status: Int?): AreaBaseCommodityDataQueryApi {
        this.status = status
        return this
    }

    /**
     * Every property has a non-null type. Amounts and counts such as unitMoneyNum and stockNum are
     * held as Int.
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
        var commodityName: String,
        var qrCodeKey: String,
        var commodityTypePid: Long,
        var commodityTypePname: String,
        var commodityTypeId: Long,
        var commodityTypeName: String,
        var commodityCoverImgUrl: String,
        var commodityVideoUrl: String,
        var commodityImgsUrl: String,
        var commodityContext: String,
        var unitMoneyNum: Int,
        var baseAreaUnitDigNum: Int,
        var areaPurchUnitDigNum: Int,
        var stockNum: Int,
        var successTranNum: Int
    )
}
