/*
 * Requests user data for a promoter identified by a mobile number. The single userMobile field is
 * the whole request, and no reply type is declared.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class ByPromoterMobileGetUserDataApi implements IRequestApi {

    private String userMobile;

    public ByPromoterMobileGetUserDataApi setUserMobile(String userMobile) {
        this.userMobile = userMobile;
        return this;
    }


    @NonNull
    @Override
    public String getApi() {
        return "/yun-user-service/weixinLogin/byPromoterMobileGetUserData";
    }
}
