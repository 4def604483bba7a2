package com.calmeno.ssfc.app.http.api;

import qi.e_2;

public final class ByIdDeleteUserShoppingCartApi implements e_2 {

    /**
     * All ids travel in one string. Nothing here splits them or checks their format.
     */
    private String ids;

    public ByIdDeleteUserShoppingCartApi setIds(String ids) {
        this.ids = ids;
        return this;
    }


    @Override
    public String f() {
        return "/yun-user-service/yunUserOrderDataList/byIdDeleteUserShoppingCart";
    }

}
