/*
 * Defines a request for a goods shelving endpoint. The request exposes a fixed path through
 * IRequestApi and carries one goodsId, which is set through a chainable setter. The nested Bean
 * data class lists the fields of one goods record.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class GoodsHighAndLowShelvesApi : IRequestApi {
    /**
     * Computed on each read, but it always returns the same relative path whatever goodsId holds.
     */
    override fun getApi(): String =
        "/yun-user-service/weiXinGoodsObjectController/goodsHighAndLowShelves"

    /**
     * Declared nullable, yet it starts at 0 and setGoodsId only stores non-null values, so it is
     * never null here.
     */
    private var goodsId: Long? = 0;

    /**
     * Returns the same instance, so GoodsHighAndLowShelvesApi().setGoodsId(5) both stores 5 and
     * yields that request for further calls.
     */
    fun setGoodsId(goodsId:Long): GoodsHighAndLowShelvesApi {
        this.goodsId = goodsId;
        return this;
    }



    /**
     * Every property is non-null with no default, so building a Bean needs all fifty values.
     */
    data class Bean(
        var status: Int,
        var year: Int,
        var month: Int,
        var day: Int,
        var createTime: String,
        var createUser: String,
        var createUserId: Int,
        var updateTime: String,
        var updateUser: String,
        var updateUserId: Int,
        var remark: String,
        var id: Long,
        var goodsName: String,
        var supplyId: Int,
        var supplyName: String,
        var goodsTypePid: Int,
        var goodsTypePname: String,
        var goodsTypeId: Int,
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
        var villageCode: String,
        var villageName: String,
        var adminOrgCodeList: String,
        var spceUnitDigId: Long,
        var spceUnitDigNum: Long,
        var tradeSuccessNum: Int,
        var areaNetworkApprovalId: String,
        var areaNetworkApprovalName: String,
        var areaNetworkApprovalUserId: String,
        var areaNetworkApprovalUserName: String,
        var areaNetworkOrgCode: Long,
        var areaNetworkOrgName: String,
        var areaNetworkLevel: Int,
        var controlUserId: Int,
        var controlUserName: String,
        var msgContent: String,
        var thirdPartyLogotype: String,
        var topStatus: String
    )

}
