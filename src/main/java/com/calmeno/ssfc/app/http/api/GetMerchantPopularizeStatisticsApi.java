/*
 * Requests a merchant's promotion earnings summary, with no parameters; getApi gives only the
 * endpoint path. The reply is parsed into Bean, which holds an income total and a nested
 * statistics object. Bean types that object as
 * GetUserPopularizeStatisticsApi.GetPopularizeDivideIntoStatisticsVo, so reply data fills that
 * class and not the same-named class declared in this file.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class GetMerchantPopularizeStatisticsApi implements IRequestApi {
    
    @Override
    @NonNull
    public String getApi() {
        return "/yun-user-service/WeixinPopularizeAdmin/getMerchantPopularizeStatistics";
    }
    
    public final class Bean {
        private long incomeStatistics;
        /**
         * Typed with another request class's nested type, so edits to the same-named class below
         * do not change how this field is parsed.
         */
        private GetUserPopularizeStatisticsApi.GetPopularizeDivideIntoStatisticsVo statisticsData;
        
        public long getIncomeStatistics() {
            return incomeStatistics;
        }
        
        public GetUserPopularizeStatisticsApi.GetPopularizeDivideIntoStatisticsVo getStatisticsData() {
            return statisticsData;
        }

        /** statisticsData under the name the earnings screen reads. */
        public GetUserPopularizeStatisticsApi.GetPopularizeDivideIntoStatisticsVo getStatistics() {
            return statisticsData;
        }
    }
    
    /**
     * Non-static nested class with getters only. The divide-into amounts and counts are whole
     * ints, while divideIntoProportion is the one double, so it alone can hold a fraction.
     */
    public final class GetPopularizeDivideIntoStatisticsVo {
        private String createTime;
        private String createUser;
        private int cumulativeDivideInto;
        private int day;
        private double divideIntoProportion;
        private int month;
        private int monthDivideInto;
        private String remark;
        private int status;
        private int todayDivideInto;
        private String updateTime;
        private String updateUser;
        private int weekDivideInto;
        private int year;
        
        public String getCreateTime() {
            return createTime;
        }
        
        public String getCreateUser() {
            return createUser;
        }
        
        public int getCumulativeDivideInto() {
            return cumulativeDivideInto;
        }
        
        public int getDay() {
            return day;
        }
        
        public double getDivideIntoProportion() {
            return divideIntoProportion;
        }
        
        public int getMonth() {
            return month;
        }
        
        public int getMonthDivideInto() {
            return monthDivideInto;
        }
        
        public String getRemark() {
            return remark;
        }
        
        public int getStatus() {
            return status;
        }
        
        public int getTodayDivideInto() {
            return todayDivideInto;
        }
        
        public String getUpdateTime() {
            return updateTime;
        }
        
        public String getUpdateUser() {
            return updateUser;
        }
        
        public int getWeekDivideInto() {
            return weekDivideInto;
        }
        
        public int getYear() {
            return year;
        }
    }
}
