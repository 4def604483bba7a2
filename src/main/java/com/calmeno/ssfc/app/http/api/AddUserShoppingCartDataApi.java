/*
 * Sends a goods count and a goods spec id to the shopping cart add endpoint. Each setter stores
 * its value and returns this, so calls can be chained before the request is sent.
 */
package com.calmeno.ssfc.app.http.api;

import com.hjq.http.config.IRequestApi;

public final class AddUserShoppingCartDataApi implements IRequestApi {

    private int goodsNum;

    private long goodsSpecId;


    public AddUserShoppingCartDataApi setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
        return this;
    }

    public AddUserShoppingCartDataApi setGoodsSpecId(long goodsSpecId) {
        this.goodsSpecId = goodsSpecId;
        return this;
    }

    @Override
    public String getApi() {
        return "/yun-user-service/yunUserOrderDataList/addUserShoppingCartData";
    }

}
