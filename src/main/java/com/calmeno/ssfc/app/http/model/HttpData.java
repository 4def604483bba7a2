/*
 * Generic response envelope holding a status code, a message, an optional data payload and
 * response headers. The headers are not parsed from the body but attached afterwards through
 * setResponseHeaders. Callers check isSuccess or isMovedPermanently before reading data.
 */
package com.calmeno.ssfc.app.http.model;

import androidx.annotation.Nullable;

import okhttp3.Headers;

/**
 * desc   : 接口请求结构封装
 */
public class HttpData<T> {

    /** 状态码 */
    private int status;

    /** 提示语 */
    private String message;

    /** 返回的数据 */
    @Nullable
    private T data;

    /** Headers 信息 */
    @Nullable
    private Headers responseHeaders;

    @Nullable
    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    @Nullable
    public Headers getResponseHeaders() {
        return responseHeaders;
    }

    public int getStatus() {
        return status;
    }

    /**
     * 是否请求成功
     */
    public boolean isSuccess() {
        // Only exactly 200 counts as success, so other 2xx codes return false.
        return status == 200;
    }

    /**
     * 状态码是否为 301
     */
    public boolean isMovedPermanently() {
        return status == 301;
    }

    public void setResponseHeaders(@Nullable Headers responseHeaders) {
        this.responseHeaders = responseHeaders;
    }
}
