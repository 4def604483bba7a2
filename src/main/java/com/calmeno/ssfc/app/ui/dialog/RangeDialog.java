package com.calmeno.ssfc.app.ui.dialog;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseDialog;

/**
 * The amount filter: a minimum and a maximum (whole yuan, empty for none). Reset and confirm hand
 * the dialog to the listener, which closes it.
 */
public final class RangeDialog {

    private RangeDialog() {}

    public interface OnRangeListener {
        void onReset(BaseDialog dialog);

        void onConfirm(BaseDialog dialog, Integer min, Integer max);
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final EditText minView;
        private final EditText maxView;
        private OnRangeListener listener;

        public Builder(Context context) {
            super(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(0xFFFFFFFF);
            int pad = dp(16);
            root.setPadding(pad, pad, pad, pad);
            TextView label = new TextView(context);
            label.setText("金额范围(元)");
            label.setTextColor(0xFF333333);
            root.addView(label);
            LinearLayout range = new LinearLayout(context);
            range.setGravity(Gravity.CENTER_VERTICAL);
            minView = input(context, "最低金额");
            maxView = input(context, "最高金额");
            minView.setId(R.id.et_range_min);
            maxView.setId(R.id.et_range_max);
            range.addView(minView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView dash = new TextView(context);
            dash.setText(" - ");
            range.addView(dash);
            range.addView(maxView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            root.addView(range);
            LinearLayout buttons = new LinearLayout(context);
            buttons.setPadding(0, dp(16), 0, 0);
            TextView reset = button(context, "重置", 0xFF999999);
            TextView confirm = button(context, "确定", 0xFFF55435);
            buttons.addView(reset, new LinearLayout.LayoutParams(0, dp(40), 1));
            buttons.addView(confirm, new LinearLayout.LayoutParams(0, dp(40), 1));
            root.addView(buttons);
            setContentView(root);
            setGravity(Gravity.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            reset.setOnClickListener(v -> {
                minView.setText("");
                maxView.setText("");
                if (listener != null) listener.onReset(getDialog());
                else dismiss();
            });
            confirm.setOnClickListener(v -> {
                if (listener != null) listener.onConfirm(getDialog(), value(minView), value(maxView));
                else dismiss();
            });
        }

        public Builder setMinAmount(Integer amount) {
            minView.setText(amount == null ? "" : String.valueOf(amount));
            return this;
        }

        public Builder setMaxAmount(Integer amount) {
            maxView.setText(amount == null ? "" : String.valueOf(amount));
            return this;
        }

        public Builder setListener(OnRangeListener listener) {
            this.listener = listener;
            return this;
        }

        private static Integer value(EditText view) {
            String text = view.getText().toString().trim();
            if (TextUtils.isEmpty(text)) return null;
            try {
                return Integer.valueOf(text);
            } catch (NumberFormatException e) {
                return null;
            }
        }

        private int dp(int value) {
            return (int) (value * getResources().getDisplayMetrics().density);
        }

        private static EditText input(Context context, String hint) {
            EditText e = new EditText(context);
            e.setHint(hint);
            e.setInputType(InputType.TYPE_CLASS_NUMBER);
            e.setTextSize(14);
            return e;
        }

        private static TextView button(Context context, String text, int color) {
            TextView b = new TextView(context);
            b.setText(text);
            b.setGravity(Gravity.CENTER);
            b.setTextColor(0xFFFFFFFF);
            b.setBackgroundColor(color);
            return b;
        }
    }
}
