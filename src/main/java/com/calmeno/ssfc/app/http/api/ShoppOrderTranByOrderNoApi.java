package com.calmeno.ssfc.app.http.api;

import request.ApiRequest;

/**
 * 根据订单号支付
 */
public final class ShoppOrderTranByOrderNoApi implements ApiRequest {

    private String orderNo;
    /**
     * Set next to orderNo in the same request; this class does no check on either value.
     */
    private String payPassword;

    public ShoppOrderTranByOrderNoApi setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        return this;
    }

    public ShoppOrderTranByOrderNoApi setPayPassword(String payPassword) {
        this.payPassword = payPassword;
        return this;
    }

    @Override
    public String getPath() {
        return "/yun-user-service/yunUserOrderDataList/shoppOrderTranByOrderNo";
    }

}
