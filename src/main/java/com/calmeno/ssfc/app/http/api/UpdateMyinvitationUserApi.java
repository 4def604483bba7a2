/*
 * Request that sets the inviter by the inviter's mobile number; setUserMobile writes the same
 * field as setInvitationUserMobile, so the last call wins.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * 更新邀请人
 */
public class UpdateMyinvitationUserApi implements IRequestApi {

    private String invitationUserMobile;

    public UpdateMyinvitationUserApi setInvitationUserMobile(String invitationUserMobile) {
        this.invitationUserMobile = invitationUserMobile;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/yun-user-service/weixinLogin/updateMyinvitationUser";
    }

    /** The bind screen sets the inviter's mobile under this name. */
    public UpdateMyinvitationUserApi setUserMobile(String userMobile) {
        return setInvitationUserMobile(userMobile);
    }
}
