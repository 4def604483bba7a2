/*
 * Defines one request to the getNetworkApprovalOrControlUserListData endpoint, where getApi
 * supplies the path and the fields hold paging, a query type and an optional goodsTypePid. Each
 * setter returns this, so calls chain in any order before sending, for example
 * withPage(2).withLimtnum(20) gives page 2 and limtnum 20 with queryType left at 1. Bean is a
 * plain record type nested in the request class.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class GetNetworkApprovalOrControlUserListDataApi2 : IRequestApi {

    /**
     * Public and mutable, so callers can set it directly or through withPage.
     */
    var page = 1
    var limtnum = 10
    /**
     * Private, so withQueryType is the only way to change it from 1.
     */
    private var queryType = 1

    /**
     * Stays null until setGoodsTypePid is called.
     */
    private var goodsTypePid: Long? = null

    override fun getApi(): String =
        "/yun-user-service/weixinVerify/getNetworkApprovalOrControlUserListData"

    /**
     * Unlike the with-prefixed setters, this one accepts null, so passing null clears an earlier
     * value.
     */
    fun setGoodsTypePid(goodsTypePid: Long?): GetNetworkApprovalOrControlUserListDataApi2 {
        this.goodsTypePid = goodsTypePid
        return this
    }

    fun withLimtnum(limtnum: Int): GetNetworkApprovalOrControlUserListDataApi2 {
        this.limtnum = limtnum
        return this
    }

    fun withPage(page: Int): GetNetworkApprovalOrControlUserListDataApi2 {
        this.page = page
        return this
    }

    fun withQueryType(queryType: Int): GetNetworkApprovalOrControlUserListDataApi2 {
        this.queryType = queryType
        return this
    }

    /**
     * A data class, so equals, hashCode and copy cover every property, and every property is a
     * non-null var.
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
        var specNum: Int,
    )
}
