package com.calmeno.ssfc.app.base;

/**
 * A fragment that sets itself up only when first shown (resumed), as pages of a pager that
 * keeps its hidden pages created.
 */
public abstract class LazyFragment<A extends BaseActivity> extends BaseFragment<A> {

    private boolean mInitialized;

    @Override
    protected void initFragment() {
        mInitialized = false;
        if (isResumed()) {
            lazyInit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mInitialized && getView() != null) {
            lazyInit();
        }
    }

    private void lazyInit() {
        mInitialized = true;
        super.initFragment();
    }
}
