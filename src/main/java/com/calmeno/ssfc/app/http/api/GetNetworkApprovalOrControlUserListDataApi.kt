/*
 * Describes one request to the user service for the approval-or-control user list of goods, with
 * Bean as the shape of each returned row. A caller creates an instance, sets filters and paging
 * through the chained with* methods, and hands it to the EasyHttp library, which takes the
 * endpoint path from getApi.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class GetNetworkApprovalOrControlUserListDataApi: IRequestApi {
    /**
     * Null until withGoodsTypeId is called; that setter also accepts null, so a caller can clear
     * the filter again.
     */
    private var goodsTypeId: Long? = null
    /**
     * Stays 1 unless withQueryType replaces it.
     */
    private var queryType: Int = 1
    /**
     * Null until withAreaNetworkApprovalId is called; that setter takes a non-null Long, so the
     * chain cannot reset it to null.
     */
    private var areaNetworkApprovalId:Long? = null
    /**
     * page and limtnum are public, so they can be set directly or through withPage and
     * withLimtnum; unchanged, a request asks for page 1 with 10 rows.
     */
    var page: Int = 1
    var limtnum: Int = 10

    override fun getApi(): String =
        "/yun-user-service/weiXinGoodsObjectController/getNetworkApprovalOrControlUserListData"

    /**
     * Each with* method changes this same instance and returns it, so calls chain:
     * withPage(2).withLimtnum(20) on a new instance leaves page 2, limtnum 20 and queryType 1.
     */
    fun withAreaNetworkApprovalId(areaNetworkApprovalId: Long): GetNetworkApprovalOrControlUserListDataApi {
        this.areaNetworkApprovalId = areaNetworkApprovalId
        return this
    }

    fun withGoodsTypeId(goodsTypeId: Long?): GetNetworkApprovalOrControlUserListDataApi {
        this.goodsTypeId = goodsTypeId
        return this
    }

    fun withQueryType(queryType: Int): GetNetworkApprovalOrControlUserListDataApi {
        this.queryType = queryType
        return this
    }
    fun withPage(page: Int): GetNetworkApprovalOrControlUserListDataApi {
        this.page = page
        return this
    }
    fun withLimtnum(limtnum: Int): GetNetworkApprovalOrControlUserListDataApi {
        this.limtnum = limtnum
        return this
    }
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
        var areaNetworkApprovalId:Long,
        var areaNetworkApprovalName:String,
        var areaNetworkApprovalUserId:Long,
        var areaNetworkApprovalUserName:String,
        var areaNetworkOrgCode:Long,
        var areaNetworkOrgName:String,
        var areaNetworkLevel:Int,
        var controlUserId:Long,
        var controlUserName:String,
        var msgContent:String,
        var specNum:Int
    ) {
        /** The review list reads the goods id under this name. */
        val idValue: Long get() = id
    }
}
