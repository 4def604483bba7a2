/*
 * Adds addFragment as another name for FragmentAdapter.add(fragment, title); the constructors pass
 * the activity, fragment or manager straight through, and each title becomes the getPageTitle
 * value at its page's position.
 */
package com.calmeno.ssfc.app.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * desc   : 带标题的分页适配器（TabLayout 的标签文字取自标题），按加入的顺序分页
 */
public class TabPagerAdapter<F extends Fragment> extends FragmentAdapter<F> {

    public TabPagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    public TabPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    public TabPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    public void addFragment(F fragment, CharSequence title) {
        add(fragment, title);
    }
}
