package com.calmeno.ssfc.app.http.api;

import request.ApiRequest;

/**
 * The order is identified by the childOrderNo string, which stays null if setChildOrderNo is never
 * called.
 */
public final class GoodsSpecSignforByOrderNoApi implements ApiRequest {
    //订单号
    private String childOrderNo;

    public GoodsSpecSignforByOrderNoApi setChildOrderNo(String childOrderNo) {
        this.childOrderNo = childOrderNo;
        return this;
    }

    @Override
    public String getApiPath() {
        return "/yun-user-service/yunUserOrderDataList/goodsSpecSignforByOrderNo";
    }

}
