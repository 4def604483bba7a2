/*
 * Pages through images, one per item. Each image is loaded either from a local file or from the
 * server, depending on one flag that applies to every page.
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

import java.io.File;

/**
 * desc   : 图片预览的页（一页一张图）；本地图片按文件路径加载，网络图片按服务器地址加载
 */
public final class ImagePreviewAdapter extends BaseRecyclerAdapter<String> {

    /**
     * Stays false until setLocality is called, so entries are treated as server paths by default.
     */
    private boolean locality;

    public ImagePreviewAdapter(Context context) {
        super(context);
    }

    /**
     * Rebinds no rows that are already shown, so call it before the data is set or refresh the
     * adapter afterwards.
     */
    public void setLocality(boolean locality) {
        this.locality = locality;
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final ImageView imageView;

        private ViewHolder() {
            super(R.layout.image_preview_item);
            imageView = findViewById(R.id.iv_preview_image);
        }

        @Override
        public void onBindView(int position) {
            String path = getItem(position);
            // With locality set, the path is wrapped in a File for Glide; otherwise getImageUrl
            // turns it into a server address.
            Glide.with(getContext())
                    .load(locality ? new File(path) : ImageUrlHelper.getImageUrl(path))
                    .placeholder(R.drawable.image_loading_ic)
                    .error(R.drawable.image_error_ic)
                    .into(imageView);
        }
    }
}
