/*
 * Fetches the user's promotion statistics with a parameterless request and parses them into the
 * static Bean. Bean holds counts of promoted users and merchants, in-network verification and
 * on-behalf payment counts, today's divide-into figure, remaining days and record metadata. All
 * values are read-only after parsing.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class GetPopularizeStatisticsApi implements IRequestApi {
    
    @Override
    @NonNull
    public String getApi() {
        return "/yun-user-service/WeixinPopularizeAdmin/getPopularizeStatistics";
    }
    
    /**
     * Static nested class, so it can be created without an enclosing request; each of its 17
     * fields has one getter.
     */
    public final static class Bean {
        private String createTime;
        private String createUser;
        private int day;
        /**
         * The counts are ints that read 0 when the reply omits them, the default for an int field.
         */
        private int merchantInNetworkVerifyNum;
        private int month;
        private int popularizeMerchantNum;
        private int popularizeUserInNetworkNum;
        private int popularizeUserNum;
        private String remark;
        private int status;
        private int surplusDayNum;
        private String updateTime;
        private String updateUser;
        private int userInNetworkPaymentOnBehalfNum;
        private int userInNetworkVerifyNum;
        /**
         * An int, unlike the double divideIntoProportion in GetMerchantPopularizeStatisticsApi, so
         * today's divide-into value here holds only whole numbers.
         */
        private int userTodayDivideInto;
        private int year;
    
        public String getCreateTime() {
            return createTime;
        }
    
        public String getCreateUser() {
            return createUser;
        }
    
        public int getDay() {
            return day;
        }
    
        public int getMerchantInNetworkVerifyNum() {
            return merchantInNetworkVerifyNum;
        }
    
        public int getMonth() {
            return month;
        }
    
        public int getPopularizeMerchantNum() {
            return popularizeMerchantNum;
        }
    
        public int getPopularizeUserInNetworkNum() {
            return popularizeUserInNetworkNum;
        }
    
        public int getPopularizeUserNum() {
            return popularizeUserNum;
        }
    
        public String getRemark() {
            return remark;
        }
    
        public int getStatus() {
            return status;
        }
    
        public int getSurplusDayNum() {
            return surplusDayNum;
        }
    
        public String getUpdateTime() {
            return updateTime;
        }
    
        public String getUpdateUser() {
            return updateUser;
        }
    
        public int getUserInNetworkPaymentOnBehalfNum() {
            return userInNetworkPaymentOnBehalfNum;
        }
    
        public int getUserInNetworkVerifyNum() {
            return userInNetworkVerifyNum;
        }
    
        public int getUserTodayDivideInto() {
            return userTodayDivideInto;
        }
    
        public int getYear() {
            return year;
        }
    }
}
