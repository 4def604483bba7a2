/*
 * Binds package order beans into item_store_package_order rows: an image, the package name, the
 * prefixed order number, the price and a status text. A screen empties the list with clear before
 * reloading. Each bind looks its views up by id and rewrites all of them.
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
import com.calmeno.ssfc.app.http.api.YunMerchantPackageDataOrderRecordQueryApi;
import com.calmeno.ssfc.app.util.ImageUrlHelper;

/**
 * A store's package orders (item_store_package_order): the package, order number, price and state.
 */
public class StorePackageOrderAdapter extends BaseRecyclerAdapter<YunMerchantPackageDataOrderRecordQueryApi.Bean> {

    public StorePackageOrderAdapter(Context context) {
        super(context);
    }

    /** Empties the list (the first page of a reload replaces it). */
    public void clear() {
        // Delegates to clearData, so a reload starts from an empty list instead of adding to the
        // old rows.
        clearData();
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder();
    }

    private final class Holder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        Holder() {
            super(R.layout.item_store_package_order);
        }

        @Override
        public void onBindView(int position) {
            YunMerchantPackageDataOrderRecordQueryApi.Bean bean = getItem(position);
            // The image URL passes through ImageUrlHelper.fullUrl before Glide loads it into
            // iv_image.
            Glide.with(getContext()).load(ImageUrlHelper.fullUrl(bean.getImageUrl())).into((ImageView) findViewById(R.id.iv_image));
            ((TextView) findViewById(R.id.tv_name)).setText(bean.getName());
            ((TextView) findViewById(R.id.tv_order_no)).setText("订单编号：" + bean.getOrderNo());
            // A null price shows empty text; otherwise the price is divided by 100, so 2500 shows
            // as ¥25.00.
            Integer price = bean.getPrice();
            ((TextView) findViewById(R.id.tv_price)).setText(price == null ? "" : String.format("¥%.2f", price / 100f));
            String status;
            // Only statuses 1 (待核销), 3 (已使用) and 4 (已过期) have a text. Any other value, 2 included,
            // gives an empty string, which also clears text left on a recycled row.
            switch (bean.getStatus()) {
                case 1: status = "待核销"; break;
                case 3: status = "已使用"; break;
                case 4: status = "已过期"; break;
                default: status = ""; break;
            }
            ((TextView) findViewById(R.id.tv_status)).setText(status);
        }
    }
}
