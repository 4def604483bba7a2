/*
 * Handles a successful send-code request from PasswordForgotActivity by showing a confirmation
 * toast and starting that screen's countdown.
 */
package com.calmeno.ssfc.app.ui.activity.setting;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.model.HttpData;

import com.hjq.http.listener.HttpCallback;
import androidx.lifecycle.LifecycleOwner;

public class SendCodeCallback extends HttpCallback<HttpData<Void>> {
    private final PasswordForgotActivity activity;

    public SendCodeCallback(PasswordForgotActivity activity, LifecycleOwner lifecycle) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<Void> result) {
        activity.toast(R.string.common_code_send_hint);
        // The countdown starts only on success, so a failed send leaves it unstarted.
        PasswordForgotActivity.getCountdownView(activity).start();
    }
}
