/*
 * Shows a shop's goods as outer rows, each with its own nested list of specs. StockAdapter binds a
 * goods bean into an outer Holder, and that holder hands the bean's specs to a SpecAdapter it
 * owns, so the nested list is recycled along with its outer row. The official flag and the modify
 * listener sit on the outer adapter, and every spec row of every goods reads them. The flag is
 * fixed at construction; the listener may be set at any time, because a spec row reads it only
 * when tapped.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.databinding.ItemSupplyChainInventoryManagementBinding;
import com.calmeno.ssfc.app.databinding.ItemSupplyChainInventoryManagementChildBinding;
import com.calmeno.ssfc.app.http.api.GetShopStockAdminListApi;
import com.calmeno.ssfc.app.util.ImageUrlHelper;

/**
 * A shop's goods with each spec's stock (item_supply_chain_inventory_management and its child
 * rows). A spec's modify button calls the listener; an official store's list, whose screen sets
 * no action, shows no modify button.
 */
public class StockAdapter extends BaseRecyclerAdapter<GetShopStockAdminListApi.Bean> {

    /**
     * Fixed at construction, so every spec row of one adapter hides or shows its modify button the
     * same way and one list never mixes the two.
     */
    private final boolean official;
    /**
     * Null until setOnModifyClickListener is called; a tap before then does nothing.
     */
    private OnModifyClickListener modifyListener;

    public StockAdapter(Context context, boolean official) {
        super(context);
        this.official = official;
    }

    public void setOnModifyClickListener(OnModifyClickListener listener) {
        modifyListener = listener;
        // Asks the list to rebind the rows it already shows.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself; the parent is
        // passed so the layout's params are resolved against it.
        return new Holder(ItemSupplyChainInventoryManagementBinding.inflate(LayoutInflater.from(getContext()), parent, false));
    }

    private final class Holder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final ItemSupplyChainInventoryManagementBinding binding;
        /**
         * One inner adapter per outer holder, reused for whatever goods the holder is bound to
         * next.
         */
        private final SpecAdapter specAdapter = new SpecAdapter(getContext());

        Holder(ItemSupplyChainInventoryManagementBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The nested list leaves scrolling to the outer list instead of scrolling its own
            // rows.
            binding.recyclerView.setNestedScrollingEnabled(false);
            binding.recyclerView.setAdapter(specAdapter);
        }

        @Override
        public void onBindView(int position) {
            GetShopStockAdminListApi.Bean bean = getItem(position);
            binding.setBean(bean);
            // Applies the binding now rather than on the next frame, so a recycled row is measured
            // with the new goods' text and not the old goods' text.
            binding.executePendingBindings();
            Glide.with(getContext()).load(ImageUrlHelper.getImageUrl(bean.getGoodsCoverImgUrl())).into(binding.ivCover);
            // Called on every bind, so a recycled holder's inner list takes the new goods' specs
            // instead of keeping the last goods' specs.
            specAdapter.setData(bean.getGoodsSpecs());
        }
    }

    /** The specs of one goods. */
    private final class SpecAdapter extends BaseRecyclerAdapter<GetShopStockAdminListApi.GoodsSpecsBean> {

        SpecAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SpecHolder(ItemSupplyChainInventoryManagementChildBinding.inflate(LayoutInflater.from(getContext()), parent, false));
        }

        private final class SpecHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

            private final ItemSupplyChainInventoryManagementChildBinding binding;

            SpecHolder(ItemSupplyChainInventoryManagementChildBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            @Override
            public void onBindView(int position) {
                GetShopStockAdminListApi.GoodsSpecsBean spec = getItem(position);
                binding.setBean(spec);
                binding.executePendingBindings();
                // Set on every bind from the adapter's fixed flag, so a recycled spec row always
                // matches the list it is in.
                binding.tvAlter.setVisibility(official ? View.GONE : View.VISIBLE);
                // The lambda captures this bind's spec, and a later bind replaces the click
                // listener, so a tap reports the spec the row currently shows; a null listener
                // makes the tap a no-op.
                binding.tvAlter.setOnClickListener(v -> {
                    if (modifyListener != null) {
                        modifyListener.onModifyClick(spec);
                    }
                });
            }
        }
    }

    /** A tap on a spec's modify button. */
    public interface OnModifyClickListener {
        void onModifyClick(GetShopStockAdminListApi.GoodsSpecsBean spec);
    }
}
