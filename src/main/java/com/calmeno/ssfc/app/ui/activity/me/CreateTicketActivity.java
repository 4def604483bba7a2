/*
 * Lets the user file a feedback ticket by picking one question type and writing a description.
 * Types are loaded as children of ROOT_ID into TypeAdapter with every item unchecked, and tapping
 * a row makes it the only checked item. On submit, the checked type is stored in selectedType and
 * the code requires a type and non-empty text before it posts the ticket. On success a tip dialog
 * appears, and the screen closes with RESULT_OK once the dialog is dismissed.
 */
package com.calmeno.ssfc.app.ui.activity.me;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeButton;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.GetTreeConfigListApi;
import com.calmeno.ssfc.app.http.api.UserSubmitFeedbackApi;
import com.calmeno.ssfc.app.http.model.HttpData;

import com.calmeno.ssfc.app.base.BaseActivity;

import java.util.List;

import com.calmeno.ssfc.app.ui.dialog.TipDialog;

import com.calmeno.ssfc.app.ui.adapter.TypeAdapter;

public class CreateTicketActivity extends BaseActivity {

    /**
     * Sent as the pid of the type request; the returned types are the children of this id.
     */
    public static final long ROOT_ID = 986;

    public RecyclerView recyclerView;
    public EditText contentEditText;
    public TextView countTextView;
    public ShapeButton submitButton;

    public TypeAdapter adapter;
    /**
     * Filled only when submit is pressed, taken from the first checked item.
     */
    public GetTreeConfigListApi.Bean selectedType;

    @Override
    public int getLayoutId() {
        return R.layout.create_ticket_activity;
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        contentEditText = findViewById(R.id.et_content);
        countTextView = findViewById(R.id.tv_count);
        submitButton = findViewById(R.id.btn_submit);

        adapter = new TypeAdapter(this);
        adapter.setOnItemClickListener((recyclerView1, itemView, position) -> {
            // Clearing every flag before checking the tapped row keeps at most one type checked;
            // notifyDataSetChanged redraws every row so the old check disappears.
            for (GetTreeConfigListApi.Bean bean : adapter.getData()) {
                bean.setIsCheck(false);
            }
            adapter.getItem(position).setIsCheck(true);
            adapter.notifyDataSetChanged();
        });
        recyclerView.setAdapter(adapter);
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 200, e.g. 45 characters gives "45/200"; this
                // code only displays the count and does not cut the text.
                countTextView.setText(s.toString().length() + "/200");
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (GetTreeConfigListApi.Bean bean : adapter.getData()) {
                    if (bean.getIsCheck()) {
                        selectedType = bean;
                        break;
                    }
                }
                if (selectedType == null) {
                    toast(R.string.please_select_the_question_type);
                } else if (TextUtils.isEmpty(contentEditText.getText().toString())) {
                    toast(R.string.please_describe_the_problem_in_detail);
                } else {
                    submitFeedback();
                }
            }
        });
    }

    @Override
    public void initData() {
        loadTypes();
    }

    public final void loadTypes() {
        EasyHttp.get(this)
                .api(new GetTreeConfigListApi()
                        .setPid(ROOT_ID))
                .request(new HttpCallback<HttpData<List<GetTreeConfigListApi.Bean>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<GetTreeConfigListApi.Bean>> result) {
                        // Resets every flag so no type starts out checked.
                        for (GetTreeConfigListApi.Bean bean : result.getData()) {
                            bean.setIsCheck(false);
                        }
                        adapter.setData(result.getData());
                    }
                });
    }

    public final void submitFeedback() {
        // The submit handler only calls this after finding a checked type, so selectedType is
        // non-null when its id and name are read here.
        EasyHttp.post(this)
                .api(new UserSubmitFeedbackApi()
                        .setContentText(contentEditText.getText().toString())
                        .setCustomerServiceTypeId(selectedType.getId())
                        .setCustomerServiceTypeName(selectedType.getName()))
                .request(new HttpCallback<HttpData<Void>>(this) {
                    @Override
                    public void onSucceed(HttpData<Void> result) {
                        TipDialog.build(new PaySuccessTip.Builder(CreateTicketActivity.this.getContext()),
                                        R.drawable.tips_finish_ic,
                                        R.string.common_submit_success, 2000)
                                .addOnDismissListener(dialog -> {
                                    // Runs on dialog dismissal, so the caller gets RESULT_OK only
                                    // after the tip has gone away.
                                    setResult(RESULT_OK);
                                    finish();
                                })
                                .show();
                    }
                });
    }
}
