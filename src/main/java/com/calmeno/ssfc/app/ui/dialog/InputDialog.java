package com.calmeno.ssfc.app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseDialog;

/**
 * Asks for a line of text (a reason, a comment): a title, an input with a hint, and two buttons.
 * Confirm closes the dialog and hands the text as typed (it may be empty) to the listener.
 */
public class InputDialog extends BaseDialog {

    private final InputListener listener;
    private final CharSequence title;
    private final CharSequence hint;

    /** With the default title and hint (a cancel reason). */
    public InputDialog(Context context, InputListener listener) {
        this(context, listener, context.getString(R.string.input_dialog_title),
                context.getString(R.string.input_dialog_hint));
    }

    public InputDialog(Context context, InputListener listener, CharSequence title, CharSequence hint) {
        super(context);
        this.listener = listener;
        this.title = title;
        this.hint = hint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_dialog);
        ((TextView) findViewById(R.id.tv_input_dialog_title)).setText(title);
        EditText inputView = findViewById(R.id.et_input_dialog_content);
        inputView.setHint(hint);

        View cancelView = findViewById(R.id.tv_input_dialog_cancel);
        View confirmView = findViewById(R.id.tv_input_dialog_confirm);
        cancelView.setOnClickListener(v -> dismiss());
        confirmView.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onConfirm(inputView.getText().toString());
        });
        if (getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    public interface InputListener {
        void onConfirm(String content);
    }

    /** Another name of {@link InputListener}. */
    public interface OnInputListener extends InputListener {
    }
}
