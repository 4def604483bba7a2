/*
 * Binds order beans into item_supply_chain_order_management rows through data binding and loads
 * the cover image separately with Glide. The layout's bean variable carries the order's fields, so
 * apart from the cover, what a row shows is decided by the layout.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.databinding.ItemSupplyChainOrderManagementBinding;
import com.calmeno.ssfc.app.http.api.WeiXinMerchantOrderDataListApi;
import com.calmeno.ssfc.app.util.ImageUrlHelper;

/**
 * A shop's orders (item_supply_chain_order_management); an order that waits to be shipped
 * offers tv_shipments and tv_cancel_order, which the screen handles.
 */
public class SupplyChainOrderAdapter extends BaseRecyclerAdapter<WeiXinMerchantOrderDataListApi.Bean> {

    public SupplyChainOrderAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, because RecyclerView adds the row itself.
        return new Holder(ItemSupplyChainOrderManagementBinding.inflate(LayoutInflater.from(getContext()), parent, false));
    }

    private final class Holder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final ItemSupplyChainOrderManagementBinding binding;

        Holder(ItemSupplyChainOrderManagementBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onBindView(int position) {
            WeiXinMerchantOrderDataListApi.Bean bean = getItem(position);
            // Setting the bean and executing the binding at once lets the row show this order's
            // fields before it is drawn, not one frame later.
            binding.setBean(bean);
            binding.executePendingBindings();
            // Glide loads the cover into ivCover on every bind, through
            // ImageUrlHelper.getImageUrl, so a recycled row requests the new order's image.
            Glide.with(getContext()).load(ImageUrlHelper.getImageUrl(bean.getGoodsCoverImgUrl())).into(binding.ivCover);
        }
    }
}
