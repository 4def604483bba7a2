/*
 * A bottom sheet for one order, built through BaseDialog.Builder. The constructor looks up the
 * header, goods container and total views once and registers only the close icon. setOrder writes
 * the order number, submit time and total, then rebuilds the goods area from the order's nested
 * lists, with one inflated row per child item. It can run again on the same builder, because it
 * empties the goods area before adding rows.
 */
package com.calmeno.ssfc.app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseDialog;
import com.calmeno.ssfc.app.http.api.GetUserOrderSpecificsApi;
import com.calmeno.ssfc.app.util.ImageUrlHelper;

/**
 * desc   : 收银台里查看订单的商品、订单号与合计
 */
public final class OrderDetailDialog {

    private OrderDetailDialog() {
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView orderNumberView;
        private final TextView createTimeView;
        private final LinearLayout goodsLayout;
        private final TextView totalView;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.order_detail_dialog);
            setGravity(Gravity.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            orderNumberView = findViewById(R.id.tv_order_number);
            createTimeView = findViewById(R.id.tv_create_time);
            goodsLayout = findViewById(R.id.ll_goods);
            totalView = findViewById(R.id.tv_total_price);
            setOnClickListener(R.id.iv_order_close);
        }

        /**
         * Flattens two levels of nesting. Each UserOrderDataInfoVo, skipping those whose child
         * list is null, adds one row per ShopUserOrderDataChildVo in list order. For example, two
         * infos with 2 and 3 children give 5 rows.
         */
        public Builder setOrder(GetUserOrderSpecificsApi.Bean order) {
            orderNumberView.setText(getString(R.string.shop_order_number) + "  " + order.getServerOrderNo());
            createTimeView.setText(getString(R.string.shop_create_time) + "  " + order.getSubmitTime());
            totalView.setText(getString(R.string.shop_total) + ImageUrlHelper.formatPrice(order.getSumDigNum()));
            // Cleared before the null check, so an order with no goods leaves no rows behind from
            // an earlier call.
            goodsLayout.removeAllViews();
            if (order.getUserOrderDataInfos() == null) {
                return this;
            }
            for (GetUserOrderSpecificsApi.UserOrderDataInfoVo info : order.getUserOrderDataInfos()) {
                if (info.getShopUserOrderDataChild() == null) {
                    continue;
                }
                for (GetUserOrderSpecificsApi.ShopUserOrderDataChildVo child : info.getShopUserOrderDataChild()) {
                    // Inflated with goodsLayout as the parent but not attached, so the row gets
                    // that parent's layout params and is added explicitly at the end of the loop.
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.order_goods_item, goodsLayout, false);
                    // Glide shows the loading icon while the cover loads and the error icon if the
                    // load fails.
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
                    goodsLayout.addView(view);
                }
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            // Only the close icon was registered in the constructor, so that is the only id
            // handled here.
            if (view.getId() == R.id.iv_order_close) {
                dismiss();
            }
        }
    }
}
