package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import request.ApiRequest;

/**
 * 更新邀请人
 */
public class UpdateMyinvitationUserApi implements ApiRequest {

    /**
     * The inviter is given by mobile number, not by a user id.
     */
    private String invitationUserMobile;

    public UpdateMyinvitationUserApi setInvitationUserMobile(String invitationUserMobile) {
        this.invitationUserMobile = invitationUserMobile;
        return this;
    }

    @NonNull
    @Override
    public String getPath() {
        return "/yun-user-service/weixinLogin/updateMyinvitationUser";
    }
}
