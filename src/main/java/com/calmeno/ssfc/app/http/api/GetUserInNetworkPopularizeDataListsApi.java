/*
 * Requests one page of the user's network-entry promotion earnings, filtered by an amount range
 * and by year and month, and describes each earnings row. Setters store one field each and return
 * the request. setYear and setMonth forward to setQueryYear and setQueryMonth, so both pairs of
 * names write the same two fields and the last call wins. The fields and row shape match
 * GetUserPopularizeDataListsApi exactly; only the path differs.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class GetUserInNetworkPopularizeDataListsApi implements IRequestApi {

    /**
     * page starts at 0 and limtnum at 10, and neither setter checks its range.
     */
    private int page;
    private int limtnum = 10;

    /** 金额范围最小值 */
    private Double minAmount;

    /** 金额范围最大值 */
    private Double maxAmount;

    /** 查询的年 */
    private int queryYear;

    /** 查询的月 */
    private int queryMonth;

    public GetUserInNetworkPopularizeDataListsApi setLimtnum(int limtnum){
        this.limtnum = limtnum;
        return this;
    }

    /**
     * The amount bounds are boxed Doubles, so null can leave an end of the range open; the row
     * amounts, by contrast, come back as tranMoney strings.
     */
    public GetUserInNetworkPopularizeDataListsApi setMaxAmount(Double maxAmount){
        this.maxAmount = maxAmount;
        return this;
    }

    public GetUserInNetworkPopularizeDataListsApi setMinAmount(Double minAmount){
        this.minAmount = minAmount;
        return this;
    }

    public GetUserInNetworkPopularizeDataListsApi setPage(int page){
        this.page = page;
        return this;
    }

    /**
     * The month is stored as given with no 1–12 check, and a request built without it holds 0.
     */
    public GetUserInNetworkPopularizeDataListsApi setQueryMonth(int queryMonth){
        this.queryMonth = queryMonth;
        return this;
    }

    public GetUserInNetworkPopularizeDataListsApi setQueryYear(int queryYear){
        this.queryYear = queryYear;
        return this;
    }

    /** setQueryYear / setQueryMonth under the names the earnings screen calls. */
    public GetUserInNetworkPopularizeDataListsApi setYear(int year) {
        return setQueryYear(year);
    }

    /**
     * Delegating instead of assigning keeps a single write path, so any change made to
     * setQueryMonth also applies here.
     */
    public GetUserInNetworkPopularizeDataListsApi setMonth(int month) {
        return setQueryMonth(month);
    }

    @Override
    @NonNull
    public String getApi() {
        return "/yun-user-service/WeixinPopularizeAdmin/getUserInNetworkPopularizeDataLists";/*获取个人推广的入网分成列表*/
    }

    public final class Bean{

        /** 交易金额*/
        private String tranMoney;

        /** 推广用户名称*/
        private String userName;

        /** 订单号*/
        private String source_table_order_no;

        /** 创建时间*/
        private String createTime;

        /** 修改人*/
        private String updateUser;

        /** 创建人*/
        private String createUser;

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

        /** 交易日期时间*/
        private String tranDateTime;

        /** 修改时间*/
        private String updateTime;

        public String getCreateTime(){
            return this.createTime;
        }

        public String getCreateUser(){
            return this.createUser;
        }

        public int getDay(){
            return this.day;
        }

        public int getMonth(){
            return this.month;
        }

        public String getRemark(){
            return this.remark;
        }

        /**
         * The field uses snake_case (source_table_order_no) while its getter is camelCase, so a
         * mapper that matches on field names will look for the snake_case key.
         */
        public String getSourceTableOrderNo(){
            return this.source_table_order_no;
        }

        public int getStatus(){
            return this.status;
        }

        public String getTranDateTime(){
            return this.tranDateTime;
        }

        public String getTranMoney(){
            return this.tranMoney;
        }

        public String getUpdateTime(){
            return this.updateTime;
        }

        public String getUpdateUser(){
            return this.updateUser;
        }

        public String getUserName(){
            return this.userName;
        }

        public int getYear(){
            return this.year;
        }}
}
