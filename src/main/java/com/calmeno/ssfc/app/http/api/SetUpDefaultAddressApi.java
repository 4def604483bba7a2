/*
 * Request that marks the shipping address whose id is set through setId as the default; the id
 * stays 0 if setId is never called.
 */
package com.calmeno.ssfc.app.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 设置默认收货地址
 */
public final class SetUpDefaultAddressApi implements IRequestApi {

    private long id;

    public SetUpDefaultAddressApi setId(long id) {
        this.id = id;
        return this;
    }

    @Override
    public String getApi() {
        return "/yun-user-service/genUserShippingAddress/setUpDefaultAddress";
    }

}
