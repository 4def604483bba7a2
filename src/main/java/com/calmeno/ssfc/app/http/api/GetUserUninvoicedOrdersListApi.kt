/*
 * Describes a request for the user's uninvoiced orders that the user can invoice, for an HTTP
 * client library's IRequestApi. Callers chain the setters, which change private fields and return
 * the same object, and getApi gives the fixed path. Bean is the shape of one order row in the
 * result.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

/**
 * 获取{用户可开票订单列表}
 */
class GetUserUninvoicedOrdersListApi : IRequestApi {

    /**
     * 开票状态
     */
    private var invoiceStatus: Int? = null

    /**
     * Returns this so setter calls can be chained; until called, invoiceStatus stays null.
     */
    fun setInvoiceStatus(invoiceStatus: Int): GetUserUninvoicedOrdersListApi {
        this.invoiceStatus = invoiceStatus
        return this;
    }

    /**
     * 分页大小/默认10条
         */
    private var limtnum: Int = 10
    /**
     * No check is made, so zero or a negative size is stored as given; the default of 10 applies
     * only if this is never called.
     */
    fun setLimtnum(limtnum: Int): GetUserUninvoicedOrdersListApi {
        this.limtnum = limtnum
        return this
    }
    /**
     * 所属商家
     */
    private var merchantId: Long? = null
    /**
     * Until called, merchantId stays null.
     */
    fun setMerchantId(merchantId: Long): GetUserUninvoicedOrdersListApi {
        this.merchantId = merchantId
        return this
    }

    /**
     * 查看第几页。默认1
     */
   private var page: Int = 1;
    /**
     * The page is stored unchecked and starts at 1 by default.
     */
    fun setPage(page: Int): GetUserUninvoicedOrdersListApi {
        this.page = page
        return this
    }

    /**
     * The path is constant and does not depend on any of the values set above.
     */
    override fun getApi(): String {
        return "/yun-user-service/weiXinInvoiceRecord/getUserUninvoicedOrdersList"
    }

    /**
     * isCheck has a default of false, so a Bean can be built without it.
     */
    data class Bean(
        var id: Long,
        var serviceOrderNo: String,
        var thridOrderNo: String,
        var thridLogNo: String,
        var payUserName: String,
        var paySourcerTypeId: Long,
        var paySourcerTypeName: String,
        var payMoneyNum: Int,
        var systemPlayType: String,
        var submitDate: String,
        var payDate: String,
        var payStatus: Int,
        var merchantId: Long,
        var merchantName: String,
        var areaNetworkOrgCode: Long,
        var areaNetworkId: Long,
        var areaNetworkName: String,
        var collectionUserName: String,
        var collectionMoneyNum: Int,
        var proportional: Double,
        var invitationUserName: String,
        var provinceCode: String,
        var cityCode: String,
        var countyCode: String,
        var townshipCode: String,
        var villageCode: String,
        var lngLat: String,
        var address: String,
        var isPackage: Boolean, // 是否套餐订单
        var merchantPackageId: Long, // 套餐ID
        var receivedType: Int,
        var receivedStatus: Int,
        var invoiceId: Boolean,
        var canInvoicingAmount: Int,
        var isCheck :Boolean = false
    ) {
        // The invoice screen reads these under the names below.
        val idValue: Long get() = id
        /**
         * Both are computed getters over the var properties, so each read returns the current id
         * or amount, even after reassignment.
         */
        val canInvoicingAmountValue: Int get() = canInvoicingAmount
    }

}
