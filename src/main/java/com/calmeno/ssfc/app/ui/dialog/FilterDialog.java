package com.calmeno.ssfc.app.ui.dialog;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmeno.ssfc.app.base.BaseDialog;

/**
 * The commodity filter: a minimum and maximum (whole yuan, empty for none) for the cost price,
 * the basic certificate pricing and the purchase price. Reset and confirm hand the dialog to the
 * callback, which closes it.
 */
public final class FilterDialog {

    private FilterDialog() {}

    public interface Callback {
        void onReset(BaseDialog dialog);

        void onConfirm(BaseDialog dialog, Integer costPriceMin, Integer costPriceMax,
                       Integer basicCertificatePricingMin, Integer basicCertificatePricingMax,
                       Integer purchasePriceMin, Integer purchasePriceMax);
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final EditText[] inputs = new EditText[6];
        private Callback callback;
        private boolean autoDismiss = true;

        public Builder(Context context) {
            super(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(0xFFFFFFFF);
            int pad = dp(16);
            root.setPadding(pad, pad, pad, pad);
            String[] labels = {"成本价(元)", "基础证定价(元)", "采购价(元)"};
            for (int i = 0; i < 3; i++) {
                TextView label = new TextView(context);
                label.setText(labels[i]);
                label.setTextColor(0xFF333333);
                label.setPadding(0, dp(8), 0, dp(4));
                root.addView(label);
                LinearLayout range = new LinearLayout(context);
                range.setOrientation(LinearLayout.HORIZONTAL);
                range.setGravity(Gravity.CENTER_VERTICAL);
                inputs[i * 2] = input(context, "最低");
                inputs[i * 2 + 1] = input(context, "最高");
                range.addView(inputs[i * 2], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                TextView dash = new TextView(context);
                dash.setText(" - ");
                range.addView(dash);
                range.addView(inputs[i * 2 + 1], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                root.addView(range);
            }
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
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
                for (EditText e : inputs) e.setText("");
                if (callback != null) callback.onReset(getDialog());
                else if (autoDismiss) dismiss();
            });
            confirm.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onConfirm(getDialog(), value(0), value(1), value(2), value(3), value(4), value(5));
                } else if (autoDismiss) {
                    dismiss();
                }
            });
        }

        public Builder setAutoDismiss(boolean dismiss) {
            autoDismiss = dismiss;
            return this;
        }

        public Builder setCostPriceMin(Integer value) { return put(0, value); }

        public Builder setCostPriceMax(Integer value) { return put(1, value); }

        public Builder setBasicCertificatePricingMin(Integer value) { return put(2, value); }

        public Builder setBasicCertificatePricingMax(Integer value) { return put(3, value); }

        public Builder setPurchasePriceMin(Integer value) { return put(4, value); }

        public Builder setPurchasePriceMax(Integer value) { return put(5, value); }

        public Builder setListener(Callback callback) {
            this.callback = callback;
            return this;
        }

        private Builder put(int index, Integer value) {
            inputs[index].setText(value == null ? "" : String.valueOf(value));
            return this;
        }

        private Integer value(int index) {
            String text = inputs[index].getText().toString().trim();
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

        private EditText input(Context context, String hint) {
            EditText e = new EditText(context);
            e.setHint(hint);
            e.setInputType(InputType.TYPE_CLASS_NUMBER);
            e.setTextSize(14);
            return e;
        }

        private TextView button(Context context, String text, int color) {
            TextView b = new TextView(context);
            b.setText(text);
            b.setGravity(Gravity.CENTER);
            b.setTextColor(0xFFFFFFFF);
            b.setBackgroundColor(color);
            b.setVisibility(View.VISIBLE);
            return b;
        }
    }
}
