/*
 * Builds a request for one merchant's local service orders, one page at a time. getApi supplies
 * the fixed endpoint path, and three private fields hold the merchant, page and page-size values.
 * Each setter fills one field on the same instance and returns it, so calls can be chained before
 * the request is sent. Bean models one returned order record, and its merchantNameValue only
 * mirrors merchantName.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class GetMerchantPackageBuyListRecordByMerchantIdApi : IRequestApi {

    /**
     * The path is constant, so the merchant is passed only through merchantId and never through
     * the path.
     */
    override fun getApi() = "/yun-user-service/weixinMerchantInNetwork/getLocalServiceOrder"

    /**
     * This stays null until setMerchantId runs, and because the setter takes a non-null Long, it
     * cannot be set back to null afterwards.
     */
    private var merchantId: Long? = null
    /**
     * This defaults to 1, so a request made without setPage asks for the first page, and setPage
     * stores any Int without checking its range.
     */
    private var page: Int = 1
    /**
     * This is the page-size value, which is 10 unless setLimtnum replaces it.
     */
    private var limtnum: Int = 10

    /**
     * Like the other two setters, this stores the value unchecked and returns this, so
     * setMerchantId(5).setPage(2).setLimtnum(20) leaves all three fields set on one object.
     */
    fun setLimtnum(limtnum: Int): GetMerchantPackageBuyListRecordByMerchantIdApi {
        this.limtnum = limtnum
        return this
    }

    fun setMerchantId(merchantId: Long): GetMerchantPackageBuyListRecordByMerchantIdApi {
        this.merchantId = merchantId
        return this
    }

    fun setPage(page: Int): GetMerchantPackageBuyListRecordByMerchantIdApi {
        this.page = page
        return this
    }

    ///返回参数
    data class Bean(

        //状态1.可用,启用2.不可用,0.删除
        var status: Int,
        //创建日期的年数据(冗余)
        var year: Int,
        //创建日期的月份(冗余)
        var month: Int,
        //创建日期的天数(冗余)
        var day: Int,
        //创建日期
        var createTime: String,
        //创建人ID
        var createUser: String,
        //修改日期
        var updateTime: String,
        //修改人
        var updateUser: String,
        //备注
        var remark: String,
        //主键id
        var id: Long,
        //本地业务平台流水号
        var serviceOrderNo: String,
        //第三方流水号
        var thridOrderNo: String,
        //第三方订单号
        var thridLogNo: String,
        //付款用户id
        var payUserId: Long,
        //付款用户名称
        var payUserName: String,
        //支付来源id
        var paySourcerTypeId: Long,
        //支付来源名称
        var paySourcerTypeName: String,
        //应付金额金额
        var payMoneyNum: Int,
        //支付方式
        var systemPlayType: String,
        //订单提交日期
        var submitDate: String,
        //订单支付日期
        var payDate: String,
        //支付状态0.待下单，2.待付款3已下单,已支付，未分配超时4.已下单,已支付，完成分配
        var payStatus: Int,
        //场所id
        var placeId: Long,
        //场所名称
        var placeName: String,
        //支付商家（单位）
        var merchantId: Long,
        //商家名称
        var merchantName: String,
        //所属网点
        var areaNetworkOrgCode: Long,
        //网点id
        var areaNetworkId: Long,
        //网点名称
        var areaNetworkName: String,
        //收款用户id
        var collectionUserId: Long,
        //收款用户名称
        var collectionUserName: String,
        //收款金额
        var collectionMoneyNum: Int,
        //弧田数
        var collectionTwinDigNum: Int,
        //弧田凭证类型id
        var collectionTwinDigCertTypeId: Long,
        //弧田凭证类型
        var collectionTwinDigCertTypeName: String,
        //分成所属比例1-100
        var proportional: Double,
        //邀请用户id
        var invitationUserId: Long,
        //邀请用户名称
        var invitationUserName: String,
        //所在省级编号
        var provinceCode: String,
        //所在城市编号
        var cityCode: String,
        //所在区编号
        var countyCode: String,
        //乡镇编号
        var townshipCode: String,
        //所在村级编号
        var villageCode: String,
        //经纬度
        var lngLat: String,
        //地址信息
        var address: String,
        //是否为套餐模式
        var isPackage: Boolean,
        //商家套餐ID
        var merchantPackageId: Long,
        //实收类型
        var receivedType: Int,
        //实收状态  1-未分配，2已分配
        var receivedStatus: Int,
        //子单号
        var subServerOrderNo: String,
        //是否开票
        var invoiceId: Boolean,

        ) {
        // The cashier record screen reads these under the names below.
        val merchantNameValue: String get() = merchantName
    }
}
