/*
 * Shows orders in five tabs backed by a ViewPager, one fragment per tab, and opens on the tab
 * index passed in the intent. initView builds the pager adapter, links it to the TabLayout, and
 * gives each tab a custom view whose text comes from tabTitles by position. initData then selects
 * the requested tab in a posted task, so the selection runs after the current setup has finished.
 */
package com.calmeno.ssfc.app.ui.activity.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calmeno.ssfc.app.base.TabPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.calmeno.ssfc.app.R;

import com.calmeno.ssfc.app.base.BaseActivity;
import com.calmeno.ssfc.app.base.BaseFragment;

import com.calmeno.ssfc.app.ui.fragment.OrderStatusFragment;
import com.calmeno.ssfc.app.ui.fragment.PendingPaymentFragment;

public class OrderListActivity extends BaseActivity {

    /**
     * Zero-based tab position, written by start and read in initData.
     */
    public static final String KEY_TAB_INDEX = "tabIndex";
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabPagerAdapter<BaseFragment<?>> pagerAdapter;
    private int tabIndex;
    /**
     * Indexed by tab position in initView, so it needs one entry for each fragment added to the
     * adapter.
     */
    private final String[] tabTitles = new String[]{"待交易", "待发货", "待收货", "已完成", "取消的订单"};

    public static void start(Context context, int tabIndex) {
        Intent intent = new Intent(context, OrderListActivity.class);
        intent.putExtra(KEY_TAB_INDEX, tabIndex);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_list_activity;
    }

    @Override
    public void initView() {
        this.tabLayout = findViewById(R.id.tab_layout);
        this.viewPager = findViewById(R.id.vp_order_pager);
        this.pagerAdapter = new TabPagerAdapter<>(this);
        // The first tab uses PendingPaymentFragment and the other four share OrderStatusFragment;
        // each is given its own number from 1 to 5.
        this.pagerAdapter.addFragment(PendingPaymentFragment.newInstance(1), getString(R.string.wait_traded));
        this.pagerAdapter.addFragment(OrderStatusFragment.newInstance(2), getString(R.string.wait_sent));
        this.pagerAdapter.addFragment(OrderStatusFragment.newInstance(3), getString(R.string.wait_receive));
        this.pagerAdapter.addFragment(OrderStatusFragment.newInstance(4), getString(R.string.completed));
        this.pagerAdapter.addFragment(OrderStatusFragment.newInstance(5), getString(R.string.canceled_order));
        this.viewPager.setAdapter(this.pagerAdapter);
        this.tabLayout.setupWithViewPager(this.viewPager);
        // Runs after setupWithViewPager has created one tab per adapter page, so each tab here
        // gets the custom layout and its text from tabTitles.
        for (int i = 0; i < this.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = this.tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.order_tab_item);
            ((TextView) tab.getCustomView().findViewById(R.id.tv_tab)).setText(this.tabTitles[i]);
        }
    }

    @Override
    public void initData() {
        this.tabIndex = getIntExtra(KEY_TAB_INDEX);
        this.tabLayout.post(new Runnable() {
            @Override
            public void run() {
                OrderListActivity.this.tabLayout.getTabAt(OrderListActivity.this.tabIndex).select();
            }
        });
    }
}
