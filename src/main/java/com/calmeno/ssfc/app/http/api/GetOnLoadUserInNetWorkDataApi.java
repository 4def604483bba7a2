/*
 * Fetches the current user's in-network application record through a parameterless request and
 * parses it into Bean. Bean holds identity details, an address plus province, city, county and
 * township code-name pairs, payment and approval fields, and start and end times. All of these are
 * exposed only through getters. Dates and times arrive as Strings and are not parsed here.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class GetOnLoadUserInNetWorkDataApi implements IRequestApi {
    
    @Override
    @NonNull
    public String getApi() {
        return "/yun-user-service/weixinUserInNetworkApply/getOnLoadUserInNetWorkData";
    }
    
    /**
     * Non-static inner class, so an instance is tied to an enclosing request object; each of its
     * 48 fields has exactly one getter and none has a setter.
     */
    public final class Bean {
        /**
         * address is one free-text String, kept apart from the code and name pairs for each region
         * level; nothing here checks that a code and its name agree.
         */
        private String address;
        private int age;
        private String applyMsg;
        private String applyTime;
        private String approvalMsg;
        private int authStatus;
        private String cityCode;
        private String cityName;
        private String countyCode;
        private String countyName;
        private String createTime;
        private String createUser;
        /**
         * day, month and year are separate ints kept beside the String timestamps such as
         * createTime; none is derived from another here.
         */
        private int day;
        private String disburseProve;
        private int disburseType;
        private String endDateTime;
        private String headUrl;
        /**
         * id, userId and invitationUserId are three separate long fields; getId returns only id.
         */
        private long id;
        private String idCardBack;
        private String idCardPositive;
        private String idNo;
        /**
         * The spelling differs between inNetWorkCost/inNetWorkType and inNetworkStatus; a
         * name-based parser matches each name exactly, so a renamed field would stop being filled.
         */
        private long inNetWorkCost;
        private String inNetWorkType;
        private int inNetworkStatus;
        private long invitationUserId;
        private String invitationUserName;
        private String inviteTime;
        private int month;
        private int payMoneyNum;
        private int payStatus;
        private String payTime;
        private String protocolFilePath;
        private String provinceCode;
        private String provinceName;
        private String receiptProve;
        private String remark;
        /**
         * sex, status, payStatus, authStatus and disburseType are raw int codes; nothing here maps
         * them to meanings, and each reads 0 when the reply omits it.
         */
        private int sex;
        private String startDateTime;
        private int status;
        private String townshipCode;
        private String townshipName;
        private String updateTime;
        private String updateUser;
        private long userId;
        private String userMobile;
        private String userName;
        private int year;
        /**
         * yunsuNumber is a String, as in GetOnLoadUserDataApi.UserInfo, so its characters come
         * through as received.
         */
        private String yunsuNumber;
        
        /**
         * The getters run alphabetically from getInviteTime to the end and then wrap around from
         * getAddress; that order has no effect on behaviour.
         */
        public String getInviteTime() {
            return inviteTime;
        }
        
        public int getMonth() {
            return month;
        }
        
        public int getPayMoneyNum() {
            return payMoneyNum;
        }
        
        public int getPayStatus() {
            return payStatus;
        }
        
        public String getPayTime() {
            return payTime;
        }
        
        public String getProtocolFilePath() {
            return protocolFilePath;
        }
        
        public String getProvinceCode() {
            return provinceCode;
        }
        
        public String getProvinceName() {
            return provinceName;
        }
        
        public String getReceiptProve() {
            return receiptProve;
        }
        
        public String getRemark() {
            return remark;
        }
        
        public int getSex() {
            return sex;
        }
        
        public String getStartDateTime() {
            return startDateTime;
        }
        
        public int getStatus() {
            return status;
        }
        
        public String getTownshipCode() {
            return townshipCode;
        }
        
        public String getTownshipName() {
            return townshipName;
        }
        
        public String getUpdateTime() {
            return updateTime;
        }
        
        public String getUpdateUser() {
            return updateUser;
        }
        
        public long getUserId() {
            return userId;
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
        
        public String getYunsuNumber() {
            return yunsuNumber;
        }
        
        public String getAddress() {
            return address;
        }
        
        public int getAge() {
            return age;
        }
        
        public String getApplyMsg() {
            return applyMsg;
        }
        
        public String getApplyTime() {
            return applyTime;
        }
        
        public String getApprovalMsg() {
            return approvalMsg;
        }
        
        public int getAuthStatus() {
            return authStatus;
        }
        
        public String getCityCode() {
            return cityCode;
        }
        
        public String getCityName() {
            return cityName;
        }
        
        public String getCountyCode() {
            return countyCode;
        }
        
        public String getCountyName() {
            return countyName;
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
        
        public String getDisburseProve() {
            return disburseProve;
        }
        
        public int getDisburseType() {
            return disburseType;
        }
        
        public String getEndDateTime() {
            return endDateTime;
        }
        
        public String getHeadUrl() {
            return headUrl;
        }
        
        public long getId() {
            return id;
        }
        
        public String getIdCardBack() {
            return idCardBack;
        }
        
        public String getIdCardPositive() {
            return idCardPositive;
        }
        
        public String getIdNo() {
            return idNo;
        }
        
        public long getInNetWorkCost() {
            return inNetWorkCost;
        }
        
        public String getInNetWorkType() {
            return inNetWorkType;
        }
        
        public int getInNetworkStatus() {
            return inNetworkStatus;
        }
        
        public long getInvitationUserId() {
            return invitationUserId;
        }
        
        public String getInvitationUserName() {
            return invitationUserName;
        }
    }
}
