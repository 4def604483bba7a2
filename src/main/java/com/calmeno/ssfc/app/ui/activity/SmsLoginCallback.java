/*
 * Handles the SMS-code login response. It shows the progress dialog during the request, and on
 * success stores the login flag, phone number and bearer token and installs the token as the
 * global Authorization header. Unlike the password path, nothing is saved for the password.
 * Navigation to HomeActivity, followed by finishing the login screen, runs 500 ms after success.
 */
package com.calmeno.ssfc.app.ui.activity;

import com.hjq.http.EasyConfig;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.calmeno.ssfc.app.http.model.HttpData;

import com.calmeno.ssfc.app.ui.fragment.MainActivity;

import okhttp3.Call;

public class SmsLoginCallback extends HttpCallback<HttpData<String>> {
    public final LoginActivity activity;
    public final String phone;

    /**
     * 构造函数
     *
     * @param listener 请求监听对象
     */
    public SmsLoginCallback(LoginActivity activity, OnHttpListener listener, String phone) {
        // LoginActivity passes itself as both the activity and the listener.
        super(listener);
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onStart(Call call) {
        activity.showDialog();
    }

    @Override
    public void onSucceed(HttpData<String> data) {
        LoginActivity.getLoginStatusStore().encode("isLogin", true);
        LoginActivity.getAccountStore().encode("account", phone);
        // The same "Bearer " value is used for the live header and the cached "token" entry, so
        // both always match.
        EasyConfig.getInstance().addHeader("Authorization", "Bearer " + data.getData());
        LoginActivity.getTokenStore().encode("token", "Bearer " + data.getData());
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
