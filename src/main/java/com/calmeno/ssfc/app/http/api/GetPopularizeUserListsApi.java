/*
 * Describes one paged request for the promoted-user list of a given year and month, and the shape
 * of each returned row. The setters each store one value and return the same object so calls
 * chain, and getApi supplies the service path. Page starts at 1 and limtnum at 10, while queryYear
 * and queryMonth stay 0 unless set. Unlike the in-network list request, this one has no status
 * parameter.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class GetPopularizeUserListsApi implements IRequestApi {

    //当前页，默认1
    private int page =1;
    //每页条数，默认10
    private int limtnum =10;
    //需要查询的年份
    private int queryYear;
    //需要查询的月份
    private int queryMonth;

    public GetPopularizeUserListsApi setPage(int page) {
        this.page = page;
        return this;
    }

    public GetPopularizeUserListsApi setLimtnum(int limtnum) {
        this.limtnum = limtnum;
        return this;
    }

    public GetPopularizeUserListsApi setQueryYear(int queryYear) {
        this.queryYear = queryYear;
        return this;
    }

    public GetPopularizeUserListsApi setQueryMonth(int queryMonth) {
        this.queryMonth = queryMonth;
        return this;
    }


    @NonNull
    @Override
    public String getApi() {
        return "/yun-user-service/WeixinPopularizeAdmin/getPopularizeUserLists";
    }

    /**
     * One row of the reply, read through getters only, since nothing in this class assigns its
     * fields. It carries authStatus, headUrl and nickName, which the in-network row lacks, and has
     * no applyMsg or inNetworkStatus.
     */
    public final class Bean{

        //认证状态
        private int  authStatus;

        //创建时间
        private String createTime;

        //创建人id
        private String createUser;

        /**
         * Day, month and year are three separate ints kept next to the string timestamps.
         */
        private int day;

        //头像url
        private String headUrl;

        //主键id
        private long id;


        private int month;

        //昵称
        private String nickName;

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

        public int getAuthStatus() {
            return authStatus;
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

        public String getHeadUrl() {
            return headUrl;
        }

        public long getId() {
            return id;
        }

        public int getMonth() {
            return month;
        }

        public String getNickName() {
            return nickName;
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
