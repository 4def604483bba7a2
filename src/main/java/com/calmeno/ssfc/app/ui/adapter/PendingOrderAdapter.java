/*
 * Shows orders waiting to be traded. Each row has the order number, a fixed status, the total, and
 * a strip of cover thumbnails, one per child order. The thumbnails are ImageViews built in code on
 * each bind, because the count differs from order to order.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.http.api.WeiXinUserShopOrderRecordVoQueryApi;
import com.calmeno.ssfc.app.util.ImageUrlHelper;

/**
 * desc   : 待交易的订单：订单号、各件商品的图与合计
 */
public final class PendingOrderAdapter extends BaseRecyclerAdapter<WeiXinUserShopOrderRecordVoQueryApi.Bean> {

    public PendingOrderAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final TextView orderNumberView;
        private final TextView statusView;
        private final LinearLayout imagesLayout;
        private final TextView totalView;

        private ViewHolder() {
            super(R.layout.pending_order_item);
            orderNumberView = findViewById(R.id.tv_order_number);
            statusView = findViewById(R.id.tv_order_status);
            imagesLayout = findViewById(R.id.ll_order_images);
            totalView = findViewById(R.id.tv_total_price);
        }

        @Override
        public void onBindView(int position) {
            WeiXinUserShopOrderRecordVoQueryApi.Bean bean = getItem(position);
            // The label and the server order number are joined with two spaces.
            orderNumberView.setText(getString(R.string.shop_order_number) + "  " + bean.getServerOrderNo());
            // The status always comes from the same string resource; the bean's own state is not
            // read.
            statusView.setText(R.string.wait_traded);
            totalView.setText(getString(R.string.shop_total) + ImageUrlHelper.formatPrice(bean.getSumDigNum()));
            // Thumbnails left over from the order this holder showed before are removed first. The
            // null check comes afterwards, so an order with no child list shows no pictures.
            imagesLayout.removeAllViews();
            if (bean.getListChildOrderData() == null) {
                return;
            }
            // 64 dp is converted to pixels and truncated to an int: 192 px at density 3.0, 176 px
            // at density 2.75.
            int size = (int) (64 * getResources().getDisplayMetrics().density);
            for (WeiXinUserShopOrderRecordVoQueryApi.ChildOrderData child : bean.getListChildOrderData()) {
                ImageView imageView = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                // The gap after each thumbnail is an eighth of its side, using integer division,
                // so 192 / 8 = 24 px.
                params.setMarginEnd(size / 8);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(getContext())
                        .load(ImageUrlHelper.getImageUrl(child.getGoodsCoverImgUrl()))
                        .placeholder(R.drawable.image_loading_ic)
                        .error(R.drawable.image_error_ic)
                        .into(imageView);
                // The params are passed to addView, so every thumbnail is a fixed square whatever
                // the picture's own size, and CENTER_CROP fills it.
                imagesLayout.addView(imageView, params);
            }
        }
    }
}
