/*
 * Describes a paged request to the getUserToCustomerMsgList endpoint, filtered by a customer
 * service id, plus the Bean each returned message is read into. The caller sets the id, page and
 * optional page size through chaining setters before sending. The fields themselves are what the
 * library sends as parameters, so whatever they hold at send time goes out.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class GetUserToCustomerMsgListApi implements IRequestApi {
    //条数
    private int limtnum = 10;
    //客服Id
    private long customerServiceId;
    private int page;

    /**
     * Returns this so it can be chained with setPage and setLimtnum.
     */
    public GetUserToCustomerMsgListApi setCustomerServiceId(long customerServiceId) {
        this.customerServiceId = customerServiceId;
        return this;
    }

    public GetUserToCustomerMsgListApi setLimtnum(int limtnum) {
        this.limtnum = limtnum;
        return this;
    }

    public GetUserToCustomerMsgListApi setPage(int page) {
        this.page = page;
        return this;
    }

    @Override
    @NonNull
    public String getApi() {
        return "/yun-user-service/weiXinCustomerService/getUserToCustomerMsgList";
    }

    /**
     * One message record with getters only, so its fields come from the parsed response and not
     * from this code. contentType, readStatus, sendRoleType and status are plain ints whose values
     * are not given meaning anywhere here.
     */
    public static final class Bean {

        private String createTime;
        private String createUser;
        private long customerServiceId;
        private int day;
        private long id;
        private int month;
        private int readStatus;
        private String readTime;
        private String recipientUserHeadUrl;
        private long recipientUserId;
        private String recipientUserName;
        private String remark;
        private String sendContentText;
        private int sendRoleType;
        private String sendUserHeadUrl;

        private long sendUserId;
        private String sendUserName;
        private int status;
        private String updateTime;
        private String updateUser;
        private int year;
        private int contentType;//内容类型

        public int getContentType() {
            return contentType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public long getCustomerServiceId() {
            return customerServiceId;
        }

        public int getDay() {
            return day;
        }

        public long getId() {
            return id;
        }

        public int getMonth() {
            return month;
        }

        public int getReadStatus() {
            return readStatus;
        }

        public String getReadTime() {
            return readTime;
        }

        public String getRecipientUserHeadUrl() {
            return recipientUserHeadUrl;
        }

        public long getRecipientUserId() {
            return recipientUserId;
        }

        public String getRecipientUserName() {
            return recipientUserName;
        }

        public String getRemark() {
            return remark;
        }

        public String getSendContentText() {
            return sendContentText;
        }

        public int getSendRoleType() {
            return sendRoleType;
        }

        public String getSendUserHeadUrl() {
            return sendUserHeadUrl;
        }

        public long getSendUserId() {
            return sendUserId;
        }

        public String getSendUserName() {
            return sendUserName;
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

        public int getYear() {
            return year;
        }
    }
}
