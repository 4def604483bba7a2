/*
 * Sends the ids of the cart entries to delete as one String field named ids, so several entries
 * must be combined into that String first.
 */
package com.calmeno.ssfc.app.http.api;

import com.hjq.http.config.IRequestApi;

public final class ByIdDeleteUserShoppingCartApi implements IRequestApi {

    private String ids;

    public ByIdDeleteUserShoppingCartApi setIds(String ids) {
        this.ids = ids;
        return this;
    }


    @Override
    public String getApi() {
        return "/yun-user-service/yunUserOrderDataList/byIdDeleteUserShoppingCart";
    }

}
