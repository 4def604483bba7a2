/*
 * Lists a supply-chain shop's goods using data binding. Each holder wraps one inflated
 * ItemSupplyChainProductManagementBinding. On bind it sets the bean, loads the cover through Glide
 * and writes the three button labels.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.databinding.ItemSupplyChainProductManagementBinding;
import com.calmeno.ssfc.app.http.api.GetShopGoodsListDataApi;
import com.calmeno.ssfc.app.util.ImageUrlHelper;

/**
 * A supply-chain shop's goods (item_supply_chain_product_management): the left button takes the
 * goods off the shelf, the centre one edits it, the right one opens its specs.
 */
public class ShopGoodsAdapter extends BaseRecyclerAdapter<GetShopGoodsListDataApi.Bean> {

    public ShopGoodsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, because the RecyclerView adds the root
        // itself.
        return new Holder(ItemSupplyChainProductManagementBinding.inflate(LayoutInflater.from(getContext()), parent, false));
    }

    private final class Holder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final ItemSupplyChainProductManagementBinding binding;

        Holder(ItemSupplyChainProductManagementBinding binding) {
            super(binding.getRoot());
            // The binding is kept so that each bind can reach its generated views and its bean
            // variable.
            this.binding = binding;
        }

        @Override
        public void onBindView(int position) {
            GetShopGoodsListDataApi.Bean bean = getItem(position);
            binding.setBean(bean);
            // Applies the bound values now rather than on the next frame, so the recycled row is
            // measured with the new bean's data.
            binding.executePendingBindings();
            Glide.with(getContext()).load(ImageUrlHelper.getImageUrl(bean.getGoodsCoverImgUrl())).into(binding.ivCover);
            // The labels are set after executePendingBindings, so they are the last values written
            // to these views.
            binding.tvLeft.setText("下架");
            binding.tvCenter.setText("编辑");
            binding.tvRight.setText("规格");
        }
    }
}
