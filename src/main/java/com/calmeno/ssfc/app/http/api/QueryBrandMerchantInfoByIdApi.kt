/*
 * Describes a request for one brand merchant's application record, along with the shape of the
 * record that comes back. The request object implements the HTTP library's IRequestApi: getApi
 * gives a fixed relative path, and the only state is a nullable id set through a chaining setter.
 * The nested Bean holds the returned fields and offers aliased accessors for some of them. Its
 * hand-written hashCode and equals both walk every field in declaration order, so adding or
 * removing a field means editing the constructor, hashCode and equals together.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class  QueryBrandMerchantInfoByIdApi : IRequestApi{

    /**
     * Returns a constant relative path with no host part; the id is not part of this string.
     */
    override fun getApi(): String {
        return "/yun-user-service/weixinVerify/queryBrandMerchantInfoById"
    }

    //申请信息的id
    private var applyIfoId:Long? = null



    /**
     * Stores the id and returns this same object, so the call can be chained onto the constructor.
     * A request whose setter is never called still holds null in applyIfoId.
     */
    fun setApplyIfoId(applyIfoId: Long): QueryBrandMerchantInfoByIdApi {
        this.applyIfoId = applyIfoId
        return this
    }
    /**
     * Every constructor parameter is non-null and has no default, so building a Bean by hand means
     * supplying all fields. Kotlin uses the explicit equals and hashCode below instead of
     * generating its own for this data class. copy, componentN and toString are still generated.
     */
    data class  Bean(
       var status:Int,
       var year:Int,
       var month:Int,
       var day:Int,
       var createTime:String,
       var createUser:String,
       var updateTime:String,
       var updateUser:String,
       var remark:String,
       var id:Long,
       var merchantName:String,
       var brandId:Long,
       var brandName:String,
       var brandTypeId:Long,
       var brandTypeName:String,
       var childBrandTypeId:Long,
       var childBrandTypeName:String,
       var collectionQrCodeUrl:String,
       var businessHours:String,
       var labelTag:String,
       var contentText:String,
       var logoUrl:String,
       var imgListUrl:String,
       var extBusinessLicenseFileUrl:String,
       var provinceCode:String,
       var provinceName:String,
       var cityCode:String,
       var cityName:String,
       var countyCode:String,
       var countyName:String,
       var townshipCode:String,
       var townshipName:String,
       var villageCode:String,
       var villageName:String,
       var address:String,
       var lngLat:String,
       var adminOrgCodeList:String,
       var areaNetworkId:Long,
       var areaNetworkName:String,
       var areaNetworkOrgCode:Long,
       var areaNetworkOrgName:String,
       var areaNetworkLevel:Int,
       var applyStatus:Int,
       var inNetworkStatus:Int,
       var approvalMsg:String,
       var approvalUserId:Long,
       var approvalUserName:String,
       var applyUserId:Long,
       var applyUserName:String,
       var applyUserMobile:String,
       var invitationUserId:Long,
       var invitationUserName:String,
       var isAuto:Int,
       var idCardBack:String,
       var idCardPositive:String,
       var idNo:String,
       var applyMsg:String,
       var applyTime:String,
       var proportional:Double
    ){
        /** The brand-merchant review screen reads these under other names. */
        val idValue: Long get() = id
        // Each of these Value accessors reads the backing field on every call, so later writes to
        // the var fields are seen at once.
        val brandIdValue: Long get() = brandId
        // These four widen a non-null String to String?, so callers must handle null even though
        // the constructor never accepts it.
        val logoUrlValue: String? get() = logoUrl
        val extBusinessLicenseFileUrlValue: String? get() = extBusinessLicenseFileUrl
        val idCardBackValue: String? get() = idCardBack
        val idCardPositiveValue: String? get() = idCardPositive
        val inNetworkStatusValue: Int get() = inNetworkStatus
        val proportionalValue: Double get() = proportional
        // The elvis branch only matters if imgListUrl ends up null at runtime despite its non-null
        // type. In that case callers get an empty string, never null.
        val imgListUrlValue: String get() = imgListUrl ?: ""

     // Folds every field into an Int, starting from status and then applying result = 31 * result
     // + next for each field in declaration order. Example: status 1 then year 3 gives 31 * 1 + 3
     // = 34 before month is mixed in. The multiplication wraps on Int overflow without error. The
     // order matters, so swapping two lines changes the hash values but keeps them consistent with
     // equals.
     override fun hashCode(): Int {
         var result = status.hashCode()
         result = 31 * result + year.hashCode()
         result = 31 * result + month.hashCode()
         result = 31 * result + day.hashCode()
         result = 31 * result + createTime.hashCode()
         result = 31 * result + createUser.hashCode()
         result = 31 * result + updateTime.hashCode()
         result = 31 * result + updateUser.hashCode()
         result = 31 * result + remark.hashCode()
         result = 31 * result + id.hashCode()
         result = 31 * result + merchantName.hashCode()
         result = 31 * result + brandId.hashCode()
         result = 31 * result + brandName.hashCode()
         result = 31 * result + brandTypeId.hashCode()
         result = 31 * result + brandTypeName.hashCode()
         result = 31 * result + childBrandTypeId.hashCode()
         result = 31 * result + childBrandTypeName.hashCode()
         result = 31 * result + collectionQrCodeUrl.hashCode()
         result = 31 * result + businessHours.hashCode()
         result = 31 * result + labelTag.hashCode()
         result = 31 * result + contentText.hashCode()
         result = 31 * result + logoUrl.hashCode()
         result = 31 * result + imgListUrl.hashCode()
         result = 31 * result + extBusinessLicenseFileUrl.hashCode()
         result = 31 * result + provinceCode.hashCode()
         result = 31 * result + provinceName.hashCode()
         result = 31 * result + cityCode.hashCode()
         result = 31 * result + cityName.hashCode()
         result = 31 * result + countyCode.hashCode()
         result = 31 * result + countyName.hashCode()
         result = 31 * result + townshipCode.hashCode()
         result = 31 * result + townshipName.hashCode()
         result = 31 * result + villageCode.hashCode()
         result = 31 * result + villageName.hashCode()
         result = 31 * result + address.hashCode()
         result = 31 * result + lngLat.hashCode()
         result = 31 * result + adminOrgCodeList.hashCode()
         result = 31 * result + areaNetworkId.hashCode()
         result = 31 * result + areaNetworkName.hashCode()
         result = 31 * result + areaNetworkOrgCode.hashCode()
         result = 31 * result + areaNetworkOrgName.hashCode()
         // Int fields are added directly, which gives the same result as calling hashCode on them,
         // since an Int's hash is its own value.
         result = 31 * result + areaNetworkLevel
         result = 31 * result + applyStatus
         result = 31 * result + inNetworkStatus
         result = 31 * result + approvalMsg.hashCode()
         result = 31 * result + approvalUserId.hashCode()
         result = 31 * result + approvalUserName.hashCode()
         result = 31 * result + applyUserId.hashCode()
         result = 31 * result + applyUserName.hashCode()
         result = 31 * result + applyUserMobile.hashCode()
         result = 31 * result + invitationUserId.hashCode()
         result = 31 * result + invitationUserName.hashCode()
         result = 31 * result + isAuto
         result = 31 * result + idCardBack.hashCode()
         result = 31 * result + idCardPositive.hashCode()
         result = 31 * result + idNo.hashCode()
         result = 31 * result + applyMsg.hashCode()
         result = 31 * result + applyTime.hashCode()
         // Double.hashCode is derived from the bit pattern, so 0.0 and -0.0 hash differently and
         // all NaN values hash alike. This matches the compareTo test in equals.
         result = 31 * result + proportional.hashCode()
         return result
     }

     // Compares the same fields that hashCode mixes in, which keeps the rule intact that equal
     // Beans have equal hashes. It returns false at the first field that differs.
     override fun equals(other: Any?): Boolean {
         // The identity check lets an object equal itself without visiting all fields.
         if (this === other) return true
         // The smart cast lets the checks below read other's fields directly. A null argument also
         // fails this test and gives false.
         if (other !is Bean) return false

         // The Int, Long and String comparisons use ==, so two distinct String instances with the
         // same text count as equal.
         if (status != other.status) return false
         if (year != other.year) return false
         if (month != other.month) return false
         if (day != other.day) return false
         if (createTime != other.createTime) return false
         if (createUser != other.createUser) return false
         if (updateTime != other.updateTime) return false
         if (updateUser != other.updateUser) return false
         if (remark != other.remark) return false
         if (id != other.id) return false
         if (merchantName != other.merchantName) return false
         if (brandId != other.brandId) return false
         if (brandName != other.brandName) return false
         if (brandTypeId != other.brandTypeId) return false
         if (brandTypeName != other.brandTypeName) return false
         if (childBrandTypeId != other.childBrandTypeId) return false
         if (childBrandTypeName != other.childBrandTypeName) return false
         if (collectionQrCodeUrl != other.collectionQrCodeUrl) return false
         if (businessHours != other.businessHours) return false
         if (labelTag != other.labelTag) return false
         if (contentText != other.contentText) return false
         if (logoUrl != other.logoUrl) return false
         if (imgListUrl != other.imgListUrl) return false
         if (extBusinessLicenseFileUrl != other.extBusinessLicenseFileUrl) return false
         if (provinceCode != other.provinceCode) return false
         if (provinceName != other.provinceName) return false
         if (cityCode != other.cityCode) return false
         if (cityName != other.cityName) return false
         if (countyCode != other.countyCode) return false
         if (countyName != other.countyName) return false
         if (townshipCode != other.townshipCode) return false
         if (townshipName != other.townshipName) return false
         if (villageCode != other.villageCode) return false
         if (villageName != other.villageName) return false
         if (address != other.address) return false
         if (lngLat != other.lngLat) return false
         if (adminOrgCodeList != other.adminOrgCodeList) return false
         if (areaNetworkId != other.areaNetworkId) return false
         if (areaNetworkName != other.areaNetworkName) return false
         if (areaNetworkOrgCode != other.areaNetworkOrgCode) return false
         if (areaNetworkOrgName != other.areaNetworkOrgName) return false
         if (areaNetworkLevel != other.areaNetworkLevel) return false
         if (applyStatus != other.applyStatus) return false
         if (inNetworkStatus != other.inNetworkStatus) return false
         if (approvalMsg != other.approvalMsg) return false
         if (approvalUserId != other.approvalUserId) return false
         if (approvalUserName != other.approvalUserName) return false
         if (applyUserId != other.applyUserId) return false
         if (applyUserName != other.applyUserName) return false
         if (applyUserMobile != other.applyUserMobile) return false
         if (invitationUserId != other.invitationUserId) return false
         if (invitationUserName != other.invitationUserName) return false
         if (isAuto != other.isAuto) return false
         if (idCardBack != other.idCardBack) return false
         if (idCardPositive != other.idCardPositive) return false
         if (idNo != other.idNo) return false
         if (applyMsg != other.applyMsg) return false
         if (applyTime != other.applyTime) return false
         // boxed Double equality: NaN equals NaN, 0.0 differs from -0.0
         if (proportional.compareTo(other.proportional) != 0) return false

         // Reached only when every field, including proportional under compareTo, matched.
         return true
     }
}
}
