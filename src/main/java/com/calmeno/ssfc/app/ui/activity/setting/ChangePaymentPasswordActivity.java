/*
 * Lets the signed-in user set a new payment password. Tapping the countdown sends an SMS code to
 * the account's mobile. Tapping next checks the new password, its confirmation and the code, then
 * posts the encrypted password with code type "PAY". initView binds the view fields that initData
 * and onClick read. On success a tip dialog is shown, and dismissing it finishes the activity.
 */
package com.calmeno.ssfc.app.ui.activity.setting;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.calmeno.ssfc.app.base.BaseActivity;

import com.calmeno.ssfc.app.base.BaseDialog;

import com.hjq.shape.view.ShapeButton;
import com.hjq.widget.view.CountdownView;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.SendMobileVerificationCodeApi;
import com.calmeno.ssfc.app.http.api.UpdateMyPasswordByPasswordUpdateBoApi;
import com.calmeno.ssfc.app.http.model.HttpData;

import com.calmeno.ssfc.app.config.CharsetConfig;

import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip;

import com.hjq.http.EasyHttp;

import java.io.UnsupportedEncodingException;

import com.hjq.http.listener.HttpCallback;

import com.calmeno.ssfc.app.ui.dialog.TipDialog;

import com.calmeno.ssfc.app.util.ImageUrlHelper;
import com.calmeno.ssfc.app.util.PasswordEncryptor;

public class ChangePaymentPasswordActivity extends BaseActivity {

    /**
     * onClick identifies the clicked view by comparing it with nextButton and countdownView, so
     * these fields must hold the same views found for the ids registered in initView.
     */
    public EditText newPasswordInput;
    public EditText confirmPasswordInput;
    public EditText codeInput;
    public CountdownView countdownView;
    public AppCompatTextView hintText;
    public ShapeButton nextButton;
    public TextView mobileText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_payment_password;
    }

    @Override
    public void initView() {
        newPasswordInput = findViewById(R.id.et_password_forget_new);
        confirmPasswordInput = findViewById(R.id.et_password_forget_new_again);
        codeInput = findViewById(R.id.et_password_forget_code);
        countdownView = findViewById(R.id.cv_password_forget_countdown);
        hintText = findViewById(R.id.tv_password_forget_hint);
        nextButton = findViewById(R.id.btn_password_forgot_next);
        mobileText = findViewById(R.id.tv_mobile);
        // Only the countdown and the next button are registered, so no other view reaches onClick.
        setOnClickListener(R.id.cv_password_forget_countdown, R.id.btn_password_forgot_next);
    }

    @Override
    public void initData() {
        // The mobile number is passed through ImageUrlHelper.formatAccount only for display; the
        // requests below use the unformatted getMobile() value.
        mobileText.setText(getString(R.string.please_give_your_account_number
                , ImageUrlHelper.formatAccount(getUserInfo().getMobile())));
    }

    /**
     * {@link android.view.View.OnClickListener}
     */
    @Override
    public void onClick(View view) {
        // The checks run in this order: empty new password, mismatch, then empty code. The first
        // one that fails toasts and returns before any request. An empty confirmation is caught by
        // the mismatch check, since "abc" does not equal "".
        if (view == nextButton) { // 下一步
            if (TextUtils.isEmpty(newPasswordInput.getText())) {
                toast(R.string.common_new_password_input_hint);
                return;
            }
            // The strings are compared exactly, so "1234 " and "1234" count as a mismatch. Nothing
            // in this class hides hintText again once it is shown.
            if (!newPasswordInput.getText().toString().equals(confirmPasswordInput.getText().toString())) {
                hintText.setVisibility(View.VISIBLE);
                newPasswordInput.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                confirmPasswordInput.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                toast(R.string.common_password_input_unlike);
                return;
            }
            if (TextUtils.isEmpty(codeInput.getText())) {
                toast(R.string.common_code_input_hint);
                return;
            }

            hideKeyboard(getCurrentFocus());

            try {
                // The login name comes from the stored user info, not from input. The password is
                // encrypted with the key from CharsetConfig. Code type "PAY" sets this request
                // apart from the login-password reset in PasswordForgotActivity, which sends
                // LOGIN_TYPE instead.
                EasyHttp.post(this)
                        .api(new UpdateMyPasswordByPasswordUpdateBoApi()
                                .setLoginName(getUserInfo().getMobile())
                                .setPassword(PasswordEncryptor.encrypt(newPasswordInput.getText().toString(), CharsetConfig.getPasswordKey()))
                                .setCodeType("PAY")
                                .setCode(codeInput.getText().toString())
                        )
                        .request(new HttpCallback<HttpData<Void>>(this) {
                            @Override
                            public void onSucceed(HttpData<Void> result) {
                                // Finishing happens in the dismiss listener rather than right
                                // after show(), so the success tip is seen before the screen
                                // closes.
                                TipDialog.build(new PaySuccessTip
                                                .Builder(ChangePaymentPasswordActivity.this.getActivity())
                                        , R.drawable.tips_finish_ic, R.string.common_modify_success, 2000)
                                        .addOnDismissListener(dialog -> finishAfterTips(dialog))
                                        .show();
                            }

                            // The dialog argument is not read; the method only closes the screen.
                            private void finishAfterTips(BaseDialog dialog) {
                                finish();
                            }
                        });
            } catch (UnsupportedEncodingException e) {
                // encrypt declares UnsupportedEncodingException, so an unsupported charset crashes
                // here instead of silently skipping the request.
                throw new RuntimeException(e);
            }
        } else if (view == countdownView) {
            // There is no phone field on this screen, so the code always goes to the account's own
            // mobile and no input is validated first.
            hideKeyboard(getCurrentFocus());
            EasyHttp.post(this)
                    .api(new SendMobileVerificationCodeApi().setMobile(getUserInfo().getMobile()))
                    .request(new HttpCallback<HttpData<Void>>(this) {
                        @Override
                        public void onSucceed(HttpData<Void> result) {
                            ChangePaymentPasswordActivity.this.toast(R.string.common_code_send_hint);
                            // The countdown starts only after the send request succeeds; a failed
                            // send leaves it unstarted.
                            countdownView.start();
                        }
                    });
        }
    }
}
