/*
 * Shows an order's goods grouped by supplier. Each row is one supplier group with its name on top,
 * and below it one inflated order_goods_item view per child goods, stacked in a LinearLayout. The
 * holder keeps only the header and the container, so the goods views are rebuilt from scratch on
 * every bind rather than recycled.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.http.api.GetUserOrderSpecificsApi;
import com.calmeno.ssfc.app.util.ImageUrlHelper;

import java.util.List;

/**
 * desc   : 订单详情里按店铺分组的商品
 */
public final class OrderItemAdapter extends BaseRecyclerAdapter<GetUserOrderSpecificsApi.UserOrderDataInfoVo> {

    /** The adapter keeps the given list itself, so the caller fills it in place. */
    public OrderItemAdapter(Context context, List<GetUserOrderSpecificsApi.UserOrderDataInfoVo> data) {
        super(context);
        setData(data);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final TextView groupView;
        private final LinearLayout goodsLayout;

        private ViewHolder() {
            super(R.layout.cart_group_item);
            groupView = findViewById(R.id.tv_group);
            goodsLayout = findViewById(R.id.ll_goods);
        }

        @Override
        public void onBindView(int position) {
            GetUserOrderSpecificsApi.UserOrderDataInfoVo info = getItem(position);
            groupView.setText(info.getSupplyName());
            // The container is cleared before the null check. A recycled holder therefore never
            // shows the goods of the group it held before, and a group with a null child list ends
            // up empty.
            goodsLayout.removeAllViews();
            if (info.getShopUserOrderDataChild() == null) {
                return;
            }
            for (GetUserOrderSpecificsApi.ShopUserOrderDataChildVo child : info.getShopUserOrderDataChild()) {
                // Inflated against goodsLayout with attachToRoot false, so the item takes the
                // LinearLayout params from its XML. It is then added explicitly below.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.order_goods_item, goodsLayout, false);
                // The child views are found by id on the freshly inflated view, not on the holder,
                // and each goods view gets its own Glide request.
                Glide.with(getContext())
                        .load(ImageUrlHelper.getImageUrl(child.getGoodsCoverImgUrl()))
                        .placeholder(R.drawable.image_loading_ic)
                        .error(R.drawable.image_error_ic)
                        .into((ImageView) view.findViewById(R.id.iv_goods_image));
                ((TextView) view.findViewById(R.id.tv_child)).setText(child.getGoodsName());
                ((TextView) view.findViewById(R.id.tv_specification)).setText(child.getGoodsSpecName());
                ((TextView) view.findViewById(R.id.tv_goods_price)).setText(ImageUrlHelper.formatPrice(child.getSpecUnitDigNum()));
                ((TextView) view.findViewById(R.id.tv_goods_p_type)).setText(child.getGoodsTypePname());
                ((TextView) view.findViewById(R.id.tv_deal_number)).setText("×" + child.getGoodsNum());
                // Views are appended in list order, so the goods appear in the order the list
                // gives them.
                goodsLayout.addView(view);
            }
        }
    }
}
