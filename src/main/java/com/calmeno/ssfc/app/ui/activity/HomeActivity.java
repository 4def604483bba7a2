/*
 * Hosts the main screen: a ViewPager with five fragments and a RecyclerView bottom bar with five
 * tab items, kept in step through selectTab and the OnNavigationListener callback. initView builds
 * the views and tab items. initData then builds the pager adapter, applies the fragment class
 * carried by the launching intent, caches the user profile in the shared MMKV store, and after 1.5
 * s asks the server for a newer version. The selected page index survives recreation through the
 * saved Bundle. Static helpers start this screen with a chosen fragment or close every tracked
 * activity.
 */
package com.calmeno.ssfc.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calmeno.ssfc.app.ui.fragment.HomeFragment;
import com.calmeno.ssfc.app.ui.fragment.MainActivity;
import com.calmeno.ssfc.app.ui.fragment.PublishFragment;
import com.calmeno.ssfc.app.ui.fragment.ServiceFragment;
import com.calmeno.ssfc.app.ui.fragment.TradingFragment;

import com.tencent.mmkv.MMKV;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.GetNewVersionByAppFlageValueApi;
import com.calmeno.ssfc.app.http.api.GetOnLoadUserDataApi;
import com.calmeno.ssfc.app.http.model.HttpData;

import com.gyf.immersionbar.ImmersionBar;

import com.calmeno.ssfc.app.base.BaseActivity;
import com.calmeno.ssfc.app.base.BaseFragment;

import androidx.annotation.NonNull;

import com.calmeno.ssfc.app.util.ImageUrlHelper;

import com.calmeno.ssfc.app.base.FragmentAdapter;

import com.calmeno.ssfc.app.manager.ActivityStack;

import com.calmeno.ssfc.app.config.CharsetConfig;
import com.calmeno.ssfc.app.util.ExitGuard;

import com.hjq.http.EasyHttp;

import androidx.core.content.ContextCompat;

import com.hjq.http.listener.HttpCallback;

import com.calmeno.ssfc.app.ui.adapter.NavigationAdapter;

/**
 * 首页界面
 */
public final class HomeActivity extends BaseActivity
        implements NavigationAdapter.OnNavigationListener {

    /**
     * Intent extra holding the fragment Class to show on launch; onNewIntent maps it to a pager
     * position.
     */
    public static final String FRAGMENT_INTENT_KEY = "fragmentClass";
    /**
     * Bundle key under which onSaveInstanceState stores the current page index and
     * onRestoreInstanceState reads it back.
     */
    public static final String FRAGMENT_INDEX_KEY = "fragmentIndex";

    public ViewPager mViewPager;

    /** Tab 导航 */
    public RecyclerView mNavigationView;
    /**
     * Bottom bar adapter; the order of its items defines the tab positions 0 to 4 that selectTab
     * and onNavigationSelected accept.
     */
    public NavigationAdapter mNavigationAdapter;

    /** Fragment 适配器 */
    public FragmentAdapter<BaseFragment<?>> mPagerAdapter;
    /**
     * Exposes the mmkv field to static callers and to the anonymous callbacks; loadUserData writes
     * the user profile through it.
     */
    public static MMKV getMmkv(){
        return mmkv;
    }
    /**
     * Static bridge that forwards to the instance showUpdateDialog of the given activity.
     */
    public static void showUpdateDialog(HomeActivity homeActivity,String versionName,boolean isForce,String versionUpData, String versionFileUrl) {
        homeActivity.showUpdateDialog( versionName,isForce,versionUpData,versionFileUrl);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_activity;
    }

    @Override
    public void initView() {
        mViewPager = findViewById(R.id.vp_home_pager);
        mNavigationView = findViewById(R.id.rv_home_navigation);

        mNavigationAdapter = new NavigationAdapter(this);
        // Five items are added, so valid tab positions run from 0 to 4, matching the switch cases
        // in selectTab and onNavigationSelected.
        mNavigationAdapter.addItem(new NavigationAdapter.NavigationItem(
                getString(R.string.home_nav_trading),
                ContextCompat.getDrawable(this, R.drawable.home_trading_selector)));
        mNavigationAdapter.addItem(new NavigationAdapter.NavigationItem(
                getString(R.string.home_nav_service),
                ContextCompat.getDrawable(this, R.drawable.home_service_selector)));
        mNavigationAdapter.addItem(new NavigationAdapter.NavigationItem(
                getString(R.string.home_nav_publish),
                ContextCompat.getDrawable(this, R.drawable.home_publish_selector)));
        mNavigationAdapter.addItem(new NavigationAdapter.NavigationItem(
                getString(R.string.yunnan_park_limited),
                ContextCompat.getDrawable(this, R.drawable.home_charity_selector)));
        mNavigationAdapter.addItem(new NavigationAdapter.NavigationItem(
                getString(R.string.home_nav_me),
                ContextCompat.getDrawable(this, R.drawable.home_me_selector)));
        // The listener is registered only after all items exist, and onDestroy clears it again.
        mNavigationAdapter.setOnNavigationListener(this);
        mNavigationView.setAdapter(mNavigationAdapter);
    }

    @Override
    public void initData() {
        // Pages are added in this order, and getPosition later maps a fragment class to its index
        // in this list.
        mPagerAdapter = new FragmentAdapter<>(this);
        mPagerAdapter.add(HomeFragment.getInstance());
        mPagerAdapter.add(TradingFragment.getInstance());
        mPagerAdapter.add(PublishFragment.getInstance());
        mPagerAdapter.add(ServiceFragment.getInstance());
        mPagerAdapter.add(MainActivity.getInstance());
        mViewPager.setAdapter(mPagerAdapter);
        // Applies the fragment requested by the launching intent. It reads mPagerAdapter, so it
        // must run after the adapter is filled and attached.
        onNewIntent(getIntent());
        loadUserData();
        // scheduleVersionCheck runs once, 1500 ms after setup, then calls checkAppVersion.
        postDelayed(this::scheduleVersionCheck, 1500);
    }

    private void scheduleVersionCheck() {
        checkAppVersion();
    }

    @NonNull
    @Override
    public ImmersionBar getStatusBarConfig() {
        return super.getStatusBarConfig()
                .navigationBarColor(R.color.white);
    }

    @Override
    public void onBackPressed() {
        // When ExitGuard allows it, the task goes to the background at once and every activity in
        // ActivityStack is finished 300 ms later. Otherwise a hint toast is shown and the screen
        // stays.
        if (ExitGuard.canExit()) {
            moveTaskToBack(false);
            postDelayed(HomeActivity::exitApp, 300);
        } else {
            toast(R.string.home_exit_hint);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 解除 ViewPager 绑定
        mViewPager.setAdapter(null);
        // 解除 RecyclerView 绑定
        mNavigationView.setAdapter(null);
        // 解除导航栏事件监听
        mNavigationAdapter.setOnNavigationListener(null);
    }

    /**
     * Finishes every activity that ActivityStack tracks; onBackPressed schedules it after moving
     * the task back.
     */
    public static void exitApp() {
        ActivityStack.getInstance().finishAll();
    }

    public static void startHome(Context context) {
        startWithFragment(context, HomeFragment.class);
    }

    public static void startWithFragment(Context context, Class<? extends BaseFragment<?>> fragmentClass) {
        Intent intent = new Intent(context, HomeActivity.class);
        // The Class object is stored as a Serializable extra under FRAGMENT_INTENT_KEY.
        intent.putExtra(FRAGMENT_INTENT_KEY, fragmentClass);
        // Starting an activity from a non-Activity context, such as an Application or Service,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The raw Class cast lets getPosition take the extra whatever fragment type it names; if
        // the position comes back as -1, selectTab ignores it.
        selectTab(mPagerAdapter.getPosition((Class) getExtra(FRAGMENT_INTENT_KEY)));
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Returns the pager to the index saved in onSaveInstanceState and moves the bottom bar
        // with it.
        selectTab(savedInstanceState.getInt(FRAGMENT_INDEX_KEY));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(FRAGMENT_INDEX_KEY, mViewPager.getCurrentItem());
    }

    /**
     * Moves both the pager and the bottom bar to the same index so they stay in step; -1 and any
     * value outside 0 to 4 leave both unchanged.
     */
    public final void selectTab(int position) {
        if (position == -1) {
            return;
        }
        switch (position) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                mViewPager.setCurrentItem(position);
                mNavigationAdapter.select(position);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onNavigationSelected(int position) {
        switch (position) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                mViewPager.setCurrentItem(position);
                return true;
            default:
                return false;
        }
    }

    /**
     * 检查当前APP版本
     *
     */
    public final void checkAppVersion() {
        // Asks the server for the latest version registered under this app's flag, and shows the
        // update dialog only when that version is strictly newer than the local one.
        EasyHttp.get(this)
                .api(new GetNewVersionByAppFlageValueApi().setAppVersionFlageValue(CharsetConfig.getAppFlag()))
                .request(new HttpCallback<HttpData<GetNewVersionByAppFlageValueApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<GetNewVersionByAppFlageValueApi.Bean> result) {
                        if (result.getData() == null) {
                            return;
                        }
                        String[] serverV = result.getData().getVersionNo().split("\\.");
                        String[] localV  = CharsetConfig.getAppVersion().split("\\.");
                        // Both versions must split into exactly three dot-separated parts, or
                        // nothing is shown; for example, server 2.1 against local 2.0.3 is
                        // skipped.
                        if (serverV.length != 3 || localV.length != 3) {
                            return;
                        }
                        // Identical strings need no numeric comparison.
                        if (CharsetConfig.getAppVersion().equals(result.getData().getVersionNo())) {
                            return;
                        }
                        // Parts are compared in order, major first. Server 2.0.1 against local 1.9.5
                        // shows the dialog. Server 1.2.10 against local 1.3.9 does not.
                        int cmp = 0;
                        for (int i = 0; i < 3 && cmp == 0; i++) {
                            cmp = Integer.compare(Integer.parseInt(serverV[i]), Integer.parseInt(localV[i]));
                        }
                        // Zero or a negative result means the server version is equal or older;
                        // for example, 1.02.0 against 1.2.0 compares as equal because each part is
                        // parsed as an integer.
                        if (cmp <= 0) {
                            return;
                        }
                        // ImageUrlHelper turns the returned file path into the download URL that
                        // is handed to the dialog.
                        showUpdateDialog(
                                result.getData().getVersionName(),
                                result.getData().isForceUpdate(),
                                result.getData().getVersionUpData(),
                                ImageUrlHelper.toUrl(result.getData().getVersionFileUrl()));
                    }
                });
    }

    /**
     * 加载用户信息并缓存
     */
    public final void loadUserData() {
        // Fetches the current user's profile and stores the returned data in MMKV under
        // "userInfo"; a failed request writes nothing, so an earlier cached value stays.
        EasyHttp.get(this)
                .api(new GetOnLoadUserDataApi())
                .request(new HttpCallback<HttpData<GetOnLoadUserDataApi.UserInfo>>(this) {
                    @Override
                    public void onSucceed(HttpData<GetOnLoadUserDataApi.UserInfo> result) {
                        getMmkv().encode("userInfo",result.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
    }

}
