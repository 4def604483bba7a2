/*
 * Collects one line of free text in a full-width dialog. Cancel closes it and reports nothing.
 * Confirm trims the text and ignores the tap while the result is empty; otherwise it closes the
 * dialog and passes the trimmed text to the listener.
 */
package com.calmeno.ssfc.app.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseDialog;

/** 营业时间: a text typed in (e.g. "09:00-21:00"); confirming a non-empty text hands it to the listener. */
public class TextPickDialog extends BaseDialog {

    public interface OnPickListener {
        void onPicked(@NonNull String inputText);
    }

    public TextPickDialog(Context context, OnPickListener listener) {
        super(context);
        setContentView(R.layout.network_text_pick_dialog);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        EditText input = findViewById(R.id.et_text_pick_input);
        findViewById(R.id.tv_text_pick_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_text_pick_confirm).setOnClickListener(v -> {
            // Trimming first makes input of only spaces count as empty, so such a tap leaves the
            // dialog open.
            String text = input.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            dismiss();
            if (listener != null) {
                listener.onPicked(text);
            }
        });
    }
}
