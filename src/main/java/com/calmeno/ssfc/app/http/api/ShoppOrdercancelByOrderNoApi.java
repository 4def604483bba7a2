package com.calmeno.ssfc.app.http.api;

import request.ApiRequest;

/**
 * 根据订单号取消订单
 */
public final class ShoppOrdercancelByOrderNoApi implements ApiRequest {

    /**
     * Null unless setOrderNo is called; no check is done here.
     */
    private String orderNo;

    public ShoppOrdercancelByOrderNoApi setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        return this;
    }

    @Override
    public String getPath() {
        return "/yun-user-service/yunUserOrderDataList/shoppOrdercancelByOrderNo";
    }

}
