package com.calmeno.ssfc.app.http.api;

import qi.e_2;

/**
 * Deletes one address by id. id stays 0 if setId is never called.
 */
public final class GenUserShippingAddressDeleteByIdApi implements e_2 {

    private long id;

    public GenUserShippingAddressDeleteByIdApi setId(long id) {
        this.id = id;
        return this;
    }

    @Override
    public String f() {
        return "/yun-user-service/genUserShippingAddress/deleteById";
    }

}
