/*
 * Lists the user's exchange orders, filling each row only through data binding. The screen calls
 * clear before the first page of a reload and addAll for each page, so pages accumulate in order.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.databinding.ItemWebsiteExchangeRecordBinding;
import com.calmeno.ssfc.app.http.api.GetUserCommodityDigSaleOrderApi;

import java.util.List;

/** The user's commodity exchange orders (item_website_exchange_record): number, amount, status. */
public class WebsiteExchangeAdapter extends BaseRecyclerAdapter<GetUserCommodityDigSaleOrderApi.Bean> {

    public WebsiteExchangeAdapter(Context context) {
        super(context);
    }

    /** Empties the list (the first page of a reload replaces it). */
    public void clear() {
        clearData();
    }

    /**
     * Delegates to addData so a new page goes after the rows already shown instead of replacing
     * them.
     */
    public void addAll(List<GetUserCommodityDigSaleOrderApi.Bean> list) {
        addData(list);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached to the parent here; the RecyclerView adds the row when it places it.
        return new Holder(ItemWebsiteExchangeRecordBinding.inflate(LayoutInflater.from(getContext()), parent, false));
    }

    private final class Holder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final ItemWebsiteExchangeRecordBinding binding;

        Holder(ItemWebsiteExchangeRecordBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onBindView(int position) {
            binding.setBean(getItem(position));
            // Binds immediately, so a recycled row shows this order rather than the old one until
            // the next frame.
            binding.executePendingBindings();
        }
    }
}
