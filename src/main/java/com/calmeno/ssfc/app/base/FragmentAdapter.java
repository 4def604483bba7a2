/*
 * Backs a ViewPager with a list of fragments, each paired with an optional title at the same index
 * so that getItem and getPageTitle stay aligned. The constructors choose the manager: an
 * activity's support fragment manager or a fragment's child manager for pagers nested in a
 * fragment. setPrimaryItem records the page the pager reports as current, and getShowFragment
 * returns it.
 */
package com.calmeno.ssfc.app.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** A ViewPager's fragments, in the order added; only the shown page is resumed. */
public class FragmentAdapter<F extends Fragment> extends FragmentPagerAdapter {

    /**
     * Both lists grow together in add, so an index valid for one is valid for the other.
     */
    private final List<F> mFragments = new ArrayList<>();
    private final List<CharSequence> mTitles = new ArrayList<>();
    /**
     * Null until the pager first calls setPrimaryItem.
     */
    private F mShowFragment;

    public FragmentAdapter(FragmentActivity activity) {
        this(activity.getSupportFragmentManager());
    }

    public FragmentAdapter(Fragment fragment) {
        this(fragment.getChildFragmentManager());
    }

    public FragmentAdapter(FragmentManager manager) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void add(F fragment) {
        add(fragment, null);
    }

    public void add(F fragment, CharSequence title) {
        mFragments.add(fragment);
        // A null title is stored as given, so getPageTitle returns null for that page.
        mTitles.add(title);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public F getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (mShowFragment != object) {
            mShowFragment = (F) object;
        }
        super.setPrimaryItem(container, position, object);
    }

    /** The page shown now. */
    public F getShowFragment() {
        return mShowFragment;
    }

    /** The position of the first page of the given class, or -1. */
    public int getPosition(Class<? extends Fragment> clazz) {
        if (clazz == null) {
            return -1;
        }
        for (int i = 0; i < mFragments.size(); i++) {
            // Exact class names are compared, so a subclass of clazz does not match.
            if (clazz.getName().equals(mFragments.get(i).getClass().getName())) {
                return i;
            }
        }
        return -1;
    }
}
