/*
 * Shows a list of images full screen in a swipeable pager with the status bar hidden. The static
 * start methods pack the image list, the start index and the locality flag into an Intent.
 * initData reads them back and feeds an ImagePreviewAdapter wrapped in a RecyclerPagerAdapter. It
 * then picks an indicator by list size: none for one image, dots for fewer than 10, and a
 * "current/total" text otherwise, updated through onPageSelected. Tapping any image closes the
 * screen.
 */
package com.calmeno.ssfc.app.ui.activity.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calmeno.ssfc.app.R;

import com.calmeno.ssfc.app.ui.adapter.ImagePreviewAdapter;

import com.calmeno.ssfc.app.aop.Log;

import com.calmeno.ssfc.app.base.BaseActivity;

import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.RecyclerPagerAdapter;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * 图片预览
 */
public final class ImagePreviewActivity extends BaseActivity
        implements ViewPager.OnPageChangeListener, BaseAdapter.OnItemClickListener {

    /**
     * These extra keys must match between start, which writes them, and initData, which reads
     * them.
     */
    public static final String IMAGE_LIST_KEY = "imageList";
    public static final String IMAGE_INDEX_KEY = "imageIndex";
    public static final String IS_LOCALITY_KEY = "isLocality";

    public static void startWithUrl(Context context, String url) {
        ArrayList<String> urlList = new ArrayList<>(1);
        urlList.add(url);
        startWithUrls(context, urlList);
    }

    public static void startWithUrls(Context context, List<String> urlList) {
        start(context, urlList, 0, false);
    }

    /**
     * 查看图片
     */
    @Log
    public static void start(Context context, List<String> urlList, int imageIndex, boolean isLocality) {
        // A null or empty list starts nothing.
        if (urlList == null || urlList.isEmpty()) {
            return;
        }

        Intent intent = new Intent(context, ImagePreviewActivity.class);

        // imageIndex must be a valid index here, or get throws. The one remaining image is then
        // shown alone, because a one-item list skips indicator and index setup in initData.
        if (urlList.size() > 2000) {
            // 列表过大时只传递当前图片
            urlList = Collections.singletonList(urlList.get(imageIndex));
        }

        // 将 List 集合强转成 ArrayList
        if (urlList instanceof ArrayList) {
            // ArrayList is Serializable, so it can go into the Intent as is. Any other List is
            // first copied into a new ArrayList.
            intent.putExtra(IMAGE_LIST_KEY, (ArrayList) urlList);
        } else {
            intent.putExtra(IMAGE_LIST_KEY, new ArrayList(urlList));
        }

        intent.putExtra(IMAGE_INDEX_KEY, imageIndex);
        intent.putExtra(IS_LOCALITY_KEY, isLocality);

        // 如果当前 Context 不是 Activity 对象，就需要添加新任务栈标记
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    public ViewPager viewPager;
    public CircleIndicator pageIndicator;
    public TextView indicatorText;

    // ViewPager 适配器对象
    public ImagePreviewAdapter imageAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.image_preview_activity;
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.vp_image_preview_pager);
        pageIndicator = findViewById(R.id.ci_image_preview_indicator);
        indicatorText = findViewById(R.id.tv_image_preview_indicator);
    }

    @Override
    @NonNull
    public ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig().hideBar(BarHide.FLAG_HIDE_BAR);
    }

    @Override
    public void initData() {
        List<String> imageList = getStringArrayList(IMAGE_LIST_KEY);
        // A missing or empty list closes the screen right away, so no pager is built.
        if (imageList == null || imageList.isEmpty()) {
            finish();
            return;
        }

        imageAdapter = new ImagePreviewAdapter(this);
        imageAdapter.setLocality(getBoolean(IS_LOCALITY_KEY));
        imageAdapter.setData(imageList);
        imageAdapter.setOnItemClickListener(this);
        viewPager.setAdapter(new RecyclerPagerAdapter(imageAdapter));

        // With a single image there is no indicator, and the pager stays on its first page.
        if (imageList.size() == 1) {
            return;
        }

        // For example, 9 images show dots and 10 or more show text such as "3/12". Only text mode
        // registers this activity as a page listener.
        if (imageList.size() < 10) {
            // 设置圆点指示器
            pageIndicator.setVisibility(View.VISIBLE);
            pageIndicator.setViewPager(viewPager);
        } else {
            // 设置文本指示器
            indicatorText.setVisibility(View.VISIBLE);
            viewPager.addOnPageChangeListener(this);
        }

        // 设置当前需要显示的图片
        int index = getInt(IMAGE_INDEX_KEY);
        if (index < imageList.size()) {
            viewPager.setCurrentItem(index);
            onPageSelected(index);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // In dot mode this activity was never added as a listener, and this removal then has
        // nothing to remove.
        viewPager.removeOnPageChangeListener(this);
    }

    @Override
    public void onItemClick(androidx.recyclerview.widget.RecyclerView recyclerView, View itemView, int position) {
        // The guard avoids calling finish again if another tap arrives while the activity is
        // already closing.
        if (!isFinishing() && !isDestroyed()) {
            finish();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onPageSelected(int position) {
        // position is zero-based, hence the +1. Position 3 of 15 images shows "4/15".
        indicatorText.setText(position + 1 + "/" + imageAdapter.getItemCount());
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return false;
    }
}
