/*
 * Collects the editable details of a merchant for one update request to a fixed path, with a JSON
 * body type. Each setter writes one private field and returns the same instance, so callers set
 * the fields they need in a chain and leave the rest at their defaults. The class has no getters,
 * and the fields are written only through these setters.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class UserUpDataMerchantInfoApi : IRequestApi, IRequestType {

    override fun getApi(): String {
        return "/yun-user-service/weixinMerchantInNetwork/userUpDataMerchantInfo"
    }

    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }

    /**
     * These start null, and their setters accept null, so any of them can be cleared again after
     * being set.
     */
    private var address: String?=null
    private var adminOrgCodeList: String?=null
    private var applyMsg: String?=null
    private var areaNetworkOrgCode: String?=null
    private var businessHours: String?=null

    private var contentText: String? = null

    fun setContentText(contentText: String?): UserUpDataMerchantInfoApi {
        this.contentText = contentText
        return this
    }

    fun setAddress(address: String?): UserUpDataMerchantInfoApi {
        this.address = address
        return this
    }

    fun setAdminOrgCodeList(adminOrgCodeList: String?): UserUpDataMerchantInfoApi {
        this.adminOrgCodeList = adminOrgCodeList
        return this
    }

    fun setApplyMsg(applyMsg: String?): UserUpDataMerchantInfoApi {
        this.applyMsg = applyMsg
        return this
    }

    fun setAreaNetworkOrgCode(areaNetworkOrgCode: String?): UserUpDataMerchantInfoApi {
        this.areaNetworkOrgCode = areaNetworkOrgCode
        return this
    }

    fun setBusinessHours(businessHours: String?): UserUpDataMerchantInfoApi {
        this.businessHours = businessHours
        return this
    }

    /**
     * This field and those after it are declared below the setters, which Kotlin allows; their
     * initializers still run during construction, before any setter can be called, so a default
     * never overwrites a value set here.
     */
    fun setExtBusinessLicenseFileUrl(extBusinessLicenseFileUrl: String?): UserUpDataMerchantInfoApi {
        this.extBusinessLicenseFileUrl = extBusinessLicenseFileUrl
        return this
    }

    fun setImgListUrl(imgListUrl: String?): UserUpDataMerchantInfoApi {
        this.imgListUrl = imgListUrl
        return this
    }

    fun setLabelTag(labelTag: String?): UserUpDataMerchantInfoApi {
        this.labelTag = labelTag
        return this
    }

    fun setLngLat(lngLat: String?): UserUpDataMerchantInfoApi {
        this.lngLat = lngLat
        return this
    }

    /**
     * Takes a non-null Long, as setPlaceId does, so these two ids cannot be set back to null once
     * set; setMerchantId takes Long? and can.
     */
    fun setLocalServerTypeId(localServerTypeId: Long): UserUpDataMerchantInfoApi {
        this.localServerTypeId = localServerTypeId
        return this
    }

    fun setLocalServerTypeName(localServerTypeName: String?): UserUpDataMerchantInfoApi {
        this.localServerTypeName = localServerTypeName
        return this
    }

    fun setLogoUrl(logoUrl: String?): UserUpDataMerchantInfoApi {
        this.logoUrl = logoUrl
        return this
    }

    fun setMerchantId(merchantId: Long?): UserUpDataMerchantInfoApi {
        this.merchantId = merchantId
        return this
    }

    fun setMerchantName(merchantName: String?): UserUpDataMerchantInfoApi {
        this.merchantName = merchantName
        return this
    }

    fun setOrgCode(orgCode: String?): UserUpDataMerchantInfoApi {
        this.orgCode = orgCode
        return this
    }

    fun setPlaceId(placeId: Long): UserUpDataMerchantInfoApi {
        this.placeId = placeId
        return this
    }

    fun setPlaceName(placeName: String?): UserUpDataMerchantInfoApi {
        this.placeName = placeName
        return this
    }

    fun setSealFilePath(sealFilePath: String?): UserUpDataMerchantInfoApi {
        this.sealFilePath = sealFilePath
        return this
    }

    private var extBusinessLicenseFileUrl: String? = null
    /**
     * Starts as an empty string, not null, so a request that never calls this setter still holds a
     * non-null value here; logoUrl starts the same way.
     */
    private var imgListUrl: String? =""
    private var labelTag: String? = null
    private var lngLat: String? = null
    private var localServerTypeId: Long? = null
    private var localServerTypeName: String? = null
    private var logoUrl: String? = ""
    private var merchantId: Long? = null
    private var merchantName: String? = null
    private var orgCode: String? = null
    private var placeId: Long? = null
    private var placeName: String? = null
    private var sealFilePath: String? = null

}
