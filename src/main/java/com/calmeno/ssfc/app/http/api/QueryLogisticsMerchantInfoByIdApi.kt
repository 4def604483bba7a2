/*
 * Pairs one record id with a fixed service path, so a caller creates the request, sets the id
 * through the chained setter, and the request then reports the same path every time. The nested
 * Bean holds the fields of one merchant record, covering the merchant, route, region codes and
 * names, address, approval state and applicant details.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class QueryLogisticsMerchantInfoByIdApi : IRequestApi {
    /**
     * Stays null until setApplyIfoId runs, and it is the only value that differs between
     * instances.
     */
    private var applyIfoId :Long? = null
    /**
     * 传入id
     */
    fun setApplyIfoId(applyIfoId:Long) :QueryLogisticsMerchantInfoByIdApi{
          this.applyIfoId =applyIfoId
          // Returning this lets the call chain onto construction, as in
          // QueryLogisticsMerchantInfoByIdApi().setApplyIfoId(5).
          return this
    }

    /**
     * The path is constant, so every instance names the same endpoint.
     */
    override fun getApi(): String {
        return "/yun-user-service/weixinVerify/queryLogisticsMerchantInfoById"
    }

    /**
     * Every property is non-null with no default, so each value must be supplied to build one, and
     * data-class equality compares all of them.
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
        /** The logistics-merchant review screen reads these under other names. */
        val applyStatusAlt: Int get() = applyStatus
        val proportionalAlt: Double get() = proportional
    }
}
