/*
 * Submits a new user feedback entry. Chained setters fill the text and the chosen feedback type's
 * id and name, and the EasyHttp client sends them as a JSON body to the path from getApi.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.model.BodyType;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;

/**
 * @description: 用户添加反馈
 */
public class UserSubmitFeedbackApi implements IRequestApi, IRequestType {

    /** 反馈内容 */
    private String contentText;

    /** 反馈类型id */
    private long customerServiceTypeId;

    /** 反馈类型内容 */
    private String customerServiceTypeName;

    public UserSubmitFeedbackApi setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }

    /**
     * The type id is a primitive long and reads 0 if never set; the name is stored separately, so
     * the caller must keep the id and the name matched.
     */
    public UserSubmitFeedbackApi setCustomerServiceTypeId(long customerServiceTypeId) {
        this.customerServiceTypeId = customerServiceTypeId;
        return this;
    }

    public UserSubmitFeedbackApi setCustomerServiceTypeName(String customerServiceTypeName) {
        this.customerServiceTypeName = customerServiceTypeName;
        return this;
    }

    @Override public @NonNull String getApi() {
        return "/yun-user-service/weiXinCustomerService/userSubmitFeedback";
    }

    @Override public @NonNull BodyType getBodyType() {
        return BodyType.JSON;
    }
}
