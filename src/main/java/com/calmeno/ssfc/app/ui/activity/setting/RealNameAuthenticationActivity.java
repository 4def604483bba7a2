/*
 * Reads the stored user's authStatus once in initData. Status 1 fills and locks the form and hides
 * submit; 2 and 3 only show a status line and leave the form empty and editable. Tapping a photo
 * opens the single-image picker, and the chosen file is uploaded in two requests: the first asks
 * for an upload plan from the name, MD5 and size, and the second sends the whole file as block 1
 * of 1 under the plan's file code. The plan's URL lands in frontUrl or backUrl. submit reads those
 * URLs, and reloadUserAndFinish runs only after the record has been accepted.
 */
package com.calmeno.ssfc.app.ui.activity.setting;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.aop.SingleClick;
import com.calmeno.ssfc.app.base.BaseActivity;
import com.calmeno.ssfc.app.http.api.FileBlockUploadApi;
import com.calmeno.ssfc.app.http.api.GetFileBlockReqDataApi;
import com.calmeno.ssfc.app.http.api.GetOnLoadUserDataApi;
import com.calmeno.ssfc.app.http.api.UserAttestationApi;
import com.calmeno.ssfc.app.http.model.HttpData;
import com.calmeno.ssfc.app.ui.activity.common.ImageSelectActivity;
import com.calmeno.ssfc.app.util.FileBlockSplitter;
import com.calmeno.ssfc.app.util.ImageUrlHelper;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeButton;

import java.io.File;

/**
 * 实名认证: the name, the ID number and the two photos of the ID card (each uploaded when chosen)
 * go to the server as the user's real-name record, which then waits for review. On success the
 * stored user is loaded again and the screen returns RESULT_OK, so that its callers (account and
 * security, the network applications) read the new state. A user already authenticated sees the
 * record and nothing to submit.
 */
public class RealNameAuthenticationActivity extends BaseActivity {

    /**
     * The view fields are set in initView and used by initData and onClick.
     */
    public TextView statusView;
    public EditText nameInput;
    public EditText idNumberInput;
    public ImageView frontImage;
    public ImageView backImage;
    public ShapeButton submitButton;

    /** The uploaded photos' paths on the server; null until uploaded. */
    public String frontUrl;
    public String backUrl;

    @Override
    public int getLayoutId() {
        return R.layout.real_name_authentication_activity;
    }

    @Override
    public void initView() {
        statusView = findViewById(R.id.tv_auth_status);
        nameInput = findViewById(R.id.et_real_name);
        idNumberInput = findViewById(R.id.et_id_number);
        frontImage = findViewById(R.id.iv_id_card_front);
        backImage = findViewById(R.id.iv_id_card_back);
        submitButton = findViewById(R.id.btn_submit);
        setOnClickListener(frontImage, backImage, submitButton);
    }

    @Override
    public void initData() {
        // Without a stored user the form stays empty and editable.
        GetOnLoadUserDataApi.UserInfo user = getUserInfo();
        if (user == null) {
            return;
        }
        // The user's status: 0 none, 1 authenticated, 2 under review, 3 rejected.
        switch (user.getAuthStatus()) {
            case 1:
                showStatus(R.string.real_name_status_passed);
                nameInput.setText(user.getUserName());
                // The ID number is shown masked, and every input is disabled.
                idNumberInput.setText(ImageUrlHelper.maskIdCard(user.getIdNo()));
                Glide.with(this).load(ImageUrlHelper.getImageUrl(user.getIdCardPositive())).into(frontImage);
                Glide.with(this).load(ImageUrlHelper.getImageUrl(user.getIdCardBack())).into(backImage);
                nameInput.setEnabled(false);
                idNumberInput.setEnabled(false);
                frontImage.setEnabled(false);
                backImage.setEnabled(false);
                submitButton.setVisibility(View.GONE);
                break;
            // Under review or rejected, only the status is shown; the form stays empty, so the
            // user can submit again.
            case 2:
                showStatus(R.string.real_name_status_reviewing);
                break;
            case 3:
                showStatus(R.string.real_name_status_rejected);
                break;
            // Status 0, and any other value, shows no status line.
            default:
                break;
        }
    }

    private void showStatus(int id) {
        statusView.setText(id);
        statusView.setVisibility(View.VISIBLE);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == frontImage || view == backImage) {
            // Captured so the picker's callback knows which photo it fills.
            boolean front = view == frontImage;
            // Only the first chosen path is used.
            ImageSelectActivity.start(this, data -> upload(new File(data.get(0)), front), true);
        } else if (view == submitButton) {
            submit();
        }
    }

    /** Uploads a chosen photo in one block; its server path is kept once the upload is done. */
    public final void upload(File file, boolean front) {
        // The first request registers the file by name, MD5 and size and returns a plan.
        EasyHttp.post(this)
                .api(new GetFileBlockReqDataApi()
                        .setFileName(file.getName())
                        .setFileMd5(FileBlockSplitter.getFileMd5(file))
                        .setFileSize(file.length()))
                .request(new HttpCallback<HttpData<GetFileBlockReqDataApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<GetFileBlockReqDataApi.Bean> plan) {
                        // The whole file goes in as block 1 of 1, under the file code from the
                        // plan.
                        EasyHttp.post(RealNameAuthenticationActivity.this)
                                .api(new FileBlockUploadApi()
                                        .setFileCode(plan.getData().getFileCode())
                                        .setBlockNo(1)
                                        .setBlockNum(1)
                                        .setFile(file))
                                .request(new HttpCallback<HttpData<String>>(RealNameAuthenticationActivity.this) {
                                    @Override
                                    public void onSucceed(HttpData<String> result) {
                                        // The URL comes from the plan, and it is kept only after
                                        // the block upload succeeds; a failed upload leaves any
                                        // earlier URL in place.
                                        String url = plan.getData().getFileUrl();
                                        if (front) {
                                            frontUrl = url;
                                        } else {
                                            backUrl = url;
                                        }
                                        // Shows the server's copy, not the local file.
                                        Glide.with(RealNameAuthenticationActivity.this)
                                                .load(ImageUrlHelper.getImageUrl(url))
                                                .into(front ? frontImage : backImage);
                                    }
                                });
                    }
                });
    }

    /** Checks run in order and only the first failure is shown. */
    public final void submit() {
        String name = nameInput.getText().toString().trim();
        String idNo = idNumberInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toast(R.string.real_name_input_hint);
            return;
        }
        // Only the length is checked: any 18 characters pass, while 17 or 19 shake the field and
        // show the error.
        if (idNo.length() != 18) {
            idNumberInput.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
            toast(R.string.id_number_input_error);
            return;
        }
        // Both photos must have finished uploading.
        if (TextUtils.isEmpty(frontUrl) || TextUtils.isEmpty(backUrl)) {
            toast(R.string.id_card_photo_hint);
            return;
        }
        // Hides the keyboard before the request.
        hideKeyboard(getCurrentFocus());
        EasyHttp.post(this)
                .api(new UserAttestationApi()
                        .setFullName(name)
                        .setIdNo(idNo)
                        .setIdCardPositive(frontUrl)
                        .setIdCardBack(backUrl))
                .request(new HttpCallback<HttpData<UserAttestationApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<UserAttestationApi.Bean> result) {
                        toast(R.string.real_name_submit_success);
                        // The user record is fetched again before the screen closes.
                        reloadUserAndFinish();
                    }
                });
    }

    /** Stores the user as the server now has it, then returns RESULT_OK. */
    public final void reloadUserAndFinish() {
        EasyHttp.get(this)
                .api(new GetOnLoadUserDataApi())
                .request(new HttpCallback<HttpData<GetOnLoadUserDataApi.UserInfo>>(this) {
                    @Override
                    public void onSucceed(HttpData<GetOnLoadUserDataApi.UserInfo> result) {
                        // Stored under "userInfo" before finishing, so the stored user is already
                        // up to date when RESULT_OK reaches the caller.
                        mmkv.encode("userInfo", result.getData());
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
