/*
 * Collects the data for a new area-base commodity and names the endpoint that adds it, with the
 * body sent as JSON. Each field has three entry points: a with method that takes a non-null value
 * and returns this for chaining, a get method, and a set method that takes a nullable value and
 * returns nothing. Below them sits a second group of setters under screen-side names that write
 * the same fields, plus two price fields of their own. Because both groups share storage, the last
 * write wins, whichever name it came through.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class AreaBaseCommodityDataAddApi : IRequestApi, IRequestType {

    /**
     * Written by withAreaPurchUnitDigNum, setAreaPurchUnitDigNum and setDrawbackCost alike.
     */
    private var areaPurchUnitDigNum: Int? = null

    /**
     * Shared by withBaseAreaUnitDigNum, setBaseAreaUnitDigNum and setMallCommission.
     */
    private var baseAreaUnitDigNum: Int? = null

    /**
     * Also written by setRemark.
     */
    private var commodityContext: String? = null

    private var commodityCoverImgUrl: String? = null

    private var commodityImgsUrl: String? = null

    private var commodityName: String? = null

    private var commodityTypeId: Long? = null

    private var commodityTypeName: String? = null

    private var commodityTypePid: Long? = null

    private var commodityTypePname: String? = null

    private var commodityVideoUrl: String? = null

    /**
     * Also written by setSkuNo, whose doc calls it the package bar code.
     */
    private var qrCodeKey: String? = null

    /**
     * stockNum and successTranNum have no alias setter; only their own with and set methods write
     * them.
     */
    private var stockNum: Int? = null

    private var successTranNum: Int? = null

    private var unitMoneyNum: Int? = null


    /**
     * Overrides getBodyType() like AddMerchantPackageDataApi, returning BodyType.JSON.
     */
    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }

    /**
     * Same service prefix as the delete request, which targets areaBaseCommodityDataDelete.
     */
    override fun getApi(): String {
        return "/yun-user-service/weiXinAreaBaseCommodity/areaBaseCommodityDataAdd"
    }

    /**
     * The with setters accept only non-null values, so they cannot clear a field; the matching set
     * method with null does that.
     */
    fun withAreaPurchUnitDigNum(areaPurchUnitDigNum: Int): AreaBaseCommodityDataAddApi {
        this.areaPurchUnitDigNum = areaPurchUnitDigNum
        return this
    }

    /**
     * Returns the stored value, or null if nothing has written the field yet.
     */
    fun getAreaPurchUnitDigNum(): Int? {
        return areaPurchUnitDigNum
    }

    /**
     * Nullable and returns Unit, so it cannot be chained; passing null resets the field to its
     * initial state.
     */
    fun setAreaPurchUnitDigNum(areaPurchUnitDigNum: Int?) {
        this.areaPurchUnitDigNum = areaPurchUnitDigNum
    }

    fun withBaseAreaUnitDigNum(baseAreaUnitDigNum: Int): AreaBaseCommodityDataAddApi {
        this.baseAreaUnitDigNum = baseAreaUnitDigNum
        return this
    }

    fun getBaseAreaUnitDigNum(): Int? {
        return baseAreaUnitDigNum
    }

    fun setBaseAreaUnitDigNum(baseAreaUnitDigNum: Int?) {
        this.baseAreaUnitDigNum = baseAreaUnitDigNum
    }

    fun withCommodityContext(commodityContext: String): AreaBaseCommodityDataAddApi {
        this.commodityContext = commodityContext
        return this
    }

    fun getCommodityContext(): String? {
        return commodityContext
    }

    fun setCommodityContext(commodityContext: String?) {
        this.commodityContext = commodityContext
    }

    fun withCommodityCoverImgUrl(commodityCoverImgUrl: String): AreaBaseCommodityDataAddApi {
        this.commodityCoverImgUrl = commodityCoverImgUrl
        return this
    }

    fun getCommodityCoverImgUrl(): String? {
        return commodityCoverImgUrl
    }

    fun setCommodityCoverImgUrl(commodityCoverImgUrl: String?) {
        this.commodityCoverImgUrl = commodityCoverImgUrl
    }

    fun withCommodityImgsUrl(commodityImgsUrl: String): AreaBaseCommodityDataAddApi {
        this.commodityImgsUrl = commodityImgsUrl
        return this
    }

    fun getCommodityImgsUrl(): String? {
        return commodityImgsUrl
    }

    fun setCommodityImgsUrl(commodityImgsUrl: String?) {
        this.commodityImgsUrl = commodityImgsUrl
    }

    fun withCommodityName(commodityName: String): AreaBaseCommodityDataAddApi {
        this.commodityName = commodityName
        return this
    }

    fun getCommodityName(): String? {
        return commodityName
    }

    fun setCommodityName(commodityName: String?) {
        this.commodityName = commodityName
    }

    /**
     * Same field as setCategoryId below.
     */
    fun withCommodityTypeId(commodityTypeId: Long): AreaBaseCommodityDataAddApi {
        this.commodityTypeId = commodityTypeId
        return this
    }

    fun getCommodityTypeId(): Long? {
        return commodityTypeId
    }

    fun setCommodityTypeId(commodityTypeId: Long?) {
        this.commodityTypeId = commodityTypeId
    }

    fun withCommodityTypeName(commodityTypeName: String): AreaBaseCommodityDataAddApi {
        this.commodityTypeName = commodityTypeName
        return this
    }

    fun getCommodityTypeName(): String? {
        return commodityTypeName
    }

    fun setCommodityTypeName(commodityTypeName: String?) {
        this.commodityTypeName = commodityTypeName
    }

    /**
     * Same field as setSecondCategory below.
     */
    fun withCommodityTypePid(commodityTypePid: Long): AreaBaseCommodityDataAddApi {
        this.commodityTypePid = commodityTypePid
        return this
    }

    fun getCommodityTypePid(): Long? {
        return commodityTypePid
    }

    fun setCommodityTypePid(commodityTypePid: Long?) {
        this.commodityTypePid = commodityTypePid
    }

    fun withCommodityTypePname(commodityTypePname: String): AreaBaseCommodityDataAddApi {
        this.commodityTypePname = commodityTypePname
        return this
    }

    fun getCommodityTypePname(): String? {
        return commodityTypePname
    }

    fun setCommodityTypePname(commodityTypePname: String?) {
        this.commodityTypePname = commodityTypePname
    }

    fun withCommodityVideoUrl(commodityVideoUrl: String): AreaBaseCommodityDataAddApi {
        this.commodityVideoUrl = commodityVideoUrl
        return this
    }

    fun getCommodityVideoUrl(): String? {
        return commodityVideoUrl
    }

    fun setCommodityVideoUrl(commodityVideoUrl: String?) {
        this.commodityVideoUrl = commodityVideoUrl
    }

    fun withQrCodeKey(qrCodeKey: String): AreaBaseCommodityDataAddApi {
        this.qrCodeKey = qrCodeKey
        return this
    }

    fun getQrCodeKey(): String? {
        return qrCodeKey
    }

    fun setQrCodeKey(qrCodeKey: String?) {
        this.qrCodeKey = qrCodeKey
    }

    /**
     * The stock count is stored as given; nothing here rejects negative numbers.
     */
    fun withStockNum(stockNum: Int): AreaBaseCommodityDataAddApi {
        this.stockNum = stockNum
        return this
    }

    fun getStockNum(): Int? {
        return stockNum
    }

    fun setStockNum(stockNum: Int?) {
        this.stockNum = stockNum
    }

    fun withSuccessTranNum(successTranNum: Int): AreaBaseCommodityDataAddApi {
        this.successTranNum = successTranNum
        return this
    }

    fun getSuccessTranNum(): Int? {
        return successTranNum
    }

    fun setSuccessTranNum(successTranNum: Int?) {
        this.successTranNum = successTranNum
    }

    fun withUnitMoneyNum(unitMoneyNum: Int): AreaBaseCommodityDataAddApi {
        this.unitMoneyNum = unitMoneyNum
        return this
    }

    fun getUnitMoneyNum(): Int? {
        return unitMoneyNum
    }

    fun setUnitMoneyNum(unitMoneyNum: Int?) {
        this.unitMoneyNum = unitMoneyNum
    }

    // The commodity details screen fills the request under the names below.

    /** 供应商价 (cents) */
    private var gysPrice: Int? = null

    /** 联系价 (cents) */
    private var contactPrice: Int? = null

    /**
     * Alias for withCommodityName: for example setSkuName("A") then withCommodityName("B") leaves
     * commodityName as "B".
     */
    fun setSkuName(name: String): AreaBaseCommodityDataAddApi {
        this.commodityName = name
        return this
    }

    /** The bar code on the package. */
    fun setSkuNo(code: String): AreaBaseCommodityDataAddApi {
        // Writes qrCodeKey, so getQrCodeKey returns what this stored.
        this.qrCodeKey = code
        return this
    }

    /**
     * setCategoryId, setCategoryName, setSecondCategory and setParentName fill commodityTypeId,
     * commodityTypeName, commodityTypePid and commodityTypePname, in that order.
     */
    fun setCategoryId(id: Long): AreaBaseCommodityDataAddApi {
        this.commodityTypeId = id
        return this
    }

    fun setCategoryName(name: String): AreaBaseCommodityDataAddApi {
        this.commodityTypeName = name
        return this
    }

    fun setSecondCategory(pid: Long): AreaBaseCommodityDataAddApi {
        this.commodityTypePid = pid
        return this
    }

    fun setParentName(name: String): AreaBaseCommodityDataAddApi {
        this.commodityTypePname = name
        return this
    }

    /**
     * The image and video aliases store their strings unchanged; no URL check is made.
     */
    fun setAreaBaseCommodityImageUrl(url: String): AreaBaseCommodityDataAddApi {
        this.commodityCoverImgUrl = url
        return this
    }

    /**
     * Writes commodityVideoUrl, the same field withCommodityVideoUrl uses.
     */
    fun setAreaBaseCommodityVideoUrl(url: String): AreaBaseCommodityDataAddApi {
        this.commodityVideoUrl = url
        return this
    }

    /**
     * The whole argument goes into commodityImgsUrl as one string; any joining of several URLs
     * must happen before the call.
     */
    fun setAreaBaseCommodityDetailImageUrl(urls: String): AreaBaseCommodityDataAddApi {
        this.commodityImgsUrl = urls
        return this
    }

    /**
     * Writes commodityContext, so it replaces any text set through withCommodityContext.
     */
    fun setRemark(text: String): AreaBaseCommodityDataAddApi {
        this.commodityContext = text
        return this
    }

    /** 成本价 (cents) */
    fun setPrice(cents: Int): AreaBaseCommodityDataAddApi {
        // Stores into unitMoneyNum, the same field withUnitMoneyNum writes; for example
        // setPrice(1999) followed by withUnitMoneyNum(2500) leaves 2500.
        this.unitMoneyNum = cents
        return this
    }

    /** 采购价 (cents) */
    fun setDrawbackCost(cents: Int): AreaBaseCommodityDataAddApi {
        // Stores into areaPurchUnitDigNum, so it and withAreaPurchUnitDigNum overwrite each other.
        this.areaPurchUnitDigNum = cents
        return this
    }

    /** 基础证定价 (cents) */
    fun setMallCommission(cents: Int): AreaBaseCommodityDataAddApi {
        // Stores into baseAreaUnitDigNum; calling setMallCommission(500) after
        // setBaseAreaUnitDigNum(300) leaves 500.
        this.baseAreaUnitDigNum = cents
        return this
    }

    /**
     * gysPrice and contactPrice are written only here and in setContactPrice, have no getter, and
     * stay null until set.
     */
    fun setGysPrice(cents: Int): AreaBaseCommodityDataAddApi {
        this.gysPrice = cents
        return this
    }

    /**
     * Stores the Int unchanged; no conversion to or from cents happens here.
     */
    fun setContactPrice(cents: Int): AreaBaseCommodityDataAddApi {
        this.contactPrice = cents
        return this
    }
}
