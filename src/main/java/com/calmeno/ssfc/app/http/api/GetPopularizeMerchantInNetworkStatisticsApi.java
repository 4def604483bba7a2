/*
 * Requests in-network promotion counts for a year, month and status and parses the reply into
 * Bean: six long values, with extra getters that return them under the names a screen reads. Each
 * setter returns this for chaining.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class GetPopularizeMerchantInNetworkStatisticsApi implements IRequestApi {
    
    /**
     * All three are plain ints, so any that is not set holds 0 rather than staying empty.
     */
    private int inNetworkStatus;
    private int queryMonth;
    private int queryYear;
    
    
    @Override
    @NonNull
    public String getApi() {
        return "/yun-user-service/WeixinPopularizeAdmin/getPopularizeMerchantInNetworkStatistics";
    }
    
    /**
     * Takes a plain int, so unlike the Integer filter in the list request, it cannot be reset to
     * null.
     */
    public GetPopularizeMerchantInNetworkStatisticsApi setInNetworkStatus(int inNetworkStatus) {
        this.inNetworkStatus = inNetworkStatus;
        return this;
    }
    
    public GetPopularizeMerchantInNetworkStatisticsApi setQueryMonth(int queryMonth) {
        this.queryMonth = queryMonth;
        return this;
    }
    
    public GetPopularizeMerchantInNetworkStatisticsApi setQueryYear(int queryYear) {
        this.queryYear = queryYear;
        return this;
    }
    
    /**
     * Non-static inner class whose fields are set only by the parser; every count is a long.
     */
    public final class Bean {
        /**
         * expiryTime is a long like the counts; nothing here converts it to a date or fixes its
         * unit.
         */
        private long expiryTime;
        private long monthNum;
        private long remainderPopularizeNum;
        private long todayNum;
        private long totalNum;
        private long weekNum;
        
        public long getExpiryTime() {
            return expiryTime;
        }
        
        public long getMonthNum() {
            return monthNum;
        }
        
        public long getRemainderPopularizeNum() {
            return remainderPopularizeNum;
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

        /** The invitations left (remainderPopularizeNum), as the promotion data screen reads it. */
        public long getRemainingQuantity() {
            return remainderPopularizeNum;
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
