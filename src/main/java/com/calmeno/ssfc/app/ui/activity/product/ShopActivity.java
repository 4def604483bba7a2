/*
 * Shows a shop's home screen. Its header holds the logo, the name and a type label loaded once
 * from the server using the supply id passed in the intent. Below the header, a tab strip drives a
 * pager with two pages, homepage and sort. Other screens open it through launch, which puts the id
 * under the same extra key that the request reads back.
 */
package com.calmeno.ssfc.app.ui.activity.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calmeno.ssfc.app.base.BaseActivity;
import com.calmeno.ssfc.app.base.BaseFragment;

import com.hjq.http.listener.HttpCallback;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.GetSupplyInfoByIdApi;
import com.calmeno.ssfc.app.http.model.HttpData;

import com.calmeno.ssfc.app.base.TabPagerAdapter;

import com.calmeno.ssfc.app.ui.fragment.HomepageFragment;
import com.calmeno.ssfc.app.ui.fragment.SortFragment;

import com.hjq.http.EasyHttp;

import com.calmeno.ssfc.app.util.ImageUrlHelper;

import com.calmeno.ssfc.app.util.CornerTransform;

/**
 *    desc   : 店铺首页类
 */
public class ShopActivity extends BaseActivity {

    /**
     * Intent extra key shared by launch, which writes the id, and loadShopInfo, which reads it.
     */
    public static final String SUPPLY_ID_EXTRA = "supplyId";

    private ImageView shopImage;
    private TextView shopNameView;
    private TextView shopTypeView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabPagerAdapter<BaseFragment<?>> pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.shop_activity;
    }

    @Override
    public void initView() {
        shopImage = findViewById(R.id.iv_shop_image);
        shopNameView = findViewById(R.id.tv_shop_name);
        shopTypeView = findViewById(R.id.tv_shop_type);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.vp_shop_pager);

        pagerAdapter = new TabPagerAdapter<>(this);
        pagerAdapter.addFragment(HomepageFragment.newInstance(), getString(R.string.homepage));
        pagerAdapter.addFragment(SortFragment.newInstance(), getString(R.string.sort));
        viewPager.setAdapter(pagerAdapter);
        // Links the tab strip to the pager: selecting a tab changes the page, and swiping a page
        // moves the selected tab.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initData() {
        loadShopInfo();
    }

    private void loadShopInfo() {
        EasyHttp.get(this)
                .api(new GetSupplyInfoByIdApi()
                        .setSupplyId(getLongExtra(SUPPLY_ID_EXTRA)))
                .request(new HttpCallback<HttpData<GetSupplyInfoByIdApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<GetSupplyInfoByIdApi.Bean> result) {
                        Glide.with(getContext())
                                .load(ImageUrlHelper.resolve(result.getData().getLogoImgUrl()))
                                .transform(new CornerTransform((int) getResources().getDimension(R.dimen.dp_3)))
                                .into(shopImage);
                        shopNameView.setText(result.getData().getSupplyName());
                        String supplyTypeName = result.getData().getSupplyTypeName();
                        String childTypeName = result.getData().getChildSupplyTypeName();
                        // Builds the label from the parent type and the optional child type.
                        // "Fruit" with "Apple" gives "Fruit -Apple", and "Fruit" alone gives
                        // "Fruit".
                        if (!TextUtils.isEmpty(supplyTypeName)) {
                            if (!TextUtils.isEmpty(childTypeName)) {
                                shopTypeView.setText(supplyTypeName + " -" + childTypeName);
                            } else {
                                shopTypeView.setText(supplyTypeName);
                            }
                        } else {
                            // Without a parent type the label is hidden even if a child type
                            // exists. INVISIBLE keeps its space in the layout.
                            shopTypeView.setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }

    public static void launch(Context context, long supplyId) {
        Intent intent = new Intent(context, ShopActivity.class);
        intent.putExtra(SUPPLY_ID_EXTRA, supplyId);
        // An Activity context can start the screen in its own task. Any other context needs
        // FLAG_ACTIVITY_NEW_TASK for startActivity to be allowed.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
