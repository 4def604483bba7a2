package com.calmeno.ssfc.app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseDialog;

/**
 * Chooses how to pay an amount: Alipay ("alipay"), WeChat ("wechat") or the balance
 * ("balance"). The current channel is checked; a tap on a channel hands it on with the amount.
 */
public final class ChannelPayDialog {

    private ChannelPayDialog() {
    }

    public static class ChoiceDialogBuilder extends BaseDialog.Builder<ChoiceDialogBuilder> {

        private final TextView amountView;
        private final RadioButton alipayView;
        private final RadioButton wechatView;
        private final RadioButton balanceView;

        private String amount;
        private String payType;
        private ChoiceDialogListener listener;

        public ChoiceDialogBuilder(Context context) {
            super(context);
            setContentView(R.layout.channel_pay_dialog);
            setGravity(android.view.Gravity.BOTTOM);
            setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
            amountView = findViewById(R.id.tv_channel_pay_amount);
            alipayView = findViewById(R.id.rb_channel_pay_alipay);
            wechatView = findViewById(R.id.rb_channel_pay_wechat);
            balanceView = findViewById(R.id.rb_channel_pay_balance);
            setOnClickListener(findViewById(R.id.tv_channel_pay_close), alipayView, wechatView, balanceView);
        }

        public ChoiceDialogBuilder setAmount(String amount) {
            this.amount = amount;
            amountView.setText(getString(R.string.pay_amount_format, amount));
            return this;
        }

        /** The same as {@link #setAmount(String)}. */
        public ChoiceDialogBuilder setMoney(String amount) {
            return setAmount(amount);
        }

        /** The channel to show checked: "alipay", "wechat" or "balance". */
        public ChoiceDialogBuilder setPayType(String payType) {
            this.payType = payType;
            alipayView.setChecked("alipay".equals(payType));
            wechatView.setChecked("wechat".equals(payType));
            balanceView.setChecked("balance".equals(payType));
            return this;
        }

        /** The same as {@link #setPayType(String)}. */
        public ChoiceDialogBuilder setSelectedMethod(String payType) {
            return setPayType(payType);
        }

        /** The same as {@link #setPayType(String)}. */
        public ChoiceDialogBuilder setPaymentMethod(String payType) {
            return setPayType(payType);
        }

        /** The same as {@link #setPayType(String)}. */
        public ChoiceDialogBuilder setPayMethod(String payType) {
            return setPayType(payType);
        }

        /** Shows the amount and channel set so far (the setters already do). */
        public ChoiceDialogBuilder setup() {
            if (amount != null) setAmount(amount);
            return setPayType(payType);
        }

        public ChoiceDialogBuilder setListener(ChoiceDialogListener listener) {
            this.listener = listener;
            return this;
        }

        /** The same as {@link #setListener(ChoiceDialogListener)}. */
        public ChoiceDialogBuilder setChannelListener(ChoiceDialogListener listener) {
            return setListener(listener);
        }

        @Override
        public void onClick(View view) {
            String chosen;
            if (view == alipayView) {
                chosen = "alipay";
            } else if (view == wechatView) {
                chosen = "wechat";
            } else if (view == balanceView) {
                chosen = "balance";
            } else {
                dismiss();
                return;
            }
            setPayType(chosen);
            if (listener != null) listener.onSelected(getDialog(), amount, chosen);
        }
    }

    public interface ChoiceDialogListener {
        /** The channel chosen for the amount. */
        void onSelected(BaseDialog dialog, String amount, String payType);
    }
}
