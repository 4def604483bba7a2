/*
 * A home tab that inflates the shared title-only tab layout and sets its title to the
 * yunnan_park_limited string. It loads no data.
 */
package com.calmeno.ssfc.app.ui.fragment;

import android.widget.TextView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseFragment;
import com.calmeno.ssfc.app.base.BaseActivity;

/** A tab of the home screen (a title only). */
public final class ServiceFragment extends BaseFragment<BaseActivity> {

    public static ServiceFragment getInstance() {
        return new ServiceFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_tab_fragment;
    }

    @Override
    protected void initView() {
        // The layout is shared with the other title-only tabs, and only this string differs.
        TextView titleView = findViewById(R.id.tv_home_tab_title);
        titleView.setText(R.string.yunnan_park_limited);
    }

    @Override
    protected void initData() {
    }
}
