/*
 * Asks for the payment status of an order identified by its server order number. The reply's Bean
 * carries only payStatus, an int whose meanings the server defines.
 */
package com.calmeno.ssfc.app.http.api;

import com.hjq.http.config.IRequestApi;

public final class ByServerOrderNoGetPayOrderStatusApi implements IRequestApi {

    private String serverOrderNo;

    public ByServerOrderNoGetPayOrderStatusApi setServerOrderNo(String serverOrderNo) {
        this.serverOrderNo = serverOrderNo;
        return this;
    }

    @Override
    public String getApi() {
        return "/yun-user-service/weiXinPayOrder/byServerOrderNoGetPayOrderStatus";
    }

    public static final class Bean{
        private int payStatus;

        public int getPayStatus() {
            return payStatus;
        }
    }
}
