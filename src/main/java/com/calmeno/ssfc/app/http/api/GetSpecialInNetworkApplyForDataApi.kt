/*
 * Describes one request to the user service that fetches a single special in-network application
 * by its id. Callers build the request with setId, and the HTTP library sends it to the relative
 * path from getApi. Bean is the record the response decodes into; it carries the applicant, route,
 * region, network-point, approval and payment fields. The review screen reads its pictures and
 * payment type through Bean's getter methods.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class GetSpecialInNetworkApplyForDataApi: IRequestApi {
    /**
     * The id stays null until setId is called, so setId should run before the request is sent.
     */
    private var id:Long? = null

    /**
     * Stores the id and returns this same object, so a caller can set the id and pass the request
     * to the HTTP call in one expression.
     */
    fun setId(id:Long):GetSpecialInNetworkApplyForDataApi{
        this.id  = id
        return this
    }
    /**
     * Only a relative path; the HTTP library joins it to its configured base address.
     */
    override fun getApi(): String {
        return "/yun-user-service/weixinVerify/getSpecialInNetworkApplyForData"
    }


    /**
     * All properties are non-null types with no defaults, so the response has to supply each one.
     * Route names come in start and end pairs with matching start and end codes, and the region
     * runs from province down to village, each level as a code and name pair.
     */
    data class Bean(var status: Int, var year: Int, var month: Int, var day: Int, var createTime: String,
                    var createUser: String, var updateTime: String, var updateUser: String, var remark: String,
                    var id: Long,
                    var logisticsName: String,//姓名
                    var inNetWorkCost: Int,
                    var idNo: String,//证件号码
                    var idCardPositive: String,
                    var idCardBack: String,
                    var enclosureFileUrl: String,
                    var startRouteName: String,// 开通线路start
                    var endRouteName: String,// 开通线路end
                    var startRouteCode: Long,
                    var endRouteCode: Long,
                    var dedLogisticsTypeId: Long,
                    var dedLogisticsTypeName: String,
                    var inNetworkStatus: Int,
                    var startDateTime: String,
                    var endDateTime: String,
                    var userId: Long,
                    var userName: String,//姓名
                    var collectionQrCodeUrl: String,//二维码
                    var proportional: Double,
                    var provinceCode: String,
                    var provinceName: String,
                    var cityCode: String,
                    var cityName: String,
                    var countyCode: String,
                    var countyName: String,
                    var townshipCode: String,
                    var townshipName: String,//乡镇
                    var villageCode: String,
                    var villageName: String,
                    var lngLat: String,
                    var address: String,
                    var adminOrgCodeList: String,
                    var areaNetworkId: Long,
                    var areaNetworkName: String,//所属网点
                    var areaNetworkOrgCode: Long,
                    var areaNetworkOrgName:String,//网点名称
                    var receiptProve:String,//收款凭证


                    var approvalUserId:Long,//审批人
                    var approvalUserName:String,//审批人
                    var approvalMsg:String,//审批备注
                    var disburseType:Int,//打款方式
                    var payMoneyNum:Long,
                    var payDate:String,
                    var  applyMsg :String,//申请备注
                    var disburseProve:String,//打款凭证
                    var  applyUserMobile:String
    ) {
        /** The special-line review screen reads the payment type and its five pictures (ID card front and back, attachment, collection code, payment proof) through these. */
        fun getPayType(): Int = disburseType
        // These getters return String? even though the fields they read are declared as non-null
        // String.
        fun getImage1Url(): String? = idCardPositive
        fun getImage2Url(): String? = idCardBack
        fun getImage3Url(): String? = enclosureFileUrl
        fun getImage4Url(): String? = collectionQrCodeUrl
        fun getImage5Url(): String? = disburseProve
    }

}
