/*
 * Builds the amount filter in code from FilterPanel helpers: a label, two inputs and a
 * reset/confirm pair stacked in the panel. setMinAmount and setMaxAmount prefill the inputs, and
 * their text is read back only when confirm is tapped. Closing is left to the listener. With no
 * listener set, both buttons simply dismiss.
 */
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
            // The order of the addView calls below is the on-screen order from top to bottom.
            LinearLayout root = FilterPanel.panel(context);
            TextView label = new TextView(context);
            label.setText("金额范围(元)");
            label.setTextColor(0xFF333333);
            root.addView(label);
            minView = FilterPanel.input(context, "最低金额");
            maxView = FilterPanel.input(context, "最高金额");
            minView.setId(R.id.et_range_min);
            maxView.setId(R.id.et_range_max);
            FilterPanel.addRange(root, minView, maxView);
            // addButtons returns the buttons in argument order, so index 0 is reset and index 1 is
            // confirm.
            TextView[] buttons = FilterPanel.addButtons(root, "重置", "确定");
            TextView reset = buttons[0];
            TextView confirm = buttons[1];
            setContentView(root);
            setGravity(Gravity.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // Both inputs are emptied before onReset runs, so if the listener keeps the dialog
            // open it already shows no bounds.
            reset.setOnClickListener(v -> {
                minView.setText("");
                maxView.setText("");
                if (listener != null) listener.onReset(getDialog());
                else dismiss();
            });
            confirm.setOnClickListener(v -> {
                // FilterPanel.value turns each input's text into the Integer handed on.
                if (listener != null) listener.onConfirm(getDialog(), FilterPanel.value(minView), FilterPanel.value(maxView));
                else dismiss();
            });
        }

        /**
         * A null amount writes an empty field, which is how "no bound" is shown; an amount of 500
         * shows as "500".
         */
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
    }
}
