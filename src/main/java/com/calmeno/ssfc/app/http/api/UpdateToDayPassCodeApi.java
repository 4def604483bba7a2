/*
 * Request with no fields, so only getApi's path is sent, with no parameters.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * 当前登录用户修改验证码当日发送条数
 */
public class UpdateToDayPassCodeApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "/yun-user-service/shortMsgSend/updateToDayPassCode";
    }
}
