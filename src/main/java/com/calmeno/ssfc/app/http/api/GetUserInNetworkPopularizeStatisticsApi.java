/*
 * Fetches the user's network-entry promotion share statistics. The request takes no parameters, so
 * it has no fields or setters, only getApi. GetPopularizeDivideIntoStatisticsVo describes share
 * amounts for today, the week, the month and all time, plus the share ratio. Bean returns a
 * statistics object together with a total income figure.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class GetUserInNetworkPopularizeStatisticsApi implements IRequestApi {


    @Override
    @NonNull
    public String getApi() {
        return "/yun-user-service/WeixinPopularizeAdmin/getUserInNetworkPopularizeStatistics";/*获取入网推广分成统计信息*/
    }

    /**
     * The share amounts are ints and the ratio is a double, so any product of the two is a double
     * until the caller rounds it.
     */
    public final class GetPopularizeDivideIntoStatisticsVo{

        /** 月分成*/
        private int monthDivideInto;

        /** 今日分成*/
        private int todayDivideInto;

        /** 周分成*/
        private int weekDivideInto;

        /** 分成比例*/
        private double divideIntoProportion;

        /** 累计收益*/
        private int cumulativeDivideInto;

        /** 年*/
        private int year;

        /** 日*/
        private int day;

        /** 月*/
        private int month;

        /** 备注*/
        private String remark;

        /** 状态*/
        private int status;

        /** 修改时间*/
        private String updateTime;

        /** 修改人*/
        private String updateUser;

        /** 创建人*/
        private String createUser;

        /** 创建时间*/
        private String createTime;

        /**
         * The audit fields (createTime, createUser, updateTime, updateUser, remark, status) repeat
         * those on the list rows and are plain strings or ints.
         */
        public String getCreateTime(){
            return this.createTime;
        }

        public String getCreateUser(){
            return this.createUser;
        }

        public int getCumulativeDivideInto(){
            return this.cumulativeDivideInto;
        }

        public int getDay(){
            return this.day;
        }

        /**
         * Returned as stored, with no scaling applied.
         */
        public double getDivideIntoProportion(){
            return this.divideIntoProportion;
        }

        public int getMonth(){
            return this.month;
        }

        public int getMonthDivideInto(){
            return this.monthDivideInto;
        }

        public String getRemark(){
            return this.remark;
        }

        public int getStatus(){
            return this.status;
        }

        public int getTodayDivideInto(){
            return this.todayDivideInto;
        }

        public String getUpdateTime(){
            return this.updateTime;
        }

        public String getUpdateUser(){
            return this.updateUser;
        }

        public int getWeekDivideInto(){
            return this.weekDivideInto;
        }

        public int getYear(){
            return this.year;
        }
    }

    /**
     * incomeStatistics is a long, while every share amount in the statistics object is an int.
     */
    public final class Bean{

        /** 入网推广分成统计数据*/
        private GetUserPopularizeStatisticsApi.GetPopularizeDivideIntoStatisticsVo statisticsData;

        /** 该用户的所有入网推广分成收益*/
        private long incomeStatistics;

        public long getIncomeStatistics(){
            return this.incomeStatistics;
        }

        public GetUserPopularizeStatisticsApi.GetPopularizeDivideIntoStatisticsVo getStatisticsData(){
            return this.statisticsData;
        }

        /** statisticsData under the name the earnings screen reads. */
        public GetUserPopularizeStatisticsApi.GetPopularizeDivideIntoStatisticsVo getStatistics() {
            // Returns the same reference as getStatisticsData, so both getters always see the same
            // object, and either can be used.
            return statisticsData;
        }}
}
