/*
 * Handles the password login response for LoginActivity. The activity's progress dialog is shown
 * from request start to end. On success the callback stores the login flag, account, plaintext
 * password and bearer token through LoginActivity's store accessors and installs the token as the
 * global Authorization header. After 500 ms it opens HomeActivity and finishes the login screen.
 */
package com.calmeno.ssfc.app.ui.activity;

import com.hjq.http.EasyConfig;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.calmeno.ssfc.app.http.model.HttpData;

import com.calmeno.ssfc.app.ui.fragment.MainActivity;

import okhttp3.Call;

public class PasswordLoginCallback extends HttpCallback<HttpData<String>> {
    public final LoginActivity activity;
    public final String account;
    public final String password;

    /**
     * 构造函数
     *
     * @param listener 请求监听对象
     */
    public PasswordLoginCallback(LoginActivity activity, OnHttpListener listener, String account, String password) {
        // LoginActivity passes itself as both the activity and the listener.
        super(listener);
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onStart(Call call) {
        activity.showDialog();
    }

    @Override
    public void onSucceed(HttpData<String> data) {
        LoginActivity.getLoginFlagStore().encode("isLogin", true);
        LoginActivity.getAccountCacheStore().encode("account", account);
        LoginActivity.getPasswordStore().encode("password", password);
        EasyConfig.getInstance().addHeader("Authorization", "Bearer " + data.getData());
        LoginActivity.getTokenCacheStore().encode("token", "Bearer " + data.getData());
        // The delayed navigation runs on the activity's handler, so the login screen is finished
        // from there.
        activity.postDelayed(this::navigateHome, 500);
    }

    private void navigateHome() {
        HomeActivity.startWithFragment(activity.getContext(), MainActivity.class);
        activity.finish();
    }

    @Override
    public void onEnd(Call call) {
        activity.hideDialog();
    }
}
