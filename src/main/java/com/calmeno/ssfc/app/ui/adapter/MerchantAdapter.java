/*
 * Lists merchant promotion earnings. Each holder finds its four text views in
 * merchant_adapter_item once, and each bind fills them from the bean at the position.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.http.api.GetMerchantPopularizeDataListsApi;

/** The promotion earnings from merchants: merchant, kind of service, time and amount. */
public final class MerchantAdapter extends BaseRecyclerAdapter<GetMerchantPopularizeDataListsApi.Bean> {

    public MerchantAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder();
    }

    private final class Holder extends BaseAdapter<?>.ViewHolder {

        /**
         * The views are held in fields so that each bind only sets text instead of searching the
         * layout.
         */
        private final TextView nameView;
        private final TextView typeView;
        private final TextView timeView;
        private final TextView amountView;

        Holder() {
            super(R.layout.merchant_adapter_item);
            nameView = findViewById(R.id.tv_merchant_adapter_name);
            typeView = findViewById(R.id.tv_merchant_adapter_type);
            timeView = findViewById(R.id.tv_merchant_adapter_time);
            amountView = findViewById(R.id.tv_merchant_adapter_amount);
        }

        @Override
        public void onBindView(int position) {
            // tranMoney is a string. It is parsed as a double, divided by 100 and printed with two
            // decimals, so "1250" becomes "12.50" before it goes into merchant_adapter_amount. A
            // null or non-numeric value throws while binding.
            GetMerchantPopularizeDataListsApi.Bean bean = getItem(position);
            nameView.setText(bean.getMerchantName());
            typeView.setText(bean.getLocalServerTypeName());
            timeView.setText(bean.getTranDateTime());
            // tranMoney is in fen (the filter sends yuan * 100): shown in yuan
            amountView.setText(getString(R.string.merchant_adapter_amount, String.format("%.2f", Double.parseDouble(bean.getTranMoney()) / 100)));
        }
    }
}
