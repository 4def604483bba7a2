/*
 * Describes a paged request for the user's recharge records of one recharge type: the page and
 * typeId setters each return this so a call can chain them, getApi gives the service path, and
 * each returned record is read into a Bean of read-only getters.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * 按充值类型查询用户充值记录（分页）
 */
public final class GetUserRechargePaymentByTypeIdApi implements IRequestApi {

    /**
     * The page to fetch; it stays 0 unless setPage is called.
     */
    private int page;
    /** 充值类型 id */
    private long typeId;

    public GetUserRechargePaymentByTypeIdApi setPage(int page) {
        this.page = page;
        return this;
    }

    public GetUserRechargePaymentByTypeIdApi setTypeId(long typeId) {
        this.typeId = typeId;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/yun-user-service/weiXinRechargeOrderRecord/getUserRechargePaymentByTypeId";
    }

    /**
     * One recharge record. No screen in this module reads its fields; RechargeRecordAdapter
     * (outside this module) shows the row.
     */
    public static final class Bean {
        private long id;
        private String rechargeProductTypeName;
        /** The phone or fuel-card number recharged. */
        private String account;
        /** In cents. */
        private long payMoney;
        /** 0 unpaid, 1 paid. */
        private int payStatus;
        private String serverOrderNo;
        private String createTime;

        public long getId() {
            return id;
        }

        public String getRechargeProductTypeName() {
            return rechargeProductTypeName;
        }

        public String getAccount() {
            return account;
        }

        /**
         * A long in cents, so 1250 is 12.50 once divided by 100 for display.
         */
        public long getPayMoney() {
            return payMoney;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public String getServerOrderNo() {
            return serverOrderNo;
        }

        /**
         * Creation time as the server's text; nothing here parses it.
         */
        public String getCreateTime() {
            return createTime;
        }
    }
}
