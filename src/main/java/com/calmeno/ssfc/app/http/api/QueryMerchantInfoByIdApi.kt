/*
 * Describes one query request: the caller supplies the review id through a chained setter, and
 * getApi gives the endpoint path. The nested Bean is a mutable record of a merchant's entry data,
 * and its Value getters expose three of its fields under second names.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

/**
 * Describe:根据审核id查询入驻信息
 */
class QueryMerchantInfoByIdApi : IRequestApi {
    /**
     * Stays null until setApplyIfoId is called, so a request object can be built before the id is
     * known.
     */
    private var applyIfoId: Long? = null
    private var inNetworkStatus: Int? = null

    /**
     * Returns the same instance so the call can be chained right after construction, e.g.
     * QueryMerchantInfoByIdApi().setApplyIfoId(42).
     */
    fun setApplyIfoId(applyIfoId: Long): QueryMerchantInfoByIdApi {
        this.applyIfoId = applyIfoId
        return this
    }

    /**
     * Only a relative path is returned, so the host must come from the request library's
     * configuration; the value is the same for every instance.
     */
    override fun getApi(): String {
        return "/yun-user-service/weixinVerify/queryMerchantInfoById"
    }


    /**
     * Every constructor parameter is non-null and has no default, so building a Bean in code needs
     * all of them, and the data-class equals, copy and toString cover every one.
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
            var id: Long,//商家ID
            var merchantName: String,
            var placeId: Long,
            var placeName: String,
            var localServerTypeId: Long,
            var localServerTypeName: String,
            var collectionQrCodeUrl: String,
            var userId: Long,
            var userName: String,
            var invitationUserId: Long,
            var invitationUserName: String,
            var contentText: String,
            var logoUrl: String,
            var imgListUrl: String,
            var businessHours: String,
            var callUserName: String,
            var callMobile: String,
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
            var proportional: Double,
            var areaNetworkId: Long,
            var areaNetworkName: String,
            var areaNetworkOrgCode: Long,
            var areaNetworkOrgName: String,
            var areaNetworkLevel: Int,
            var inNetworkStatus: Int,
            var applyStatus: Int,
            var applyId: Int,
            var isAuto: Int,
            var idNo: String,
            var idCardPositive: String,
            var idCardBack: String,
            var applyUserName: String,
            var applyUserMobile: String,
            var applyMsg: String,
            var approvalMsg: String,
            var applyTime: String,
            var protocolFilePath: String
    ) {
        /** The merchant review screen reads these under other names. */
        val applyStatusValue: Int get() = applyStatus
        // These getters are computed on each read and store nothing, so after an assignment or a
        // copy they report the current field value.
        val inNetworkStatusValue: Int get() = inNetworkStatus
        val proportionalValue: Double get() = proportional
    }
}
