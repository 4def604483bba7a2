/*
 * Shows a list of image paths, one picture per row. onCreateViewHolder makes a new holder from
 * goods_image_item, and onBindView loads the entry at its position into iv_image through Glide.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.util.ImageUrlHelper;

/**
 * desc   : 商品详情图（地址列表，一张一行）
 */
public final class GoodsImageAdapter extends BaseRecyclerAdapter<String> {

    public GoodsImageAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is ignored because every row uses the same layout.
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final ImageView imageView;

        private ViewHolder() {
            super(R.layout.goods_image_item);
            imageView = findViewById(R.id.iv_image);
        }

        @Override
        public void onBindView(int position) {
            // Each entry goes through ImageUrlHelper.getImageUrl before loading. The loading icon
            // shows until the image arrives, and the error icon replaces it if the load fails.
            Glide.with(getContext())
                    .load(ImageUrlHelper.getImageUrl(getItem(position)))
                    .placeholder(R.drawable.image_loading_ic)
                    .error(R.drawable.image_error_ic)
                    .into(imageView);
        }
    }
}
