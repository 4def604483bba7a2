/*
 * Describes one HTTP call for a request library: a fixed endpoint path, a JSON body, and four
 * optional fields that callers fill in before sending. Each field starts as null and is set either
 * directly or through its with-method, which returns the same instance so the setters can be
 * chained. The nested Bean data class lays out a flat record of order, goods, delivery and
 * shipping data.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestType
import com.hjq.http.config.IRequestApi
import com.hjq.http.model.BodyType

class OfficialStoreSendOutGoodsByOrderIdApi : IRequestApi, IRequestType {
    /**
     * Only a path, not a full URL, and the same string is returned on every call.
     */
    override fun getApi(): String =
        "/yun-user-service/yunUserOrderDataList/officialStoreSendOutGoodsByOrderId"

    /**
     * JSON body type tells the library to send the request's fields as a JSON body instead of form
     * or query parameters.
     */
    override fun getBodyType(): BodyType =
        BodyType.JSON

    /**
     * Stays null unless withId is called or the property is assigned directly.
     */
    var id: Long? = null

    /**
     * Returns this, so calls chain, e.g.
     * OfficialStoreSendOutGoodsByOrderIdApi().withId(5).withDeliveryOrgCode(code).
     */
    fun withId(id: Long): OfficialStoreSendOutGoodsByOrderIdApi {
        this.id = id
        return this
    }

    var thirdPartyLogisticsOrderNo: String? = null

    /**
     * The parameter is non-null, so this setter can't reset the field to null; only a direct
     * assignment can.
     */
    fun withThirdPartyLogisticsOrderNo(thirdPartyLogisticsOrderNo: String): OfficialStoreSendOutGoodsByOrderIdApi {
        this.thirdPartyLogisticsOrderNo = thirdPartyLogisticsOrderNo
        return this
    }

    var deliveryAddress: String? = null

    fun withDeliveryAddress(deliveryAddress: String): OfficialStoreSendOutGoodsByOrderIdApi {
        this.deliveryAddress = deliveryAddress
        return this
    }

    var deliveryOrgCode: String? = null

    fun withDeliveryOrgCode(deliveryOrgCode: String): OfficialStoreSendOutGoodsByOrderIdApi {
        this.deliveryOrgCode = deliveryOrgCode
        return this
    }

    /**
     * Every property is non-null and has no default, so constructing a Bean needs all of them;
     * specSumPrice and specUnitPrice are whole numbers (Int), while proportional is a Double.
     */
    data class Bean(
        var areaNetworkId: Long,
        var areaNetworkName: String,
        var areaNetworkOrgCode: Long,
        var createTime: String,
        var createUser: String,
        var day: Int,
        var deliveryAddress: String,
        var deliveryCityCode: String,
        var deliveryCityName: String,
        var deliveryCountyCode: String,
        var deliveryCountyName: String,
        var deliveryDate: String,
        var deliveryProvinceCode: String,
        var deliveryProvinceName: String,
        var deliveryTownshipCode: String,
        var deliveryTownshipName: String,
        var deliveryVillageCode: String,
        var deliveryVillageName: String,
        var goodsCoverImgUrl: String,
        var goodsId: Long,
        var goodsName: String,
        var goodsNum: Int,
        var goodsSpecId: Long,
        var goodsSpecName: String,
        var goodsTypeId: Long,
        var goodsTypeName: String,
        var goodsTypePid: Long,
        var goodsTypePname: String,
        var goodsUserId: Long,
        var id: Long,
        var month: Int,
        var orderFormStatus: Int,
        var payTime: String,
        var porderId: Long,
        var proportional: Double,
        var pserverOrderNo: String,
        var remark: String,
        var serverOrderNo: String,
        var shippAddress: String,
        var shippCityCode: String,
        var shippCityName: String,
        var shippCountyCode: String,
        var shippCountyName: String,
        var shippDate: String,
        var shippProvinceCode: String,
        var shippProvinceName: String,
        var shippTownshipCode: String,
        var shippTownshipName: String,
        var shippUserMobile: String,
        var shippUserName: String,
        var shippVillageCode: String,
        var shippVillageName: String,
        var specSumPrice: Int,
        var specUnitPrice: Int,
        var status: Int,
        var submitTime: String,
        var supplyId: Long,
        var supplyName: String,
        var thirdPartyLogisticsOrderNo: String,
        var updateTime: String,
        var updateUser: String,
        var userId: Long,
        var year: Int
    )
}
