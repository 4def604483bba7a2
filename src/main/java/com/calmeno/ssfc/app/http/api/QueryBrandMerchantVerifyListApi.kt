/*
 * Builds a request for one page of merchant approval records and describes the shape of each
 * returned record. Callers chain the setters to choose a page, a page size and an optional network
 * status before the request is sent. The nested Bean holds the fields of one record, plus a status
 * value that is declared outside the constructor.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

/**
 * desc   :查询商家审批列表
 */
class QueryBrandMerchantVerifyListApi : IRequestApi {

    /**
     * Stays null until setInNetworkStatus is called, so a request built without that setter
     * carries no status value.
     */
    private var inNetworkStatus: Int? = null
    /**
     * Page numbering starts at 1 by default, and setPage overwrites it without any range check.
     */
    private var page: Int = 1
    /**
     * Ten records per page by default, and setLimtnum accepts any integer, including zero or
     * negative values.
     */
    private var limtnum: Int = 10

    /**
     * Each setter returns the same instance, so calls chain, for example
     * setPage(2).setLimtnum(20).setInNetworkStatus(1).
     */
    fun setInNetworkStatus(inNetworkStatus: Int): QueryBrandMerchantVerifyListApi {
        this.inNetworkStatus = inNetworkStatus
        return this
    }

    fun setLimtnum(limtnum: Int): QueryBrandMerchantVerifyListApi {
        this.limtnum = limtnum
        return this
    }

    fun setPage(page: Int): QueryBrandMerchantVerifyListApi {
        this.page = page
        return this
    }

    /**
     * The path is fixed and does not depend on any of the fields set above.
     */
    override fun getApi(): String {
        return "/yun-user-service/weixinVerify/queryBrandMerchantVerifyList"
    }


    /**
     * All constructor parameters are required and non-null, so every field must be supplied when a
     * Bean is created.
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
        var brandId: Long,
        var brandName: String,
        var brandTypeId: Long,
        var brandTypeName: String,
        var childBrandTypeId: Long,
        var childBrandTypeName: String,
        var businessHours: String,
        var labelTag: String,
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
        var areaNetworkId: Long,
        var areaNetworkName: String,
        var areaNetworkOrgCode: Long,
        var areaNetworkOrgName: String,
        var areaNetworkLevel: Int,
        var applyStatus: Int,
        var approvalMsg: String,
        var approvalUserId: Long,
        var approvalUserName: String,
        var applyUserId: Long,
        var applyUserName: String,
        var applyUserMobile: String,
        var invitationUserId: Long,
        var invitationUserName: String,
        var isAuto: Int,
        var idCardBack: String,
        var idCardPositive: String,
        var idNo: String,
        var applyMsg: String
    ) {
        /** The review list reads these under other names. */
        val idValue: Long get() = id
        val brandIdValue: Long get() = brandId
        /** The review state the list is filtered by: the row's pass and reject buttons show while it waits. */
        var inNetworkStatus: Int = 0
    }
}
