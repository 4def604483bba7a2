package com.calmeno.ssfc.app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseDialog;

/**
 * Confirms a payment through a channel (Alipay, WeChat): the amount and the channel, a button to
 * pay and one to choose another channel. Both hand the amount and the channel key on.
 */
public final class InputDialog2 {

    private InputDialog2() {
    }

    /** The label of a channel key ("alipay", "wechat", "balance"); other keys as they are. */
    static String channelName(Context context, String key) {
        if ("alipay".equals(key)) return context.getString(R.string.pay_channel_alipay);
        if ("wechat".equals(key)) return context.getString(R.string.pay_channel_wechat);
        if ("balance".equals(key)) return context.getString(R.string.pay_channel_balance);
        return key == null ? "" : key;
    }

    public static class MessageDialogBuilder extends BaseDialog.Builder<MessageDialogBuilder> {

        private final TextView amountView;
        private final TextView payTypeView;
        private final View changeView;
        private final View confirmView;

        private String amount;
        private String payType;
        private boolean autoDismiss = true;
        private MessageDialogListener listener;

        public MessageDialogBuilder(Context context) {
            super(context);
            setContentView(R.layout.pay_confirm_dialog);
            amountView = findViewById(R.id.tv_pay_confirm_amount);
            payTypeView = findViewById(R.id.tv_pay_confirm_type);
            changeView = findViewById(R.id.tv_pay_confirm_change);
            confirmView = findViewById(R.id.tv_pay_confirm_pay);
            setOnClickListener(findViewById(R.id.tv_pay_confirm_close), changeView, confirmView);
        }

        public MessageDialogBuilder setAmount(String amount) {
            this.amount = amount;
            amountView.setText(getString(R.string.pay_amount_format, amount));
            return this;
        }

        /** The channel key: "alipay" or "wechat". */
        public MessageDialogBuilder setPayType(String payType) {
            this.payType = payType;
            payTypeView.setText(channelName(getContext(), payType));
            return this;
        }

        /** The same as {@link #setPayType(String)}. */
        public MessageDialogBuilder setPaymentMethod(String payType) {
            return setPayType(payType);
        }

        /** The same as {@link #setPayType(String)}. */
        public MessageDialogBuilder setPayMethod(String payType) {
            return setPayType(payType);
        }

        public MessageDialogBuilder setAutoDismiss(boolean dismiss) {
            autoDismiss = dismiss;
            return this;
        }

        public MessageDialogBuilder setListener(MessageDialogListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            if (view == confirmView) {
                if (autoDismiss) dismiss();
                if (listener != null) listener.onConfirm(getDialog(), amount, payType);
            } else if (view == changeView) {
                if (listener != null) listener.onChangeMethod(getDialog(), amount, payType);
            } else {
                dismiss();
            }
        }
    }

    public interface MessageDialogListener {

        /** Pay with this channel. */
        void onConfirm(BaseDialog dialog, String amount, String payType);

        /** Choose another channel. */
        void onChangeMethod(BaseDialog dialog, String amount, String payType);
    }
}
