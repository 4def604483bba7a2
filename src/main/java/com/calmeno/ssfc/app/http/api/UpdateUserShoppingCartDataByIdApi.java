/*
 * Request that syncs one shopping-cart entry's quantity: setId picks the entry and setGoodsNum
 * gives the new count, and both stay 0 if not set.
 */
package com.calmeno.ssfc.app.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 购物车同步
 */
public final class UpdateUserShoppingCartDataByIdApi implements IRequestApi {

    private int goodsNum;
    private long id;

    public UpdateUserShoppingCartDataByIdApi setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
        return this;
    }

    public UpdateUserShoppingCartDataByIdApi setId(long id) {
        this.id = id;
        return this;
    }

    @Override
    public String getApi() {
        return "/yun-user-service/yunUserOrderDataList/updateUserShoppingCartDataById";
    }

}
