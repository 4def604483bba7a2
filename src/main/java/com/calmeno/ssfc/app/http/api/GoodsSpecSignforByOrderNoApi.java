/*
 * Describes a request to the goodsSpecSignforByOrderNo endpoint, identified by a child order
 * number set through a chaining setter; it defines no response type.
 */
package com.calmeno.ssfc.app.http.api;

import com.hjq.http.config.IRequestApi;

public final class GoodsSpecSignforByOrderNoApi implements IRequestApi {
    //订单号
    private String childOrderNo;

    public GoodsSpecSignforByOrderNoApi setChildOrderNo(String childOrderNo) {
        this.childOrderNo = childOrderNo;
        return this;
    }

    @Override
    public String getApi() {
        return "/yun-user-service/yunUserOrderDataList/goodsSpecSignforByOrderNo";
    }

}
