/*
 * Binds the mall's goods list: each row shows the cover, name, type name, unit price and number of
 * sales of one GetUserGoodsListApi.Bean. Every row uses the same goods_item layout, so
 * onCreateViewHolder ignores viewType, and each holder finds its views once and then rebinds them
 * for each position.
 */
package com.calmeno.ssfc.app.ui.activity.product;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.http.api.GetUserGoodsListApi;
import com.calmeno.ssfc.app.util.ImageUrlHelper;

/**
 * desc   : 商城的商品列表（搜索结果、店铺首页与分类）。供应链的商品管理另有 ui.adapter.GoodsAdapter。
 */
public final class GoodsAdapter extends BaseRecyclerAdapter<GetUserGoodsListApi.Bean> {

    public GoodsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One row type; viewType is not used.
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final ImageView imageView;
        private final TextView nameView;
        private final TextView typeView;
        private final TextView priceView;
        private final TextView salesView;

        private ViewHolder() {
            // Inflates goods_item and finds the five views once per holder, not on each bind.
            super(R.layout.goods_item);
            imageView = findViewById(R.id.iv_goods_image);
            nameView = findViewById(R.id.tv_goods_name);
            typeView = findViewById(R.id.tv_goods_type);
            priceView = findViewById(R.id.tv_goods_price);
            salesView = findViewById(R.id.tv_goods_sales);
        }

        @Override
        public void onBindView(int position) {
            GetUserGoodsListApi.Bean bean = getItem(position);
            // The cover URL is resolved by ImageUrlHelper; Glide shows a loading image until it
            // arrives and an error image if it fails.
            Glide.with(getContext())
                    .load(ImageUrlHelper.getImageUrl(bean.getGoodsCoverImgUrl()))
                    .placeholder(R.drawable.image_loading_ic)
                    .error(R.drawable.image_error_ic)
                    .into(imageView);
            nameView.setText(bean.getGoodsName());
            typeView.setText(bean.getGoodsTypeName());
            // The unit price is narrowed to int before formatPrice formats it.
            priceView.setText(ImageUrlHelper.formatPrice((int) bean.getSpceUnitDigNum()));
            // The sales_volume string is a format pattern filled with the number of successful
            // trades.
            salesView.setText(String.format(getString(R.string.sales_volume), bean.getTradeSuccessNum()));
        }
    }
}
