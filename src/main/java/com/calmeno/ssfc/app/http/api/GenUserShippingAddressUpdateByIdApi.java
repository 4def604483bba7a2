/*
 * Describes the request that overwrites an existing shipping address identified by id. Callers
 * fill the fields through the chained setters. The HTTP layer then sends the fields as a JSON
 * body, because getBodyType returns JSON, to the path from getApi. No reply type is declared here.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 修改收货地址。Same body as GenUserShippingAddressAddApi plus the id, sent as JSON like the add
 * request.
 */
public final class GenUserShippingAddressUpdateByIdApi implements IRequestApi, IRequestType {

    /**
     * Selects which address is overwritten; without setId it stays 0.
     */
    private long id;
    private String address;
    /** 各级区划 id，逗号分隔 */
    private String adminOrgCodeList;
    /** 1 为默认地址，0 不是 */
    private int defaultType;
    private String orgCode;
    private String shippingUserMobile;
    private String shippingUserName;

    public GenUserShippingAddressUpdateByIdApi setId(long id) {
        this.id = id;
        return this;
    }

    public GenUserShippingAddressUpdateByIdApi setAddress(String address) {
        this.address = address;
        return this;
    }

    public GenUserShippingAddressUpdateByIdApi setAdminOrgCodeList(String adminOrgCodeList) {
        this.adminOrgCodeList = adminOrgCodeList;
        return this;
    }

    /**
     * An int, so an unset value goes out as 0 and the address is saved as not default.
     */
    public GenUserShippingAddressUpdateByIdApi setDefaultType(int defaultType) {
        this.defaultType = defaultType;
        return this;
    }

    public GenUserShippingAddressUpdateByIdApi setOrgCode(String orgCode) {
        this.orgCode = orgCode;
        return this;
    }

    public GenUserShippingAddressUpdateByIdApi setShippingUserMobile(String shippingUserMobile) {
        this.shippingUserMobile = shippingUserMobile;
        return this;
    }

    public GenUserShippingAddressUpdateByIdApi setShippingUserName(String shippingUserName) {
        this.shippingUserName = shippingUserName;
        return this;
    }

    @NonNull
    @Override
    public BodyType getBodyType() {
        // Makes the library serialize this object's fields into a JSON request body.
        return BodyType.JSON;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/yun-user-service/genUserShippingAddress/updateById";
    }
}
