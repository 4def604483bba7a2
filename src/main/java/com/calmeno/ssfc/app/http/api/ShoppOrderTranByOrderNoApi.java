/*
 * Request that pays an existing order by its order number, sending the order number and the
 * payment password from the two chained setters to getApi's path.
 */
package com.calmeno.ssfc.app.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 根据订单号支付
 */
public final class ShoppOrderTranByOrderNoApi implements IRequestApi {

    private String orderNo;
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
    public String getApi() {
        return "/yun-user-service/yunUserOrderDataList/shoppOrderTranByOrderNo";
    }

}
