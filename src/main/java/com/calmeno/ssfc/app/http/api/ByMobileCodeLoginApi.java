package com.calmeno.ssfc.app.http.api;

import f.p0_2;

import qi.e_2;

/**
 * Login by mobile number and verification code, with townshipCode sent alongside. Any field not
 * set stays null.
 */
public class ByMobileCodeLoginApi implements e_2 {

    private String mobileVerCode;

    private String townshipCode;

    private String userMobile;

    public ByMobileCodeLoginApi setMobileVerCode(String mobileVerCode) {
        this.mobileVerCode = mobileVerCode;
        return this;
    }

    public ByMobileCodeLoginApi setTownshipCode(String townshipCode) {
        this.townshipCode = townshipCode;
        return this;
    }

    public ByMobileCodeLoginApi setUserMobile(String userMobile) {
        this.userMobile = userMobile;
        return this;
    }



    @p0_2
    @Override
    public String f() {
        return "/yun-user-service/baseWebController/byMobileCodeLogin";
    }
}
