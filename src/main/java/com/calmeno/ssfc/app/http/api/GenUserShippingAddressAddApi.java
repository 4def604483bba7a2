package com.calmeno.ssfc.app.http.api;

import f.p0_2;

import qi.e_2;
import qi.p_2;

/**
 * Adds a shipping address. Fields left unset stay null, and defaultType stays 0.
 */
public final class GenUserShippingAddressAddApi implements e_2, p_2 {

    private String address;
    private String adminOrgCodeList;
    private int defaultType;
    private String orgCode;
    private String shippingUserMobile;
    private String shippingUserName;

    public GenUserShippingAddressAddApi setAddress(String address) {
        this.address = address;
        return this;
    }

    public GenUserShippingAddressAddApi setAdminOrgCodeList(String adminOrgCodeList) {
        this.adminOrgCodeList = adminOrgCodeList;
        return this;
    }

    /**
     * Any int is accepted, and nothing here limits defaultType to particular values.
     */
    public GenUserShippingAddressAddApi setDefaultType(int defaultType) {
        this.defaultType = defaultType;
        return this;
    }

    public GenUserShippingAddressAddApi setOrgCode(String orgCode) {
        this.orgCode = orgCode;
        return this;
    }

    public GenUserShippingAddressAddApi setShippingUserMobile(String shippingUserMobile) {
        this.shippingUserMobile = shippingUserMobile;
        return this;
    }

    public GenUserShippingAddressAddApi setShippingUserName(String shippingUserName) {
        this.shippingUserName = shippingUserName;
        return this;
    }

    /**
     * Returns ui.a_2.JSON, the same value the area application request returns.
     */
    @p0_2
    @Override
    public ui.a_2 c() {
        return ui.a_2.JSON;
    }

    @Override
    public String f() {
        return "/yun-user-service/genUserShippingAddress/add";
    }
}
