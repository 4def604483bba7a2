/*
 * Binds an official store's goods into item_supply_chain_product_management rows by data binding,
 * then sets the cover and the three button labels by hand. Every bind rewrites the left, centre
 * and right labels and the centre button's visibility, so a recycled row never keeps another
 * goods' buttons.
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
import com.calmeno.ssfc.app.databinding.ItemSupplyChainProductManagementBinding;
import com.calmeno.ssfc.app.http.api.GetShopGoodsListDataApi;
import com.calmeno.ssfc.app.util.ImageUrlHelper;

/**
 * An official store's goods (item_supply_chain_product_management). The screen acts on the
 * buttons' labels: the left one pins (置顶) or unpins (取消置顶) the goods, the centre one (下架)
 * shows only for goods on sale, the right one opens the specs.
 */
public class SupplyChainProductAdapter extends BaseRecyclerAdapter<GetShopGoodsListDataApi.Bean> {

    public SupplyChainProductAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, because RecyclerView adds the row itself.
        return new Holder(ItemSupplyChainProductManagementBinding.inflate(LayoutInflater.from(getContext()), parent, false));
    }

    private final class Holder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final ItemSupplyChainProductManagementBinding binding;

        Holder(ItemSupplyChainProductManagementBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onBindView(int position) {
            GetShopGoodsListDataApi.Bean bean = getItem(position);
            binding.setBean(bean);
            binding.executePendingBindings();
            // The cover URL passes through ImageUrlHelper.getImageUrl before Glide loads it into
            // ivCover.
            Glide.with(getContext()).load(ImageUrlHelper.getImageUrl(bean.getGoodsCoverImgUrl())).into(binding.ivCover);
            // isTop picks the label: a pinned goods offers 取消置顶, any other goods 置顶.
            binding.tvLeft.setText(bean.isTop() ? "取消置顶" : "置顶");
            binding.tvCenter.setText("下架");
            // Only goodsStatus 3 shows the centre button; any other value hides it, which also
            // resets a recycled row.
            binding.tvCenter.setVisibility(bean.getGoodsStatus() == 3 ? View.VISIBLE : View.GONE);
            binding.tvRight.setText("规格");
        }
    }
}
