/*
 * A homepage product list with three sort buttons, whose choice goes to the parent class through
 * getSortKeyType. Picking a different button moves the selected state and calls reload.
 */
package com.calmeno.ssfc.app.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.calmeno.ssfc.app.R;

/**
 * desc   : 店铺的商品按综合、销量或价格（低到高）排序
 */
public final class SortFragment extends HomepageFragment {

    public static SortFragment newInstance() {
        return new SortFragment();
    }

    private TextView[] sortViews;
    /** The server's sortKeyType: 0 the shop's order, 1 sales, 2 price from low to high. */
    private int sortKeyType;

    @Override
    protected int getLayoutId() {
        return R.layout.sort_fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // The array index is the sortKeyType, so the buttons must stay in the server's order: 0,
        // 1, 2.
        sortViews = new TextView[]{findViewById(R.id.tv_sort_default), findViewById(R.id.tv_sort_sales),
                findViewById(R.id.tv_sort_price)};
        for (int i = 0; i < sortViews.length; i++) {
            final int type = i;
            sortViews[i].setOnClickListener((View v) -> selectSort(type));
        }
        sortViews[sortKeyType].setSelected(true);
    }

    @Override
    protected Integer getSortKeyType() {
        return sortKeyType;
    }

    private void selectSort(int type) {
        // Tapping the button that is already selected does nothing, so it triggers no reload.
        if (type == sortKeyType) {
            return;
        }
        sortViews[sortKeyType].setSelected(false);
        sortKeyType = type;
        sortViews[sortKeyType].setSelected(true);
        reload();
    }
}
