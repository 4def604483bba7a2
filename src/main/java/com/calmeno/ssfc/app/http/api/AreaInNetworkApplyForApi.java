/*
 * Collects the fields of an area in-network application through chained setters and names the
 * endpoint that receives them. It also implements IRequestType so it can choose how the body is
 * encoded, and getBodyType answers JSON. Nothing is checked here: a String field that is never set
 * stays null, and the two long ids stay 0.
 */
package com.calmeno.ssfc.app.http.api;

import com.hjq.http.model.BodyType;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;

public class AreaInNetworkApplyForApi implements IRequestApi, IRequestType {

    private String address;

    /**
     * A single String despite the List suffix, so combining several codes has to happen before
     * setAdminOrgCodeList is called.
     */
    private String adminOrgCodeList;

    private String applyMsg;

    private long areaInNetworkTypeId;

    private String areaInNetworkTypeName;

    private String areaName;

    private String enclosureFileUrl;

    private String invitationUserMobile;

    /**
     * Longitude and latitude travel together in one String, so their order and separator are
     * decided by whoever builds it, not here.
     */
    private String lngLat;

    /**
     * Kept as a long, while villageCode and adminOrgCodeList are Strings, so a code moved between
     * these fields needs converting.
     */
    private long mountOrgCode;

    private String sealFilePath;

    private String villageCode;

    public AreaInNetworkApplyForApi setAddress(String address) {
        this.address = address;
        return this;
    }

    public AreaInNetworkApplyForApi setAdminOrgCodeList(String adminOrgCodeList) {
        this.adminOrgCodeList = adminOrgCodeList;
        return this;
    }

    public AreaInNetworkApplyForApi setApplyMsg(String applyMsg) {
        this.applyMsg = applyMsg;
        return this;
    }

    public AreaInNetworkApplyForApi setAreaInNetworkTypeId(long areaInNetworkTypeId) {
        this.areaInNetworkTypeId = areaInNetworkTypeId;
        return this;
    }

    public AreaInNetworkApplyForApi setAreaInNetworkTypeName(String areaInNetworkTypeName) {
        this.areaInNetworkTypeName = areaInNetworkTypeName;
        return this;
    }

    public AreaInNetworkApplyForApi setAreaName(String areaName) {
        this.areaName = areaName;
        return this;
    }

    public AreaInNetworkApplyForApi setEnclosureFileUrl(String enclosureFileUrl) {
        this.enclosureFileUrl = enclosureFileUrl;
        return this;
    }

    public AreaInNetworkApplyForApi setInvitationUserMobile(String invitationUserMobile) {
        this.invitationUserMobile = invitationUserMobile;
        return this;
    }

    public AreaInNetworkApplyForApi setLngLat(String lngLat) {
        this.lngLat = lngLat;
        return this;
    }

    public AreaInNetworkApplyForApi setMountOrgCode(long mountOrgCode) {
        this.mountOrgCode = mountOrgCode;
        return this;
    }

    public AreaInNetworkApplyForApi setSealFilePath(String sealFilePath) {
        this.sealFilePath = sealFilePath;
        return this;
    }

    public AreaInNetworkApplyForApi setVillageCode(String villageCode) {
        this.villageCode = villageCode;
        return this;
    }



    /**
     * Returns BodyType.JSON, the same value the shipping address request returns. The file block
     * upload returns FORM instead.
     */
    @Override
    @NonNull
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    @Override
    @NonNull
    public String getApi() {
        // The path is relative and starts with a slash; the host comes from the HTTP library's
        // configuration, not from this class.
        return "/yun-user-service/weixinAreaInNetworkApplyForController/areaInNetworkApplyFor";
    }

}
