/*
 * Builds a paged, filtered query for a merchant's promotion records and defines the Bean each
 * returned record is parsed into. The caller sets page, limtnum, an optional amount range and a
 * year and month through chained setters, each of which returns this. getApi supplies the endpoint
 * path. setYear and setMonth only forward to setQueryYear and setQueryMonth, so both spellings
 * write the same fields.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class GetMerchantPopularizeDataListsApi implements IRequestApi {
    
    /**
     * With no setter calls, the request asks for page 1 with limtnum 10.
     */
    private int    page     = 1;
    private int    limtnum  = 10; // 大小
    /**
     * Boxed Double, so each bound stays null until its setter runs, unlike queryMonth and
     * queryYear, which start at 0.
     */
    private Double minAmount;
    private Double maxAmount;
    private int    queryMonth;
    private int    queryYear;
    
    @Override
    @NonNull
    public String getApi() {
        return "/yun-user-service/WeixinPopularizeAdmin/getMerchantPopularizeDataLists";
    }
    
    public GetMerchantPopularizeDataListsApi setLimtnum(int limtnum) {
        this.limtnum = limtnum;
        return this;
    }
    
    public GetMerchantPopularizeDataListsApi setMaxAmount(Double maxAmount) {
        this.maxAmount = maxAmount;
        return this;
    }
    
    public GetMerchantPopularizeDataListsApi setMinAmount(Double minAmount) {
        this.minAmount = minAmount;
        return this;
    }
    
    public GetMerchantPopularizeDataListsApi setPage(int page) {
        this.page = page;
        return this;
    }
    
    public GetMerchantPopularizeDataListsApi setQueryMonth(int queryMonth) {
        this.queryMonth = queryMonth;
        return this;
    }
    
    public GetMerchantPopularizeDataListsApi setQueryYear(int queryYear) {
        this.queryYear = queryYear;
        return this;
    }

    /** setQueryYear / setQueryMonth under the names the earnings screen calls. */
    public GetMerchantPopularizeDataListsApi setYear(int year) {
        return setQueryYear(year);
    }

    /**
     * Returns whatever setQueryMonth returns, which is this request, so the chain continues.
     */
    public GetMerchantPopularizeDataListsApi setMonth(int month) {
        return setQueryMonth(month);
    }
    
    /**
     * Not static, so each instance belongs to an enclosing request object; it exposes getters
     * only.
     */
    public final class Bean {
        private String createTime;
        private String createUser;
        private int day;
        private long localServerTypeId;
        private String localServerTypeName;
        private String merchantName;
        private int month;
        private String remark;
        /**
         * With a name-based JSON parser, this underscored field name, not the
         * getSourceTableOrderNo getter name, decides which reply key fills it.
         */
        private String source_table_order_no;
        private int status;
        private String tranDateTime;
        /**
         * tranMoney is a String, so any arithmetic on the amount needs parsing first, unlike the
         * Double bounds used for filtering.
         */
        private String tranMoney;
        private String updateTime;
        private String updateUser;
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
        
        public long getLocalServerTypeId() {
            return localServerTypeId;
        }
        
        public String getLocalServerTypeName() {
            return localServerTypeName;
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
        
        public String getSourceTableOrderNo() {
            return source_table_order_no;
        }
        
        public int getStatus() {
            return status;
        }
        
        public String getTranDateTime() {
            return tranDateTime;
        }
        
        public String getTranMoney() {
            return tranMoney;
        }
        
        public String getUpdateTime() {
            return updateTime;
        }
        
        public String getUpdateUser() {
            return updateUser;
        }
        
        public int getYear() {
            return year;
        }
    }
}
