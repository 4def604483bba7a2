/*
 * Builds a paged query for merchant in-network records, filtered by year, month and an optional
 * in-network status. It also defines Bean, the shape each returned record is parsed into. Each
 * setter stores its value and returns this for chaining, and getApi supplies the endpoint path.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class GetPopularizeMerchantInNetworkListsApi implements IRequestApi {
    
    /**
     * With no setter calls, the request asks for page 1 with limtnum 10.
     */
    private int     page     = 1;
    private int     limtnum  = 10; // 大小
    /**
     * queryMonth and queryYear are plain ints and hold 0 when not set.
     */
    private int     queryMonth;
    private int     queryYear;
    /**
     * Boxed Integer, so the status filter stays null until setInNetworkStatus runs, and
     * setInNetworkStatus(null) clears it. GetPopularizeMerchantInNetworkStatisticsApi uses a plain
     * int under the same name, which starts at 0 instead.
     */
    private Integer inNetworkStatus;
    
    @Override
    @NonNull
    public String getApi() {
        return "/yun-user-service/WeixinPopularizeAdmin/getPopularizeMerchantInNetworkLists";
    }
    
    
    public GetPopularizeMerchantInNetworkListsApi setInNetworkStatus(Integer inNetworkStatus) {
        this.inNetworkStatus = inNetworkStatus;
        return this;
    }
    
    public GetPopularizeMerchantInNetworkListsApi setLimtnum(int limtnum) {
        this.limtnum = limtnum;
        return this;
    }
    
    public GetPopularizeMerchantInNetworkListsApi setPage(int page) {
        this.page = page;
        return this;
    }
    
    public GetPopularizeMerchantInNetworkListsApi setQueryMonth(int queryMonth) {
        this.queryMonth = queryMonth;
        return this;
    }
    
    public GetPopularizeMerchantInNetworkListsApi setQueryYear(int queryYear) {
        this.queryYear = queryYear;
        return this;
    }
    
    /**
     * Non-static inner class with getters only; id and merchantId are two separate longs, and
     * getId returns only id.
     */
    public final class Bean {
        private String applyMsg;
        /**
         * businessHours is kept as one raw String; it is not split into opening and closing times
         * here.
         */
        private String businessHours;
        private String createTime;
        private String createUser;
        private int day;
        private long id;
        /**
         * A plain int here, even though the request's filter of the same name is a nullable
         * Integer; a record that lacks the value reads as 0.
         */
        private int inNetworkStatus;
        private String localServerTypeName;
        private String logoUrl;
        private long merchantId;
        private String merchantName;
        private int month;
        private String remark;
        private int status;
        private String updateTime;
        private String updateUser;
        private String userMobile;
        private String userName;
        private int year;
        
        public String getApplyMsg() {
            return applyMsg;
        }
        
        public String getBusinessHours() {
            return businessHours;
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
        
        public long getId() {
            return id;
        }
        
        public int getInNetworkStatus() {
            return inNetworkStatus;
        }
        
        public String getLocalServerTypeName() {
            return localServerTypeName;
        }
        
        public String getLogoUrl() {
            return logoUrl;
        }
        
        public long getMerchantId() {
            return merchantId;
        }
        
        public String getMerchantName() {
            return merchantName;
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
        
        public String getUpdateTime() {
            return updateTime;
        }
        
        public String getUpdateUser() {
            return updateUser;
        }
        
        public String getUserMobile() {
            return userMobile;
        }
        
        public String getUserName() {
            return userName;
        }
        
        public int getYear() {
            return year;
        }
    }
}
