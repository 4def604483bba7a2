/*
 * On a successful SMS-code request, shows a toast that the code was sent and starts
 * LoginActivity's countdown. Failures fall to the base HttpCallback, so the countdown never starts
 * for a rejected request.
 */
package com.calmeno.ssfc.app.ui.activity;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.model.HttpData;

public class SendCodeCallback extends HttpCallback<HttpData<String>> {
    public final LoginActivity activity;

    /**
     * 构造函数
     *
     * @param listener 请求监听对象
     */
    public SendCodeCallback(LoginActivity activity, OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<String> data) {
        activity.toast(R.string.common_code_send_hint);
        LoginActivity.getCountdownView(activity).start();
    }
}
