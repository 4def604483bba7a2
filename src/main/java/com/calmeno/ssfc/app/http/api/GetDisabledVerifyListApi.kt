/*
 * Describes a paged request for a list of verification records with the com.hjq.http library. The
 * caller sets an optional status filter, a page number and a page size through chained setters,
 * then hands the object to the library. getApi supplies the endpoint path, and Bean describes one
 * record of the returned list.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class GetDisabledVerifyListApi : IRequestApi {
    /**
     * Stays null until setInNetworkStatus is called, so a request built without that call carries
     * no chosen status.
     */
    private var inNetworkStatus: Int? = null
    /**
     * Page numbering starts from the default of 1. limtnum defaults to 10 records per page.
     */
    private var page: Int = 1
    private var limtnum: Int = 10

    /**
     * Each setter stores its value unchecked and returns this, so calls chain, for example
     * setPage(2).setLimtnum(20).
     */
    fun setInNetworkStatus(inNetworkStatus: Int): GetDisabledVerifyListApi {
        this.inNetworkStatus = inNetworkStatus
        return this;
    }

    fun setLimtnum(limtnum: Int): GetDisabledVerifyListApi {
        this.limtnum = limtnum
        return this;
    }


    fun setPage(page: Int): GetDisabledVerifyListApi {
        this.page = page
        return this;
    }

    /**
     * This is a path only; the library joins it to its configured server address.
     */
    override fun getApi(): String {
        return "/yun-user-service/weixinVerify/getDisabledVerifyList"
    }

    /**
     * One record of the response list. Its inNetworkStatus holds the same kind of value that the
     * request filters on.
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
        var userName: String,
        var userMobile: String,
        var sex: Int,
        var age: Int,
        var idNo: String,
        var idCardPositive: String,
        var idCardBack: String,
        var cultureLevelTypeId: Long,
        var cultureLevelTypeName: String,
        var residenceCodes: String,
        var residenceNames: String,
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
        var adminOrgCodeList: String,
        var lngLat: String,
        var address: String,
        var areaNetworkId: Long,
        var areaNetworkName: String,
        var areaNetworkOrgCode: Long,
        var areaNetworkOrgName: String,
        var areaNetworkLevel: Int,
        var userPhotoUrl: String,
        var userVideo: String,
        var marriageTypeId: Long,
        var marriageTypeName: String,
        var contextMsg: String,
        var disadvantagedTypeId: Long,
        var disadvantagedTypeName: String,
        var disableTypeId: Long,
        var disableTypeName: String,
        var disableLevelTypeId: Long,
        var disableLevelTypeName: String,
        var disableCardImg: String,
        var disableCardNo: String,
        var disableDay: String,
        var disableContentMsg: String,
        var inNetworkStatus: Int,
        var approvalUserName: String,
        var approvalMsg: String,
        var newApplyId: Long
    )

}
