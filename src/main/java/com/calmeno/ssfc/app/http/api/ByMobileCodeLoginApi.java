/*
 * Logs a user in with a mobile number and a verification code, together with a township code. The
 * three Strings are set by chained setters, and no reply type is declared here.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class ByMobileCodeLoginApi implements IRequestApi {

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



    @NonNull
    @Override
    public String getApi() {
        return "/yun-user-service/baseWebController/byMobileCodeLogin";
    }
}
