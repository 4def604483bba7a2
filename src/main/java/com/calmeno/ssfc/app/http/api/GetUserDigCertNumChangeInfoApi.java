/*
 * Describes one paged request for a user's digital-certificate change records and the shape of
 * each record that comes back. Callers build it by chaining setters, each of which stores one
 * field and returns the same object, then pass it to the hjq HTTP library, which reads the path
 * from getApi. The boxed filters (queryType, minMoney, maxMoney) start as null, the int and long
 * fields start at zero, and the page size starts at 10. Bean holds one returned record and is read
 * only through getters, since nothing here assigns its fields.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 获取用户数字凭证变化信息
 */
public class GetUserDigCertNumChangeInfoApi implements IRequestApi {

    /** 查询的数字凭证类型 */
    private long digCertNumTypeId;
    /** 指定页数 */
    private int page;
    /** 默认每页10个 */
    private int limtnum = 10;
    /** 查询收入和支出分类 */
    private Integer queryType;
    /** 最小金额 */
    private Integer minMoney;
    /** 最大金额 */
    private Integer maxMoney;
    /** 查询的年 */
    private int queryYear;
    /** 查询的月 */
    private int queryMonth;

    /**
     * Every setter in this class returns this, so a whole request can be built in one expression
     * such as new GetUserDigCertNumChangeInfoApi().setDigCertNumTypeId(3).setPage(1); calls can
     * come in any order, and a later call to the same setter overwrites the earlier value.
     */
    public GetUserDigCertNumChangeInfoApi setDigCertNumTypeId(long digCertNumTypeId){
        this.digCertNumTypeId = digCertNumTypeId;
        return this;
    }

    /**
     * Replaces the default of 10 set on the field; there is no range check, so 0 or a negative
     * value is stored as given.
     */
    public GetUserDigCertNumChangeInfoApi setLimtnum(int limtnum){
        this.limtnum = limtnum;
        return this;
    }

    /**
     * Takes a boxed Integer, so passing null puts the bound back to its starting value; this
     * setter does not compare it with minMoney, so a maximum below the minimum is kept as given.
     */
    public GetUserDigCertNumChangeInfoApi setMaxMoney(Integer maxMoney){
        this.maxMoney = maxMoney;
        return this;
    }

    public GetUserDigCertNumChangeInfoApi setMinMoney(Integer minMoney){
        this.minMoney = minMoney;
        return this;
    }

    public GetUserDigCertNumChangeInfoApi setPage(int page){
        this.page = page;
        return this;
    }

    public GetUserDigCertNumChangeInfoApi setQueryMonth(int queryMonth){
        this.queryMonth = queryMonth;
        return this;
    }

    /**
     * Passing null resets the field to its starting value, so a reused request can drop an earlier
     * type filter.
     */
    public GetUserDigCertNumChangeInfoApi setQueryType(Integer queryType){
        this.queryType = queryType;
        return this;
    }

    /**
     * Year and month are primitive ints and cannot go back to null; a request built without these
     * calls holds 0 for both.
     */
    public GetUserDigCertNumChangeInfoApi setQueryYear(int queryYear){
        this.queryYear = queryYear;
        return this;
    }

    @Override
    @NonNull
    public String getApi() {
        // The path is relative, and the HTTP library joins it to its configured host; it is the
        // same for every instance, whatever fields are set.
        return "/yun-user-service/weixinIndex/getUserDigCertNumChangeInfo";/*获取数字凭证变化信息*/
    }

    /**
     * Bean is a non-static inner class, so creating one directly needs an instance of the
     * enclosing request; each Bean holds a single change record.
     */
    public final class Bean{

        /** 来源或者消费类型 */
        private String sourceContentText;

        /** 交易类型 */
        private int tranType;

        /** 交易日期时间 */
        private String tranDateTime;

        /** 创建时间 */
        private String createTime;

        /** 交易数字凭证 */
        private int tranDigCertNum;

        /** 订单号 */
        private String orderNo;

        /** 当前数字凭证 */
        private long nowDigCertNum;

        /** 历史数字凭证 */
        private long historyDigCertNum;

        /** 表名 */
        private String sourceTableName;

        /** 数据来源表的订单号 */
        private String sourceTableOrderNo;

        /** 数字凭证类型Id */
        private long digCertNumTypeId;

        /** 数据来源表id */
        private long sourceTableId;

        /** 数字凭证类型名称 */
        private String digCertNumTypeName;

        /** 备注 */
        private String remark;

        /** 状态值 */
        private int status;

        /** 主键Id */
        private long id;

        /** 年 */
        private int year;

        /** 创建人 */
        private String createUser;

        /** 修改人 */
        private String updateUser;

        /** 日 */
        private int day;

        /** 用户Id */
        private long userId;

        /** 修改时间 */
        private String updateTime;

        /** 月 */
        private int month;

        public String getCreateTime(){
            return this.createTime;
        }

        public String getCreateUser(){
            return this.createUser;
        }

        /**
         * year, month and day are separate ints stored beside the tranDateTime and createTime
         * strings, and nothing here keeps them in step.
         */
        public int getDay(){
            return this.day;
        }

        public long getDigCertNumTypeId(){
            return this.digCertNumTypeId;
        }

        public String getDigCertNumTypeName(){
            return this.digCertNumTypeName;
        }

        /**
         * Both balance getters return long while getTranDigCertNum returns int, so any arithmetic
         * that combines them widens the amount to long.
         */
        public long getHistoryDigCertNum(){
            return this.historyDigCertNum;
        }

        public long getId(){
            return this.id;
        }

        public int getMonth(){
            return this.month;
        }

        public long getNowDigCertNum(){
            return this.nowDigCertNum;
        }

        public String getOrderNo(){
            return this.orderNo;
        }

        public String getRemark(){
            return this.remark;
        }

        public String getSourceContentText(){
            return this.sourceContentText;
        }

        public long getSourceTableId(){
            return this.sourceTableId;
        }

        public String getSourceTableName(){
            return this.sourceTableName;
        }

        public String getSourceTableOrderNo(){
            return this.sourceTableOrderNo;
        }

        public int getStatus(){
            return this.status;
        }

        public String getTranDateTime(){
            return this.tranDateTime;
        }

        public int getTranDigCertNum(){
            return this.tranDigCertNum;
        }

        /**
         * tranType and status are raw int codes, and this class gives no meaning to any value.
         */
        public int getTranType(){
            return this.tranType;
        }

        public String getUpdateTime(){
            return this.updateTime;
        }

        public String getUpdateUser(){
            return this.updateUser;
        }

        public long getUserId(){
            return this.userId;
        }

        public int getYear(){
            return this.year;
        }}
}
