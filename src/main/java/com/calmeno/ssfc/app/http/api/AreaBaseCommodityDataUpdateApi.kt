/*
 * Holds the fields of one area-base commodity update and names its endpoint and JSON body type for
 * the hjq request library. Each field can be set through a chained with* method or through a set*
 * method that writes the same field under the names the commodity details screen uses, so both
 * families feed one set of values. Every setter overwrites its field and returns this, so call
 * order matters only when two setters target one field, and then the later call wins. Fields never
 * set stay null.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class AreaBaseCommodityDataUpdateApi : IRequestApi, IRequestType {
    /**
     * 区域基地商品封面图（主图）
     */
    var commodityCoverImgUrl: String? = null

    /**
     * Every with* method below follows this pattern: it stores the argument and returns the same
     * instance so calls chain, e.g. AreaBaseCommodityDataUpdateApi().withId(7).withStockNum(3).
     */
    fun withCommodityCoverImgUrl(commodityCoverImgUrl: String): AreaBaseCommodityDataUpdateApi {
        this.commodityCoverImgUrl = commodityCoverImgUrl
        return this
    }

    /**
     * 图片数据
     */
    var commodityImgsUrl: String? = null

    fun withCommodityImgsUrl(commodityImgsUrl: String): AreaBaseCommodityDataUpdateApi {
        this.commodityImgsUrl = commodityImgsUrl
        return this
    }

    /**
     * 商品名称
     */
    var commodityName: String? = null

    fun withCommodityName(commodityName: String): AreaBaseCommodityDataUpdateApi {
        this.commodityName = commodityName
        return this
    }

    /**
     * 商品类型id
     */
    var commodityTypeId: Long? = null

    fun withCommodityTypeId(commodityTypeId: Long): AreaBaseCommodityDataUpdateApi {
        this.commodityTypeId = commodityTypeId
        return this
    }

    /**
     * 商品类型名称
     */
    var commodityTypeName: String? = null

    fun withCommodityTypeName(commodityTypeName: String): AreaBaseCommodityDataUpdateApi {
        this.commodityTypeName = commodityTypeName
        return this
    }

    /**
     * 商品父类型id
     */
    var commodityTypePid: Long? = null

    fun withCommodityTypePid(commodityTypePid: Long): AreaBaseCommodityDataUpdateApi {
        this.commodityTypePid = commodityTypePid
        return this
    }

    /**
     * 商品父类型名称
     */
    var commodityTypePname: String? = null

    fun withCommodityTypePname(commodityTypePname: String): AreaBaseCommodityDataUpdateApi {
        this.commodityTypePname = commodityTypePname
        return this
    }

    /**
     * 商品视频
     */
    var commodityVideoUrl: String? = null

    fun withCommodityVideoUrl(commodityVideoUrl: String): AreaBaseCommodityDataUpdateApi {
        this.commodityVideoUrl = commodityVideoUrl
        return this
    }

    /**
     * 主键id
     */
    var id: Long? = null

    fun withId(id: Long): AreaBaseCommodityDataUpdateApi {
        this.id = id
        return this
    }

    /**
     * Bar code value, written by both withQrCodeKey and setSkuNo.
     */
    var qrCodeKey: String? = null

    fun withQrCodeKey(qrCodeKey: String): AreaBaseCommodityDataUpdateApi {
        this.qrCodeKey = qrCodeKey
        return this
    }

    /**
     * 区域基地商品库存
     */
    var stockNum: Int? = null

    fun withStockNum(stockNum: Int): AreaBaseCommodityDataUpdateApi {
        this.stockNum = stockNum
        return this
    }

    /**
     * 区域基地商品已交易数量
     */
    var successTranNum: Int? = null

    fun withSuccessTranNum(successTranNum: Int): AreaBaseCommodityDataUpdateApi {
        this.successTranNum = successTranNum
        return this
    }

    /**
     * 区域基地商品购买单位价格
     */
    var unitMoneyNum: Int? = null

    fun withUnitMoneyNum(unitMoneyNum: Int): AreaBaseCommodityDataUpdateApi {
        this.unitMoneyNum = unitMoneyNum
        return this
    }

    /**
     * Only the path is given here; no host is set in this class.
     */
    override fun getApi(): String {
        return "/yun-user-service/weiXinAreaBaseCommodity/areaBaseCommodityDataUpdate"
    }

    /**
     * JSON is declared here; the enable and disable requests in this package do not implement
     * IRequestType.
     */
    override fun getBodyType(): BodyType {
        return BodyType.JSON;
    }

    /**
     * 区域基地商品交易单位的计量方式
     */
    var areaPurchUnitDigNum: Int? = null

    fun withAreaPurchUnitDigNum(areaPurchUnitDigNum: Int): AreaBaseCommodityDataUpdateApi {
        this.areaPurchUnitDigNum = areaPurchUnitDigNum
        return this
    }

    /**
     * Written by withBaseAreaUnitDigNum and by setMallCommission; whichever runs later replaces
     * the earlier value.
     */
    var baseAreaUnitDigNum: Int? = null

    fun withBaseAreaUnitDigNum(baseAreaUnitDigNum: Int): AreaBaseCommodityDataUpdateApi {
        this.baseAreaUnitDigNum = baseAreaUnitDigNum
        return this
    }

    /**
     * 区域基地商品详情
     */
    var commodityContext: String? = null

    fun withCommodityContext(commodityContext: String): AreaBaseCommodityDataUpdateApi {
        this.commodityContext = commodityContext
        return this
    }

    // The commodity details screen fills the request under the names below.

    /** 供应商价 (cents) */
    private var gysPrice: Int? = null

    /** 联系价 (cents) */
    private var contactPrice: Int? = null

    /**
     * Same effect as withId. The set* methods from here on are aliases over the fields above, so
     * mixing them with with* calls on one field keeps whichever ran last, e.g.
     * withCommodityName("A").setSkuName("B") leaves commodityName as "B".
     */
    fun setId(id: Long): AreaBaseCommodityDataUpdateApi {
        this.id = id
        return this
    }

    fun setSkuName(name: String): AreaBaseCommodityDataUpdateApi {
        this.commodityName = name
        return this
    }

    /** The bar code on the package. */
    fun setSkuNo(code: String): AreaBaseCommodityDataUpdateApi {
        // Stored in qrCodeKey, the same field withQrCodeKey fills.
        this.qrCodeKey = code
        return this
    }

    /**
     * The category id goes to commodityTypeId and the name to commodityTypeName; they are separate
     * fields, so keep the two consistent.
     */
    fun setCategoryId(id: Long): AreaBaseCommodityDataUpdateApi {
        this.commodityTypeId = id
        return this
    }

    fun setCategoryName(name: String): AreaBaseCommodityDataUpdateApi {
        this.commodityTypeName = name
        return this
    }

    /**
     * Writes the parent type id, commodityTypePid, which setParentName pairs with
     * commodityTypePname.
     */
    fun setSecondCategory(pid: Long): AreaBaseCommodityDataUpdateApi {
        this.commodityTypePid = pid
        return this
    }

    fun setParentName(name: String): AreaBaseCommodityDataUpdateApi {
        this.commodityTypePname = name
        return this
    }

    /**
     * The media setters map to cover image, video and detail images. The detail setter takes all
     * detail URLs as one string.
     */
    fun setAreaBaseCommodityImageUrl(url: String): AreaBaseCommodityDataUpdateApi {
        this.commodityCoverImgUrl = url
        return this
    }

    fun setAreaBaseCommodityVideoUrl(url: String): AreaBaseCommodityDataUpdateApi {
        this.commodityVideoUrl = url
        return this
    }

    fun setAreaBaseCommodityDetailImageUrl(urls: String): AreaBaseCommodityDataUpdateApi {
        this.commodityImgsUrl = urls
        return this
    }

    /**
     * Free text stored in commodityContext, the commodity detail field.
     */
    fun setRemark(text: String): AreaBaseCommodityDataUpdateApi {
        this.commodityContext = text
        return this
    }

    /** 成本价 (cents) */
    fun setPrice(cents: Int): AreaBaseCommodityDataUpdateApi {
        // The price setters take whole cents as Int, so 12.50 is passed as 1250. This one writes
        // unitMoneyNum.
        this.unitMoneyNum = cents
        return this
    }

    /** 采购价 (cents) */
    fun setDrawbackCost(cents: Int): AreaBaseCommodityDataUpdateApi {
        // Stored in areaPurchUnitDigNum, the same field withAreaPurchUnitDigNum sets.
        this.areaPurchUnitDigNum = cents
        return this
    }

    /** 基础证定价 (cents) */
    fun setMallCommission(cents: Int): AreaBaseCommodityDataUpdateApi {
        this.baseAreaUnitDigNum = cents
        return this
    }

    /**
     * gysPrice and contactPrice are private and have no with* counterpart; these two setters are
     * the only way to fill them.
     */
    fun setGysPrice(cents: Int): AreaBaseCommodityDataUpdateApi {
        this.gysPrice = cents
        return this
    }

    fun setContactPrice(cents: Int): AreaBaseCommodityDataUpdateApi {
        this.contactPrice = cents
        return this
    }
}
