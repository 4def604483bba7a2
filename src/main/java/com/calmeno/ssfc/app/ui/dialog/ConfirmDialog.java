/*
 * Shows a title, a message and two buttons on the message_dialog layout. The texts and listener
 * are stored in the constructor and applied only in onCreate, once the views exist.
 */
package com.calmeno.ssfc.app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseDialog;

/**
 * Asks to confirm an action: a title, a message and two buttons. The cancel button only closes
 * the dialog; the confirm button closes it and calls the listener.
 */
public class ConfirmDialog extends BaseDialog {

    private final CharSequence title;
    private final CharSequence message;
    private final CharSequence cancelText;
    private final CharSequence confirmText;
    private final ConfirmListener listener;

    public ConfirmDialog(Context context, CharSequence title, CharSequence message,
                         CharSequence cancelText, CharSequence confirmText, ConfirmListener listener) {
        super(context);
        this.title = title;
        this.message = message;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_dialog);

        TextView titleView = findViewById(R.id.tv_message_dialog_title);
        titleView.setText(title);
        // A null or empty title hides the title view entirely, so only the message shows.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tv_message_dialog_message)).setText(message);

        TextView cancelView = findViewById(R.id.tv_message_dialog_cancel);
        TextView confirmView = findViewById(R.id.tv_message_dialog_confirm);
        // A null or empty text keeps the label the layout already defines for that button.
        if (!TextUtils.isEmpty(cancelText)) cancelView.setText(cancelText);
        if (!TextUtils.isEmpty(confirmText)) confirmView.setText(confirmText);

        cancelView.setOnClickListener(v -> dismiss());
        confirmView.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs. With a null listener, confirm just
            // closes the dialog, the same as cancel.
            dismiss();
            if (listener != null) listener.onConfirm();
        });
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    /** Another name of {@link ConfirmListener}. */
    public interface OnConfirmListener extends ConfirmListener {
    }
}
