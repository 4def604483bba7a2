/*
 * Lists a merchant's packages: a cover image loaded through Glide with loading and error
 * drawables, the name, a short description, the price, and a sales count. The views are looked up
 * once per holder and refilled from the bean on each bind.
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
import com.calmeno.ssfc.app.http.api.GetUserMerchantPackageDataVoApi;
import com.calmeno.ssfc.app.util.ImageUrlHelper;

/**
 * desc   : 商家的套餐列表
 */
public final class ServicePackageAdapter extends BaseRecyclerAdapter<GetUserMerchantPackageDataVoApi.Bean> {

    public ServicePackageAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final ImageView coverView;
        private final TextView nameView;
        private final TextView contentView;
        private final TextView priceView;
        private final TextView salesView;

        private ViewHolder() {
            // The holder inflates package_item itself, so parent and viewType go unused.
            super(R.layout.package_item);
            coverView = findViewById(R.id.iv_package_cover);
            nameView = findViewById(R.id.tv_package_name);
            contentView = findViewById(R.id.tv_package_content);
            priceView = findViewById(R.id.tv_package_price);
            salesView = findViewById(R.id.tv_package_sales);
        }

        @Override
        public void onBindView(int position) {
            GetUserMerchantPackageDataVoApi.Bean bean = getItem(position);
            Glide.with(getContext())
                    .load(ImageUrlHelper.getImageUrl(bean.getMerchantPackageCoverUrl()))
                    .placeholder(R.drawable.image_loading_ic)
                    .error(R.drawable.image_error_ic)
                    .into(coverView);
            // The name and the short content are set as given, so a null value leaves the view
            // empty.
            nameView.setText(bean.getMerchantPackageName());
            contentView.setText(bean.getShortContentMsg());
            // The price number goes through ImageUrlHelper.formatPrice before it is shown.
            priceView.setText(ImageUrlHelper.formatPrice(bean.getPriceNum()));
            // service_sales is a format string; tradeSuccessNum is put into it using the default
            // locale.
            salesView.setText(String.format(getString(R.string.service_sales), bean.getTradeSuccessNum()));
        }
    }
}
