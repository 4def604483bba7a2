/*
 * Binds merchant beans into store_item rows: a logo, the name, the description text, the business
 * hours, the address and a formatted distance. The holder finds its six views once in its
 * constructor, and onBindView only sets them. Each bind writes every view, so a recycled row keeps
 * nothing from the previous store.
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
import com.calmeno.ssfc.app.http.api.GetWeixinInNetworkMerchantVoApi;
import com.calmeno.ssfc.app.util.ImageUrlHelper;

/**
 * desc   : 服务网店列表
 */
public final class StoreAdapter extends BaseRecyclerAdapter<GetWeixinInNetworkMerchantVoApi.Bean> {

    public StoreAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder gets R.layout.store_item through the base class; the parent and the view type
        // are not used, since every row has the same layout.
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final ImageView logoView;
        private final TextView nameView;
        private final TextView contentView;
        private final TextView businessTimeView;
        private final TextView addressView;
        private final TextView distanceView;

        /**
         * Looks up the views once here and keeps them in fields, so binds don't repeat
         * findViewById.
         */
        private ViewHolder() {
            super(R.layout.store_item);
            logoView = findViewById(R.id.iv_logo);
            nameView = findViewById(R.id.tv_store_name);
            contentView = findViewById(R.id.tv_store_content);
            businessTimeView = findViewById(R.id.tv_business_time);
            addressView = findViewById(R.id.tv_address);
            distanceView = findViewById(R.id.tv_distance);
        }

        @Override
        public void onBindView(int position) {
            GetWeixinInNetworkMerchantVoApi.Bean bean = getItem(position);
            // The logo URL goes through ImageUrlHelper.getImageUrl. The loading drawable shows
            // while Glide fetches the image, and the error drawable replaces it if the load fails.
            Glide.with(getContext())
                    .load(ImageUrlHelper.getImageUrl(bean.getLogoUrl()))
                    .placeholder(R.drawable.image_loading_ic)
                    .error(R.drawable.image_error_ic)
                    .into(logoView);
            nameView.setText(bean.getMerchantName());
            contentView.setText(bean.getContentText());
            businessTimeView.setText(bean.getBusinessHours());
            addressView.setText(bean.getAddress());
            // formatDistance turns the raw distance into text, which then fills the
            // service_distance string resource as its format argument.
            distanceView.setText(String.format(getString(R.string.service_distance),
                    ImageUrlHelper.formatDistance(bean.getDistance())));
        }
    }
}
