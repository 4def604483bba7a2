/*
 * Lists official stores through data binding. Each row's logo is loaded into ivLogo by Glide after
 * the binding has taken the bean.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.databinding.ItemOfficialSupplyChainManagementBinding;
import com.calmeno.ssfc.app.http.api.GetOfficialStoreListApi;
import com.calmeno.ssfc.app.util.ImageUrlHelper;

/** The official stores (item_official_supply_chain_management), each opening its dashboard. */
public class OfficialStoreAdapter extends BaseRecyclerAdapter<GetOfficialStoreListApi.Bean> {

    public OfficialStoreAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without being attached, because the RecyclerView adds it itself.
        return new Holder(ItemOfficialSupplyChainManagementBinding.inflate(LayoutInflater.from(getContext()), parent, false));
    }

    private final class Holder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final ItemOfficialSupplyChainManagementBinding binding;

        Holder(ItemOfficialSupplyChainManagementBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onBindView(int position) {
            GetOfficialStoreListApi.Bean bean = getItem(position);
            binding.setBean(bean);
            // Runs the bindings now, so a reused row shows this store's fields at once instead of
            // the previous store's until the next frame.
            binding.executePendingBindings();
            // logoImgUrl goes through ImageUrlHelper.getImageUrl. Glide's into cancels any load
            // still running for the reused ivLogo, so an earlier store's logo cannot arrive late.
            Glide.with(getContext()).load(ImageUrlHelper.getImageUrl(bean.getLogoImgUrl())).into(binding.ivLogo);
        }
    }
}
