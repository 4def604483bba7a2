/*
 * Deletes one shipping address by its id; if setId is never called, the long field keeps its
 * default of 0.
 */
package com.calmeno.ssfc.app.http.api;

import com.hjq.http.config.IRequestApi;

public final class GenUserShippingAddressDeleteByIdApi implements IRequestApi {

    private long id;

    public GenUserShippingAddressDeleteByIdApi setId(long id) {
        this.id = id;
        return this;
    }

    @Override
    public String getApi() {
        return "/yun-user-service/genUserShippingAddress/deleteById";
    }

}
