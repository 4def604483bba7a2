/*
 * Builds a supplier's network-access application and sends it as a JSON body, because getBodyType
 * returns JSON. The caller fills the supplier name and type, address and coordinates, region
 * codes, the area network org code, and the logo, licence and authorisation file URLs. Every field
 * has a setter under its server name, and many also have a second setter under the screen's name.
 * Both setters of a pair write the same field directly, so whichever is called last decides the
 * value sent. None of the setters check their input; fields never set stay null, and supplyTypeId
 * stays 0.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.model.BodyType;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;

/**
 * 供应商入网申请
 */
public class SupplyInNetworkApplyForApi implements IRequestApi, IRequestType {

    private String address;//供应商地址
    /**
     * A single String written by setAdminOrgCodeList or setRegionCodes; if several codes are
     * needed, the caller must join them before passing them in.
     */
    private String adminOrgCodeList;
    private String applyMsg;//申请入网理由
    /**
     * Held as a String here and written by either setAreaNetworkOrgCode or setAreaNetworkId.
     */
    private String areaNetworkOrgCode;//划小组织ID
    private String extAuthFileUrl;//代理人授权书
    private String extBusinessLicenseFileUrl;//营业执照
    private String extCirculationFileUrl;//流通许可证
    private String extProductionFileUrl;//生产许可证
    private String lngLat;//经纬度
    private String logoImgUrl;
    /**
     * Written by both setOrgCode and setVillageCode.
     */
    private String orgCode;
    private String supplyName;//供应商名称
    /**
     * Primitive, so it stays 0 when setSupplyTypeId is never called.
     */
    private long supplyTypeId;//供应商类型
    private String supplyTypeName;

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    public SupplyInNetworkApplyForApi setAddress(String address) {
        this.address = address;
        return this;
    }

    public SupplyInNetworkApplyForApi setAdminOrgCodeList(String adminOrgCodeList) {
        this.adminOrgCodeList = adminOrgCodeList;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/yun-user-service/weixinSupplyInNetworkApplyForController/supplyInNetworkApplyFor";
    }

    public SupplyInNetworkApplyForApi setApplyMsg(String applyMsg) {
        this.applyMsg = applyMsg;
        return this;
    }

    public SupplyInNetworkApplyForApi setAreaNetworkOrgCode(String areaNetworkOrgCode) {
        this.areaNetworkOrgCode = areaNetworkOrgCode;
        return this;
    }

    public SupplyInNetworkApplyForApi setExtAuthFileUrl(String extAuthFileUrl) {
        this.extAuthFileUrl = extAuthFileUrl;
        return this;
    }

    public SupplyInNetworkApplyForApi setExtBusinessLicenseFileUrl(String extBusinessLicenseFileUrl) {
        this.extBusinessLicenseFileUrl = extBusinessLicenseFileUrl;
        return this;
    }

    public SupplyInNetworkApplyForApi setExtCirculationFileUrl(String extCirculationFileUrl) {
        this.extCirculationFileUrl = extCirculationFileUrl;
        return this;
    }

    public SupplyInNetworkApplyForApi setExtProductionFileUrl(String extProductionFileUrl) {
        this.extProductionFileUrl = extProductionFileUrl;
        return this;
    }

    public SupplyInNetworkApplyForApi setLngLat(String lngLat) {
        this.lngLat = lngLat;
        return this;
    }

    public SupplyInNetworkApplyForApi setLogoImgUrl(String logoImgUrl) {
        this.logoImgUrl = logoImgUrl;
        return this;
    }

    public SupplyInNetworkApplyForApi setOrgCode(String orgCode) {
        this.orgCode = orgCode;
        return this;
    }

    public SupplyInNetworkApplyForApi setSupplyName(String supplyName) {
        this.supplyName = supplyName;
        return this;
    }

    public SupplyInNetworkApplyForApi setSupplyTypeId(long supplyTypeId) {
        this.supplyTypeId = supplyTypeId;
        return this;
    }

    public SupplyInNetworkApplyForApi setSupplyTypeName(String supplyTypeName) {
        this.supplyTypeName = supplyTypeName;
        return this;
    }

    /** The screen's names for the fields above. setVillageCode: the division it is in (orgCode). */
    public SupplyInNetworkApplyForApi setVillageCode(String villageCode) {
        // Example: setOrgCode("a").setVillageCode("b") leaves orgCode as "b", and the reverse
        // order leaves "a".
        this.orgCode = villageCode;
        return this;
    }

    /** Same as setApplyMsg. */
    public SupplyInNetworkApplyForApi setRemark(String remark) {
        // Assigns applyMsg directly rather than calling setApplyMsg; the result is the same, with
        // the last of the two calls winning.
        this.applyMsg = remark;
        return this;
    }

    /** Same as setLogoImgUrl. */
    public SupplyInNetworkApplyForApi setLogoUrl(String logoUrl) {
        this.logoImgUrl = logoUrl;
        return this;
    }

    /** Same as setExtAuthFileUrl. */
    public SupplyInNetworkApplyForApi setAuthorizationUrl(String authorizationUrl) {
        this.extAuthFileUrl = authorizationUrl;
        return this;
    }

    /** Same as setAdminOrgCodeList. */
    public SupplyInNetworkApplyForApi setRegionCodes(String regionCodes) {
        this.adminOrgCodeList = regionCodes;
        return this;
    }

    /** Same as setAreaNetworkOrgCode: the chosen area network (its id is its org code). */
    public SupplyInNetworkApplyForApi setAreaNetworkId(String areaNetworkId) {
        // Takes the id as a String and stores it as the org code, so the request carries no
        // separate area network id field.
        this.areaNetworkOrgCode = areaNetworkId;
        return this;
    }

    /** Same as setExtProductionFileUrl. */
    public SupplyInNetworkApplyForApi setProductionUrl(String productionUrl) {
        this.extProductionFileUrl = productionUrl;
        return this;
    }

    /** Same as setExtCirculationFileUrl. */
    public SupplyInNetworkApplyForApi setCirculationUrl(String circulationUrl) {
        this.extCirculationFileUrl = circulationUrl;
        return this;
    }

    /** Same as setExtBusinessLicenseFileUrl. */
    public SupplyInNetworkApplyForApi setBusinessLicenseUrl(String businessLicenseUrl) {
        this.extBusinessLicenseFileUrl = businessLicenseUrl;
        return this;
    }
}
