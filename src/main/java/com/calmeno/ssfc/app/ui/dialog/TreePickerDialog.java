/*
 * Builds the bottom filter sheet in code: a title, a column of category choices from setList, an
 * optional min/max amount row, and reset and confirm buttons laid out through FilterPanel. The
 * builder holds the list and the single selected bean, and every change of selection redraws the
 * choices through mark(). Reset and confirm only call the listener, or dismiss the dialog when no
 * listener is set. Call setList before setSelected, because the selection is looked up in the
 * current list.
 */
package com.calmeno.ssfc.app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseDialog;
import com.calmeno.ssfc.app.http.api.GetTreeConfigListApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The balance filter: one of the config-tree categories (tap again to drop it) and, where enabled,
 * a minimum and maximum amount (whole yuan, empty for none). Reset and confirm hand the dialog to
 * the listener, which closes it.
 */
public final class TreePickerDialog {

    private TreePickerDialog() {}

    public interface OnTreeSelectListener {
        void onReset(BaseDialog dialog);

        void onSelected(BaseDialog dialog, GetTreeConfigListApi.Bean selected, Integer minAmount, Integer maxAmount);
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final LinearLayout choices;
        private final LinearLayout amountRow;
        private final EditText minInput;
        private final EditText maxInput;
        private final List<TextView> choiceViews = new ArrayList<>();
        /**
         * Never null: setList replaces null with an empty list, so mark() and setSelected can loop
         * over it without checks.
         */
        private List<GetTreeConfigListApi.Bean> list = new ArrayList<>();
        /**
         * Null means no category; confirm passes it on to the listener as null.
         */
        private GetTreeConfigListApi.Bean selected;
        private OnTreeSelectListener listener;

        public Builder(Context context) {
            super(context);
            LinearLayout root = FilterPanel.panel(context);
            TextView title = new TextView(context);
            title.setText("筛选");
            title.setTextColor(0xFF333333);
            title.setTextSize(16);
            root.addView(title);
            choices = new LinearLayout(context);
            choices.setOrientation(LinearLayout.VERTICAL);
            root.addView(choices);
            minInput = FilterPanel.input(context, "最低金额");
            maxInput = FilterPanel.input(context, "最高金额");
            minInput.setId(R.id.et_range_min);
            maxInput.setId(R.id.et_range_max);
            amountRow = FilterPanel.addRange(root, minInput, maxInput);
            // Hidden until setAmountEnabled(true). Confirm reads both inputs whether or not the
            // row is shown, so values set with setMinAmount or setMaxAmount are still part of the
            // result.
            amountRow.setVisibility(View.GONE);
            TextView[] buttons = FilterPanel.addButtons(root, "重置", "确定");
            TextView reset = buttons[0];
            TextView confirm = buttons[1];
            setContentView(root);
            setGravity(Gravity.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            reset.setOnClickListener(v -> {
                if (listener != null) listener.onReset(getDialog());
                else dismiss();
            });
            confirm.setOnClickListener(v -> {
                if (listener != null) listener.onSelected(getDialog(), selected, FilterPanel.value(minInput), FilterPanel.value(maxInput));
                else dismiss();
            });
        }

        public Builder setAmountEnabled(boolean enabled) {
            amountRow.setVisibility(enabled ? View.VISIBLE : View.GONE);
            return this;
        }

        public Builder setMinAmount(Integer value) {
            // Null empties the field; a value such as 500 shows as "500".
            minInput.setText(value == null ? "" : String.valueOf(value));
            return this;
        }

        public Builder setMaxAmount(Integer value) {
            maxInput.setText(value == null ? "" : String.valueOf(value));
            return this;
        }

        public Builder setList(List<GetTreeConfigListApi.Bean> list) {
            // setList leaves selected as it is, so a selection whose id appears in the new list is
            // still highlighted by mark().
            this.list = list == null ? new ArrayList<>() : list;
            choices.removeAllViews();
            choiceViews.clear();
            for (GetTreeConfigListApi.Bean bean : this.list) {
                TextView choice = new TextView(getContext());
                choice.setText(bean.getName());
                choice.setPadding(FilterPanel.dp(getContext(), 8), FilterPanel.dp(getContext(), 10), FilterPanel.dp(getContext(), 8), FilterPanel.dp(getContext(), 10));
                choice.setOnClickListener(v -> {
                    // Tapping the selected category again clears it; tapping another replaces it,
                    // since only one is kept.
                    selected = isSame(selected, bean) ? null : bean;
                    mark();
                });
                choices.addView(choice);
                choiceViews.add(choice);
            }
            mark();
            return this;
        }

        public Builder setSelected(GetTreeConfigListApi.Bean bean) {
            // Stores the list's own bean with the matching id rather than the argument, so a bean
            // from elsewhere with the same id still marks its choice; with no match or a null
            // bean, nothing is selected.
            selected = null;
            for (GetTreeConfigListApi.Bean item : list) {
                if (isSame(item, bean)) selected = item;
            }
            mark();
            return this;
        }

        public Builder setListener(OnTreeSelectListener listener) {
            this.listener = listener;
            return this;
        }

        private static boolean isSame(GetTreeConfigListApi.Bean a, GetTreeConfigListApi.Bean b) {
            // False when either side is null, so a null selection never matches a choice.
            return a != null && b != null && a.getId() == b.getId();
        }

        private void mark() {
            for (int i = 0; i < choiceViews.size(); i++) {
                // The indexes of list and choiceViews line up because setList builds both in one
                // loop.
                boolean on = isSame(list.get(i), selected);
                choiceViews.get(i).setTextColor(on ? 0xFFFFFFFF : 0xFF333333);
                choiceViews.get(i).setBackgroundColor(on ? 0xFFF55435 : 0xFFF5F5F5);
            }
        }
    }
}
