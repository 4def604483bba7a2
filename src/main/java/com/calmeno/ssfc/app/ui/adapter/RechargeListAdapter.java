/*
 * Lists recharge product types from recharge_list_item, each with its name and a logo loaded
 * through Glide.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.http.api.GetTreeConfigListApi;
import com.calmeno.ssfc.app.util.ImageUrlHelper;

/**
 * desc   : 充值列表: each recharge product type with its logo; its name (tv_name) opens the records.
 */
public final class RechargeListAdapter extends BaseRecyclerAdapter<GetTreeConfigListApi.Bean> {

    public RechargeListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder();
    }

    private final class Holder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        Holder() {
            super(R.layout.recharge_list_item);
        }

        @Override
        public void onBindView(int position) {
            GetTreeConfigListApi.Bean bean = getItem(position);
            ((TextView) findViewById(R.id.tv_name)).setText(bean.getName());
            // No placeholder or error drawable is given to Glide here, unlike the order lists.
            Glide.with(getContext()).load(ImageUrlHelper.getImageUrl(bean.getImgUrl())).into((ImageView) findViewById(R.id.iv_logo));
        }
    }
}
