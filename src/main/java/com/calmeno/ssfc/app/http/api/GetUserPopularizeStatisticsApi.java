package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * 获取用户推广分成统计信息
 */
public final class GetUserPopularizeStatisticsApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "/yun-user-service/WeixinPopularizeAdmin/getUserPopularizeStatistics";
    }

    public static final class Bean {

        /** 推广分成统计数据 */
        private GetPopularizeDivideIntoStatisticsVo statisticsData;

        public GetPopularizeDivideIntoStatisticsVo getStatistics() {
            return statisticsData;
        }
    }

    /**
     * 分成统计。Also the statisticsData type of the merchant and in-network statistics beans.
     * Amounts are in hundredths (分).
     */
    public static final class GetPopularizeDivideIntoStatisticsVo {

        /** 分成比例 */
        private double divideIntoProportion;
        /** 今日分成 */
        private int todayDivideInto;
        /** 周分成 */
        private int weekDivideInto;
        /** 月分成 */
        private int monthDivideInto;
        /** 累计收益 */
        private int cumulativeDivideInto;

        public double getProportion() {
            return divideIntoProportion;
        }

        public int getToday() {
            return todayDivideInto;
        }

        public int getWeek() {
            return weekDivideInto;
        }

        /** The month's divide-into amount, not a calendar month. */
        public int getMonth() {
            return monthDivideInto;
        }

        public int getTotal() {
            return cumulativeDivideInto;
        }
    }
}
