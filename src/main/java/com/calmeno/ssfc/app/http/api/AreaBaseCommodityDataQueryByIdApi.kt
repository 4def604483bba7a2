/*
 * Describes a request that looks up one regional base commodity by its ID. The caller sets the ID
 * through a chainable setter, and getApi supplies the endpoint path. The nested Bean holds the
 * returned record and adds alias getters that the details screen reads.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

/**
 * 根据ID查询区域天然[底数]商品
 */
class AreaBaseCommodityDataQueryByIdApi:IRequestApi {

    /**
     * The field starts at 0L until setId runs, and setId only takes a non-null Long, so within
     * this class the field never becomes null.
     */
    private var id:Long? = 0L

    /**
     * Returns this so construction and setting can be chained in one expression.
     */
    fun setId(id:Long):AreaBaseCommodityDataQueryByIdApi{
        this.id = id
        return this
    }

    override fun getApi(): String {
        return "/yun-user-service/weiXinAreaBaseCommodity/areaBaseCommodityDataQueryById"
    }

    /**
     * The three price-related counts are nullable and default to 0 when not passed; stockNum and
     * successTranNum are required.
     */
    data class Bean(
        var status:Int,
        var year:Int,
        var month:Int,
        var day:Int,
        var createTime:String,
        var createUser:String,
        var updateTime:String,
        var updateUser:String,
        var remark:String,
        var id:Long,  ///商品ID
        var commodityName:String,  //商品名称
        var qrCodeKey:String,  //商品绑定的二维码区分标志
        var commodityTypePid:Long,
        var commodityTypePname:String, //反馈一级分类的名称
        var commodityTypeId:Long,
        var commodityTypeName:String,  //二级分类名称
        var commodityCoverImgUrl:String,
        var commodityVideoUrl:String,
        var commodityImgsUrl:String,
        var commodityContext:String,
        var unitMoneyNum:Int?=0,
        var baseAreaUnitDigNum:Int?=0,
        var areaPurchUnitDigNum:Int?=0,
        var stockNum:Int,//库存数量
        var successTranNum:Int//成功售出数量
    ) {
        // The commodity details screen reads the record under the names below.
        val categoryId: Long get() = commodityTypeId
        /**
         * The parent-level name comes from commodityTypePname, while categoryName uses the
         * second-level name.
         */
        val parentName: String get() = commodityTypePname
        val secondCategory: Long get() = commodityTypePid
        val categoryName: String get() = commodityTypeName
        /**
         * These aliases expose non-null backing strings as String?, so readers must handle a
         * nullable type even though these getters never return null.
         */
        val areaBaseCommodityImageUrl: String? get() = commodityCoverImgUrl
        val areaBaseCommodityVideoUrl: String? get() = commodityVideoUrl
        val areaBaseCommodityDetailImageUrl: String? get() = commodityImgsUrl
        /** 成本价 */
        val price: Int? get() = unitMoneyNum
        /** 采购价 */
        val drawbackCost: Int? get() = areaPurchUnitDigNum
        /** 基础证定价 */
        val mallCommission: Int? get() = baseAreaUnitDigNum
    }


}
