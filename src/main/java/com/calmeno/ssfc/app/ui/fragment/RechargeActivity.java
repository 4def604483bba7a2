/*
 * A home-screen fragment that only inflates the recharge layout. initView and initData are empty,
 * so it shows the layout as it is.
 */
package com.calmeno.ssfc.app.ui.fragment;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseActivity;
import com.calmeno.ssfc.app.base.BaseFragment;

/**
 * desc   : 充值页（首页的一个 Fragment，名字沿用调用方）：订单详情里余额不足时以
 *          HomeActivity.startWithFragment(context, RechargeActivity.class) 回到首页；首页没有这一页，
 *          所以首页停在当前标签
 */
public final class RechargeActivity extends BaseFragment<BaseActivity> {

    @Override
    protected int getLayoutId() {
        return R.layout.recharge_fragment;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
