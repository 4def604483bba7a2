/*
 * Describes one request that queries goods specifics, and the data shapes its answer is read into.
 * A caller builds the request with chained setters for query type and id. The request library
 * reads the endpoint path from getApi. Bean models one goods record, and its goodsSpecs list holds
 * one GoodsSpecs per specification. Both classes add read-only aliases over some of their fields.
 */
package com.calmeno.ssfc.app.http.api

import java.util.ArrayList
import com.hjq.http.config.IRequestApi

/**
 * <p>
 *     ClassName QueryGoodsSpecificsApi
 * </p>
 *
 */
class QueryGoodsSpecificsApi : IRequestApi {
    /**
     * Both values start as null and stay null unless their setter is called, so a request built
     * without setters carries neither value.
     */
    private var queryType: Int? = null
    private var id: Long? = null

    /**
     * Returns the same instance so the calls can be chained, as in
     * QueryGoodsSpecificsApi().setQueryType(1).setId(5), which leaves queryType 1 and id 5 on one
     * object.
     */
    fun setQueryType(queryType: Int): QueryGoodsSpecificsApi {
        this.queryType = queryType
        return this
    }

    /**
     * Overwrites any earlier id, so a repeated call keeps only the last value.
     */
    fun setId(id: Long): QueryGoodsSpecificsApi {
        this.id = id
        return this
    }

    /**
     * The path is a fixed string and holds no query values, so changing it leaves queryType and id
     * untouched.
     */
    override fun getApi(): String {
        return "/yun-user-service/weixinVerify/queryGoodsSpecifics"
    }

    /**
     * Every constructor parameter has a non-null type, so parsed data must supply each one for a
     * Bean to be built.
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
        var goodsName: String,
        var supplyId: Long,
        var supplyName: String,
        var supplyTypeId: Long,
        var supplyTypeName: String,
        var childSupplyTypeId: Long,
        var childSupplyTypeName: String,
        var supplyUserMobile: String,
        var goodsTypePid: Long,
        var goodsTypePname: String,
        var goodsTypeId: Long,
        var goodsTypeName: String,
        var goodsCoverImgUrl: String,
        var goodsVideo: String,
        var goodsImgsUrl: String,
        var goodsStatus: Int,
        var goodsContext: String,
        var provinceCode: String,
        var provinceName: String,
        var cityCode: String,
        var cityName: String,
        var countyCode: String,
        var countyName: String,
        var townshipCode: String,
        var townshipName: String,
        var adminOrgCodeList: String,
        var areaNetworkApprovalId: Long,
        var areaNetworkApprovalName: String,
        var areaNetworkApprovalUserId: Long,
        var areaNetworkApprovalUserName: String,
        var areaNetworkOrgCode: Long,
        var areaNetworkOrgName: String,
        var areaNetworkLevel: Int,
        var controlUserId: Long,
        var controlUserName: String,
        var msgContent: String,
        var goodsSpecs: ArrayList<GoodsSpecs>
    ) {
        /** The product review screen reads these under other names. */
        val idValue: Long get() = id
        // The declared type is nullable while the backing field is not, so callers must handle
        // null even though the getter returns the field unchanged.
        val goodsSpecsValue: ArrayList<GoodsSpecs>? get() = goodsSpecs
        val areaNetworkApprovalIdValue: Long get() = areaNetworkApprovalId
        val areaNetworkApprovalNameValue: String get() = areaNetworkApprovalName
        // Like the other Value getters, this one only forwards the field and copies nothing, so a
        // later change to the field shows through the alias.
        val goodsCoverImgUrlValue: String? get() = goodsCoverImgUrl
        val goodsImgsUrlValue: String? get() = goodsImgsUrl
        val cityNameValue: String? get() = cityName
        val countyNameValue: String? get() = countyName
        // Returns the Int field as is, with no mapping to another range.
        val areaNetworkLevelValue: Int get() = areaNetworkLevel
    }

    /**
     * Holds one specification of a goods record: specUnitPrice and the counts are Int, while
     * digProportional and proportional are Double.
     */
    data class GoodsSpecs(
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
        var goodsId: Long,
        var supplyName: String,
        var supplyId: Long,
        var specUnitPrice: Int,
        var spceUnitDigNum: Int,
        var digProportional: Double,
        var proportional: Double,
        var specContentMsg: String,
        var stockNum: Int,
        var goodsStatus: Int,
        var provinceCode: String,
        var provinceName: String,
        var cityCode: String,
        var cityName: String,
        var countyCode: String,
        var countyName: String,
        var townshipCode: String,
        var townshipName: String,
        var adminOrgCodeList: String,
        var tradeSuccessNum: Int,
        var areaNetworkApprovalId: Long,
        var areaNetworkApprovalName: String,
        var areaNetworkApprovalUserId: Long,
        var areaNetworkApprovalUserName: String,
        var areaNetworkOrgCode: Long,
        var areaNetworkOrgName: String,
        var areaNetworkLevel: Int,
        var controlUserId: Long,
        var controlUserName: String,
        var msgContent: String,
        var goodsTypePname: String,
        var goodsTypeName: String,
        var thirdPartyLogotypeSupId: String,
        var thirdPartyLogotypeSukId: String,
        var goodsCoverImgUrl: String,
        var goodsName: String
    ) {
        /** The product review screen reads the spec id under this name. */
        val idValue: Long get() = id
    }

}
