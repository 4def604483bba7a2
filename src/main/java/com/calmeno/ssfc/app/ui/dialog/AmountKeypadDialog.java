/*
 * Builds a full-width keypad dialog at the bottom of the screen and routes every tap to one
 * listener. Delete and confirm are recognised by id; every other registered key sends its own
 * label text. The builder never keeps or edits an amount, so the caller builds the string from
 * onInput and onDelete calls.
 */
package com.calmeno.ssfc.app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseDialog;

/**
 * desc   : 金额键盘：数字和小数点交给 onInput，删除交给 onDelete，支付交给 onConfirm（是否关闭由调用方决定）
 */
public final class AmountKeypadDialog {

    private AmountKeypadDialog() {
    }

    public static final class AmountKeypadBuilder extends BaseDialog.Builder<AmountKeypadBuilder> {

        /**
         * The ten digits and the dot. Their order does not matter, because the value sent is the
         * key's displayed text, so the layout's labels decide what onInput receives.
         */
        private static final int[] KEYS = {R.id.tv_key_0, R.id.tv_key_1, R.id.tv_key_2, R.id.tv_key_3,
                R.id.tv_key_4, R.id.tv_key_5, R.id.tv_key_6, R.id.tv_key_7, R.id.tv_key_8,
                R.id.tv_key_9, R.id.tv_key_dot};

        private AmountKeypadListener listener;

        public AmountKeypadBuilder(Context context) {
            super(context);
            setContentView(R.layout.amount_keypad_dialog);
            setGravity(Gravity.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setBackgroundDimEnabled(false);
            setOnClickListener(KEYS);
            setOnClickListener(R.id.tv_key_delete, R.id.tv_key_confirm);
        }

        public AmountKeypadBuilder setListener(AmountKeypadListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            // With no listener every key does nothing, including confirm, so the dialog stays
            // open.
            if (listener == null) {
                return;
            }
            int id = view.getId();
            if (id == R.id.tv_key_delete) {
                listener.onDelete();
            } else if (id == R.id.tv_key_confirm) {
                listener.onConfirm(getDialog());
            } else {
                // Reached only for the KEYS views. It relies on each being a TextView; tapping key
                // 1 sends its label, for example "1".
                listener.onInput(((TextView) view).getText().toString());
            }
        }
    }

    public interface AmountKeypadListener {

        /** A digit or the decimal point was typed. */
        void onInput(String number);

        void onConfirm(BaseDialog dialog);

        void onDelete();
    }
}
