/*
 * Collects a name, a phone number, an e-mail and free text for one service type, then posts them
 * to the server. The screen that opens it passes the type's id and name as extras through start().
 * The name fills the title, the content label and the hint, and it is sent back with the id on
 * submit. Submit checks the name, phone and content in that order and stops at the first empty one
 * with a toast. E-mail may be left empty. On success a tip dialog shows, and the activity finishes
 * when the dialog is dismissed.
 */
package com.calmeno.ssfc.app.ui.activity.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeButton;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.OfficialServiceAddApi;
import com.calmeno.ssfc.app.http.model.HttpData;

import com.calmeno.ssfc.app.base.BaseActivity;

import com.calmeno.ssfc.app.util.PhoneCallHelper;

import com.calmeno.ssfc.app.base.BaseDialog;

import com.calmeno.ssfc.app.config.CharsetConfig;

import com.hjq.http.EasyHttp;

import com.calmeno.ssfc.app.ui.dialog.TipDialog;

import com.hjq.http.listener.HttpCallback;

public class OfficialServiceDetailsActivity extends BaseActivity {

    /**
     * start() writes the extras under these keys and the getString and getLong calls in this class
     * read them back, so both sides must use the same constant.
     */
    public static final String ID_KEY = "id";
    public static final String NAME_KEY = "name";

    public TitleBar titleBar;

    public EditText nameEdit;

    public EditText phoneEdit;

    public EditText emailEdit;

    public EditText contentEdit;

    public TextView contentLabel;

    public TextView businessPhoneView;

    public TextView countView;

    public ImageView callIcon;

    public ShapeButton submitButton;

    @Override
    public int getLayoutId() {
        return R.layout.official_service_details_activity;
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        nameEdit = findViewById(R.id.et_name);
        phoneEdit = findViewById(R.id.et_phone_number);
        emailEdit = findViewById(R.id.et_e_mail);
        contentEdit = findViewById(R.id.et_content);
        contentLabel = findViewById(R.id.tv4);
        businessPhoneView = findViewById(R.id.tv_business_phone);
        countView = findViewById(R.id.tv_count);
        callIcon = findViewById(R.id.iv_call);
        submitButton = findViewById(R.id.btn_submit);
        titleBar.setTitle(getString(NAME_KEY));
        // Both resources are format strings whose placeholder receives the service name, so the
        // label and the hint name the chosen service.
        contentLabel.setText(String.format(getString(R.string._content), getString(NAME_KEY)));
        contentEdit.setHint(String.format(getString(R.string.please_enter__content), getString(NAME_KEY)));
        businessPhoneView.setText(CharsetConfig.getServicePhone());
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length out of 200, so 37 typed characters give "37/200". This
                // listener only reports the count and sets no limit.
                countView.setText(s.toString().length() + "/200");
            }
        });
        // Dials the same number that businessPhoneView displays.
        callIcon.setOnClickListener(v -> PhoneCallHelper.call(this, CharsetConfig.getServicePhone()));
        submitButton.setOnClickListener(v -> {
            // Only the first empty field gets a toast, then the handler returns, so one tap shows
            // at most one message. Text made only of spaces passes, because TextUtils.isEmpty
            // checks length only.
            if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                toast(R.string.please_enter_username);
                return;
            }
            if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                toast(R.string.please_enter_phone_number);
                return;
            }
            if (TextUtils.isEmpty(contentEdit.getText().toString())) {
                // Uses the same formatted text as the content hint, so the message names the
                // service.
                toast(String.format(getString(R.string.please_enter__content), getString(NAME_KEY)));
                return;
            }
            submitService();
        });
    }

    @Override
    public void initData() {

    }

    public static void start(Context context, long id, String name) {
        Intent intent = new Intent(context, OfficialServiceDetailsActivity.class);
        intent.putExtra(ID_KEY, id);
        intent.putExtra(NAME_KEY, name);
        // A context that is not an Activity has no task to launch into, so Android needs
        // FLAG_ACTIVITY_NEW_TASK in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Builds the request from the fields' current text, the id and name extras, and the user id
     * from getUserInfo(). When the submit button calls it, name, phone and content have already
     * passed the empty checks.
     */
    public final void submitService() {
        EasyHttp.post(this)
                .api(new OfficialServiceAddApi().setName(nameEdit.getText().toString())
                        .setMobile(phoneEdit.getText().toString())
                        .setEmail(emailEdit.getText().toString())
                        .setContent(contentEdit.getText().toString())
                        .setServiceTypeId(getLong(ID_KEY))
                        .setServiceTypeName(getString(NAME_KEY))
                        .setUserId(getUserInfo().getUserId())
                ).request(new HttpCallback<HttpData<Void>>(this) {
            @Override
            public void onSucceed(HttpData<Void> data) {
                // The tip shows the finish icon and the save-success text with a 2000 value. The
                // screen closes only after the dialog is dismissed, not as soon as the request
                // succeeds.
                TipDialog.create(
                        new PaySuccessTip.Builder(getActivity()),
                        R.drawable.tips_finish_ic, R.string.common_save_success, 2000)
                        .addOnDismissListener(this::finishAfterTip).show();
            }

            // The dismiss listener calls this. Because HttpCallback declares no finish(), the call
            // goes to the enclosing activity.
            private void finishAfterTip(BaseDialog dialog) {
                finish();
            }
        });
    }
}
