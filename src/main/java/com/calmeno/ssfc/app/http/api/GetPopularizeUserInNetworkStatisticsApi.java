/*
 * Describes the request for promoted-user counts in a network (today, this week, this month, in
 * total and expiring), carrying a status, a year and a month, and the shape of its reply. The
 * setters store one value each and return the same object so calls chain, and getApi supplies the
 * service path. All three parameters are ints, so any left unset stays 0.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class GetPopularizeUserInNetworkStatisticsApi implements IRequestApi {

    //推广的状态
    private int inNetworkStatus;
    //需要查询的年份
    private int queryYear;
    //需要查询的月份
    private int queryMonth;

    public GetPopularizeUserInNetworkStatisticsApi setInNetworkStatus(int inNetworkStatus) {
        this.inNetworkStatus = inNetworkStatus;
        return this;
    }

    public GetPopularizeUserInNetworkStatisticsApi setQueryYear(int queryYear) {
        this.queryYear = queryYear;
        return this;
    }

    public GetPopularizeUserInNetworkStatisticsApi setQueryMonth(int queryMonth) {
        this.queryMonth = queryMonth;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/yun-user-service/WeixinPopularizeAdmin/getPopularizeUserInNetworkStatistics";
    }

    /**
     * Each count has two getters that return the same field, for example getToday and getTodayNum
     * both return todayNum, while expiryTime has only the one.
     */
    public final class Bean {

        //到期
        private long expiryTime;
        //月度
        private long monthNum;
        //今日
        private long todayNum;
        //总数
        private long totalNum;
        //周度
        private long weekNum;

        public long getExpiryTime() {
            return expiryTime;
        }

        public long getMonthNum() {
            return monthNum;
        }

        public long getTodayNum() {
            return todayNum;
        }

        public long getTotalNum() {
            return totalNum;
        }

        public long getWeekNum() {
            return weekNum;
        }

        /** The counts under the names the promotion data screen reads. */
        public long getToday() {
            return todayNum;
        }

        public long getWeek() {
            return weekNum;
        }

        public long getMonth() {
            return monthNum;
        }

        public long getTotal() {
            return totalNum;
        }
    }
}
