/*
 * Shows the payment screen for one order and lets the user pay it with a password. The order id
 * comes in as an Intent extra, and loadOrderDetail fetches that order. It fills orderBean and
 * amountLabel and rebuilds the amount text and deduction rows. Both click handlers do nothing
 * until that first load succeeds. A successful payOrder sets paid and reloads the order, so the
 * rows switch from expected to actual deductions. A payment failure shows either a no-balance
 * dialog that leads to the order list, or the server's own message.
 */
package com.calmeno.ssfc.app.ui.activity.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmeno.ssfc.app.ui.dialog.InputDialog3;
import com.calmeno.ssfc.app.ui.dialog.MessageDialog;
import com.calmeno.ssfc.app.ui.dialog.OrderDetailDialog;
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.GetUserOrderSpecificsApi;
import com.calmeno.ssfc.app.http.api.ShoppOrderTranByOrderNoApi;
import com.calmeno.ssfc.app.http.model.HttpData;
import com.calmeno.ssfc.app.ui.activity.HomeActivity;
import com.calmeno.ssfc.app.ui.fragment.OrderListFragment;

import com.calmeno.ssfc.app.base.BaseActivity;

import com.calmeno.ssfc.app.util.ImageUrlHelper;
import com.calmeno.ssfc.app.util.PasswordEncryptor;

import com.calmeno.ssfc.app.base.BaseDialog;
import com.hjq.http.exception.ResultException;

import java.io.UnsupportedEncodingException;

import com.calmeno.ssfc.app.config.CharsetConfig;

import com.calmeno.ssfc.app.aop.SingleClick;

/**
 *    desc   : 收银台
 */
public class CashRegisterActivity extends BaseActivity {

    /**
     * Key under which start stores the order id; loadOrderDetail reads it back with getLong, so
     * both sides must use this same key.
     */
    public static final String EXTRA_ORDER_ID = "orderId";

    public static void start(Context context, long orderId) {
        Intent intent = new Intent(context, CashRegisterActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);

        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a Context that
        // is not an Activity, such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Only changed after a successful payment, when it is set to the pay-success string.
     */
    public TextView payStatusText;

    public TextView orderDetailText;

    public TextView amountText;

    public LinearLayout agriculturalLayout;
    public TextView agriculturalDeductionText;

    public LinearLayout industrialLayout;
    public TextView industrialDeductionText;

    public LinearLayout universalLayout;
    public TextView universalDeductionText;

    public Button payButton;

    /**
     * Null until the first detail request succeeds, and replaced on every later reload;
     * showOrderDetailDialog and showPayDialog return early while it is null.
     */
    public GetUserOrderSpecificsApi.Bean orderBean;

    /**
     * The formatted order total; it is both the source text for the sized spans and the amount
     * shown in the password dialog.
     */
    public String amountLabel;

    /**
     * False until payOrder succeeds; it decides whether the deduction rows show expected or actual
     * amounts and whether the universal row can appear at all.
     */
    public boolean paid;

    @Override
    public int getLayoutId() {
        return R.layout.cash_register_activity;
    }

    @Override
    public void initView() {
        payStatusText = findViewById(R.id.tv_pay_status);
        orderDetailText = findViewById(R.id.tv_order_detail);
        amountText = findViewById(R.id.tv_amount);
        agriculturalLayout = findViewById(R.id.ll_agricultural);
        agriculturalDeductionText = findViewById(R.id.tv_agricultural_deduction);
        industrialLayout = findViewById(R.id.ll_industrial);
        industrialDeductionText = findViewById(R.id.tv_industrial_deduction);
        universalLayout = findViewById(R.id.ll_universal);
        universalDeductionText = findViewById(R.id.tv_universal_deduction);
        payButton = findViewById(R.id.btn_pay);
        // Both views route to onClick, which tells them apart by identity.
        setOnClickListener(orderDetailText, payButton);
    }

    @Override
    public void initData() {
        // First load of the order; the screen shows no amount or deductions until this request
        // succeeds.
        loadOrderDetail();
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Compares view references, so any other view passed here is ignored.
        if (view == orderDetailText) {
            showOrderDetailDialog();
        } else if (view == payButton) {
            showPayDialog();
        }

    }

    /**
     * Runs at startup and again after a successful payment; each success fully rebuilds the amount
     * text and the three deduction rows from the fresh bean.
     */
    public final void loadOrderDetail() {
        //查询订单详情
        com.hjq.http.EasyHttp.get(this)
                .api(new GetUserOrderSpecificsApi()
                        .setPorderId(getLong(EXTRA_ORDER_ID)))
                .request(new com.hjq.http.listener.HttpCallback<HttpData<GetUserOrderSpecificsApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<GetUserOrderSpecificsApi.Bean> result) {
                        orderBean = result.getData();
                        // Kept in a field because showPayDialog reuses the same label instead of
                        // formatting again.
                        amountLabel = ImageUrlHelper.formatAmount(orderBean.getSumDigNum());
                        // the last three characters are drawn smaller than the rest
                        SpannableStringBuilder ssb = new SpannableStringBuilder(
                                amountLabel);
                        // The split needs at least three characters. For a label such as "12.50"
                        // (length 5), "12" gets the 30-unit size and ".50" gets the 20-unit size,
                        // each converted to pixels first.
                        ssb.setSpan(new AbsoluteSizeSpan(
                                        ImageUrlHelper.toPixelSize(
                                                getContext(), 30.0F)),
                                0, amountLabel.length() - 3,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssb.setSpan(new AbsoluteSizeSpan(
                                        ImageUrlHelper.toPixelSize(
                                                getContext(), 20.0F)),
                                amountLabel.length() - 3, amountLabel.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The spans are applied to the builder, so the TextView shows the mixed
                        // sizes.
                        amountText.setText(ssb);

                        // Hiding all three rows first stops a row shown before payment from
                        // staying visible after the reload if its paid amount is zero.
                        agriculturalLayout.setVisibility(View.GONE);
                        industrialLayout.setVisibility(View.GONE);
                        universalLayout.setVisibility(View.GONE);

                        // Before payment this row appears when a needed amount is non-zero; after
                        // payment it appears when a paid amount is non-zero. The branch below
                        // picks the matching format string and value.
                        if ((orderBean.getNeedAglDigCertNum() != 0 && !paid)
                                || (orderBean.getPayAglDigCertNum() != 0 && paid)) {
                            agriculturalLayout.setVisibility(View.VISIBLE);
                            if (paid) {
                                agriculturalDeductionText.setText(String.format(
                                        getString(
                                                R.string.actual_deductions),
                                        ImageUrlHelper.formatAmount(orderBean.getPayAglDigCertNum())
                                ));
                            } else {
                                agriculturalDeductionText.setText(String.format(
                                        getString(
                                                R.string.expected_deduction),
                                        ImageUrlHelper.formatAmount(orderBean.getNeedAglDigCertNum())
                                ));
                            }
                        }
                        // Same rule as the agricultural row, using the industrial needed and paid
                        // amounts.
                        if ((orderBean.getNeedIndDigCertNum() != 0 && !paid)
                                || (orderBean.getPayIndDigCertNum() != 0 && paid)) {
                            industrialLayout.setVisibility(View.VISIBLE);
                            if (paid) {
                                industrialDeductionText.setText(String.format(
                                        getString(
                                                R.string.actual_deductions),
                                        ImageUrlHelper.formatAmount(orderBean.getPayIndDigCertNum())

                                ));
                            } else {
                                industrialDeductionText.setText(String.format(
                                        getString(
                                                R.string.expected_deduction),
                                        ImageUrlHelper.formatAmount(orderBean.getNeedIndDigCertNum()))
                                );
                            }
                        }
                        // The universal row has no expected form; it appears only after payment
                        // and only for a non-zero paid amount.
                        if (orderBean.getPayCurrencyDigPayNum() != 0 && paid) {
                            universalLayout.setVisibility(View.VISIBLE);
                            universalDeductionText.setText(String.format(
                                    getString(
                                            R.string.actual_deductions),
                                    ImageUrlHelper.formatAmount(orderBean.getPayCurrencyDigPayNum())
                            ));
                        }
                    }

                });
    }

    /**
     * Ignores clicks made before the order has loaded.
     */
    public final void showOrderDetailDialog() {
        if (orderBean == null) {
            return;
        }
        new OrderDetailDialog.Builder(this)
                .setOrder(orderBean)
                .show();
    }

    public final void showPayDialog() {
        if (orderBean == null) {
            return;
        }
        // Guards the amount passed to the dialog as well as the bean, since both are set by the
        // same detail load.
        if (TextUtils.isEmpty(amountLabel)) {
            return;
        }

        //支付弹窗
        new InputDialog3.InputDialogBuilder(this)
                .setAmount(amountLabel)
                .setListener(new InputDialog3.InputDialogListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog, String content) {
                        // The text typed in the dialog is the raw pay password; payOrder encrypts
                        // it before it leaves the device.
                        payOrder(content);
                    }
                })
                .show();
    }

    /**
     * Sends the server order number with the password, encrypted using the configured charset; an
     * UnsupportedEncodingException from that step is rethrown unchecked instead of being reported
     * to the user.
     */
    public final void payOrder(String content) {
        try {
            com.hjq.http.EasyHttp.post(this)
                    .api(new ShoppOrderTranByOrderNoApi()
                            .setOrderNo(orderBean.getServerOrderNo())
                            .setPayPassword(PasswordEncryptor.encrypt(content, CharsetConfig.getCharset())))
                    .request(new com.hjq.http.listener.HttpCallback<HttpData<Void>>(this) {

                        @Override
                        public void onSucceed(HttpData<Void> result) {
                            // Set before the reload below, so the rebuilt rows use the paid
                            // amounts rather than the expected ones.
                            paid = true;
                            payStatusText.setText(R.string.pay_success);
                            // INVISIBLE rather than GONE keeps the button's space in the layout,
                            // so nothing else shifts.
                            payButton.setVisibility(View.INVISIBLE);
                            loadOrderDetail();

                            // A short success tip with a 2000 duration appears while the reload
                            // runs.
                            new PaySuccessTip.Builder(getActivity())
                                    .setIcon(R.drawable.tips_finish_ic)
                                    .setMessage(R.string.pay_success)
                                    .setDuration(2000)
                                    .show();
                        }

                        @Override
                        public void onFail(Exception e) {
                            // Only an ResultException leads to a dialog or tip here. Any other
                            // failure is passed to the default handler.
                            if (e instanceof ResultException) {
                                // A ResultException carries the server response, whose status code
                                // and message decide which feedback is shown.
                                HttpData<?> httpData = ((ResultException) e).getHttpData();
                                // 295: balance is not enough
                                if (httpData.getStatus() == 295) {
                                    // Only this status leads to the blocking dialog; every other
                                    // status shows the server message in a tip with a warning
                                    // icon.
                                    showNoBalanceDialog();
                                } else {
                                    //提示错误信息
                                    new PaySuccessTip.Builder(getActivity())
                                            .setIcon(R.drawable.tips_warning_ic)
                                            .setMessage(httpData.getMessage())
                                            .setDuration(2000)
                                            .show();
                                }
                            } else {
                                // Network or parsing failures that are not a ResultException fall
                                // back to the callback's default handling.
                                super.onFail(e);
                            }
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            // Wrapped unchecked because the caller, a dialog listener, cannot handle a checked
            // exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * Not cancelable, so the only way out is the confirm button, which leaves this screen.
     */
    public final void showNoBalanceDialog() {
        new MessageDialog.Builder(getActivity())
                .setCancelable(false)
                .setTitle(R.string.common_tip)
                .setMessage(R.string.no_balance_tip)
                .setListener(new MessageDialog.Listener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Here `this` is the anonymous listener, so the reference targets its
                        // private helper below; it runs after 1000 ms.
                        postDelayed(this::openOrderListAndFinish, 1000L);
                    }

                    // Opens the home screen on the order list fragment and then finishes this
                    // activity, so Back does not return to the unpaid cash register.
                    private void openOrderListAndFinish() {
                        HomeActivity.startWithFragment(getContext(), OrderListFragment.class);
                        finish();
                    }
                }).show();
    }
}
