/*
 * Shows the customer-service phone number and places a call to it when its row is tapped.
 */
package com.calmeno.ssfc.app.ui.activity.setting;

import android.view.View;
import android.widget.TextView;

import com.calmeno.ssfc.app.aop.SingleClick;

import com.calmeno.ssfc.app.base.BaseActivity;

import com.calmeno.ssfc.app.R;

import com.calmeno.ssfc.app.config.CharsetConfig;

import com.calmeno.ssfc.app.util.PhoneCallHelper;

public class HelpActivity extends BaseActivity {
    public TextView phoneText;
    
    @Override
    public int getLayoutId() {
        return R.layout.help_activity;
    }

    @Override
    public void initView() {
        phoneText = findViewById(R.id.tv_phone);
        // Only the row is registered for clicks, so taps are handled through the rl_phone id
        // rather than through phoneText.
        setOnClickListener(R.id.rl_phone);
    }

    @Override
    public void initData() {
        phoneText.setText(CharsetConfig.getServicePhone());
    }

    /**
     * {@link android.view.View.OnClickListener}
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_phone) {
            // The number is read from CharsetConfig again at click time, not taken from phoneText,
            // so the display and the call use the same source.
            PhoneCallHelper.call(this, CharsetConfig.getServicePhone());
        }
    }
}
