/*
 * Builds a message dialog through chained setters. The builder's constructor inflates the layout
 * and sends cancel and confirm clicks to onClick, which closes the dialog first unless
 * auto-dismiss is off and then calls the listener's matching method. An empty title or cancel text
 * hides that view. Listener and ClickListener only rename OnListener.
 */
package com.calmeno.ssfc.app.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseDialog;

/** A message with a title and confirm / cancel buttons. */
public final class MessageDialog {

    private MessageDialog() {
    }

    public static class Builder extends BaseDialog.Builder<Builder> {

        private final TextView titleView;
        private final TextView messageView;
        private final TextView cancelView;
        private final View lineView;
        private final TextView confirmView;

        private boolean autoDismiss = true;
        private OnListener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.message_dialog);
            titleView = findViewById(R.id.tv_message_dialog_title);
            messageView = findViewById(R.id.tv_message_dialog_message);
            cancelView = findViewById(R.id.tv_message_dialog_cancel);
            lineView = findViewById(R.id.v_message_dialog_line);
            confirmView = findViewById(R.id.tv_message_dialog_confirm);
            // Only the two buttons get clicks, so onClick sees no other view.
            setOnClickListener(cancelView, confirmView);
        }

        public Builder setTitle(@StringRes int id) {
            // The resource is resolved and passed to the CharSequence overload, so the hiding rule
            // for an empty title holds here too.
            return setTitle(getString(id));
        }

        public Builder setTitle(CharSequence text) {
            titleView.setText(text);
            // A null or empty title hides the view, leaving the message alone at the top.
            titleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setMessage(@StringRes int id) {
            return setMessage(getString(id));
        }

        public Builder setMessage(CharSequence text) {
            messageView.setText(text);
            return this;
        }

        public Builder setConfirm(@StringRes int id) {
            return setConfirm(getString(id));
        }

        public Builder setConfirm(CharSequence text) {
            confirmView.setText(text);
            return this;
        }

        /** The cancel button's text; null or empty hides the button. */
        public Builder setCancel(@StringRes int id) {
            // This goes through the CharSequence overload, so an empty string resource hides the
            // button the same way.
            return setCancel(getString(id));
        }

        public Builder setCancel(CharSequence text) {
            cancelView.setText(text);
            int visibility = TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE;
            cancelView.setVisibility(visibility);
            // The divider follows the cancel button, so when only confirm is shown there is no
            // stray line beside it.
            lineView.setVisibility(visibility);
            return this;
        }

        /** The same as {@link #setConfirm(int)}. */
        public Builder setConfirmText(@StringRes int id) {
            return setConfirm(id);
        }

        public Builder setConfirmText(CharSequence text) {
            return setConfirm(text);
        }

        /** The same as {@link #setCancel(int)}. */
        public Builder setCancelText(@StringRes int id) {
            return setCancel(id);
        }

        public Builder setCancelText(CharSequence text) {
            return setCancel(text);
        }

        /** Whether a button click closes the dialog (it does unless set otherwise). */
        public Builder setAutoDismiss(boolean dismiss) {
            autoDismiss = dismiss;
            return this;
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        /** Called when the dialog is cancelled (back key or a touch outside). */
        public Builder setCancelListener(BaseDialog.OnCancelListener listener) {
            return addOnCancelListener(listener);
        }

        @Override
        public void onClick(View view) {
            // Closing comes before the callback, so the listener gets a dialog already dismissed;
            // to keep it open, e.g. to check input, call setAutoDismiss(false) and dismiss it from
            // the listener.
            if (autoDismiss) dismiss();
            // Without a listener a click only closes the dialog, or does nothing if auto-dismiss
            // is off.
            if (listener == null) return;
            if (view == confirmView) {
                listener.onConfirm(getDialog());
            } else if (view == cancelView) {
                listener.onCancel(getDialog());
            }
        }
    }

    public interface OnListener {

        void onConfirm(BaseDialog dialog);

        /**
         * This default does nothing, so callers need only onConfirm. It runs for the cancel button
         * only; the back key and outside touches go to setCancelListener.
         */
        default void onCancel(BaseDialog dialog) {
        }
    }

    /** Another name of {@link OnListener}. */
    public interface Listener extends OnListener {
    }

    /** Another name of {@link OnListener}. */
    public interface ClickListener extends OnListener {
    }
}
