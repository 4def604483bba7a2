/*
 * Describes one request for a disability verification record and the shape of its reply. A caller
 * builds the request with setId, getApi supplies the endpoint path, and Bean holds the returned
 * record's fields, plus three read-only aliases for them.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

/** 根据id获取残疾认证详情  */
class GetDisabledVerifyByIdApi : IRequestApi {

    /**
     * Stays null until setId is called; nothing here checks it before getApi is used.
     */
    private var id: Long? = null

    /**
     * Returns the same instance so calls can chain, as in GetDisabledVerifyByIdApi().setId(5); a
     * second call overwrites the earlier id.
     */
    fun setId(id: Long): GetDisabledVerifyByIdApi {
        this.id = id
        return this
    }

    /**
     * Gives only the path, with no host part.
     */
    override fun getApi() = "/yun-user-service/weixinVerify/getDisabledVerifyById"

    /**
     * None of the constructor properties has a default or allows null, so building a Bean directly
     * needs a value for every one.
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

    ) {
        /** The disadvantaged-group review screen reads these under other names. */
        val idValue: Long get() = id
        // Declared nullable but backed by a non-null String, so this and the next alias return
        // exactly the stored value.
        val userVideoValue: String? get() = userVideo
        val userPhotoUrlValue: String? get() = userPhotoUrl
    }
}
