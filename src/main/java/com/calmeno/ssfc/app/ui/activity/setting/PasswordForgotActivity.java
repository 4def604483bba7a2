/*
 * Resets the login password in two stages without a signed-in user. In the first stage the
 * countdown sends an SMS code to the typed phone. The first press of next checks lengths locally,
 * stores the phone and code, and swaps in the password fields. The second press compares the
 * passwords and posts the encrypted password with the stored phone, the code and LOGIN_TYPE.
 * SendCodeCallback and UpdatePasswordCallback handle the two responses.
 */
package com.calmeno.ssfc.app.ui.activity.setting;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmeno.ssfc.app.aop.SingleClick;

import com.calmeno.ssfc.app.base.BaseActivity;

import com.hjq.widget.view.CountdownView;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.SendMobileVerificationCodeApi;
import com.calmeno.ssfc.app.http.api.UpdateMyPasswordByPasswordUpdateBoApi;

import com.calmeno.ssfc.app.config.CharsetConfig;

import com.hjq.http.EasyHttp;

import java.io.UnsupportedEncodingException;

import com.calmeno.ssfc.app.util.PasswordEncryptor;

public class PasswordForgotActivity extends BaseActivity {
    public LinearLayout phoneLayout;
    public EditText phoneInput;
    public LinearLayout codeLayout;
    public EditText codeInput;
    public CountdownView countdownView;
    public LinearLayout newPasswordLayout;
    public EditText newPasswordInput;
    public LinearLayout confirmPasswordLayout;
    public EditText confirmPasswordInput;
    public TextView hintText;
    public Button nextButton;
    public Button cancelButton;
    /**
     * Sent as the code type of the update request, with the value used exactly as written.
     */
    public static final String LOGIN_TYPE = "LONGIN";

    /**
     * Decides which branch the next button takes. It becomes true on the first press that passes
     * the length checks, and nothing resets it, so the phone and code cannot be re-entered without
     * reopening the screen.
     */
    public boolean codeVerified;
    /**
     * phone and code are snapshots taken when the stage switches. The update request reads them
     * rather than the input fields, whose layouts are hidden by then.
     */
    public String phone;
    public String code;

    /**
     * Used by SendCodeCallback to start the countdown once a code has been sent.
     */
    public static CountdownView getCountdownView(PasswordForgotActivity activity) {
        return activity.countdownView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.password_forgot_activity;
    }

    @Override
    public void initView() {
        phoneLayout = findViewById(R.id.ll_password_forget_phone);
        phoneInput = findViewById(R.id.et_password_forget_phone);
        codeLayout = findViewById(R.id.ll_password_forget_code);
        codeInput = findViewById(R.id.et_password_forget_code);
        countdownView = (CountdownView)findViewById(R.id.cv_password_forget_countdown);
        newPasswordLayout = findViewById(R.id.ll_password_forget_new);
        newPasswordInput = findViewById(R.id.et_password_forget_new);
        confirmPasswordLayout = findViewById(R.id.ll_password_forget_new_again);
        confirmPasswordInput = findViewById(R.id.et_password_forget_new_again);
        hintText = findViewById(R.id.tv_password_forget_hint);
        nextButton = findViewById(R.id.btn_password_forgot_next);
        cancelButton = findViewById(R.id.btn_password_forgot_cancel);
        // Registered by view reference to match the == comparisons in onClick.
        setOnClickListener(countdownView, nextButton, cancelButton);
    }

    @Override
    public void initData() {

    }

    /**
     * {@link android.view.View.OnClickListener}
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == countdownView) {  // 发送验证码
            // Only the length is checked: "12345678901" passes and "1234567890" fails, whatever
            // characters are typed.
            if (phoneInput.getText().toString().length() != 11) {
                phoneInput.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                toast(R.string.common_phone_input_error);
                return;
            }

            hideKeyboard(getCurrentFocus());

            EasyHttp.post(this)
                    .api(new SendMobileVerificationCodeApi()
                            .setMobile(phoneInput.getText().toString())
                    )
                    .request(new SendCodeCallback(this, this));
        } else if (view == nextButton) { // 下一步
            // Hidden at the start of every next press, so a mismatch hint from an earlier press
            // disappears unless this press mismatches again.
            hintText.setVisibility(View.INVISIBLE); // 校验密码后显示

            if (codeVerified) {
                if (!newPasswordInput.getText().toString().equals(confirmPasswordInput.getText().toString())) {
                    hintText.setVisibility(View.VISIBLE);
                    newPasswordInput.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                    confirmPasswordInput.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                    toast(R.string.common_password_input_unlike);
                    return;
                }

                hideKeyboard(getCurrentFocus());

                try {
                    // The phone and code captured in the first stage are sent here. The server
                    // sees the code only in this request, since the first stage never sends it.
                    EasyHttp.post(this)
                            .api(new UpdateMyPasswordByPasswordUpdateBoApi()
                                    .setLoginName(phone)
                                    .setPassword(PasswordEncryptor.encrypt(newPasswordInput.getText().toString(), CharsetConfig.getPasswordKey()))
                                    .setCodeType(LOGIN_TYPE)
                                    .setCode(code)
                            )
                            .request(new UpdatePasswordCallback(this, this));
                } catch (UnsupportedEncodingException e) {
                    // encrypt declares UnsupportedEncodingException, so an unsupported charset
                    // crashes instead of silently skipping the request.
                    throw new RuntimeException(e);
                }

            } else {
                if (phoneInput.getText().toString().length() != 11) {
                    phoneInput.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                    toast(R.string.common_phone_input_error);
                    return;
                }

                // The code length must equal the sms_code_length integer resource. Only the length
                // is checked here; the code itself is checked when the update request carries it.
                if (codeInput.getText().toString().length() != getResources().getInteger(R.integer.sms_code_length)) {
                    codeInput.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                    toast(R.string.common_code_error_hint);
                    return;
                }

                // The values are copied before the fields are hidden, so later edits cannot change
                // what the update request sends.
                phone = phoneInput.getText().toString();
                code = codeInput.getText().toString();
                codeVerified = true;
                // Swapping the layouts and relabelling the button, together with codeVerified,
                // turns the next press into the submit step.
                phoneLayout.setVisibility(View.GONE);
                codeLayout.setVisibility(View.GONE);
                newPasswordLayout.setVisibility(View.VISIBLE);
                confirmPasswordLayout.setVisibility(View.VISIBLE);
                nextButton.setText(getString(R.string.common_step_update));

            }
        } else if (view == cancelButton) { // 取消
            // Closes the screen without sending any request, whichever stage is showing.
            finish();
        }
    }
}
