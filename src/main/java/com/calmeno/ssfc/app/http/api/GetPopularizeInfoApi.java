/*
 * Fetches the current user's promotion summary with a parameterless request and parses it into
 * Bean. Bean holds promotion counts, remaining counts and days, three QR code strings and record
 * metadata, and it is static and read-only.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class GetPopularizeInfoApi  implements IRequestApi {
    
    @Override
    @NonNull
    public String getApi() {
        return "/yun-user-service/WeixinPopularizeAdmin/getPopularizeInfo";
    }
    
    /**
     * Static nested class, so the parser can create it without a GetPopularizeInfoApi instance;
     * every field has one getter and none has a setter.
     */
    public static final class Bean {
        private int businessInNetworkPromotionsNum;
        private String createTime;
        private String createUser;
        /**
         * day, month and year are separate ints beside the String timestamps.
         */
        private int day;
        /**
         * merchantExtQrcode, userExtQrcode and userNetworkExtQrcode are three separate Strings
         * returned as received; nothing here builds or reads their contents.
         */
        private String merchantExtQrcode;
        private int month;
        private String remark;
        private int status;
        /**
         * The surplus counts are ints that default to 0 when absent from the reply, so a real 0
         * cannot be told apart from a missing value.
         */
        private int surplusBusinessPromotionsNum;
        private int surplusDayNum;
        private String updateTime;
        private String updateUser;
        private String userExtQrcode;
        private int userInNetworkPromotionsNum;
        private String userNetworkExtQrcode;
        private int userPromotionsNum;
        private int year;
        
        public int getBusinessInNetworkPromotionsNum() {
            return businessInNetworkPromotionsNum;
        }
        
        public String getCreateTime() {
            return createTime;
        }
        
        public String getCreateUser() {
            return createUser;
        }
        
        public int getDay() {
            return day;
        }
        
        public String getMerchantExtQrcode() {
            return merchantExtQrcode;
        }
        
        public int getMonth() {
            return month;
        }
        
        public String getRemark() {
            return remark;
        }
        
        public int getStatus() {
            return status;
        }
        
        public int getSurplusBusinessPromotionsNum() {
            return surplusBusinessPromotionsNum;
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
        
        public String getUserExtQrcode() {
            return userExtQrcode;
        }
        
        public int getUserInNetworkPromotionsNum() {
            return userInNetworkPromotionsNum;
        }
        
        public String getUserNetworkExtQrcode() {
            return userNetworkExtQrcode;
        }
        
        public int getUserPromotionsNum() {
            return userPromotionsNum;
        }
        
        public int getYear() {
            return year;
        }
    }
}
