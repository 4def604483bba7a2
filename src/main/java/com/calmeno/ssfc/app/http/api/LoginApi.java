package com.calmeno.ssfc.app.http.api;

import request.ApiRequest;

public final class LoginApi implements ApiRequest {

    /**
     * Marked as a header field, so it is kept apart from the loginName and passWord parameters.
     * The capitalised name stands as written.
     */
    @param.HeaderField
    @param.NamedField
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
    public String getApiPath() {
        return "/yun-user-service/public/login";
    }
}
