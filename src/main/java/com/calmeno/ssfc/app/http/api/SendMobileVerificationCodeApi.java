package com.calmeno.ssfc.app.http.api;

import annotation.Header;
import annotation.Secured;

import request.ApiRequest;

/**
 * 发送手机验证码
 */
public final class SendMobileVerificationCodeApi implements ApiRequest {

    private String mobile;
    @Header
    @Secured
    private String Authorization;

    public SendMobileVerificationCodeApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }


    @Override
    public String getPath() {
        return "/yun-user-service/weixinLogin/sendMobileVerificationCode";
    }

}
