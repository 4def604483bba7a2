/*
 * Shows a list of stored picture paths as a three-column grid. Each cell is a plain ImageView
 * built in code rather than inflated from a layout. The holder only loads its item's URL into that
 * view.
 */
package com.calmeno.ssfc.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter;
import com.calmeno.ssfc.app.util.ImageUrlHelper;

/** A goods' pictures (their stored URLs), three to a row. */
public class PictureAdapter extends BaseRecyclerAdapter<String> {

    public PictureAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        // Three equal columns; the grid decides each cell's width.
        return new GridLayoutManager(context, 3);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(getContext());
        // 100 dp in pixels, truncated to an int, for example 200 px at density 2.0.
        int size = (int) (getResources().getDisplayMetrics().density * 100);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size);
        // These margins are plain pixel values.
        params.setMargins(4, 4, 4, 4);
        view.setLayoutParams(params);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // No placeholder is given to Glide, so this light grey shows until the picture loads, or
        // stays if it never does.
        view.setBackgroundColor(0xFFEEEEEE);
        return new Holder(view);
    }

    private final class Holder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        Holder(ImageView view) {
            super(view);
        }

        @Override
        public void onBindView(int position) {
            // getItemView is the ImageView passed to the constructor, so the cast holds.
            Glide.with(getContext()).load(ImageUrlHelper.getImageUrl(getItem(position))).into((ImageView) getItemView());
        }
    }
}
