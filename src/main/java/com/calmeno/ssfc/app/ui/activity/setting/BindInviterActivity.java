/*
 * Lets the user bind an inviter by the inviter's mobile number. The verify button looks the number
 * up and shows the inviter's name. The submit button sends the binding. After a successful
 * binding, loadUserData fetches the user's profile, stores it locally, shows a short tip and
 * finishes the screen with RESULT_OK. Both actions first check that the number has exactly 11
 * characters.
 */
package com.calmeno.ssfc.app.ui.activity.setting;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip;

import com.hjq.shape.view.ShapeButton;
import com.hjq.widget.view.RegexEditText;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.ByPromoterMobileGetUserDataApi;
import com.calmeno.ssfc.app.http.api.GetOnLoadUserDataApi;
import com.calmeno.ssfc.app.http.api.UpdateMyinvitationUserApi;
import com.calmeno.ssfc.app.http.model.HttpData;

import com.calmeno.ssfc.app.base.BaseActivity;

import com.calmeno.ssfc.app.base.BaseDialog;

import com.hjq.http.EasyHttp;

import com.hjq.http.listener.HttpCallback;

public class BindInviterActivity extends BaseActivity {
    public RegexEditText phoneEditText;
    public TextView verifyButton;
    public TextView messageView;
    public ShapeButton  submitButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_inviter_phone;
    }

    @Override
    public void initView() {
        phoneEditText  = findViewById(R.id.et_phone);
        verifyButton  = findViewById(R.id.tv_verify);
        messageView = findViewById(R.id.tv_message);
        submitButton  = findViewById(R.id.btn_submit);
        setOnClickListener(R.id.tv_verify, R.id.btn_submit);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if(id == R.id.tv_verify){
            // Only the length is checked here, and exactly 11 characters is required. A wrong
            // length shakes the field, shows a toast and sends no request.
            if(phoneEditText.getText().toString().length() != 11){
                phoneEditText.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                toast(R.string.common_phone_input_error);
                return;
            }
            // 隐藏软键盘
            hideKeyboard(getCurrentFocus());

            // A look-up only; it does not bind anything. A result only fills in the inviter name
            // shown under the field.
            EasyHttp.post(this)
                    .api(new ByPromoterMobileGetUserDataApi().setUserMobile(phoneEditText.getText().toString()))
                    .request(new HttpCallback<HttpData<GetOnLoadUserDataApi.UserInfo>>(this) {
                        @Override
                        public void onSucceed(HttpData<GetOnLoadUserDataApi.UserInfo> data) {
                            // Shows the returned user name after a fixed prefix.
                            messageView.setText("邀请人："+data.getData().getUserName());
                            messageView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFail(Exception e) {
                            // Hides any name from an earlier look-up, so a failed look-up does not
                            // leave a stale inviter name, then falls back to the default error
                            // handling.
                            messageView.setVisibility(View.INVISIBLE);
                            super.onFail(e);

                        }
                    });
        }else if(id == R.id.btn_submit){
            if(phoneEditText.getText().toString().length() != 11){
                phoneEditText.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                toast(R.string.common_phone_input_error);
                return;
            }
            hideKeyboard(getCurrentFocus());

            // Submits the binding with the same 11-character check but does not require a prior
            // successful look-up.
            EasyHttp.post(this)
                    .api(new UpdateMyinvitationUserApi().setUserMobile(phoneEditText.getText().toString()))
                    .request(new HttpCallback<HttpData<String>>(this) {
                        @Override
                        public void onSucceed(HttpData<String> data) {
                            // After the binding succeeds, the locally stored profile is refreshed
                            // so the rest of the app sees the new inviter.
                            loadUserData();
                        }
                    });
        }
    }

    public final void loadUserData(){
        EasyHttp.get(this)
                .api(new GetOnLoadUserDataApi())
                .request(new HttpCallback<HttpData<GetOnLoadUserDataApi.UserInfo>>(this) {

                    // The dialog argument is not used, which lets onFail call this with null. It
                    // sets RESULT_OK and closes the screen.
                    private void finishWithResult(BaseDialog dialog) {
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onSucceed(HttpData<GetOnLoadUserDataApi.UserInfo> data) {
                        // Overwrites the profile cached in MMKV under the "userInfo" key with the
                        // freshly fetched one.
                        mmkv.encode("userInfo", data.getData());

                        // The screen closes only when the tip is dismissed, either after its 1500
                        // ms duration or earlier if the user dismisses it.
                        new PaySuccessTip.Builder(getActivity())
                                .setIcon(R.drawable.tips_finish_ic)
                                .setMessageText("添加推广员成功")
                                .setDuration(1500)
                                .addOnDismissListener(dialog->finishWithResult(dialog))
                                .show();
                    }

                    // The binding itself already succeeded, so show the error and still return
                    // RESULT_OK to the caller.
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        finishWithResult(null);
                    }
                });
    }

}
