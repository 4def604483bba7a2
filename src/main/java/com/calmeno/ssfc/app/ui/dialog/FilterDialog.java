package com.calmeno.ssfc.app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmeno.ssfc.app.R;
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
            LinearLayout root = FilterPanel.panel(context);
            String[] labels = {"成本价(元)", "基础证定价(元)", "采购价(元)"};
            int[] ids = {R.id.et_cost_price_min, R.id.et_cost_price_max, R.id.et_certificate_pricing_min,
                    R.id.et_certificate_pricing_max, R.id.et_purchase_price_min, R.id.et_purchase_price_max};
            for (int i = 0; i < 3; i++) {
                TextView label = new TextView(context);
                label.setText(labels[i]);
                label.setTextColor(0xFF333333);
                label.setPadding(0, FilterPanel.dp(context, 8), 0, FilterPanel.dp(context, 4));
                root.addView(label);
                inputs[i * 2] = FilterPanel.input(context, "最低");
                inputs[i * 2 + 1] = FilterPanel.input(context, "最高");
                inputs[i * 2].setId(ids[i * 2]);
                inputs[i * 2 + 1].setId(ids[i * 2 + 1]);
                FilterPanel.addRange(root, inputs[i * 2], inputs[i * 2 + 1]);
            }
            TextView[] buttons = FilterPanel.addButtons(root, "重置", "确定");
            TextView reset = buttons[0];
            TextView confirm = buttons[1];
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
            return FilterPanel.value(inputs[index]);
        }
    }
}
