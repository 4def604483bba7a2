/*
 * Describes one request for a supply entry's details looked up by id. The object carries a
 * supplyId set through a chaining setter, getApi gives a service path with no host part, and the
 * nested Bean lists the fields of the returned record.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class GetSupplyInfoByIdApi: IRequestApi {
    /**
     * Nullable but starts at 0, so a request built without setSupplyId holds 0 rather than null.
     */
    private var supplyId: Long? = 0

    /**
     * Stores the id as given, null included, and returns this same object so the call can chain
     * after construction.
     */
    fun setSupplyId(supplyId: Long?): GetSupplyInfoByIdApi {
        this.supplyId = supplyId
        return this
    }

    /**
     * The path is fixed and does not use supplyId.
     */
    override fun getApi(): String {
        return "/yun-user-service/weixinSupplyInNetworkApplyForController/getSupplyInfoById"
    }

    /**
     * Every field is mutable and non-null except the four ext file URLs, which are nullable and
     * default to an empty string, so only those may be omitted when building one. The address
     * comes as code and name pairs from province down to village.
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
            var userId: Long,
            var userName: String,
            var inNetworkStatus: Int,
            var startDateTime: String,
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
            var areaNetworkId: Long,
            var areaNetworkName: String,
            var areaNetworkOrgCode: Long,
            var areaNetworkOrgName: String,
            var areaNetworkLevel: Int,
            var adminOrgCodeList: String,
            var idNo: String,
            var idCardPositive: String,
            var idCardBack: String,
            var extProductionFileUrl: String? = "",
            var extCirculationFileUrl: String? = "",
            var extBusinessLicenseFileUrl: String? = "",
            var extAuthFileUrl: String? = "",
            var supplyTypeId: Long,
            var supplyTypeName: String,
            var childSupplyTypeTd: Long,
            var childSupplyTypeName: String,
            var collectionQrCodeUrl: String,
            var logoImgUrl: String,
            var applyMsg: String,
            var approvalUserName: String,
            var approvalMsg: String,
            var yunsuNumber: String,
            var userMobile: String,
            var sex: Int,
            var age: Int,
            var authStatus: Int,
            var headUrl: String,
            var applyTime: String,
            var verifyTime: String
    )
}
