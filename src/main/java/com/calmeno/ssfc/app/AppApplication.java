package com.calmeno.ssfc.app;

import android.app.Application;
import android.text.TextUtils;

import com.calmeno.ssfc.app.base.BaseActivity;
import com.calmeno.ssfc.app.http.model.RequestHandler;
import com.calmeno.ssfc.app.http.model.RequestServer;
import com.calmeno.ssfc.app.manager.ActivityStack;
import com.calmeno.ssfc.app.widget.RefreshFooterView;
import com.calmeno.ssfc.app.widget.RefreshHeaderView;
import com.hjq.http.EasyConfig;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The application: the key-value store, the activity stack and the request layer (server,
 * reply handler, and the login token as the Authorization header when logged in).
 */
public class AppApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        initSdk(this);
    }

    public static void initSdk(Application application) {
        // the lists' pull-to-refresh header and load-more footer
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new RefreshHeaderView(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new RefreshFooterView(context));

        MMKV.initialize(application);
        BaseActivity.mmkv = MMKV.defaultMMKV();

        ActivityStack.getInstance().init(application);

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        EasyConfig config = EasyConfig.with(client)
                .setServer(new RequestServer())
                .setHandler(new RequestHandler());
        // the login screens store the token as "Bearer ..." under "token"
        String token = BaseActivity.mmkv.decodeString("token");
        if (BaseActivity.mmkv.decodeBool("isLogin") && !TextUtils.isEmpty(token)) {
            config.addHeader("Authorization", token);
        }
        config.into();
    }
}
