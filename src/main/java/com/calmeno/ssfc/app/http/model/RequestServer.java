package com.calmeno.ssfc.app.http.model;

import f.p0_2;

import okhttp3.OkHttpClient;

import qi.g_2;
import qi.n_2;
import qi.o_2;

import config.CharsetConfig;

import ui.a_2;
import ui.b_2;

/**
 * desc   : 网络请求服务器配置
 */
public class RequestServer implements o_2 {

    @Override
    public long b() {
        return n_2.c(this);
    }

    @Override
    public OkHttpClient e() {
        return g_2.a(this);
    }

    @Override
    public a_2 c() {
        return n_2.a(this);
    }

    @Override
    public b_2 a() {
        return n_2.b(this);
    }

    @p0_2
    @Override
    public String d() {
        // The host is read from CharsetConfig on each call and is not stored in this instance.
        return CharsetConfig.getHost();
    }
}
