/*
 * Shows one home tab that only sets its title from a string resource; it starts no requests, so
 * initData stays empty.
 */
package com.calmeno.ssfc.app.ui.fragment;

import android.widget.TextView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseFragment;
import com.calmeno.ssfc.app.base.BaseActivity;

/** A tab of the home screen (a title only). */
public final class HomeFragment extends BaseFragment<BaseActivity> {

    /**
     * Returns a new instance on each call, with no arguments to pass.
     */
    public static HomeFragment getInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_tab_fragment;
    }

    @Override
    protected void initView() {
        TextView titleView = findViewById(R.id.tv_home_tab_title);
        titleView.setText(R.string.home_nav_trading);
    }

    @Override
    protected void initData() {
    }
}
