/*
 * Shows a bottom sheet of tappable text rows built in code, one row per entry given to setList.
 * The chosen entries are kept in marked. Every change to marked (a tap, clear, setSelect or
 * setList) ends in refresh, which colours each row by whether the entry at the same index of list
 * is marked. setSelect searches the current list, so it can only mark something after setList has
 * run. Confirm passes only the first marked entry, even when several are marked.
 */
package com.calmeno.ssfc.app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmeno.ssfc.app.base.BaseDialog;
import com.calmeno.ssfc.app.http.api.GetTreeConfigListApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Choose among a list of entries (a status filter): tap an entry to mark it, 清除 hands the dialog
 * to onClear, 确定 the marked entry to onSelected (nothing marked: nothing happens). The listener
 * closes the dialog.
 */
public final class SelectDialog {

    private SelectDialog() {}

    public interface OnListener {
        void onClear(BaseDialog dialog);

        void onSelected(BaseDialog dialog, GetTreeConfigListApi.Bean data);
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final LinearLayout listView;
        /**
         * rows runs parallel to list: row i shows list.get(i), and refresh relies on this.
         */
        private final List<TextView> rows = new ArrayList<>();
        private List<GetTreeConfigListApi.Bean> list = new ArrayList<>();
        /**
         * Holds objects taken from list itself, so the contains checks in mark and refresh find
         * them.
         */
        private final List<GetTreeConfigListApi.Bean> marked = new ArrayList<>();
        private boolean singleSelect;
        private OnListener listener;

        public Builder(Context context) {
            super(context);
            LinearLayout root = FilterPanel.panel(context);
            listView = new LinearLayout(context);
            listView.setOrientation(LinearLayout.VERTICAL);
            root.addView(listView);
            TextView[] buttons = FilterPanel.addButtons(root, "清除", "确定");
            TextView clear = buttons[0];
            TextView confirm = buttons[1];
            setContentView(root);
            setGravity(Gravity.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            clear.setOnClickListener(v -> {
                // Empties the marks and recolours the rows before calling onClear; the builder
                // itself does not close the dialog here.
                marked.clear();
                refresh();
                if (listener != null) listener.onClear(getDialog());
            });
            confirm.setOnClickListener(v -> {
                // Without a listener, or with nothing marked, a tap on confirm does nothing at
                // all.
                if (listener != null && !marked.isEmpty()) listener.onSelected(getDialog(), marked.get(0));
            });
        }

        /** One entry at a time (a new mark replaces the old), or several. */
        public Builder setSingleSelect(boolean single) {
            singleSelect = single;
            return this;
        }

        public Builder setList(List<GetTreeConfigListApi.Bean> list) {
            // Keeps the reference as given and rebuilds every row. The marked entries are left as
            // they are.
            this.list = list;
            listView.removeAllViews();
            rows.clear();
            for (GetTreeConfigListApi.Bean bean : list) {
                TextView row = new TextView(getContext());
                row.setText(bean.getName());
                row.setTextSize(15);
                row.setPadding(0, FilterPanel.dp(getContext(), 10), 0, FilterPanel.dp(getContext(), 10));
                // Each row's listener captures its own bean, so a tap marks an entry by object
                // rather than by position.
                row.setOnClickListener(v -> mark(bean));
                listView.addView(row);
                rows.add(row);
            }
            refresh();
            return this;
        }

        /** Marks the entry with the id of the one chosen before (null: none). */
        public Builder setSelect(GetTreeConfigListApi.Bean selected) {
            marked.clear();
            if (selected != null) {
                for (GetTreeConfigListApi.Bean bean : list) {
                    // Matches by id, so a chosen entry that comes from an earlier load still finds
                    // its counterpart; every entry with an equal id is marked.
                    if (bean.getId() == selected.getId()) marked.add(bean);
                }
            }
            refresh();
            return this;
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * A tap on a marked entry unmarks it. Otherwise, in single-select mode the old marks are
         * dropped first. For example, with A marked, tapping B leaves [B], and tapping B again
         * leaves [].
         */
        private void mark(GetTreeConfigListApi.Bean bean) {
            if (marked.contains(bean)) {
                marked.remove(bean);
            } else {
                if (singleSelect) marked.clear();
                marked.add(bean);
            }
            refresh();
        }

        private void refresh() {
            for (int i = 0; i < rows.size(); i++) {
                rows.get(i).setTextColor(marked.contains(list.get(i)) ? 0xFFF55435 : 0xFF333333);
            }
        }
    }
}
