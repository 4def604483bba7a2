/*
 * Lists the goods of one order-status tab, one row per child order item, in the child_order_item
 * layout. The status text is fixed when the adapter is made, so every row shows the same label.
 * The rest of each row comes from its bean when the holder is bound. Images are loaded through
 * Glide with a loading drawable and an error drawable.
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
import com.calmeno.ssfc.app.http.api.WeiXinShopUserOrderDataChildVoQueryApi;
import com.calmeno.ssfc.app.util.ImageUrlHelper;

/**
 * desc   : 按状态列出的订单商品（待发货、待收货、已完成、取消的订单）
 */
public final class OrderGoodsAdapter extends BaseRecyclerAdapter<WeiXinShopUserOrderDataChildVoQueryApi.Bean> {

    /** The tab's title, shown as each item's status. */
    private final CharSequence statusText;

    public OrderGoodsAdapter(Context context, CharSequence statusText) {
        super(context);
        // Kept for the adapter's whole life, so a different tab label needs a new adapter.
        this.statusText = statusText;
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder inflates child_order_item itself through the base constructor, so parent and
        // viewType are not used here.
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final ImageView imageView;
        private final TextView nameView;
        private final TextView statusView;
        private final TextView typeView;
        private final TextView priceView;
        private final TextView numberView;

        /**
         * The views are looked up once here and reused on every bind of this recycled holder.
         */
        private ViewHolder() {
            super(R.layout.child_order_item);
            imageView = findViewById(R.id.iv_goods_image);
            nameView = findViewById(R.id.tv_goods_name);
            statusView = findViewById(R.id.tv_order_status);
            typeView = findViewById(R.id.tv_goods_p_type);
            priceView = findViewById(R.id.tv_goods_price);
            numberView = findViewById(R.id.tv_deal_number);
        }

        @Override
        public void onBindView(int position) {
            WeiXinShopUserOrderDataChildVoQueryApi.Bean bean = getItem(position);
            // Glide shows the placeholder while loading and swaps in the error drawable if the
            // load fails, so a recycled row never keeps the previous goods' picture.
            Glide.with(getContext())
                    .load(ImageUrlHelper.getImageUrl(bean.getGoodsCoverImgUrl()))
                    .placeholder(R.drawable.image_loading_ic)
                    .error(R.drawable.image_error_ic)
                    .into(imageView);
            nameView.setText(bean.getGoodsName());
            statusView.setText(statusText);
            typeView.setText(bean.getGoodsTypePname());
            // The spec amount goes through ImageUrlHelper.formatPrice before it is shown.
            priceView.setText(ImageUrlHelper.formatPrice(bean.getSpecUnitDigNum()));
            // The count gets a multiplication sign in front, so a goods number of 3 shows as "×3".
            numberView.setText("×" + bean.getGoodsNum());
        }
    }
}
