package com.calmeno.ssfc.app.http.api;

import qi.e_2;

/**
 * Queries payment status for one server order number. An unset number stays null.
 */
public final class ByServerOrderNoGetPayOrderStatusApi implements e_2 {

    private String serverOrderNo;

    public ByServerOrderNoGetPayOrderStatusApi setServerOrderNo(String serverOrderNo) {
        this.serverOrderNo = serverOrderNo;
        return this;
    }

    @Override
    public String f() {
        return "/yun-user-service/weiXinPayOrder/byServerOrderNoGetPayOrderStatus";
    }

    /**
     * Holds only payStatus, an int that is 0 if never assigned.
     */
    public static final class Bean{
        private int payStatus;

        public int getPayStatus() {
            return payStatus;
        }
    }
}
