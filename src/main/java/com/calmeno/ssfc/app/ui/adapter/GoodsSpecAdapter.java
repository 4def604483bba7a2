/*
 * Lists GoodsSpecBean entries through data binding. Each row inflates
 * item_supply_chain_product_details_specification and hands its bean to the binding, which fills
 * the views.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.databinding.ItemSupplyChainProductDetailsSpecificationBinding;
import com.calmeno.ssfc.app.http.api.GetUserGoodsInfoApi;

/**
 * A goods' specs (item_supply_chain_product_details_specification); tv_grounding puts a spec on
 * the shelf and tv_sold_out takes it off, as the screen handles them.
 */
public class GoodsSpecAdapter extends BaseRecyclerAdapter<GetUserGoodsInfoApi.GoodsSpecBean> {

    public GoodsSpecAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds the row itself. The parent is
        // still passed so that the row's layout params are resolved against it.
        return new Holder(ItemSupplyChainProductDetailsSpecificationBinding.inflate(LayoutInflater.from(getContext()), parent, false));
    }

    private final class Holder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final ItemSupplyChainProductDetailsSpecificationBinding binding;

        Holder(ItemSupplyChainProductDetailsSpecificationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onBindView(int position) {
            binding.setBean(getItem(position));
            // Applies the new bean at once rather than on the next frame, so a recycled row never
            // shows the previous spec's values while it is being laid out.
            binding.executePendingBindings();
        }
    }
}
