/*
 * Adds a shipping address for the user and sends it as a JSON body. The request carries the
 * recipient's name and mobile, the address text, an org code, an admin org code String and a
 * default flag. The setters chain and store their values unchanged.
 */
package com.calmeno.ssfc.app.http.api;

import com.hjq.http.model.BodyType;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;

public final class GenUserShippingAddressAddApi implements IRequestApi, IRequestType {

    private String address;
    private String adminOrgCodeList;
    /**
     * An int flag that stays 0 until setDefaultType is called, so a request where it is never set
     * carries 0, and the server decides what that means.
     */
    private int defaultType;
    /**
     * A String here, while the area application holds mountOrgCode as a long, so a code passed
     * between the two needs converting.
     */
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
     * Returns BodyType.JSON, the same value the area application request returns.
     */
    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "/yun-user-service/genUserShippingAddress/add";
    }
}
