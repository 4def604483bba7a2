/*
 * Assembles a merchant application. The caller chains setters for the business name, address,
 * coordinates, opening hours, images, licence file, inviter details, organization codes and
 * service type. The EasyHttp client then posts all fields as JSON to the path from getApi. Most
 * fields are Strings left null until set; localServerTypeId is a primitive long, so it goes out as
 * 0 if never set, while merchantId and placeId are boxed Longs that start as null. Nothing here
 * validates or links the fields; each setter only stores its value and returns this.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.model.BodyType;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;

/**
 * @description: 商家申请
 */
public class UserMerchantApplyForApi implements IRequestApi, IRequestType {

    private String address;// 地址

    private String adminOrgCodeList;// 行政机构code

    private String applyMsg;// 申请描述

    private String areaNetworkOrgCode;// 区域网点code

    private String    businessHours;// 营业时间

    private String    contentText;// 描述

    private String    extBusinessLicenseFileUrl;// 其他文件

    private String    imgListUrl;// 图片集合

    private String    invitationUserMobile;// 邀请人电话号码

    private String    invitationUserYunsuNumber;// 邀请人云速号

    private String    labelTag;// 标签tag

    /**
     * Coordinates travel as one String, and their order and separator are whatever the caller
     * writes, since no parsing happens here.
     */
    private String    lngLat;// 经纬度

    private long      localServerTypeId;// 业务类型id

    private String    localServerTypeName;// 业务类型名称

    private String    logoUrl;// logo url地址

    private String               merchantName;// 商家名称

    private String    navigationWebsite;// 自定义导航网站

    private String    orgCode;// 机构code

    private String    placeName;// 地点名称

    private String    sealFilePath;// 印章电子照片

    /**
     * Starts as null and stays null unless setMerchantId is called; that setter takes a Long, so
     * passing null resets it.
     */
    private Long      merchantId  = null;// 商家id

    /**
     * Also starts null, but setPlaceId takes a primitive long, so once it is called the field
     * always holds a number (for example setPlaceId(0) stores 0L, not null) and no setter here can
     * clear it again.
     */
    private Long      placeId     = null;// 商家地点id

    public UserMerchantApplyForApi setAddress(String address) {
        this.address = address;
        return this;
    }

    public UserMerchantApplyForApi setAdminOrgCodeList(String adminOrgCodeList) {
        this.adminOrgCodeList = adminOrgCodeList;
        return this;
    }

    public UserMerchantApplyForApi setApplyMsg(String applyMsg) {
        this.applyMsg = applyMsg;
        return this;
    }

    public UserMerchantApplyForApi setAreaNetworkOrgCode(String areaNetworkOrgCode) {
        this.areaNetworkOrgCode = areaNetworkOrgCode;
        return this;
    }

    public UserMerchantApplyForApi setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
        return this;
    }

    public UserMerchantApplyForApi setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }

    public UserMerchantApplyForApi setExtBusinessLicenseFileUrl(String extBusinessLicenseFileUrl) {
        this.extBusinessLicenseFileUrl = extBusinessLicenseFileUrl;
        return this;
    }

    public UserMerchantApplyForApi setImgListUrl(String imgListUrl) {
        this.imgListUrl = imgListUrl;
        return this;
    }

    public UserMerchantApplyForApi setInvitationUserMobile(String invitationUserMobile) {
        this.invitationUserMobile = invitationUserMobile;
        return this;
    }

    public UserMerchantApplyForApi setInvitationUserYunsuNumber(String invitationUserYunsuNumber) {
        this.invitationUserYunsuNumber = invitationUserYunsuNumber;
        return this;
    }

    /** Same as setInvitationUserYunsuNumber: the inviter's user number. */
    public UserMerchantApplyForApi setInvitationUserNumber(String invitationUserNumber) {
        // Writes the same field as setInvitationUserYunsuNumber, so whichever of the two runs last
        // decides the value sent: calling setInvitationUserYunsuNumber("a") and then
        // setInvitationUserNumber("b") leaves "b".
        this.invitationUserYunsuNumber = invitationUserNumber;
        return this;
    }

    public UserMerchantApplyForApi setLabelTag(String labelTag) {
        this.labelTag = labelTag;
        return this;
    }

    public UserMerchantApplyForApi setLngLat(String lngLat) {
        this.lngLat = lngLat;
        return this;
    }

    /**
     * Primitive long, so 0 is what is sent when no service type was chosen; localServerTypeName is
     * set separately, so keeping the id and the name consistent is up to the caller.
     */
    public UserMerchantApplyForApi setLocalServerTypeId(long localServerTypeId) {
        this.localServerTypeId = localServerTypeId;
        return this;
    }

    public UserMerchantApplyForApi setLocalServerTypeName(String localServerTypeName) {
        this.localServerTypeName = localServerTypeName;
        return this;
    }

    public UserMerchantApplyForApi setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
        return this;
    }

    public UserMerchantApplyForApi setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
        return this;
    }

    public UserMerchantApplyForApi setMerchantName(String merchantName) {
        this.merchantName = merchantName;
        return this;
    }

    public UserMerchantApplyForApi setNavigationWebsite(String navigationWebsite) {
        this.navigationWebsite = navigationWebsite;
        return this;
    }

    public UserMerchantApplyForApi setOrgCode(String orgCode) {
        this.orgCode = orgCode;
        return this;
    }

    public UserMerchantApplyForApi setPlaceId(long placeId) {
        this.placeId = placeId;
        return this;
    }

    public UserMerchantApplyForApi setPlaceName(String placeName) {
        this.placeName = placeName;
        return this;
    }

    public UserMerchantApplyForApi setSealFilePath(String sealFilePath) {
        this.sealFilePath = sealFilePath;
        return this;
    }

    @Override public @NonNull String getApi() {
        return "/yun-user-service/weixinMerchantInNetwork/userMerchantApplyFor";
    }

    @Override public @NonNull BodyType getBodyType() {
        return BodyType.JSON;
    }
}
