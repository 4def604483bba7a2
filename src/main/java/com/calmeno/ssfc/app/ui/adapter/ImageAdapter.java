package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.util.ImageUrlHelper;

/**
 * A grid of pictures: paths from the server (or local files just chosen) and, for an empty
 * entry, an "add" tile. While {@link #editable} each picture has a delete button
 * ({@code R.id.iv_del}) and the add tile shows; otherwise the pictures are shown only.
 * The screens keep the list: they put "" last for the add tile, add and remove entries and call
 * notifyDataSetChanged; item clicks (the add tile or a picture) and delete clicks go to the
 * listeners they set.
 */
public final class ImageAdapter extends BaseRecyclerAdapter<String> {

    /** Whether pictures can be added and deleted (true unless set otherwise). */
    public boolean editable = true;

    public ImageAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder();
    }

    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new GridLayoutManager(context, 3);
    }

    private final class Holder extends BaseAdapter<?>.ViewHolder {

        private final ImageView pictureView;
        private final View deleteView;

        Holder() {
            super(R.layout.image_adapter_item);
            pictureView = findViewById(R.id.iv_image_adapter_picture);
            deleteView = findViewById(R.id.iv_del);
        }

        @Override
        public void onBindView(int position) {
            String path = getItem(position);
            if (TextUtils.isEmpty(path)) {
                // the add tile, shown only while pictures can be added
                getItemView().setVisibility(editable ? View.VISIBLE : View.GONE);
                deleteView.setVisibility(View.GONE);
                Glide.with(getContext()).clear(pictureView);
                pictureView.setImageResource(R.drawable.image_adapter_add_ic);
                return;
            }
            getItemView().setVisibility(View.VISIBLE);
            deleteView.setVisibility(editable ? View.VISIBLE : View.GONE);
            Glide.with(getContext())
                    .load(ImageUrlHelper.getImageUrl(path))
                    .placeholder(R.drawable.image_loading_ic)
                    .error(R.drawable.image_error_ic)
                    .into(pictureView);
        }
    }
}
