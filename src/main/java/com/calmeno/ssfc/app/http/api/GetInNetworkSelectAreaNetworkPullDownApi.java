/*
 * Describes the request for the network points that can be chosen under a community or a parent
 * division. Both filters are strings set by chained setters, and an unset filter stays null.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * 按所在社区 / 上级区划查询可选网点。Returns a List of GetInNetworkAreaPullDownApi.Bean.
 */
public final class GetInNetworkSelectAreaNetworkPullDownApi implements IRequestApi {

    /** 社区 id */
    private String communityId;
    /** 上级区划代码 */
    private String parentId;

    public GetInNetworkSelectAreaNetworkPullDownApi setCommunityId(String communityId) {
        this.communityId = communityId;
        return this;
    }

    public GetInNetworkSelectAreaNetworkPullDownApi setParentId(String parentId) {
        this.parentId = parentId;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/yun-user-service/weixinAreaInNetworkApplyForController/getInNetworkSelectAreaNetworkPullDown";
    }
}
