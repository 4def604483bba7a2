/*
 * Request that asks the user service to send a verification code to the number set through
 * setMobile.
 */
package com.calmeno.ssfc.app.http.api;

import com.hjq.http.annotation.HttpHeader;
import androidx.annotation.Keep;

import com.hjq.http.config.IRequestApi;

/**
 * 发送手机验证码
 */
public final class SendMobileVerificationCodeApi implements IRequestApi {

    private String mobile;
    @HttpHeader
    @Keep
    private String Authorization;

    public SendMobileVerificationCodeApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }


    @Override
    public String getApi() {
        return "/yun-user-service/weixinLogin/sendMobileVerificationCode";
    }

}
