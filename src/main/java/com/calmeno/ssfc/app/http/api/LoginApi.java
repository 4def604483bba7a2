/*
 * Describes the request to the public login path, carrying a login name and a password set through
 * chaining setters.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.Keep;

import com.hjq.http.annotation.HttpHeader;

import com.hjq.http.config.IRequestApi;

public final class LoginApi implements IRequestApi {

    @HttpHeader
    @Keep
    private String Authorization;

    private String loginName;
    //密码
    private String passWord;

    public LoginApi setLoginName(String loginName) {
        this.loginName = loginName;
        return this;
    }

    public LoginApi setPassWord(String passWord) {
        this.passWord = passWord;
        return this;
    }

    @Override
    public String getApi() {
        return "/yun-user-service/public/login";
    }
}
