package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;

/** The rows of the promotion lists (popularize_item): a name, a detail, a time and a figure or status. */
abstract class PopularizeRowAdapter<T> extends BaseRecyclerAdapter<T> {

    PopularizeRowAdapter(Context context) {
        super(context);
    }

    /** Fills a row: name, detail, time, value. */
    abstract void bind(T bean, TextView name, TextView detail, TextView time, TextView value);

    /** An income amount in fen (the server's unit) as "+yuan". */
    String income(String fen) {
        double amount = TextUtils.isEmpty(fen) ? 0 : Double.parseDouble(fen) / 100;
        return getString(R.string.merchant_adapter_amount, String.format("%.2f", amount));
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder();
    }

    private final class Holder extends BaseAdapter<?>.ViewHolder {

        private final TextView nameView;
        private final TextView detailView;
        private final TextView timeView;
        private final TextView valueView;

        Holder() {
            super(R.layout.popularize_item);
            nameView = findViewById(R.id.tv_popularize_name);
            detailView = findViewById(R.id.tv_popularize_detail);
            timeView = findViewById(R.id.tv_popularize_time);
            valueView = findViewById(R.id.tv_popularize_value);
        }

        @Override
        public void onBindView(int position) {
            bind(getItem(position), nameView, detailView, timeView, valueView);
        }
    }
}
