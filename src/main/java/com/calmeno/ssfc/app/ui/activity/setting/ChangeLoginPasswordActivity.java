/*
 * Changes the login password of the logged-in user, whose mobile number comes from the stored
 * profile rather than from input. The countdown view sends a verification code to that number and
 * starts counting only once the send succeeds. The next button checks the fields in order: new
 * password present, both password fields equal, code present. Only then does it encrypt the new
 * password and submit it with the code. The screen finishes once the success tip is dismissed.
 */
package com.calmeno.ssfc.app.ui.activity.setting;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip;

import com.hjq.shape.view.ShapeButton;
import com.hjq.widget.view.CountdownView;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.SendMobileVerificationCodeApi;
import com.calmeno.ssfc.app.http.api.UpdateMyPasswordByPasswordUpdateBoApi;
import com.calmeno.ssfc.app.http.model.HttpData;

import com.calmeno.ssfc.app.base.BaseActivity;

import com.calmeno.ssfc.app.util.ImageUrlHelper;
import com.calmeno.ssfc.app.util.PasswordEncryptor;

import com.calmeno.ssfc.app.base.BaseDialog;

import java.io.UnsupportedEncodingException;

import com.calmeno.ssfc.app.config.CharsetConfig;

import com.hjq.http.EasyHttp;

import com.hjq.http.listener.HttpCallback;

  public class ChangeLoginPasswordActivity extends BaseActivity {
    public EditText newPwdEdit;
    public EditText confirmPwdEdit;
    public EditText codeEdit;

    public CountdownView countdownView;
    public AppCompatTextView hintView;
    public ShapeButton nextButton;

    public TextView    mobileView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_login_password;
    }

    @Override
    public void initView() {
        newPwdEdit = findViewById(R.id.et_password_forget_new);
        confirmPwdEdit = findViewById(R.id.et_password_forget_new_again);
        codeEdit = findViewById(R.id.et_password_forget_code);
        countdownView = findViewById(R.id.cv_password_forget_countdown);
        hintView = findViewById(R.id.tv_password_forget_hint);
        nextButton = findViewById(R.id.btn_password_forgot_next);

        mobileView = findViewById(R.id.tv_mobile);

        // 设置点击监听
        setOnClickListener(R.id.cv_password_forget_countdown, R.id.btn_password_forgot_next);
    }

    @Override
    public void initData() {
        // The stored mobile number is passed through ImageUrlHelper.formatMobile before being put
        // into the prompt string.
        mobileView.setText(getString(R.string.please_give_your_account_number, ImageUrlHelper.formatMobile(getUserInfo().getUserMobile())));

    }
    @Override
    public void onClick(View v) {
        // 下一步按钮
        int id = v.getId();
        if (id == R.id.btn_password_forgot_next) {
            // Each failing check assigns a non-zero string id, and the branch that passes all of
            // them returns early, so the toast below never receives 0.
            int messageId = 0;
            if (TextUtils.isEmpty(newPwdEdit.getText())) {
                messageId = R.string.common_new_password_input_hint;
            } else if(!newPwdEdit.getText().toString().equals(confirmPwdEdit.getText().toString())){
                // On a mismatch the hint view is shown and both password fields shake, in addition
                // to the toast.
                hintView.setVisibility(View.VISIBLE);

                newPwdEdit.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                confirmPwdEdit.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                messageId = R.string.common_password_input_unlike;
            } else if (TextUtils.isEmpty(codeEdit.getText())) {
                messageId = R.string.common_code_input_hint;
            } else {
                hideKeyboard(getCurrentFocus());

                try {
                    // The password is encrypted with the key from CharsetConfig before sending,
                    // and the type value "LONGIN" is sent as written. The mobile comes from
                    // getUserInfo(), so it is the account's number, not a typed one.
                    EasyHttp.post(this)
                        .api(new UpdateMyPasswordByPasswordUpdateBoApi()
                                .setMobile(getUserInfo().getUserMobile())
                                .setPassword(PasswordEncryptor.encrypt(newPwdEdit.getText().toString(), CharsetConfig.getPasswordKey()))
                                .setType("LONGIN")
                                .setCode(codeEdit.getText().toString()))
                        .request(new HttpCallback<HttpData<Void>>(this) {

                            // The dialog argument is ignored. This helper only closes the screen
                            // so it can be used as a dismiss listener.
                            private void finishActivity(BaseDialog dialog) {
                                finish();
                            }

                            @Override
                            public void onSucceed(HttpData<Void> data) {
                                // 提示修改密码成功，然后退出页面
                                new PaySuccessTip.Builder(getActivity())
                                        .setIcon(R.drawable.tips_finish_ic)
                                        .setMessage(R.string.common_modify_success)
                                        .setDuration(2000)
                                        .addOnDismissListener(dialog->finishActivity(dialog))
                                        .show();
                            }
                        });
                   } catch (UnsupportedEncodingException e) {
                       // PasswordEncryptor.encrypt declares a checked encoding exception, which is
                       // rethrown unchecked here. In that case no request is sent and the
                       // exception propagates out of onClick.
                       throw new RuntimeException(e);
                   }
                return;
            }
            // Reached only after a failed check. It shows the message that the first failed check
            // chose.
            toast(messageId);

        } else if (id == R.id.cv_password_forget_countdown) {
            // 隐藏软键盘
            hideKeyboard(getCurrentFocus());

            // 发送验证码
            EasyHttp.post(this)
                    .api(new SendMobileVerificationCodeApi()
                            .setMobile(getUserInfo().getUserMobile()))
                                .request(new HttpCallback<HttpData<Void>>(this) {
                                    @Override
                                    public void onSucceed(HttpData<Void> data) {
                                        toast(com.calmeno.ssfc.app.R.string.common_code_send_hint);
                                        // The countdown starts only after the server accepts the
                                        // send. A failed request leaves the button ready to tap
                                        // again straight away.
                                        countdownView.start();
                                    }
                                });


        }
    }
}
