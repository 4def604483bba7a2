/*
 * Lists a recharge product's amount options. An option whose isCheck is true is shown selected,
 * with white text on the accent background; the others show dark text on light grey.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.http.api.GetTreeConfigListApi;

/**
 * desc   : 充值金额: the amount options of a recharge product, the checked one (isCheck) marked.
 */
public final class RechargeOptionAdapter extends BaseRecyclerAdapter<GetTreeConfigListApi.Bean> {

    public RechargeOptionAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder();
    }

    private final class Holder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        Holder() {
            super(R.layout.recharge_option_item);
        }

        @Override
        public void onBindView(int position) {
            GetTreeConfigListApi.Bean bean = getItem(position);
            TextView name = findViewById(R.id.tv_name);
            name.setText(bean.getName());
            // Boolean.TRUE.equals treats a null isCheck as unchecked instead of failing on
            // unboxing.
            boolean checked = Boolean.TRUE.equals(bean.getIsCheck());
            name.setSelected(checked);
            // Both colours are set on every bind, checked or not, so a recycled row never keeps
            // the previous option's look.
            name.setTextColor(checked ? 0xFFFFFFFF : 0xFF333333);
            name.setBackgroundColor(checked ? 0xFFF55435 : 0xFFF5F5F5);
        }
    }
}
