/*
 * Request that cancels the order whose number is set through setOrderNo, sending just that number
 * to getApi's path.
 */
package com.calmeno.ssfc.app.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 根据订单号取消订单
 */
public final class ShoppOrdercancelByOrderNoApi implements IRequestApi {

    private String orderNo;

    public ShoppOrdercancelByOrderNoApi setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        return this;
    }

    @Override
    public String getApi() {
        return "/yun-user-service/yunUserOrderDataList/shoppOrdercancelByOrderNo";
    }

}
