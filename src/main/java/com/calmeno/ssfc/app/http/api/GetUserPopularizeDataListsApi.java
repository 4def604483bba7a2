/*
 * Requests one page of the user's promotion share rows, filtered by an amount range and by year
 * and month, and describes each row. Setters each store one field and return the request. setYear
 * and setMonth call setQueryYear and setQueryMonth, so either name writes the same field, and
 * whichever runs last decides the value. Only the path sets it apart from
 * GetUserInNetworkPopularizeDataListsApi, whose fields and row shape are identical.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class GetUserPopularizeDataListsApi implements IRequestApi {

    /**
     * page starts at 0 and limtnum at 10 rows per page.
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

    public GetUserPopularizeDataListsApi setLimtnum(int limtnum){
        this.limtnum = limtnum;
        return this;
    }

    /**
     * Passing null puts the bound back to its starting value; the setters do not compare min with
     * max, so a minimum of 50.0 with a maximum of 10.0 is kept as given.
     */
    public GetUserPopularizeDataListsApi setMaxAmount(Double maxAmount){
        this.maxAmount = maxAmount;
        return this;
    }

    public GetUserPopularizeDataListsApi setMinAmount(Double minAmount){
        this.minAmount = minAmount;
        return this;
    }

    public GetUserPopularizeDataListsApi setPage(int page){
        this.page = page;
        return this;
    }

    public GetUserPopularizeDataListsApi setQueryMonth(int queryMonth){
        this.queryMonth = queryMonth;
        return this;
    }

    /**
     * Stored as given with no range check, and the year is 0 without this call.
     */
    public GetUserPopularizeDataListsApi setQueryYear(int queryYear){
        this.queryYear = queryYear;
        return this;
    }

    /** setQueryYear / setQueryMonth under the names the earnings screen calls. */
    public GetUserPopularizeDataListsApi setYear(int year) {
        // Returning the result of setQueryYear keeps chaining intact, because that setter returns
        // this.
        return setQueryYear(year);
    }

    public GetUserPopularizeDataListsApi setMonth(int month) {
        return setQueryMonth(month);
    }

    @Override
    @NonNull
    public String getApi() {
        return "/yun-user-service/WeixinPopularizeAdmin/getUserPopularizeDataLists";/*获取个人推广的分成列表*/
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

        public String getSourceTableOrderNo(){
            return this.source_table_order_no;
        }

        public int getStatus(){
            return this.status;
        }

        public String getTranDateTime(){
            return this.tranDateTime;
        }

        /**
         * The amount comes back as a String, unlike the Double range bounds sent in the request,
         * so comparing a row against those bounds needs parsing first.
         */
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
