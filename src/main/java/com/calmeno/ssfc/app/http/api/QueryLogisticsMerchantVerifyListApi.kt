/*
 * Builds a paged request for the logistics merchant verification list at one fixed service path.
 * Chainable setters store an optional status filter and paging values on the request object, and
 * Bean describes one returned record.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

    /**
     * 物流商家审批列表
     *
     */
class QueryLogisticsMerchantVerifyListApi : IRequestApi {

    /**
     * Stays null until setInNetworkStatus is called. The setter takes a non-null Int, so once a
     * value is set it cannot be cleared back to null on the same object.
     */
    private var inNetworkStatus: Int? = null
    /**
     * Defaults to 1, so an unset request asks for the first page; no range check is made.
     */
    private var page: Int = 1
    /**
     * Defaults to 10 rows per page; zero or negative values pass through unchecked.
     */
    private var limtnum: Int = 10

    /**
     * Each setter returns this so calls can chain, e.g. setPage(2).setLimtnum(20); if a setter is
     * called twice, the last value wins.
     */
    fun setInNetworkStatus(inNetworkStatus:Int): QueryLogisticsMerchantVerifyListApi {
        this.inNetworkStatus = inNetworkStatus
        return this
    }

    fun setLimtnum(limtnum:Int): QueryLogisticsMerchantVerifyListApi {
        this.limtnum = limtnum
        return this
    }

    fun setPage(page:Int): QueryLogisticsMerchantVerifyListApi {
        this.page = page
        return this
    }

    /**
     * Returns only a relative path; the host comes from the HTTP library's configuration.
     */
    override fun getApi(): String {
        return "/yun-user-service/weixinVerify/queryLogisticsMerchantVerifyList"
    }

    /**
     * Every constructor property is non-null. Because inNetworkStatus is declared in the body
     * rather than the constructor, it is left out of equals, hashCode, toString and copy.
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
        var merchantId: Long,
        var merchantName: String,
        var collectionQrCodeUrl: String,
        var userId: Long,
        var userName: String,
        var businessHours: String,
        var labelTag: String,
        var contentText: String,
        var logoUrl: String,
        var imgListUrl: String,
        var callUserName: String,
        var callMobile: String,
        var extBusinessLicenseFileUrl: String,
        var dedLogisticsId: Long,
        var dedLogisticsName: String,
        var startRouteCode: Long,
        var startRouteName: String,
        var endRouteCode: Long,
        var endRouteName: String,
        var dedLogisticsTypeId: Long,
        var dedLogisticsTypeName: String,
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
        var address: String,
        var lngLat: String,
        var adminOrgCodeList: String,
        var proportional: Double,
        var areaNetworkId: Long,
        var areaNetworkName: String,
        var areaNetworkOrgCode: Long,
        var areaNetworkOrgName: String,
        var applyStatus: Int,
        var approvalMsg: String,
        var approvalUserId: Long,
        var approvalUserName: String,
        var applyUserId: Long,
        var applyUserName: String,
        var applyUserMobile: String,
        var isAuto: Int,
        var idCardBack: String,
        var idCardPositive: String,
        var idNo: String,
        var applyMsg: String
    ) {
        /** The review state the list is filtered by: the row's pass and reject buttons show while it waits. */
        var inNetworkStatus: Int = 0
    }
}
