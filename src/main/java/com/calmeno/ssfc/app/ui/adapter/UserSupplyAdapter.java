/*
 * Binds the user's supply-chain shop beans into item_supply_chain_management rows through data
 * binding. The binding's bean variable carries the shop's fields, and the logo image is loaded
 * separately with Glide on every bind.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.databinding.ItemSupplyChainManagementBinding;
import com.calmeno.ssfc.app.http.api.GetUserSupplyInNetworkApi;
import com.calmeno.ssfc.app.util.ImageUrlHelper;

/** The user's supply-chain shops (item_supply_chain_management), each opening its dashboard. */
public class UserSupplyAdapter extends BaseRecyclerAdapter<GetUserSupplyInNetworkApi.Bean> {

    public UserSupplyAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, because RecyclerView adds the row itself.
        return new Holder(ItemSupplyChainManagementBinding.inflate(LayoutInflater.from(getContext()), parent, false));
    }

    private final class Holder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final ItemSupplyChainManagementBinding binding;

        Holder(ItemSupplyChainManagementBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onBindView(int position) {
            GetUserSupplyInNetworkApi.Bean bean = getItem(position);
            binding.setBean(bean);
            // Applies the new bean now, so a recycled row never draws a frame with the previous
            // shop.
            binding.executePendingBindings();
            // The logo URL passes through ImageUrlHelper.getImageUrl before Glide loads it into
            // ivLogo.
            Glide.with(getContext()).load(ImageUrlHelper.getImageUrl(bean.getLogoImgUrl())).into(binding.ivLogo);
        }
    }
}
