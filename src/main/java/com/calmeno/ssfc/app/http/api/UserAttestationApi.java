/*
 * Describes the real-name verification request. Chained setters fill the ID-card front and back
 * images, the ID number and the name, and the EasyHttp client posts them as JSON to the path from
 * getApi. The nested Bean models the record the service returns: status fields, audit fields and
 * the submitted card data. It has only getters, so its values come from whatever parses the
 * response.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.model.BodyType;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;

/**
 * @description: 用户实名认证
 */
public class UserAttestationApi implements IRequestApi, IRequestType {

    /** 身份证背面 */
    private String idCardBack;

    /** 身份证正面 */
    private String idCardPositive;

    /** 身份证号 */
    private String idNo;

    /** 身份证姓名 */
    private String fullName;

    @Override public @NonNull String getApi() {
        return "/yun-user-service/genSysRealNameAuthRecord/userAttestation";
    }

    @Override public @NonNull BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * Each setter stores its argument unchanged and returns this, so a call such as new
     * UserAttestationApi().setIdNo(n).setFullName(f) builds the request in one expression; fields
     * left unset stay null.
     */
    public UserAttestationApi setIdCardBack(String idCardBack) {
        this.idCardBack = idCardBack;
        return this;
    }

    public UserAttestationApi setIdCardPositive(String idCardPositive) {
        this.idCardPositive = idCardPositive;
        return this;
    }

    public UserAttestationApi setIdNo(String idNo) {
        this.idNo = idNo;
        return this;
    }

    public UserAttestationApi setFullName(String fullName) {
        this.fullName = fullName;
        return this;
    }

    /**
     * Declared as an inner, non-static class, so an instance is tied to an enclosing
     * UserAttestationApi, unlike the static Bean classes in the order query requests.
     */
    public final class Bean {

        /**
         * If the parser leaves a field unset, the numeric fields read 0 and the string fields
         * null, so a missing authStatus looks the same as a returned 0.
         */
        private String authErrorMsg;
        private int    authStatus;
        private String createTime;
        private String createUser;
        private long   createUserId;
        private int    day;
        private long   id;
        private String idCardBack;
        private String idCardPositive;
        private String idNo;
        private int    month;
        private String remark;
        private int    status;
        private String updateTime;
        private String updateUser;
        private long   updateUserId;
        private long   userId;
        private String userName;
        private int    year;

        public String getAuthErrorMsg() {
            return authErrorMsg;
        }

        public int getAuthStatus() {
            return authStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public long getCreateUserId() {
            return createUserId;
        }

        public int getDay() {
            return day;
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

        public long getUpdateUserId() {
            return updateUserId;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public int getYear() {
            return year;
        }
    }
}
