/*
 * Describes one request to a fixed endpoint path for a paged list of supply in-network application
 * records. Callers set an optional status filter and the paging values through chained setters,
 * then hand the object to the request library as an IRequestApi. The nested Bean mirrors one
 * record in that list.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class GetSupplyInNetworkApplyForInfoListDataApi : IRequestApi {
    /**
     * Stays null until withInNetworkStatus is called, so a request built without it carries no
     * status value.
     */
    private var inNetworkStatus: Int?=null
    /**
     * Starts at 1, so an untouched request asks for the first page.
     */
    private var page: Int =1
    /**
     * Defaults to 10 until withLimtnum replaces it.
     */
    private var limtnum: Int=10
    /**
     * Every property is declared non-null, and this class never builds or reads a Bean itself.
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
        var supplyName: String,
        var inNetworkStatus: Int,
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
        var areaNetworkId: Long,
        var areaNetworkName: String,
        var areaNetworkOrgCode: Long,
        var areaNetworkOrgName: String,
        var areaNetworkLevel: Int,
        var adminOrgCodeList: String,
        var extProductionFileUrl: String,
        var extCirculationFileUrl: String,
        var extBusinessLicenseFileUrl: String,
        var extAuthFileUrl: String,
        var supplyTypeId: Long,
        var supplyTypeName: String,
        var childSupplyTypeId: Long,
        var childSupplyTypeName: String,
        var collectionQrCodeUrl: String,
        var logoImgUrl: String,
        var userId: Long,
        var userName: String,
        var idNo: String,
        var idCardPositive: String,
        var idCardBack: String,
        var applyUserMobile: String,
        var isAuto: Int,
        var applyTime: String,
        var applyMsg: String,
        var address: String,
        var digProportional: Double,
        var moneyProportional: Double,
        var approvalMsg: String,
    )

    /**
     * Each setter returns this same instance, so calls chain, as in withPage(2).withLimtnum(20).
     * None of them checks its range, so zero or negative values pass through unchanged.
     */
    fun withInNetworkStatus(inNetworkStatus: Int):GetSupplyInNetworkApplyForInfoListDataApi{
        this.inNetworkStatus=inNetworkStatus
        return this@GetSupplyInNetworkApplyForInfoListDataApi
    }
    fun withLimtnum(limtnum: Int):GetSupplyInNetworkApplyForInfoListDataApi{
        this.limtnum=limtnum
        return this@GetSupplyInNetworkApplyForInfoListDataApi
    }
    fun withPage(page: Int):GetSupplyInNetworkApplyForInfoListDataApi{
        this.page=page
        return this@GetSupplyInNetworkApplyForInfoListDataApi
    }

    /**
     * The path is constant and does not depend on any field set above.
     */
    override fun getApi(): String {
        return "/yun-user-service/weixinVerify/getSupplyInNetworkApplyForInfoListData"
    }
}
