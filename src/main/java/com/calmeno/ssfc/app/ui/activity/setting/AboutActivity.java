/*
 * Shows a fixed gallery: initView attaches an image list adapter to the RecyclerView, and initData
 * fills that adapter with five image names built in a loop.
 */
package com.calmeno.ssfc.app.ui.activity.setting;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.R;

import com.calmeno.ssfc.app.base.BaseActivity;

import com.calmeno.ssfc.app.ui.adapter.ImageListAdapter;

import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends BaseActivity {
    public ImageListAdapter adapter;
    public RecyclerView recyclerView;
    public List<String> images = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.about_activity;
    }

    @Override
    public void initView() {

        recyclerView = findViewById(R.id.rv_images);

        adapter = new ImageListAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {

        // The loop runs 1 to 5 inclusive, producing About1.png through About5.png in that order.
        for(int i = 1; i <= 5; i ++) {

            images.add("About" + i + ".png");
        }

        adapter.setData(images);
    }
}
