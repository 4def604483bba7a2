/*
 * Describes a paged request for the official store list, sent through the EasyHttp IRequestApi
 * interface. Callers set the page and page size with chained setters, and getApi supplies the
 * endpoint path. Bean models one store record from the result.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class GetOfficialStoreListApi : IRequestApi {

    /**
     * Page number, 1 by default unless setPage changes it.
     */
    private var page = 1

    /**
     * Page size, 10 by default; nothing here rejects zero or negative values.
     */
    private var limtnum = 10

    /**
     * Returns this same instance, so setLimtnum and setPage can be chained in either order.
     */
    fun setLimtnum(limtnum: Int): GetOfficialStoreListApi {
        this.limtnum = limtnum
        return this
    }

    fun setPage(page: Int): GetOfficialStoreListApi {
        this.page = page
        return this
    }
    /**
     * Gives only a path starting with a slash, with no host part.
     */
    override fun getApi(): String {
        return "/yun-user-service/weiXinOfficialStoreController/getOfficialStoreList"
    }

    /**
     * Each region level, from province to village, has a code field paired with a name field, and
     * lngLat keeps the location as one string.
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
        var extProductionFileUrl: String,
        var extCirculationFileUrl: String,
        var extBusinessLicenseFileUrl: String,
        var extAuthFileUrl: String,
        var collectionQrCodeUrl: String,
        var logoImgUrl: String,
        var officialStoreSupplyType: Int,

    )
}
