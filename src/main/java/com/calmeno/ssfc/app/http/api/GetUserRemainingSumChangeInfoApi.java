/*
 * Describes a paged query of the user's balance changes for one year and month, optionally
 * narrowed by a money range and a valueFlage category: chained setters fill the fields, getApi
 * names the service path, and each change in the reply becomes a Bean of getters.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * 获取用户余额变动明细（分页，按月）
 */
public final class GetUserRemainingSumChangeInfoApi implements IRequestApi {

    /**
     * Page to fetch; it stays 0 unless setPage is called.
     */
    private int page;
    /** 最小金额（分），null 不限 */
    private Integer minMoney;
    /** 最大金额（分），null 不限 */
    private Integer maxMoney;
    /** 变动分类标识，null 查全部 */
    private String valueFlage;
    /** 查询的年 */
    private int year;
    /** 查询的月 */
    private int month;

    public GetUserRemainingSumChangeInfoApi setPage(int page) {
        this.page = page;
        return this;
    }

    /**
     * Both bounds are in cents, so a minimum of 1000 and a maximum of 5000 limit the list to
     * changes from 10.00 to 50.00; a null bound leaves that side open.
     */
    public GetUserRemainingSumChangeInfoApi setMinMoney(Integer minMoney) {
        this.minMoney = minMoney;
        return this;
    }

    public GetUserRemainingSumChangeInfoApi setMaxMoney(Integer maxMoney) {
        this.maxMoney = maxMoney;
        return this;
    }

    public GetUserRemainingSumChangeInfoApi setValueFlage(String valueFlage) {
        this.valueFlage = valueFlage;
        return this;
    }

    /**
     * Year and month together pick the month queried; neither has a default other than int's 0, so
     * both should be set.
     */
    public GetUserRemainingSumChangeInfoApi setYear(int year) {
        this.year = year;
        return this;
    }

    public GetUserRemainingSumChangeInfoApi setMonth(int month) {
        this.month = month;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/yun-user-service/weixinIndex/getUserRemainingSumChangeInfo";
    }

    /**
     * One balance change. No screen in this module reads its fields; BalanceAdapter (outside
     * this module) shows the row.
     */
    public static final class Bean {
        private long id;
        /** 1 income, 2 payment, 3 withdrawal. */
        private int changeType;
        /** In cents. */
        private long moneyNum;
        private long nowMoneyNum;
        private String sourceContentText;
        private String tranDateTime;

        public long getId() {
            return id;
        }

        public int getChangeType() {
            return changeType;
        }

        public long getMoneyNum() {
            return moneyNum;
        }

        public long getNowMoneyNum() {
            return nowMoneyNum;
        }

        public String getSourceContentText() {
            return sourceContentText;
        }

        /**
         * Transaction time kept as the server's text; nothing here parses it.
         */
        public String getTranDateTime() {
            return tranDateTime;
        }
    }
}
