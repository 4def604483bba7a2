package com.calmeno.ssfc.app.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseDialog;

/**
 * The short tip shown after an action ("pay success", "saved", ...): an icon and a message that
 * close by themselves after the duration, e.g.
 * {@code new PaySuccessTip.Builder(context).setIcon(R.drawable.tips_finish_ic).setMessage(R.string.x).setDuration(2000).show()}.
 */
public final class PaySuccessTip {

    private PaySuccessTip() {
    }

    public static class Builder extends BaseDialog.Builder<Builder>
            implements Runnable, BaseDialog.OnShowListener {

        private final TextView messageView;
        private final ImageView iconView;
        private int duration = 2000;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.pay_success_tip);
            setAnimStyle(android.R.style.Animation_Toast);
            setBackgroundDimEnabled(false);
            setCancelable(false);
            messageView = findViewById(R.id.tv_tip_message);
            iconView = findViewById(R.id.iv_tip_icon);
            addOnShowListener(this);
        }

        public Builder setIcon(@DrawableRes int id) {
            iconView.setImageResource(id);
            return this;
        }

        /** The same as {@link #setIcon(int)}. */
        public Builder setIconRes(@DrawableRes int id) {
            return setIcon(id);
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setMessage(@StringRes int id) {
            return setMessage(getString(id));
        }

        public Builder setMessage(CharSequence text) {
            messageView.setText(text);
            messageView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }

        /** The same as {@link #setMessage(CharSequence)}. */
        public Builder setMessageText(CharSequence text) {
            return setMessage(text);
        }

        public CharSequence getMessage() {
            return messageView.getText();
        }

        /** The same as {@link #addOnDismissListener}: called when the tip has closed. */
        public Builder setOnDismissListener(BaseDialog.OnDismissListener listener) {
            return addOnDismissListener(listener);
        }

        /** The same as {@link #addOnDismissListener}: called when the tip has closed. */
        public Builder setListener(BaseDialog.OnDismissListener listener) {
            return addOnDismissListener(listener);
        }

        @Override
        public void onShow(BaseDialog dialog) {
            postDelayed(this, duration);
        }

        @Override
        public void run() {
            if (isShowing()) dismiss();
        }
    }
}
