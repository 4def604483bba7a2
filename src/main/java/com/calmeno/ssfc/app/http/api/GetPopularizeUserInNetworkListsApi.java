/*
 * Describes one paged request for promoted users' in-network records, carrying a year, a month and
 * an optional status, and the shape of each row of the reply. A caller chains the setters, each of
 * which stores one value and returns the same object, then hands the request to the EasyHttp
 * client, which takes the service path from getApi. Bean holds one row and has getters only, so
 * nothing in this file assigns its fields.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * Until their setters run, page is 1 and limtnum is 10, queryYear and queryMonth are 0, and
 * inNetworkStatus is null, so a request built without those setters carries these defaults.
 */
public class GetPopularizeUserInNetworkListsApi implements IRequestApi {

    //当前页，默认1
    private int page =1;
    //每页条数，默认10
    private int limtnum =10;
    //推广的状态，默认为null
    private Integer inNetworkStatus;
    //需要查询的年份
    private int queryYear;
    //需要查询的月份
    private int queryMonth;

    public GetPopularizeUserInNetworkListsApi setPage(int page){
        this.page = page;
        return this;
    }

    public GetPopularizeUserInNetworkListsApi setLimtnum(int limtnum){
        this.limtnum = limtnum;
        return this;
    }

    /**
     * Takes a boxed Integer, so passing null puts the field back in its initial null state, which
     * the int setters beside it cannot do.
     */
    public GetPopularizeUserInNetworkListsApi setInNetworkStatus(Integer inNetworkStatus){
        this.inNetworkStatus = inNetworkStatus;
        return this;
    }

    public GetPopularizeUserInNetworkListsApi setQueryYear(int queryYear){
        this.queryYear = queryYear;
        return this;
    }

    public GetPopularizeUserInNetworkListsApi setQueryMonth(int queryMonth){
        this.queryMonth = queryMonth;
        return this;
    }


    @NonNull
    @Override
    public String getApi() {
        return "/yun-user-service/WeixinPopularizeAdmin/getPopularizeUserInNetworkLists";
    }

    /**
     * The timestamps such as createTime and updateTime are kept as strings, while year, month and
     * day sit beside them as three separate ints.
     */
    public final class Bean{

        //申请信息
        private String applyMsg;

        //创建时间
        private String createTime;

        //创建人id
        private String createUser;

        private int day;

        //主键id
        private long id;

        //推广的状态
        private int inNetworkStatus;

        private int month;

        //备注
        private String remark;

        private int status;

        //更新时间
        private String updateTime;

        //更新人id
        private String updateUser;

        //微信用户手机号码
        private String userMobile;

        //真实姓名
        private String userName;

        private int year;

        public String getApplyMsg() {
            return applyMsg;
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
