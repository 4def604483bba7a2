/*
 * Describes one JSON request that updates a supply record's id, name, logo and four file URLs. A
 * caller creates the object, chains the setters it needs, and hands it to the request layer, which
 * reads getApi() for the path and getBodyType() for the encoding.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

/**
 * Request for the path returned by getApi(). Every setter returns this so calls can chain, and a field
 * that is never set keeps its default.
 */
class UserUpdateSupplyInfoApi : IRequestApi, IRequestType {
    /**
     * Starts at 0L, and each string field below starts as an empty string rather than null, so a
     * field the caller never sets still holds a non-null value.
     */
    private var supplyId: Long? = 0L
    private var supplyName: String? = ""
    private var extProductionFileUrl: String? = ""
    private var extCirculationFileUrl: String? = ""
    private var extBusinessLicenseFileUrl: String? = ""
    private var extAuthFileUrl: String? = ""
    private var logoImgUrl: String? = ""
    /**
     * Returning BodyType.JSON makes the request layer send these fields as a JSON body instead of
     * whatever default encoding it is configured with.
     */
    override fun getBodyType(): BodyType { return BodyType.JSON }
    fun setExtAuthFileUrl(extAuthFileUrl: String): UserUpdateSupplyInfoApi { this.extAuthFileUrl = extAuthFileUrl; return this }
    fun setExtBusinessLicenseFileUrl(extBusinessLicenseFileUrl: String): UserUpdateSupplyInfoApi { this.extBusinessLicenseFileUrl = extBusinessLicenseFileUrl; return this }
    override fun getApi(): String = "/yun-user-service/weixinSupplyInNetworkApplyForController/userUpdateSupplyInfo"
    fun setExtCirculationFileUrl(extCirculationFileUrl: String): UserUpdateSupplyInfoApi { this.extCirculationFileUrl = extCirculationFileUrl; return this }
    fun setExtProductionFileUrl(extProductionFileUrl: String): UserUpdateSupplyInfoApi { this.extProductionFileUrl = extProductionFileUrl; return this }
    fun setLogoImgUrl(logoImgUrl: String): UserUpdateSupplyInfoApi { this.logoImgUrl = logoImgUrl; return this }
    fun setSupplyId(supplyId: Long): UserUpdateSupplyInfoApi { this.supplyId = supplyId; return this }
    fun setSupplyName(supplyName: String): UserUpdateSupplyInfoApi { this.supplyName = supplyName; return this }
}
