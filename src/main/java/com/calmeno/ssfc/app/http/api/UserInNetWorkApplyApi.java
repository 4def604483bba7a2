/*
 * Carries a membership application: the description, the inviter's phone number and number, and
 * the seal image path. The EasyHttp client sends these as a JSON body to the path returned by
 * getApi. Nothing checks the values, and any field left unset stays null.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.model.BodyType;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;

/**
 * @description: 会员申请
 */
public class UserInNetWorkApplyApi implements IRequestApi, IRequestType {

    private String applyMsg;// 申请描述

    private String invitationUserMobile;// 邀请人电话号码

    private String invitationUserYunsuNumber;// 邀请人云速号

    private String sealFilePath;// 印章电子照片

    /**
     * Each setter returns this, so the four calls can be chained in any order before the request
     * is sent.
     */
    public UserInNetWorkApplyApi setApplyMsg(String applyMsg) {
        this.applyMsg = applyMsg;
        return this;
    }

    public UserInNetWorkApplyApi setInvitationUserMobile(String invitationUserMobile) {
        this.invitationUserMobile = invitationUserMobile;
        return this;
    }

    public UserInNetWorkApplyApi setInvitationUserYunsuNumber(String invitationUserYunsuNumber) {
        this.invitationUserYunsuNumber = invitationUserYunsuNumber;
        return this;
    }

    public UserInNetWorkApplyApi setSealFilePath(String sealFilePath) {
        this.sealFilePath = sealFilePath;
        return this;
    }

    @Override public @NonNull String getApi() {
        return "/yun-user-service/weixinUserInNetworkApply/userInNetWorkApply";
    }

    @Override public @NonNull BodyType getBodyType() {
        return BodyType.JSON;
    }

}
