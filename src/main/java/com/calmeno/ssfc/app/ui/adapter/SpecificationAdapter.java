/*
 * Shows a goods' specs for review from item_audit_specification: spec text, price, stock and a
 * line of ratios. The views are found once per holder and refilled on each bind.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.http.api.QueryGoodsSpecificsApi;

import java.util.Locale;

/**
 * The specs of a goods on the product review screen: each spec's text, price, stock and the
 * ratios the reviewer sets (a tap on a spec opens the ratio dialog).
 */
public final class SpecificationAdapter extends BaseRecyclerAdapter<QueryGoodsSpecificsApi.GoodsSpecs> {

    public SpecificationAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder();
    }

    private final class Holder extends BaseAdapter<?>.ViewHolder {

        private final TextView contentView;
        private final TextView priceView;
        private final TextView stockView;
        private final TextView ratioView;

        Holder() {
            super(R.layout.item_audit_specification);
            contentView = findViewById(R.id.tv_spec_content);
            priceView = findViewById(R.id.tv_spec_price);
            stockView = findViewById(R.id.tv_spec_stock);
            ratioView = findViewById(R.id.tv_spec_ratio);
        }

        @Override
        public void onBindView(int position) {
            QueryGoodsSpecificsApi.GoodsSpecs spec = getItem(position);
            contentView.setText(spec.getSpecContentMsg());
            // The unit price is treated as cents, so 1999 becomes "¥19.99". Locale.ROOT keeps the
            // dot as the decimal mark on any device locale.
            priceView.setText(String.format(Locale.ROOT, "¥%.2f", spec.getSpecUnitPrice() / 100f));
            stockView.setText(getString(R.string.audit_spec_stock, spec.getStockNum()));
            // The spec amount is divided by 100, and each proportion is multiplied by 100 and
            // rounded, so 0.25 shows as 25. All three values fill audit_spec_ratio.
            ratioView.setText(getString(R.string.audit_spec_ratio, spec.getSpceUnitDigNum() / 100,
                    Math.round(spec.getProportional() * 100), Math.round(spec.getDigProportional() * 100)));
        }
    }
}
