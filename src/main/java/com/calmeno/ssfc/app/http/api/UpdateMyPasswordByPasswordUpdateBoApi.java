/*
 * Builds the request that changes the login or payment password. The mobile number, new password,
 * update type and verification code are set through chained setters or their screen-named aliases
 * and sent as a JSON body. The Authorization field goes out as a header instead.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.annotation.HttpHeader;
import androidx.annotation.Keep;

import com.hjq.http.model.BodyType;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;

/**
 * 更新登录密码或者支付密码
 */
public final class UpdateMyPasswordByPasswordUpdateBoApi implements IRequestApi, IRequestType {

    private String mobileNo;
    private String newPassword;
    private String updateType;
    private String verificationCode;
    @HttpHeader
    @Keep
    private String Authorization;

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    public UpdateMyPasswordByPasswordUpdateBoApi setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
        return this;
    }

    public UpdateMyPasswordByPasswordUpdateBoApi setNewPassword(String newPassword) {
        this.newPassword = newPassword;
        return this;
    }


    @Override
    public String getApi() {
        return "/yun-user-service/weixinLogin/updateMyPasswordByPasswordUpdateBo";
    }

    public UpdateMyPasswordByPasswordUpdateBoApi setUpdateType(String updateType) {
        this.updateType = updateType;
        return this;
    }

    public UpdateMyPasswordByPasswordUpdateBoApi setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
        return this;
    }

    /** The password screens set the fields under these names. */
    public UpdateMyPasswordByPasswordUpdateBoApi setMobile(String mobile) {
        return setMobileNo(mobile);
    }

    /**
     * setMobile and setLoginName both write mobileNo, so the last of the two calls decides the
     * number sent.
     */
    public UpdateMyPasswordByPasswordUpdateBoApi setLoginName(String loginName) {
        return setMobileNo(loginName);
    }

    public UpdateMyPasswordByPasswordUpdateBoApi setPassword(String password) {
        return setNewPassword(password);
    }

    /**
     * setType and setCodeType both write updateType, and the last call wins.
     */
    public UpdateMyPasswordByPasswordUpdateBoApi setType(String type) {
        return setUpdateType(type);
    }

    public UpdateMyPasswordByPasswordUpdateBoApi setCodeType(String codeType) {
        return setUpdateType(codeType);
    }

    public UpdateMyPasswordByPasswordUpdateBoApi setCode(String code) {
        return setVerificationCode(code);
    }

}
