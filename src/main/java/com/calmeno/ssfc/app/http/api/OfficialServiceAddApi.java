/*
 * Describes a request to the add path of yunAuthorityService that submits contact details, a
 * service type and free-text content. Because it also implements IRequestType, its body is sent as
 * JSON rather than as form fields. Every field has its own chaining setter and is optional at
 * compile time.
 */
package com.calmeno.ssfc.app.http.api;

import com.hjq.http.model.BodyType;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;

/**
 * Implementing IRequestType is what lets getBodyType choose the body encoding for this request.
 */
public class OfficialServiceAddApi implements IRequestApi, IRequestType {

    private String content;
    //  邮箱
    private String email;
    //手机号码
    private String mobile;
    //姓名
    private String name;
    //分类id
    private long serviceTypeId;
    /**
     * Set independently of serviceTypeId, so nothing here keeps the id and the name in agreement.
     */
    private String serviceTypeName;
    //用户id
    private long userId;

    @Override
    @NonNull
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    public OfficialServiceAddApi setContent(String content) {
        this.content = content;
        return this;
    }

    public OfficialServiceAddApi setEmail(String email) {
        this.email = email;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/yun-user-service/yunAuthorityService/add";
    }

    public OfficialServiceAddApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public OfficialServiceAddApi setName(String name) {
        this.name = name;
        return this;
    }

    public OfficialServiceAddApi setServiceTypeId(long serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
        return this;
    }

    public OfficialServiceAddApi setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
        return this;
    }

    public OfficialServiceAddApi setUserId(long userId) {
        this.userId = userId;
        return this;
    }


}
