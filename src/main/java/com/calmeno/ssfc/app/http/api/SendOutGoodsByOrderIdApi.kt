/*
 * Describes one HTTP request for the EasyHttp library. getApi supplies the endpoint path, and
 * getBodyType asks for a JSON body. Callers create an instance, fill its four nullable fields
 * through the chainable with* setters, and hand the object to the library. The setters may be
 * called in any order, and each one overwrites its field's previous value. A nested data class,
 * Bean, models an order record with delivery and receiving addresses, goods details, prices and
 * transaction dates.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class SendOutGoodsByOrderIdApi : IRequestApi, IRequestType {

    /**
     * All four request fields start as null, and nothing in this class checks that any of them is
     * set before the request is sent.
     */
    var deliveryAddress:String?=null
    var deliveryOrgCode:String?=null
    /**
     * The type is a nullable Long, so an id that was never set stays null instead of looking like
     * 0.
     */
    var id:Long?=null
    var thirdPartyLogisticsOrderNo:String?=null

    /**
     * Only a path starting with a slash is returned here, so the server address has to come from
     * the library's configuration.
     */
    override fun getApi(): String = "/yun-user-service/yunUserOrderDataList/sendOutGoodsByOrderId"
    /**
     * Every instance returns the same BodyType.JSON value.
     */
    override fun getBodyType(): BodyType = BodyType.JSON


    /**
     * Each with* setter assigns its field and returns this, so calls chain, as in
     * SendOutGoodsByOrderIdApi().withId(5).withDeliveryOrgCode(code). The parameters are non-null,
     * so a field can be put back to null only by assigning the property directly.
     */
    fun withDeliveryAddress(deliveryAddress:String):SendOutGoodsByOrderIdApi{
        this.deliveryAddress = deliveryAddress
        return this
    }

    fun withDeliveryOrgCode(deliveryOrgCode:String):SendOutGoodsByOrderIdApi{
        this.deliveryOrgCode = deliveryOrgCode
        return this
    }

    fun withId(id:Long):SendOutGoodsByOrderIdApi{
        this.id = id
        return  this
    }
    fun withThirdPartyLogisticsOrderNo(thirdPartyLogisticsOrderNo:String):SendOutGoodsByOrderIdApi{
        this.thirdPartyLogisticsOrderNo = thirdPartyLogisticsOrderNo
        return  this
    }



    /**
     * Every constructor parameter is a non-null var without a default, so a Bean can be built only
     * with a value for each one. The two price fields are Int, while proportional is a Double.
     */
    data class Bean (
        var areaNetworkId:Long,	//	区域网络id
        var areaNetworkName:String,	//	所属区域网络名称
        var areaNetworkOrgCode:Long,	//	所属区域网络组织编码
        var createTime:String,	//	创建时间
        var createUser:String,	//	创建人
        var day:Int,	//	交易天
        var deliveryAddress:String,	//	发货地址（街道）
        var deliveryCityCode:String,	//	发货所在市编码
        var deliveryCityName:String,	//	发货所在市名称
        var deliveryCountyCode:String,	//	发货所在县编码
        var deliveryCountyName:String,	//	发货所在县名称
        var deliveryDate:String,	//	发货日期
        var deliveryProvinceCode:String,	//	发货所在省编码
        var deliveryProvinceName:String,	//	发货所在省名称
        var deliveryTownshipCode:String,	//	发货所在乡编码
        var deliveryTownshipName:String,	//	发货所在乡名称
        var deliveryVillageCode:String,	//	发货所在村编码
        var deliveryVillageName:String,	//	发货所在村名称
        var goodsCoverImgUrl:String,	//	商品封面图url
        var goodsId:Long,	//	商品id
        var goodsName:String,	//	商品显示名称
        var goodsNum:Int,	//	商品份数
        var goodsSpecId:Long,	//	商品规格id
        var goodsSpecName:String,	//	商品规格名称
        var goodsTypeId:Long,	//	商品类型id
        var goodsTypeName:String,	//	商品类型名称
        var goodsTypePid:Long,	//	商品父类型id
        var goodsTypePname:String,	//	商品父类型名称
        var goodsUserId:Long,	//	商家用户id
        var id:Long,	//	id
        var month:Int,	//	交易月
        var orderFormStatus:Int,	//	订单流转状态
        var payTime:String,	//	订单支付时间
        var porderId:Long,	//	父订单id
        var proportional:Double,	//	提成比例
        var pserverOrderNo:String,	//	父订单编号
        var remark:String,	//	备注
        var serverOrderNo:String,	//	订单编号
        var shippAddress:String,	//	收货地址（街道）
        var shippCityCode:String,	//	收货所在市编码
        var shippCityName:String,	//	收货所在市名称
        var shippCountyCode:String,	//	收货所在县编码
        var shippCountyName:String,	//	收货所在县名称
        var shippDate:String,	//	收货日期
        var shippProvinceCode:String,	//	收货所在省编码
        var shippProvinceName:String,	//	收货所在省名称
        var shippTownshipCode:String,	//	收货所在乡编码
        var shippTownshipName:String,	//	收货所在乡名称
        var shippUserMobile:String,	//	收货人手机号
        var shippUserName:String,	//	收货人姓名
        var shippVillageCode:String,	//	收货所在村编码
        var shippVillageName:String,	//	收货所在村名称
        var specSumPrice:Int,	//	规格总价
        var specUnitPrice:Int,	//	规格价格
        var status:Int,	//	状态
        var submitTime:String,	//	提交时间
        var supplyId:Long,	//	商品供应id
        var supplyName:String,	//	商品商家名称
        var thirdPartyLogisticsOrderNo:String,	//	物流单号
        var updateTime:String,	//	最近修改时间
        var updateUser:String,	//	最近修改人
        var userId:Long,	//	用户id
        var year:Int	//	交易年
    )

}
