/*
 * Describes one HTTP request for the com.hjq.http library: getApi supplies a fixed endpoint path,
 * and setId stores the goods id in the same object. Bean models the response as one goods record,
 * and its goodsSpecList holds GoodsSpecBean entries. Both data classes also expose a few fields
 * through extra getters.
 */
package com.calmeno.ssfc.app.http.api

import java.util.ArrayList

import com.hjq.http.config.IRequestApi

class GetUserGoodsInfoApi : IRequestApi {
    /**
     * Starts at 0, not null. The type allows null, but setId accepts only a non-null Long, so this
     * class never stores null here.
     */
    private var id: Long? = 0;
    /**
     * Always returns the same path, whatever id holds.
     */
    override fun getApi(): String {
        return "/yun-user-service/weiXinGoodsObjectController/getUserGoodsInfo";
    }

    /**
     * Returns this instance so calls can be chained; calling it again overwrites the earlier id.
     */
    fun setId(id: Long): GetUserGoodsInfoApi {
        this.id = id;
        return this;

    }

    /**
     * Every field except goodsVideo is non-null and has no default, so all of them must be
     * supplied to build a Bean. goodsVideo may be omitted and then holds an empty string.
     * Data-class equality compares every constructor field, including the spec list.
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
            var goodsTypePid: Long,
            var goodsTypePname: String,
            var goodsTypeId: Long,
            var goodsTypeName: String,
            var goodsCoverImgUrl: String,
            var goodsVideo: String? = "",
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
            var goodsSpecList: ArrayList<GoodsSpecBean>


    ) {
        /** The names under which the site's review screen reads these fields. */
        val goodsSpecListAlias: ArrayList<GoodsSpecBean>? get() = goodsSpecList
        // Each alias reads the property at call time, so a later assignment to the var shows up
        // here too.
        fun getIdAlias() = id
        fun getAreaNetworkApprovalNameAlias() = areaNetworkApprovalName
        // This is the only Bean alias whose return type is nullable, because goodsVideo is
        // declared String?.
        fun getGoodsVideoAlias() = goodsVideo
        fun getGoodsCoverImgUrlAlias() = goodsCoverImgUrl
        fun getAreaNetworkLevelAlias() = areaNetworkLevel
    }

    /**
     * One entry of Bean.goodsSpecList. Beyond the fields they share, it adds specUnitPrice,
     * stockNum, tradeSuccessNum, goodsId and village fields that Bean lacks. It has no defaults,
     * so every field must be given.
     */
    data class GoodsSpecBean(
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
            var villageCode: String,
            var villageName: String,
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
            var msgContent: String
    ) {
        /** The names under which the site's review screen reads these fields. */
        fun getIdAlias() = id
        /**
         * Returns the stored Int unchanged, with no conversion or formatting.
         */
        fun getSpecUnitPriceAlias() = specUnitPrice
    }

}
