package com.calmeno.ssfc.app.http.api;

import qi.e_2;

/**
 * Request to add a goods spec to the shopping cart. Setters return this so calls chain, and unset
 * fields stay 0.
 */
public final class AddUserShoppingCartDataApi implements e_2 {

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
    public String f() {
        return "/yun-user-service/yunUserOrderDataList/addUserShoppingCartData";
    }

}
