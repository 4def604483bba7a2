package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * @description: 用户发送消息
 */
public class UserSendMsgApi implements IRequestApi {

    /** 客服Id */
    private long customerServiceId;

    /** 消息类型 */
    private int  contentType;

    /** 发送文本 */
    private String sendContentText;

    /** 接收方用户Id */
    private long recipientUserId;

    /**
     * This contentType is the int message type carried in the body, unrelated to the BodyType
     * that other requests declare.
     */
    public UserSendMsgApi setContentType(int contentType) {
        this.contentType = contentType;
        return this;
    }

    public UserSendMsgApi setCustomerServiceId(long customerServiceId) {
        this.customerServiceId = customerServiceId;
        return this;
    }

    public UserSendMsgApi setRecipientUserId(long recipientUserId) {
        this.recipientUserId = recipientUserId;
        return this;
    }

    public UserSendMsgApi setSendContentText(String sendContentText) {
        this.sendContentText = sendContentText;
        return this;
    }

    /**
     * Unlike most requests here, this class does not implement IRequestType, so it declares
     * no content type of its own.
     */
    @Override public @NonNull String getApi() {
        return "/yun-user-service/weiXinCustomerService/userSendMsg";
    }
}
