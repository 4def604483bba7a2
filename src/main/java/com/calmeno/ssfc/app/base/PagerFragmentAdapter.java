/*
 * Only gives TabPagerAdapter another name; both constructors pass straight through, and pages are
 * added with addFragment or add.
 */
package com.calmeno.ssfc.app.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * desc   : 分页 Fragment 适配器（同 {@link TabPagerAdapter}）
 */
public class PagerFragmentAdapter<F extends Fragment> extends TabPagerAdapter<F> {

    public PagerFragmentAdapter(FragmentActivity activity) {
        super(activity);
    }

    public PagerFragmentAdapter(Fragment fragment) {
        super(fragment);
    }
}
