/*
 * Lists a goods' specs using data binding. Each row is an inflated
 * ItemWebsiteAuditManagementDetailsSpecificationBinding whose layout expressions read the bean set
 * on bind.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.databinding.ItemWebsiteAuditManagementDetailsSpecificationBinding;
import com.calmeno.ssfc.app.http.api.GetUserGoodsInfoApi;

/** A reviewed goods' specs (item_website_audit_management_details_specification): content, price, stock. */
public class SpecAdapter extends BaseRecyclerAdapter<GetUserGoodsInfoApi.GoodsSpecBean> {

    public SpecAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the root itself.
        return new Holder(ItemWebsiteAuditManagementDetailsSpecificationBinding.inflate(LayoutInflater.from(getContext()), parent, false));
    }

    private final class Holder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final ItemWebsiteAuditManagementDetailsSpecificationBinding binding;

        Holder(ItemWebsiteAuditManagementDetailsSpecificationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onBindView(int position) {
            binding.setBean(getItem(position));
            // Runs the bound expressions at once, so the row shows this position's spec before
            // layout instead of the previous one's.
            binding.executePendingBindings();
        }
    }
}
