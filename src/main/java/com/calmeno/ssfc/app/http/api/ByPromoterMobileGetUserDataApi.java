package com.calmeno.ssfc.app.http.api;

import f.p0_2;

import qi.e_2;

/**
 * Looks up user data by the promoter's mobile number. An unset number stays null.
 */
public class ByPromoterMobileGetUserDataApi implements e_2 {

    private String userMobile;

    public ByPromoterMobileGetUserDataApi setUserMobile(String userMobile) {
        this.userMobile = userMobile;
        return this;
    }


    @p0_2
    @Override
    public String f() {
        return "/yun-user-service/weixinLogin/byPromoterMobileGetUserData";
    }
}
