/*
 * Describes a parameterless request for promoted-user counts (today, week, month, total and
 * expiring) and the shape of its reply. The request has no fields of its own, so its path from
 * getApi is all that defines it.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class GetPopularizeUserStatisticsApi implements IRequestApi {


    @NonNull
    @Override
    public String getApi() {
        return "/yun-user-service/WeixinPopularizeAdmin/getPopularizeUserStatistics";
    }

    /**
     * Each count has two getters over one field, for example getWeek and getWeekNum both return
     * weekNum. Only expiryTime lacks a second name.
     */
    public final class Bean{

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
