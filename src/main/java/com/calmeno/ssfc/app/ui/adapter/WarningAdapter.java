/*
 * Binds low-stock spec beans into item_supply_chain_warning_inventory_management rows. The holder
 * keeps its binding; on each bind it sets the bean, applies the binding at once and loads the
 * cover. A row's content therefore comes only from the bean and the layout.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.databinding.ItemSupplyChainWarningInventoryManagementBinding;
import com.calmeno.ssfc.app.http.api.GetShopStockAdminEarlyWarningListApi;
import com.calmeno.ssfc.app.util.ImageUrlHelper;

/**
 * The specs whose stock is low (item_supply_chain_warning_inventory_management); the screen
 * changes a spec's stock from its tv_alter button.
 */
public class WarningAdapter extends BaseRecyclerAdapter<GetShopStockAdminEarlyWarningListApi.Bean> {

    /** official: whether the list is an official store's (its rows are the same either way). */
    public WarningAdapter(Context context, boolean official) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, because RecyclerView attaches the row.
        return new Holder(ItemSupplyChainWarningInventoryManagementBinding.inflate(LayoutInflater.from(getContext()), parent, false));
    }

    private final class Holder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final ItemSupplyChainWarningInventoryManagementBinding binding;

        Holder(ItemSupplyChainWarningInventoryManagementBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onBindView(int position) {
            GetShopStockAdminEarlyWarningListApi.Bean bean = getItem(position);
            binding.setBean(bean);
            // Executes the binding immediately, so the row shows this spec's stock before it is
            // drawn.
            binding.executePendingBindings();
            // Glide loads the cover through ImageUrlHelper.getImageUrl on every bind, replacing
            // the image a recycled row showed before.
            Glide.with(getContext()).load(ImageUrlHelper.getImageUrl(bean.getGoodsCoverImgUrl())).into(binding.ivCover);
        }
    }
}
