/*
 * Lists search keywords as plain text rows. Each holder inflates search_history_item once and
 * keeps tv_history, and binding puts the keyword at the position into it unchanged.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;

/**
 * desc   : 搜索历史（关键字列表）
 */
public class HistoryAdapter extends BaseRecyclerAdapter<String> {

    public HistoryAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final TextView historyView;

        private ViewHolder() {
            super(R.layout.search_history_item);
            historyView = findViewById(R.id.tv_history);
        }

        @Override
        public void onBindView(int position) {
            // A null entry gives an empty row, since TextView.setText shows null as empty text.
            historyView.setText(getItem(position));
        }
    }
}
