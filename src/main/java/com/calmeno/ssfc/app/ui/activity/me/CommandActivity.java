/*
 * Shows a daily pass code fetched from the server and lets the user dial it. The code loads in
 * initData and again on each tap of the underlined refresh text. The submit button passes whatever
 * the text view holds at that moment to PhoneCallHelper.call.
 */
package com.calmeno.ssfc.app.ui.activity.me;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeButton;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.UpdateToDayPassCodeApi;
import com.calmeno.ssfc.app.http.model.HttpData;

import com.calmeno.ssfc.app.base.BaseActivity;

import com.calmeno.ssfc.app.util.OnSingleClickListener;
import com.calmeno.ssfc.app.util.PhoneCallHelper;

public class CommandActivity extends BaseActivity {

    public TextView passwordTextView;
    public TextView refreshTextView;
    public ShapeButton submitButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_command;
    }

    @Override
    public void initView() {
        passwordTextView = findViewById(R.id.tv_command_password);
        refreshTextView = findViewById(R.id.tv_refresh);
        submitButton = findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Dials the displayed text, so a tap before the first load completes uses whatever
                // the view showed before.
                PhoneCallHelper.call(CommandActivity.this, passwordTextView.getText().toString());
            }
        });
        refreshTextView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                fetchPassword();
            }
        });
        // 下划线
        refreshTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void initData() {
        fetchPassword();
    }

    public final void fetchPassword() {
        // A GET tied to this activity; only onSucceed changes the text, so a failed refresh leaves
        // the previous code on screen.
        EasyHttp.get(this)
                .api(new UpdateToDayPassCodeApi())
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        passwordTextView.setText(result.getData());
                    }
                });
    }
}
