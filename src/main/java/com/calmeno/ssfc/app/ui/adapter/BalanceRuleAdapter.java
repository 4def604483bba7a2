/*
 * Lists recharge rules through data binding: the holder keeps the generated binding, and each bind
 * hands it the rule's bean so the layout's own expressions fill the row.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.databinding.ItemBalanceRechargeBinding;
import com.calmeno.ssfc.app.http.api.QueryConfigUserMoneyRechargeRuleApi;

/**
 * desc   : 充值规则: each balance recharge rule (item_balance_recharge), the checked one marked.
 */
public final class BalanceRuleAdapter extends BaseRecyclerAdapter<QueryConfigUserMoneyRechargeRuleApi.Bean> {

    public BalanceRuleAdapter(Context context) {
        super(context);
    }

    /** The same as {@link #clearData()}. */
    public void clear() {
        clearData();
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is not attached to the parent here; RecyclerView attaches it.
        return new Holder(ItemBalanceRechargeBinding.inflate(LayoutInflater.from(getContext()), parent, false));
    }

    private final class Holder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final ItemBalanceRechargeBinding binding;

        Holder(ItemBalanceRechargeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void onBindView(int position) {
            // executePendingBindings applies the new bean now instead of on the next frame, so a
            // recycled row never shows the previous rule's values while it is measured.
            binding.setBean(getItem(position));
            binding.executePendingBindings();
        }
    }
}
