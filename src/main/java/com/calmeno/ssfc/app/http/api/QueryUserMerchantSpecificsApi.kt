/*
 * Models a single HTTP request for a user's merchant specifics. The request object supplies a
 * fixed endpoint path and holds an id set through a chainable setter. It also nests Bean, a data
 * class for a merchant record with location, network, approval and identity fields.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

/**
 *    desc   : 微信商户信息
 */
class QueryUserMerchantSpecificsApi :IRequestApi {

    /**
     * The path is relative, carrying no host, and is identical for every instance whatever id
     * holds.
     */
    override fun getApi(): String {
        return "/yun-user-service/weixinMerchantInNetwork/queryUserMerchantSpecifics"
    }

    /**
     * Nullable so a request object can exist before an id is known; it stays null until withId
     * assigns it.
     */
    private var id: Long? = null

    /**
     * Returns this same instance for chaining, so QueryUserMerchantSpecificsApi().withId(5) yields
     * the request holding id 5; a second call overwrites the earlier value.
     */
    fun withId(id: Long): QueryUserMerchantSpecificsApi {
        this.id = id
        return this
    }

    /**
     * Every property is non-null with no default, so constructing a Bean needs all values; status,
     * applyStatus and inNetworkStatus are plain Ints whose codes are not defined here.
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
        var placeId: Long,
        var placeName: String,
        var localServerTypeId: Long,
        var localServerTypeName: String,
        var invitationUserId: Long,
        var businessHours: String,
        var labelTag: String,
        var invitationUserName: String,
        var contentText: String,
        var logoUrl: String,
        var imgListUrl: String,
        var extBusinessLicenseFileUrl: String,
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
        var navigationWebsite: String,
        var areaNetworkId: Long,
        var areaNetworkName: String,
        var areaNetworkOrgCode: Long,
        var areaNetworkOrgName: String,
        var areaNetworkLevel: Int,
        var inNetworkStatus: Int,
        var applyStatus: Int,
        var approvalMsg: String,
        var approvalUserId: Long,
        var approvalUserName: String,
        var idCardBack: String,
        var idCardPositive: String,
        var idNo: String,
        var isAuto: Int,
        var applyMsg: String,
        var applyUserMobile: String,
        var applyUserId: Long,
        var applyUserName: String,
        var protocolFilePath : String
    )
}
