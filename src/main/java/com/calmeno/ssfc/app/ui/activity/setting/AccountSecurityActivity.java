/*
 * Shows the user's account settings. initData fills the bars from getUserInfo, masking the phone
 * number and mapping the real-name status code to a label. Tapping the real-name bar opens the
 * verification screen and, when that screen returns RESULT_OK, reruns initData so the new status
 * shows. The two password bars open their change screens without waiting for a result.
 */
package com.calmeno.ssfc.app.ui.activity.setting;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.hjq.widget.layout.SettingBar;
import com.calmeno.ssfc.app.R;

import com.calmeno.ssfc.app.base.BaseActivity;

import com.calmeno.ssfc.app.util.ImageUrlHelper;

import com.calmeno.ssfc.app.base.ActivityContext;

/**
 * 账号与安全
 */
public class AccountSecurityActivity extends BaseActivity  {

    public SettingBar phoneNumberBar;
    public SettingBar realNameBar;
    public SettingBar paymentPasswordBar;
    public SettingBar loginPasswordBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    public void initView() {

        phoneNumberBar = findViewById(R.id.sb_phone_number);
        realNameBar = findViewById(R.id.sb_real_name_authentication_state);
        paymentPasswordBar = findViewById(R.id.sb_change_payment_password);
        loginPasswordBar = findViewById(R.id.sb_change_login_password);

        // Listeners are registered by view id, which the id switch in onClick matches against.
        setOnClickListener( R.id.sb_phone_number,
                            R.id.sb_real_name_authentication_state,
                            R.id.sb_change_payment_password,
                            R.id.sb_change_login_password);
    }

    @Override
    public void initData() {

        phoneNumberBar.setRightText(ImageUrlHelper.maskPhone(getUserInfo().getPhone()));

        // Codes map 0 to unverified, 1 to verified, 2 to pending and 3 to failed; any other value
        // leaves the bar's previous text.
        switch (getUserInfo().getRealNameStatus()) {

            case 0:
                realNameBar.setRightText("未认证");
                break;
            case 1:
                realNameBar.setRightText("已认证");
                break;
            case 2:
                realNameBar.setRightText("认证中");
                break;
            case 3:
                realNameBar.setRightText("认证失败");
                break;
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.sb_real_name_authentication_state:

                startActivityForResult(new Intent(getActivity(), RealNameAuthenticationActivity.class),
                        new ActivityContext.ActivityResultListener() {

                            @Override
                            public void onActivityResult(int resultCode, @Nullable Intent data) {

                                // Only a success result triggers the refresh, which re-reads user
                                // info; any other result leaves the shown status unchanged.
                                if (resultCode == RESULT_OK) {

                                    initData();
                                }
                            }
                        });
                break;

            case R.id.sb_change_payment_password:

                startActivity(ChangePaymentPasswordActivity.class);

                break;

            case R.id.sb_change_login_password:
                startActivity(ChangeLoginPasswordActivity.class);

                break;
        }
    }
}
