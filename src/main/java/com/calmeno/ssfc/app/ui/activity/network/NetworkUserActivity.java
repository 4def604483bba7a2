/*
 * Runs the screen where a user applies to join the network. It loads the user's profile and may
 * send them to real-name authentication first. It collects an optional inviter, checked by mobile
 * number, requires the agreement to be opened and then signed, and finally posts the application.
 * Three flags gate the submit button in order: inviteVerified, then hasSigned, while signing
 * itself needs protocolRead. Two Boolean extras switch the layout: NETWORK_USER_IS_EDIT re-edits a
 * rejected application, and NETWORK_USER_SUCCESS shows an already joined user with the form and
 * submit button hidden.
 */
package com.calmeno.ssfc.app.ui.activity.network;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calmeno.ssfc.app.ui.dialog.MessageDialog;
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip;

import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.ByPromoterMobileGetUserDataApi;
import com.calmeno.ssfc.app.http.api.GetOnLoadUserDataApi;
import com.calmeno.ssfc.app.http.api.UserInNetWorkApplyApi;
import com.calmeno.ssfc.app.http.model.HttpData;
import com.calmeno.ssfc.app.ui.activity.setting.RealNameAuthenticationActivity;

import com.calmeno.ssfc.app.base.BaseActivity;

import com.calmeno.ssfc.app.base.BaseDialog;

import com.hjq.http.listener.HttpCallback;

import com.hjq.http.EasyHttp;

import com.calmeno.ssfc.app.util.ImageUrlHelper;
import com.calmeno.ssfc.app.util.OnSingleClickListener;

import java.util.List;

public class NetworkUserActivity extends BaseActivity {

    /**
     * 是否已经阅读协议
     */
    public boolean protocolRead = false;
    /**
     * Hint asking the user to read the agreement first; it is shown when signing is tried too
     * early and hidden once the agreement is opened.
     */
    public TextView pleaseReadFirstView;
    /**
     * Set only when SignatureActivity returns RESULT_OK; submit refuses to post while it is false.
     */
    public boolean hasSigned = false;
    public ShapeButton agreeSignButton;
    /**
     * Path returned by SignatureActivity in the SIGNATURE_PATH extra, sent as the seal file path
     * on submit.
     */
    public String signaturePath = "";
    public RadioButton inviteYesButton;
    public RadioButton inviteNoButton;
    public TextView inviteNameView;
    /**
     * True when the inviter step is satisfied: either an inviter was found by mobile, No was
     * chosen, or edit mode is active. Choosing Yes or typing in the phone field resets it to
     * false.
     */
    public boolean inviteVerified = false;
    public EditText phoneInput;
    /**
     * Inviter profile from the last successful lookup, or null when there is no inviter; submit
     * reads its mobile and number.
     */
    public GetOnLoadUserDataApi.UserInfo inviter = null;
    public EditText contentInput;
    public ShapeLinearLayout shapeLayout1;
    public ShapeLinearLayout shapeLayout2;
    public TextView auditStatusView;
    public TextView stateView;
    public TextView stateMessageView;
    public ConstraintLayout inviterLayout;
    public EditText usernameInput;
    public EditText mobileInput;
    public TextView mobileLabelView;
    public View dividerLine2;
    public TextView inviteNameView2;

    public EditText idCardInput;
    public ImageView frontImage;
    public ImageView backImage;

    public LinearLayout showLayout;
    public ShapeLinearLayout shapeLayout4;
    public TextView digitalServiceView;
    public ConstraintLayout examineLayout;
    public ConstraintLayout agreementLayout;
    public TextView examineProtocolView;
    public ShapeButton readButton;
    public RadioGroup radioGroup;
    public TextView feeView;
    public ShapeButton submitButton;
    public TextView verifyView;
    public View dividerLine;

    @Override
    public int getLayoutId() {
        return R.layout.activity_network_user;
    }

    @Override
    public void initView() {
        showLayout = findViewById(R.id.linearLayout1);
        shapeLayout1 = findViewById(R.id.shape_linear1);
        shapeLayout2 = findViewById(R.id.shape_linear2);
        shapeLayout4 = findViewById(R.id.shape_linear4);
        digitalServiceView = findViewById(R.id.tv_digital_service);
        pleaseReadFirstView = findViewById(R.id.tv_please_read_first);
        examineLayout = findViewById(R.id.constraint_examine);
        agreementLayout = findViewById(R.id.constraint_agreement);
        examineProtocolView = findViewById(R.id.tv_examine_protocol);
        readButton = findViewById(R.id.btn_read);
        agreeSignButton = findViewById(R.id.btn_agree_sign);
        radioGroup = findViewById(R.id.rg);
        inviteYesButton = findViewById(R.id.rb1);
        inviteNoButton = findViewById(R.id.rb2);
        contentInput = findViewById(R.id.et_content);
        feeView = findViewById(R.id.tv_fee);
        usernameInput = findViewById(R.id.et_username);
        idCardInput = findViewById(R.id.et_id_card);
        frontImage = findViewById(R.id.iv_front);
        backImage = findViewById(R.id.iv_back);
        submitButton = findViewById(R.id.btn_submit);
        inviterLayout = findViewById(R.id.constraint1);
        inviteNameView = findViewById(R.id.tv_invite_name);
        inviteNameView2 = findViewById(R.id.tv_invite_name1);
        verifyView = findViewById(R.id.tv_verify);
        phoneInput = findViewById(R.id.et_phone);
        dividerLine = findViewById(R.id.view_line);
        auditStatusView = findViewById(R.id.tv_audit_status);
        stateView = findViewById(R.id.tv_state);
        stateMessageView = findViewById(R.id.tv_state_message);
        mobileLabelView = findViewById(R.id.tv_mobile);
        mobileInput = findViewById(R.id.et_mobile);
        dividerLine2 = findViewById(R.id.view_line2);

        // Yes shows the inviter row and clears the flag so the user must run a lookup. No hides
        // the row, drops any found inviter and marks the step done, so submit can pass without an
        // inviter.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb1) {
                inviterLayout.setVisibility(View.VISIBLE);
                dividerLine.setVisibility(View.VISIBLE);
                inviteVerified = false;
            } else if (checkedId == R.id.rb2) {
                inviterLayout.setVisibility(View.GONE);
                dividerLine.setVisibility(View.GONE);
                inviter = null;
                inviteVerified = true;
            }
        });

        // Any edit to the inviter phone voids the earlier check. For example, deleting one digit
        // from a verified 11-digit number leaves 10 characters, hides the shown name and blocks
        // submit until the user verifies again; the old inviter object is not cleared here.
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                inviteVerified = false;
                if (s.toString().length() != 11) {
                    inviteNameView.setVisibility(View.GONE);
                }
            }
        });

        // Routes clicks on the verify text to onClick below, where the lookup runs.
        setOnClickListener(R.id.tv_verify);


        // 驳回后重新编辑，展示驳回原因
        if (getBoolean("NETWORK_USER_IS_EDIT", false)) {
            // Edit mode pre-fills the earlier application message so the user can change it after
            // rejection.
            contentInput.setText(getBundleString("NETWORK_USER_APPLY_MSG"));
            // With no stored inviter name, the phone and verify controls are shown and No is
            // preselected. With a stored name, that name is shown read-only and phone entry is
            // hidden; inviter stays null, so the resubmission sends null inviter fields.
            if (TextUtils.isEmpty(getBundleString("NETWORK_USER_INVITATION_USER_NAME"))) {
                showLayout.setVisibility(View.VISIBLE);
                phoneInput.setVisibility(View.VISIBLE);
                verifyView.setVisibility(View.VISIBLE);
                inviterLayout.setVisibility(View.GONE);
                inviteNameView2.setVisibility(View.GONE);
                // Checking rb2 from code fires the group listener. That listener hides
                // inviterLayout again and sets inviteVerified to true.
                inviteNoButton.setChecked(true);
            } else {
                showLayout.setVisibility(View.GONE);
                phoneInput.setVisibility(View.GONE);
                verifyView.setVisibility(View.GONE);
                inviterLayout.setVisibility(View.VISIBLE);
                inviteNameView2.setVisibility(View.VISIBLE);
                inviteNameView2.setText(getBundleString("NETWORK_USER_INVITATION_USER_NAME"));
            }
            // The audit status views are shown only in edit mode, and the reason text is the
            // NETWORK_USER_APPROVAL_MSG extra prefixed with the rejection label.
            stateMessageView.setVisibility(View.VISIBLE);
            auditStatusView.setVisibility(View.VISIBLE);
            stateView.setVisibility(View.VISIBLE);
            stateMessageView.setText(new StringBuilder("驳回原因：").append(getBundleString("NETWORK_USER_APPROVAL_MSG")).toString());
            // Edit mode counts the inviter step as already done. This runs after
            // inviteNoButton.setChecked(true), whose listener has already set the same flag.
            inviteVerified = true;
        }

        // 已入网成功
        if (getBoolean("NETWORK_USER_SUCCESS", false)) {
            // Already joined: the masked mobile row appears, and the input blocks, agreement
            // section and submit button are hidden while the examine section is shown. This runs
            // after the edit block, so if both extras are true, these visibilities win for the
            // views both blocks touch.
            mobileLabelView.setVisibility(View.VISIBLE);
            mobileInput.setVisibility(View.VISIBLE);
            dividerLine2.setVisibility(View.VISIBLE);

            shapeLayout1.setVisibility(View.GONE);
            shapeLayout2.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);
            examineLayout.setVisibility(View.VISIBLE);
            agreementLayout.setVisibility(View.GONE);
        }


        // Opens the agreement file named by the PROTOCOL_FILE_PATH extra. Unlike the two read
        // controls below, this path never sets protocolRead, so it does not unlock signing.
        examineProtocolView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The viewer is started only when all three permissions are held. A partial grant
                // shows a toast and stops, and a permanent denial sends the user to the system
                // settings page.
                if (!XXPermissions.isGranted(NetworkUserActivity.this, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
                    XXPermissions.with(NetworkUserActivity.this).permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA").request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                            if (!allGranted) {
                                showToast("获取部分权限成功，但部分权限未正常授予");
                                return;
                            }
                            NetworkAccessProtocolActivity.Companion.startWithFilePath(getActivity(), getBundleString("PROTOCOL_FILE_PATH"));
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                            if (doNotAskAgain) {
                                showToast("被永久拒绝授权，请手动授予位置信息权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(getContext(), permissions);
                            } else {
                                showToast("获取位置信息权限失败");
                            }
                        }
                    });
                } else {
                    NetworkAccessProtocolActivity.Companion.startWithFilePath(getActivity(), getBundleString("PROTOCOL_FILE_PATH"));
                }

            }
        });

        // Opens the access agreement through start(..., 0). protocolRead is set as soon as
        // permissions allow the viewer to start, not when the user finishes reading it.
        digitalServiceView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {

                if (!XXPermissions.isGranted(NetworkUserActivity.this, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
                    XXPermissions.with(NetworkUserActivity.this).permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA").request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                            if (!allGranted) {
                                showToast("获取部分权限成功，但部分权限未正常授予");
                                return;
                            }
                            // After a grant, the read flag is set and the hint is hidden before
                            // the viewer starts, so returning from it leaves signing unlocked.
                            protocolRead = true;
                            pleaseReadFirstView.setVisibility(View.INVISIBLE);
                            NetworkAccessProtocolActivity.Companion.start(getActivity(), 0);
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                            if (doNotAskAgain) {
                                showToast("被永久拒绝授权，请手动授予位置信息权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(getContext(), permissions);
                            } else {
                                showToast("获取位置信息权限失败");
                            }
                        }
                    });
                } else {
                    protocolRead = true;
                    pleaseReadFirstView.setVisibility(View.INVISIBLE);
                    NetworkAccessProtocolActivity.Companion.start(getActivity(), 0);
                }

            }
        });

        // Same flow as the digital-service link: once every permission is granted, the agreement
        // counts as read and opens.
        readButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {

                if (!XXPermissions.isGranted(NetworkUserActivity.this, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
                    XXPermissions.with(NetworkUserActivity.this).permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA").request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                            if (!allGranted) {
                                showToast("获取部分权限成功，但部分权限未正常授予");
                                return;
                            }
                            protocolRead = true;
                            pleaseReadFirstView.setVisibility(View.INVISIBLE);
                            NetworkAccessProtocolActivity.Companion.start(getActivity(), 0);
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                            if (doNotAskAgain) {
                                showToast("被永久拒绝授权，请手动授予位置信息权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(getContext(), permissions);
                            } else {
                                showToast("获取位置信息权限失败");
                            }
                        }
                    });
                } else {
                    protocolRead = true;
                    pleaseReadFirstView.setVisibility(View.INVISIBLE);
                    NetworkAccessProtocolActivity.Companion.start(getActivity(), 0);
                }

            }
        });

        // Signing needs the agreement opened first; otherwise the hint is shown again. A cancelled
        // signature, or any result other than RESULT_OK, leaves hasSigned and the button label
        // unchanged.
        agreeSignButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (!protocolRead) {
                    pleaseReadFirstView.setVisibility(View.VISIBLE);
                } else {
                    Intent intent = new Intent(getActivity(), SignatureActivity.class);
                    startForResult(intent, (resultCode, data) -> {
                        if (resultCode == RESULT_OK) {
                            hasSigned = true;
                            signaturePath = data.getStringExtra("SIGNATURE_PATH");
                            agreeSignButton.setText(R.string.have_signed);
                        }
                    });
                }
            }
        });

        submitButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The Yes/No choice is demanded only outside edit mode, because edit mode with a
                // stored inviter name never checks either button. Checks run in order, and only
                // the first failing one is toasted. For example, Yes with no lookup fails on
                // inviteVerified, even when hasSigned is also false.
                if (!getBoolean("NETWORK_USER_IS_EDIT", false) && !inviteYesButton.isChecked() && !inviteNoButton.isChecked()) {
                    toast(R.string.is_there_an_inviter);
                } else if (!inviteVerified) {
                    toast(R.string.please_verify_the_inviter);
                } else if (!hasSigned) {
                    toast(R.string.please_agree_and_sign_the_network_access_agreement_first);
                } else {
                    // The post sends the message text, the inviter's mobile and number, both null
                    // when inviter is null, and the signature path.
                    EasyHttp.post(NetworkUserActivity.this)
                            .api(new UserInNetWorkApplyApi()
                                    .setApplyMsg(contentInput.getText().toString())
                                    .setInvitationUserMobile(inviter != null ? inviter.getUserMobile() : null)
                                    .setInvitationUserYunsuNumber(inviter != null ? inviter.getYunsuNumber() : null)
                                    .setSealFilePath(signaturePath)
                            )
                            .request(new HttpCallback<HttpData<String>>(NetworkUserActivity.this) {
                                @Override
                                public void onSucceed(HttpData<String> result) {
                                    // The server's data string is shown as a tip for 2000 ms. When
                                    // the tip is dismissed, finishWithResult sets RESULT_OK and
                                    // closes the screen.
                                    new PaySuccessTip.Builder(getActivity())
                                            .setIcon(R.drawable.tips_finish_ic)
                                            .setMessage(result.getData())
                                            .setDuration(2000)
                                            .addOnDismissListener(this::finishWithResult)
                                            .show();

                                }

                                private void finishWithResult(BaseDialog baseDialog) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });
                }
            }
        });

    }

    /**
     * Also called again after real-name authentication returns RESULT_OK, which repeats the whole
     * profile load and status check.
     */
    @Override
    public void loadData() {
        loadUserInfo();
    }

    public final void loadUserInfo() {
        // Fetches the current user's profile, fills the read-only name, mobile, ID number and ID
        // photo fields, and checks the authentication status.
        EasyHttp.get(this)
                .api(new GetOnLoadUserDataApi())
                .request(new HttpCallback<HttpData<GetOnLoadUserDataApi.UserInfo>>(this) {

                    @Override
                    public void onSucceed(HttpData<GetOnLoadUserDataApi.UserInfo> result) {
                        // Stores the fresh profile in MMKV under the userInfo key before the
                        // fields are filled.
                        BaseActivity.mmkv.encode("userInfo", result.getData());
                        usernameInput.setText(result.getData().getUserName());

                        // The mobile comes from getUserInfo() rather than from the result, and is
                        // masked before display.
                        mobileInput.setText(ImageUrlHelper.maskMobile(getUserInfo().getUserMobile()));

                        // The ID number is masked and set only when present; an empty value leaves
                        // whatever the field already shows.
                        if (!TextUtils.isEmpty(result.getData().getIdCardNum()))
                            idCardInput.setText(ImageUrlHelper.maskIdCard(result.getData().getIdCardNum()));
                        // Both ID photos go through ImageUrlHelper.imageUrl before Glide loads
                        // them into the front and back image views.
                        Glide.with(NetworkUserActivity.this)
                                .load(ImageUrlHelper.imageUrl(result.getData().getIdCardPositive()))
                                .into(frontImage);
                        Glide.with(NetworkUserActivity.this)
                                .load(ImageUrlHelper.imageUrl(result.getData().getIdCardBack()))
                                .into(backImage);

                        // 未完成实名认证时提示去认证
                        if (result.getData().getAuthStatus() != 1) {
                            // Any status other than 1 opens a dialog that cannot be dismissed by
                            // touching outside it. Cancel closes this screen. Confirm opens
                            // RealNameAuthenticationActivity and reloads the profile on RESULT_OK,
                            // so the check runs again and may show the dialog again.
                            new MessageDialog.Builder(getActivity()).setCancelable(false)
                                    .setTitle(R.string.common_notification)
                                    .setMessage(R.string.you_do_not_have_real_name_authentication_yet)
                                    .setListener(new MessageDialog.OnListener() {
                                        @Override
                                        public void onCancel(BaseDialog baseDialog) {
                                            finish();
                                        }

                                        @Override
                                        public void onConfirm(BaseDialog baseDialog) {
                                            Intent intent = new Intent(getActivity(), RealNameAuthenticationActivity.class);
                                            startForResult(intent, (resultCode, data) -> {
                                                if (resultCode == RESULT_OK) {
                                                    loadData();
                                                }
                                            });
                                        }
                                    })
                                    .show();
                        }
                    }

                    // A failed profile load leaves the fields empty; super reports the error.
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // A lookup runs only for exactly 11 characters. Any other length shakes the field and
        // shows the phone error toast without a request.
        if (view.getId() == R.id.tv_verify) {
            if (phoneInput.getText().toString().length() != 11) {
                phoneInput.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                toast(R.string.common_phone_input_error);
            } else {
                // Hides the keyboard before the request so the inviter name that appears is not
                // covered.
                hideKeyboard(getCurrentFocus());
                EasyHttp.post(this)
                        .api(new ByPromoterMobileGetUserDataApi()
                                .setUserMobile(phoneInput.getText().toString())
                        )
                        .request(new HttpCallback<HttpData<GetOnLoadUserDataApi.UserInfo>>(this) {

                            @Override
                            public void onSucceed(HttpData<GetOnLoadUserDataApi.UserInfo> result) {
                                // A found inviter is kept for submit, its name is shown under the
                                // phone field, and the step is marked done.
                                inviter = result.getData();
                                inviteNameView.setText(result.getData().getUserName());
                                inviteNameView.setVisibility(View.VISIBLE);
                                inviteVerified = true;
                            }

                            @Override
                            public void onFail(Exception e) {
                                // On failure the inviter is dropped and the field is emptied.
                                // Clearing the text also fires the phone watcher, which sets
                                // inviteVerified to false and hides the name again because the
                                // length is 0, not 11.
                                inviter = null;
                                inviteVerified = false;
                                phoneInput.setText("");
                                inviteNameView.setVisibility(View.GONE);
                                super.onFail(e);
                            }
                        });
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK before closing, so the caller gets OK whether or not an
        // application was submitted.
        setResult(RESULT_OK);
        finish();
    }


}
