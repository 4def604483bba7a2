/*
 * Supplies the request library's server settings. The host comes from CharsetConfig.getHost(),
 * while cache time, OkHttp client, body type and cache mode all use the IRequestServer defaults.
 */
package com.calmeno.ssfc.app.http.model;

import androidx.annotation.NonNull;

import okhttp3.OkHttpClient;

import com.calmeno.ssfc.app.config.CharsetConfig;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;

/**
 * desc   : 网络请求服务器配置
 */
public class RequestServer implements IRequestServer {

    @Override
    public long getCacheTime() {
        return IRequestServer.super.getCacheTime();
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        return IRequestServer.super.getOkHttpClient();
    }

    @Override
    public BodyType getBodyType() {
        return IRequestServer.super.getBodyType();
    }

    @Override
    public CacheMode getCacheMode() {
        return IRequestServer.super.getCacheMode();
    }

    @NonNull
    @Override
    public String getHost() {
        // Returns whatever CharsetConfig.getHost() yields at each call, since nothing is cached in
        // this class.
        return CharsetConfig.getHost();
    }
}
