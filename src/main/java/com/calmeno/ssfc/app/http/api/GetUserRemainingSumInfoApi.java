/*
 * Describes the request for one balance change's details: setId picks the record, getApi gives the
 * path, and the reply is read into a Bean whose getters return the name, direction, amount, payer,
 * state, payment method, order number and both times.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * 获取一条余额变动详情
 */
public final class GetUserRemainingSumInfoApi implements IRequestApi {

    /** 变动记录 id */
    private long id;

    /**
     * Chained setter; without it the id stays 0.
     */
    public GetUserRemainingSumInfoApi setId(long id) {
        this.id = id;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/yun-user-service/weixinIndex/getUserRemainingSumInfo";
    }

    public static final class Bean {

        /** 名称 */
        private String name;
        /** 1 收入，其他为支出 */
        private int type;
        /** 金额（分） */
        private int money;
        /** 付款方 */
        private String payer;
        /** 状态 */
        private String state;
        /** 支付方式 */
        private String paymentMethod;
        /** 订单号 */
        private String orderNumber;
        /** 创建时间 */
        private String creationTime;
        /** 交易时间 */
        private String tradingTime;

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        /**
         * An int in cents, so 1999 shows as 19.99 once divided by 100.
         */
        public int getMoney() {
            return money;
        }

        public String getPayer() {
            return payer;
        }

        /**
         * State is a String, not a numeric code like the list's change type.
         */
        public String getState() {
            return state;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getCreationTime() {
            return creationTime;
        }

        public String getTradingTime() {
            return tradingTime;
        }
    }
}
