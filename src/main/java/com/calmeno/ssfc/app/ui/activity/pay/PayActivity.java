/*
 * Collects a payment amount and walks the user through a chain of dialogs before sending a single
 * payment request. initData fills the payee header and opens the amount keypad. A valid amount
 * goes to the confirm dialog, and from there the user can either submit or switch to the channel
 * chooser. The chooser routes back to the confirm dialog, or to the balance-password dialog.
 * requestPayment turns the chosen method into the shared payChannelId field, posts the order, and
 * then either shows a success tip (balance) or hands off to WaitPayActivity (alipay).
 */
package com.calmeno.ssfc.app.ui.activity.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeno.ssfc.app.aop.SingleClick;

import com.calmeno.ssfc.app.base.BaseActivity;

import com.hjq.http.listener.HttpCallback;

import com.bumptech.glide.Glide;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.GetAreaInNetworkApplyForPageListApi;
import com.calmeno.ssfc.app.http.model.HttpData;

import com.calmeno.ssfc.app.config.CharsetConfig;

import com.calmeno.ssfc.app.base.BaseDialog;

import com.calmeno.ssfc.app.ui.dialog.AmountKeypadDialog;
import com.calmeno.ssfc.app.ui.dialog.ChannelPayDialog;
import com.calmeno.ssfc.app.ui.dialog.InputDialog2;
import com.calmeno.ssfc.app.ui.dialog.InputDialog3;
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip;

import com.hjq.http.EasyHttp;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;

import com.calmeno.ssfc.app.ui.dialog.TipDialog;

import com.calmeno.ssfc.app.util.RoundedCornersTransform;

import com.calmeno.ssfc.app.util.ImageUrlHelper;
import com.calmeno.ssfc.app.util.NumberInputFilter;
import com.calmeno.ssfc.app.util.PasswordEncryptor;

/**
 * 支付页面
 */
public class PayActivity extends BaseActivity {

    /**
     * Intent extra keys; startPayActivity writes them and initData/requestPayment read them back
     * through the BaseActivity helpers, so both sides must use these same constants.
     */
    public static final String EXTRA_QR_CODE_STR = "qrCodeStr";
    public static final String EXTRA_DATA_ID = "dataId";
    public static final String EXTRA_VIEW_KEY = "viewKey";
    public static final String EXTRA_LOGO_URL = "logo_url";
    public static final String EXTRA_NAME = "name";

    /**
     * Packs the launch arguments into extras; dataId is stored as a long and later read with
     * getLong.
     */
    public static void startPayActivity(Context context, String qrCodeStr, long dataId, String viewKey, String logo_url, String name) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(EXTRA_QR_CODE_STR, qrCodeStr);
        intent.putExtra(EXTRA_DATA_ID, dataId);
        intent.putExtra(EXTRA_VIEW_KEY, viewKey);
        intent.putExtra(EXTRA_LOGO_URL, logo_url);
        intent.putExtra(EXTRA_NAME, name);
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context such as an application or service context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public TextView payToText;
    public ImageView logoView;
    public TextView amountText;

    /**
     * Written only by requestPayment's switch; an unmatched method string leaves whatever value it
     * held before (0 on first use).
     */
    public long payChannelId;

    @Override
    public int getLayoutId() {
        return R.layout.pay_activity;
    }

    @Override
    public void initView() {
        payToText = findViewById(R.id.tv_pay_to);
        logoView = findViewById(R.id.iv_logo);
        amountText = findViewById(R.id.tv_amount);

        //金额输入过滤
        amountText.setFilters(new InputFilter[]{new NumberInputFilter()});

        //设置点击
        setOnClickListener(amountText);
    }

    @Override
    public void initData() {

        // The payee header is built from the common_pay_to format string and the name passed at
        // launch.
        payToText.setText(String.format(getString(R.string.common_pay_to), getString(EXTRA_NAME)));
        // The logo gets rounded corners of dp_6 and falls back to safety_ic if loading fails.
        Glide.with(getActivity())
                .load(ImageUrlHelper.getImageUrl(getString(EXTRA_LOGO_URL)))
                .transform(new RoundedCornersTransform((int) this.getResources().getDimension(R.dimen.dp_6)))
                .error(R.drawable.safety_ic)
                .into(logoView);
        // The keypad opens immediately, so the first thing the user does is enter an amount.
        showAmountKeypad();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v == amountText) {
            showAmountKeypad();
        }
    }

    /**
     * 显示金额键盘
     */
    public final void showAmountKeypad() {
        // The keypad is non-cancelable, and amountText acts as the amount buffer: keys append to
        // it, delete trims it and confirm parses it.
        new AmountKeypadDialog.AmountKeypadBuilder(getActivity())
                .setCancelable(false)
                .setListener(new AmountKeypadDialog.AmountKeypadListener() {
                    @Override
                    public void onInput(String number) {
                        amountText.append(number);
                    }

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        String amountStr = amountText.getText().toString();

                        // On empty input only a toast is shown and the keypad stays open, since
                        // dismiss is never reached.
                        if (TextUtils.isEmpty(amountStr)) {
                            toast(R.string.no_amount_tip);

                        } else {
                            // A trailing dot is padded so it parses, e.g. "12." becomes "12.00".
                            if (amountStr.endsWith(".")) {
                                amountStr = amountStr + "00";
                            }
                            // The literal zero spellings "0", "0.0" and "0.00" are rejected with a
                            // toast, and the keypad stays open.
                            if (TextUtils.isEmpty(amountStr) || amountStr.equals("0") || amountStr.equals("0.0") || amountStr.equals("0.00")) {
                                toast(R.string.minimum_amount_tip);
                                return;
                            }
                            // Truncates to two decimals without rounding up, e.g. "3.999" becomes
                            // 3.99 and "12.5" becomes 12.50; a text that is not a valid decimal
                            // makes the BigDecimal constructor throw NumberFormatException.
                            BigDecimal amount = new BigDecimal(amountStr).setScale(2, BigDecimal.ROUND_DOWN);

                            // The dialog is dismissed only after validation passes, so rejected
                            // input leaves the user on the keypad.
                            dialog.dismiss();

                            // Alipay is the preselected method in the first confirm dialog.
                            showPayConfirm(amount.toString(), "alipay");
                        }
                    }

                    @Override
                    public void onDelete() {
                        // Delete on an empty field is a no-op; otherwise it drops the last
                        // character.
                        if (amountText.getText().length() == 0)
                            return;

                        amountText
                                .setText(amountText.getText().subSequence(0, amountText.getText().length() - 1));
                    }
                }).show();
    }

    /**
     * 显示支付确认窗
     * @param amount    支付金额
     * @param type      支付方式
     */
    public final void showPayConfirm(String amount, String type) {
        // Confirming submits with a null password, which is how non-balance channels reach
        // requestPayment. Changing the method dismisses this dialog and carries the amount and
        // current type into the chooser.
        new InputDialog2.MessageDialogBuilder(this).setAmount(amount).setPayType(type).setListener(new InputDialog2.MessageDialogListener() {
            @Override
            public void onConfirm(BaseDialog dialog, String amount, String type) {
                requestPayment(type, amount, null);
            }

            @Override
            public void onChangeMethod(BaseDialog dialog, String amount, String type) {
                dialog.dismiss();
                showPaymentMethodDialog(amount, type);
            }
        }).show();
    }
    /*
        alipay          支付宝
        wechat          微信支付
        balance         余额支付
    */
    public final void requestPayment(String paymentMethod, String amount, String paymentPassword) {

        // The password is encrypted with the CharsetConfig key only when present; the checked
        // UnsupportedEncodingException is rethrown unchecked and ends the request.
        if (!TextUtils.isEmpty(paymentPassword)) {
            try {
                paymentPassword = PasswordEncryptor.encrypt(paymentPassword, CharsetConfig.getKey());
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        }

        // Maps the method strings from the comment above to fixed channel ids stored in
        // payChannelId.
        switch (paymentMethod) {
            case "alipay":
                payChannelId = 993;
                break;
            case "wechat":
                payChannelId = 992;
                break;
            case "balance":
                payChannelId = 491;
                break;
        }

        // The order carries dataId and viewKey from the launch extras, the amount reformatted by
        // ImageUrlHelper.formatAmount, the channel id and the encrypted password (null for
        // alipay/wechat).
        EasyHttp.post(this)
                .api(new GetAreaInNetworkApplyForPageListApi()
                        .setDataId(getLong(EXTRA_DATA_ID))
                        .setViewKey(getString(EXTRA_VIEW_KEY))
                        .setAmount(ImageUrlHelper.formatAmount(amount))
                        .setPayChannelId(payChannelId)
                        .setPayPassword(paymentPassword))
                .request(new HttpCallback<HttpData<GetAreaInNetworkApplyForPageListApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<GetAreaInNetworkApplyForPageListApi.Bean> data) {

                        // 余额支付
                        if (paymentMethod == "balance") {
                            // Balance payments finish synchronously, so a success tip is shown and
                            // the activity closes when that tip is dismissed.
                            TipDialog.build(
                                    new PaySuccessTip.Builder(PayActivity.this.getActivity()),
                                    R.drawable.tips_finish_ic,
                                    R.string.pay_success,
                                    2 * 1000)
                                    .addOnDismissListener(dialog -> PayActivity.this.finish())
                                    .show();
                        }

                        // 微信支付：此处无后续处理
                        else if (paymentMethod == "wechat") {
                        }
                        //支付宝支付
                        else if (paymentMethod == "alipay") {
                            // After a 1000 ms delay, hands the response's action URL and order
                            // number to WaitPayActivity, then finishes so Back does not return to
                            // this screen.
                            PayActivity.this.postDelayed(() -> {
                                WaitPayActivity.startWaitPayActivity(
                                        PayActivity.this.getActivity(),
                                        data.getData().getActionUrl(),
                                        data.getData().getOrderNo(),
                                        paymentMethod
                                );
                                PayActivity.this.finish();
                            }, 1000);
                        }
                    }
                });
    }

    /**
     * 显示余额支付对话框
     */
    public final void showBalancePayDialog(String userBalance) {
        // An empty amount shows nothing at all.
        if (TextUtils.isEmpty(userBalance)) {
            return;
        }
        // Auto-dismiss is turned off and onConfirm does not dismiss, so the password dialog
        // remains on screen while the request runs.
        new InputDialog3.InputDialogBuilder(this).setAmount(userBalance).setTitle(getString(R.string.payment_balance)).setAutoDismiss(false)
                .setListener(new InputDialog3.InputDialogListener() {
                    @Override
                    public void onChangeMethod(BaseDialog dialog, String amount) {
                        dialog.dismiss();
                        showPaymentMethodDialog(amount, "balance");
                    }

                    @Override
                    public void onConfirm(BaseDialog dialog, String paymentPassword) {
                        // The amount shown in this dialog is submitted together with the raw
                        // password, which requestPayment encrypts.
                        requestPayment("balance", userBalance, paymentPassword);
                    }
                }).show();
    }

    /**
     * 显示支付方式对话框(支付宝，微信和余额)
     * @param amount 金额
     * @param payType 支付方式
     */
    public final void showPaymentMethodDialog(String amount, String payType) {
        // The chooser is seeded with the current amount and type so it can show the active choice.
        new ChannelPayDialog.ChoiceDialogBuilder(this)
                .setAmount(amount)
                .setPayType(payType)
                .setListener(new ChannelPayDialog.ChoiceDialogListener() {

                    @Override
                    public void onSelected(BaseDialog dialog, String amount, String data) {
                        dialog.dismiss();
                        // Alipay and wechat go back to the confirm dialog and balance goes to the
                        // password dialog; any other value just closes the chooser.
                        switch (data) {
                            case "alipay":
                                showPayConfirm(amount, "alipay");
                                break;
                            case "wechat":
                                showPayConfirm(amount, "wechat");
                                break;
                            case "balance":
                                showBalancePayDialog(amount);
                                break;
                        }
                    }
                })
                .show();
    }

}
