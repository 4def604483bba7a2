/*
 * Binds a store's package beans into item_store_commodity_package rows: an image, the name, the
 * price, a coloured status label and two action buttons. onBindView first hides the centre button.
 * A switch on the package status then sets the label, its colour and the right button's text
 * together, so for any one status all three agree.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.http.api.GetMerchantPackageListByMerchantIdApi;
import com.calmeno.ssfc.app.util.ImageUrlHelper;

/**
 * A store's packages (item_store_commodity_package). The right button's label names its action,
 * which the screen reads back: 提交审核 for a draft or rejected package, 上架 for one taken off
 * the shelf, 查看详情 otherwise; the centre button (下架) shows only for a package on sale.
 */
public class StoreCommodityPackageAdapter extends BaseRecyclerAdapter<GetMerchantPackageListByMerchantIdApi.Bean> {

    public StoreCommodityPackageAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder();
    }

    private final class Holder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        Holder() {
            super(R.layout.item_store_commodity_package);
        }

        @Override
        public void onBindView(int position) {
            GetMerchantPackageListByMerchantIdApi.Bean bean = getItem(position);
            // The image URL goes through ImageUrlHelper.fullUrl before Glide loads it into
            // iv_image.
            Glide.with(getContext()).load(ImageUrlHelper.fullUrl(bean.getImageUrl())).into((ImageView) findViewById(R.id.iv_image));
            ((TextView) findViewById(R.id.tv_name)).setText(bean.getName());
            // A null price leaves the price text empty; otherwise the price is divided by 100 and
            // shown with two decimals, so 990 shows as ¥9.90.
            Integer price = bean.getPrice();
            ((TextView) findViewById(R.id.tv_price)).setText(price == null ? "" : String.format("¥%.2f", price / 100f));
            TextView status = findViewById(R.id.tv_status);
            TextView center = findViewById(R.id.tv_center);
            TextView right = findViewById(R.id.tv_right);
            // Hidden on every bind, so a recycled row that showed an on-sale package doesn't keep
            // the button; only case 1 makes it visible again.
            center.setVisibility(View.GONE);
            // Each case sets the status text, its colour and the right button's text; status 0
            // (待提交) and status 3 (审核不通过) both lead to 提交审核.
            switch (bean.getStatus()) {
                case 0:
                    status.setText("待提交");
                    status.setTextColor(getColor(R.color._F55435));
                    right.setText("提交审核");
                    break;
                case 1:
                    status.setText("上架中");
                    status.setTextColor(getColor(R.color._3FA863));
                    center.setVisibility(View.VISIBLE);
                    right.setText("查看详情");
                    break;
                case 2:
                    status.setText("审核中");
                    status.setTextColor(getColor(R.color._E6A23C));
                    right.setText("查看详情");
                    break;
                case 3:
                    status.setText("审核不通过");
                    status.setTextColor(getColor(R.color._FF1A1A));
                    right.setText("提交审核");
                    break;
                // Status 4 is the only one whose right button offers 上架.
                case 4:
                    status.setText("下架");
                    status.setTextColor(getColor(R.color._FF1A1A));
                    right.setText("上架");
                    break;
                // An unknown status blanks the label and falls back to 查看详情.
                default:
                    status.setText("");
                    right.setText("查看详情");
                    break;
            }
        }
    }
}
