/*
 * Describes the request for one merchant order's details. The caller creates an instance, sets the
 * order id with withOrderId, and hands the object to the hjq http library, which calls getApi for
 * the endpoint path. orderId is the only request data the class holds. Bean is a flat data class
 * for a single order record, covering goods, delivery and shipping addresses, prices and status.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

/**
 * 获取商家订单详情
 */
class GetMerchantOrderSpecificsApi :IRequestApi {
    /**
     * Starts as null, so a request built without withOrderId carries no order id.
     */
    var orderId: Long?=null

    /**
     * Returns the same instance so the id can be set while building the request in one expression.
     */
    fun withOrderId(orderId: Long):GetMerchantOrderSpecificsApi{
        this.orderId = orderId
        return this
    }

    /**
     * Gives only a path with no scheme or host, so the server address has to come from other
     * configuration.
     */
    override fun getApi(): String {
        return  "/yun-user-service/yunUserOrderDataList/getMerchantOrderSpecifics"
    }

    /**
     * Every property is non-null and has no default value, so constructing a Bean needs a value
     * for each field. Prices specSumPrice and specUnitPrice are whole numbers, while proportional
     * is a Double.
     */
    data class Bean(
        var areaNetworkId:Long,
        var areaNetworkName:String,
        var areaNetworkOrgCode:Long,
        var createTime:String,
        var createUser:String,
        var day:Int,
        var deliveryAddress:String,
        var deliveryCityCode:String,
        var deliveryCityName:String,
        var deliveryCountyCode:String,
        var deliveryCountyName:String,
        var deliveryDate:String,
        var deliveryProvinceCode:String,
        var deliveryProvinceName:String,
        var deliveryTownshipCode:String,
        var deliveryTownshipName:String,
        var deliveryVillageCode:String,
        var deliveryVillageName:String,
        var goodsCoverImgUrl:String,
        var goodsId:Long,
        var goodsName:String,
        var goodsNum:Int,
        var goodsSpecId:Long,
        var goodsSpecName:String,
        var goodsTypeId:Long,
        var goodsTypeName:String,
        var goodsTypePid:Long,
        var goodsTypePname:String,
        var goodsUserId:Long,
        var id:Long,
        var month:Int,
        var orderFormStatus:Int,
        var payTime:String,
        var porderId:Long,
        var proportional:Double,
        var pserverOrderNo:String,
        var remark:String,
        var serverOrderNo:String,
        var shippAddress:String,
        var shippCityCode:String,
        var shippCityName:String,
        var shippCountyCode:String,
        var shippCountyName:String,
        var shippDate:String,
        var shippProvinceCode:String,
        var shippProvinceName:String,
        var shippTownshipCode:String,
        var shippTownshipName:String,
        var shippUserMobile:String,
        var shippUserName:String,
        var shippVillageCode:String,
        var shippVillageName:String,
        var specSumPrice:Int,
        var specUnitPrice:Int,
        var status:Int,
        var submitTime:String,
        var supplyId:Long,
        var supplyName:String,
        var thirdPartyLogisticsOrderNo:String,
        var updateTime:String,
        var updateUser:String,
        var userId:Long,
        var year:Int
    )

}
