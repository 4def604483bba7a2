package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * 获取区域入网支付数据。The response has the same shape as GetUserInNetWorkPayDataApi.Bean,
 * which the caller uses.
 */
public final class GetAreaInNetWorkPayDataApi implements IRequestApi {

    /** 区域入网信息 id */
    private long areaInNetWorkId;

    public GetAreaInNetWorkPayDataApi setAreaInNetWorkId(long areaInNetWorkId) {
        this.areaInNetWorkId = areaInNetWorkId;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/yun-user-service/weixinAreaInNetworkApplyForController/getAreaInNetWorkPayData";
    }
}
