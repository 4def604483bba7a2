/*
 * Shows a store's images from one comma-separated string of addresses and opens a preview at the
 * tapped position. The string may arrive before or after the view exists. Both setImageListUrl and
 * initData call showImages, which waits until both the adapter and a non-empty string exist.
 */
package com.calmeno.ssfc.app.ui.fragment;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseActivity;
import com.calmeno.ssfc.app.base.LazyFragment;
import com.calmeno.ssfc.app.ui.activity.common.ImagePreviewActivity;
import com.calmeno.ssfc.app.ui.adapter.GoodsImageAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * desc   : 商家相册：商家的图片地址（逗号分隔），点开可预览
 */
public final class ImagesFragment extends LazyFragment<BaseActivity> {

    private GoodsImageAdapter imageAdapter;
    private String imageListUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.images_fragment;
    }

    @Override
    protected void initView() {
        RecyclerView imageList = findViewById(R.id.rv_images);
        imageAdapter = new GoodsImageAdapter(getAttachActivity());
        imageAdapter.setOnItemClickListener((recyclerView, itemView, position) ->
                ImagePreviewActivity.start(getAttachActivity(), imageAdapter.getData(), position, false));
        imageList.setAdapter(imageAdapter);
    }

    @Override
    protected void initData() {
        showImages();
    }

    /** The store's images; kept until the page is shown if it is not shown yet. */
    public void setImageListUrl(String imageListUrl) {
        this.imageListUrl = imageListUrl;
        showImages();
    }

    private void showImages() {
        if (imageAdapter == null || TextUtils.isEmpty(imageListUrl)) {
            return;
        }
        // "a.jpg,b.jpg" becomes two items. An empty or null string returns early above, leaving
        // any earlier images in place.
        imageAdapter.setData(new ArrayList<>(Arrays.asList(imageListUrl.split(","))));
    }
}
