package com.calmeno.ssfc.app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseDialog;

/**
 * Pays from the balance: the amount, the balance password to type, a button to pay and one to
 * choose another channel. Pay hands the password as typed on (the server checks it).
 */
public final class InputDialog3 {

    private InputDialog3() {
    }

    public static class InputDialogBuilder extends BaseDialog.Builder<InputDialogBuilder> {

        private final TextView titleView;
        private final TextView amountView;
        private final EditText passwordView;
        private final View changeView;
        private final View confirmView;

        private String amount;
        private boolean autoDismiss = true;
        private InputDialogListener listener;

        public InputDialogBuilder(Context context) {
            super(context);
            setContentView(R.layout.balance_pay_dialog);
            titleView = findViewById(R.id.tv_balance_pay_title);
            amountView = findViewById(R.id.tv_balance_pay_amount);
            passwordView = findViewById(R.id.et_balance_pay_password);
            changeView = findViewById(R.id.tv_balance_pay_change);
            confirmView = findViewById(R.id.tv_balance_pay_confirm);
            setOnClickListener(findViewById(R.id.tv_balance_pay_close), changeView, confirmView);
        }

        public InputDialogBuilder setAmount(String amount) {
            this.amount = amount;
            amountView.setText(getString(R.string.pay_amount_format, amount));
            return this;
        }

        /** The same as {@link #setAmount(String)}. */
        public InputDialogBuilder setPayAmount(String amount) {
            return setAmount(amount);
        }

        /** The dialog's title: the way of paying ("余额支付"). */
        public InputDialogBuilder setTitle(CharSequence title) {
            titleView.setText(title);
            return this;
        }

        /** The same as {@link #setTitle(CharSequence)}. */
        public InputDialogBuilder setTitleText(CharSequence title) {
            return setTitle(title);
        }

        /** The same as {@link #setTitle(CharSequence)}. */
        public InputDialogBuilder setPayTypeText(CharSequence title) {
            return setTitle(title);
        }

        /** The same as {@link #setTitle(CharSequence)}. */
        public InputDialogBuilder setPaymentMethod(CharSequence title) {
            return setTitle(title);
        }

        /** The same as {@link #setTitle(CharSequence)}. */
        public InputDialogBuilder setPayMethodName(CharSequence title) {
            return setTitle(title);
        }

        /** Whether paying closes the dialog (it does unless set otherwise). */
        public InputDialogBuilder setAutoDismiss(boolean dismiss) {
            autoDismiss = dismiss;
            return this;
        }

        public InputDialogBuilder setListener(InputDialogListener listener) {
            this.listener = listener;
            return this;
        }

        /** The same as {@link #setListener(InputDialogListener)}. */
        public InputDialogBuilder setPasswordListener(InputDialogListener listener) {
            return setListener(listener);
        }

        @Override
        public void onClick(View view) {
            if (view == confirmView) {
                if (autoDismiss) dismiss();
                if (listener != null) listener.onConfirm(getDialog(), passwordView.getText().toString());
            } else if (view == changeView) {
                if (listener != null) listener.onChangeMethod(getDialog(), amount);
            } else {
                dismiss();
            }
        }
    }

    public interface InputDialogListener {

        /** Choose another channel (the order pay screens offer none). */
        default void onChangeMethod(BaseDialog dialog, String amount) {
        }

        /** Pay with the typed password. */
        void onConfirm(BaseDialog dialog, String password);
    }
}
