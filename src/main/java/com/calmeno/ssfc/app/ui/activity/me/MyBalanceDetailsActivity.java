/*
 * Shows one balance record: the id passed through start is read back as a long extra and sent with
 * GetUserRemainingSumInfoApi. On success the response fields are written into the text views.
 * initView binds the views and wires a copy button. reload simply reruns the request, so every
 * refresh refetches the whole record.
 */
package com.calmeno.ssfc.app.ui.activity.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.GetUserRemainingSumInfoApi;
import com.calmeno.ssfc.app.http.model.HttpData;

import com.calmeno.ssfc.app.base.AppActivity;

import com.calmeno.ssfc.app.util.PhoneCallHelper;

public class MyBalanceDetailsActivity extends AppActivity {

    /**
     * Key under which start stores the record id as a long; loadBalanceDetails reads it back with
     * getLong, so both sides must keep the long type.
     */
    public static final String EXTRA_ID = "id";

    public TitleBar titleBar;
    public TextView tvName;
    public TextView tvMoney;
    public TextView tvState;
    public TextView tvPayer;
    public TextView tvPaymentMethod;
    public TextView tvOrderNumber;
    public TextView tvCopy;
    public TextView tvCreationTime;
    public TextView tvTradingTime;

    /**
     * Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity context
     * such as the application context, so the flag is added only in that case.
     */
    public static void start(Context context, long id) {
        Intent intent = new Intent(context, MyBalanceDetailsActivity.class);
        intent.putExtra(EXTRA_ID, id);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_digital_certificate_details;
    }

    @Override
    public void reload() {
        loadBalanceDetails();
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.my_balance);
        tvName   = findViewById(R.id.tv_name);
        tvMoney = findViewById(R.id.tv_money);
        tvState = findViewById(R.id.tv_state);
        tvPayer = findViewById(R.id.tv_payer);
        tvPaymentMethod = findViewById(R.id.tv_payment_method);
        tvOrderNumber = findViewById(R.id.tv_order_number);
        tvCreationTime = findViewById(R.id.tv_creation_time);
        tvTradingTime = findViewById(R.id.tv_trading_time);
        tvCopy = findViewById(R.id.tv_copy);
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies whatever the order-number view holds at click time, so before the request
                // succeeds it copies the layout's initial text.
                PhoneCallHelper.copyText(MyBalanceDetailsActivity.this, tvOrderNumber.getText().toString());
            }
        });
    }

    public final void loadBalanceDetails() {
            // Uses the activity as lifecycle owner and callback host; views are filled only in
            // onSucceed, with no handling for a failed request here.
            com.hjq.http.EasyHttp.get(this).api(new GetUserRemainingSumInfoApi().setId(getLong(EXTRA_ID)))
                    .request(new com.hjq.http.listener.HttpCallback<HttpData<GetUserRemainingSumInfoApi.Bean>>(this) {
                        @Override
                        public void onSucceed(HttpData<GetUserRemainingSumInfoApi.Bean> result) {
                            tvName.setText(result.getData().getName());
                            // Money arrives in hundredths, and type 1 is shown as income, any
                            // other type as spending: money 12345 with type 1 gives "+123.45",
                            // with type 2 "-123.45".
                            if (result.getData().getType() == 1) {
                                tvMoney.setText("+" + String.format("%.2f", result.getData().getMoney() / 100F));
                            } else {
                                tvMoney.setText("-" + String.format("%.2f", result.getData().getMoney() / 100F));
                            }
                            tvPayer.setText(result.getData().getPayer());
                            tvState.setText(result.getData().getState());
                            tvPaymentMethod.setText(result.getData().getPaymentMethod());
                            tvOrderNumber.setText(result.getData().getOrderNumber());
                            tvCreationTime.setText(result.getData().getCreationTime());
                            tvTradingTime.setText(result.getData().getTradingTime());
                        }
                    });
        }
}
