/*
 * Shows one merchant's detail page. start packs a store id, a precomputed distance and a
 * longitude/latitude pair into the launch intent; initView reads the distance and initData reads
 * the coordinates and fires two loads. One load fetches the merchant record over HTTP and fills
 * the header views, the logo images and the images tab; the other hands the id and coordinates to
 * the packages tab. The phone and location strings saved from the record drive the call and
 * navigation buttons, and scrolling fades the title bar from transparent to solid white.
 */
package com.calmeno.ssfc.app.ui.activity.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.GetWeiXinLocalServiceInfoApi;
import com.calmeno.ssfc.app.http.model.HttpData;

import com.calmeno.ssfc.app.aop.SingleClick;

import com.calmeno.ssfc.app.base.BaseActivity;
import com.calmeno.ssfc.app.base.LazyFragment;

import com.calmeno.ssfc.app.base.PagerFragmentAdapter;

import com.calmeno.ssfc.app.ui.fragment.ImagesFragment;
import com.calmeno.ssfc.app.ui.fragment.PackagesFragment;

import com.calmeno.ssfc.app.util.ImageUrlHelper;
import com.calmeno.ssfc.app.util.PhoneCallHelper;

/**
 * 商家详情页面
 */
public class StoreDetailActivity
        extends BaseActivity
        implements NestedScrollView.OnScrollChangeListener {

    /**
     * Extra keys shared by start and by the reads in initView and initData; the id is put as a
     * long and the distance as a double, so the reads must use the matching getters.
     */
    public static final String STORE_ID_KEY = "storeId";
    public static final String STORE_DISTANCE_KEY = "storeDistance";
    public static final String LNG_KEY = "lng";
    public static final String LAT_KEY = "lat";

    public NestedScrollView scrollView;
    public ImageView homeImage;
    public ImageView photoImage;
    public TextView nameView;
    public TextView contentView;
    public TextView businessTimeView;
    public ImageView mobileButton;
    public TextView addressView;
    public TextView distanceView;
    public ImageView navigationButton;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TitleBar titleBar;

    /**
     * Holds the two tabs in the order they are added: images first, packages second.
     */
    public PagerFragmentAdapter<LazyFragment<?>> pagerAdapter;

    public ImagesFragment imagesFragment;
    public PackagesFragment packagesFragment;

    public String storeId;
    /**
     * Fallback coordinates that initData overwrites from the launch extras before the packages
     * request reads them.
     */
    public String lng = "102.833630";
    public String lat = "24.881542";
    /**
     * Set only when the detail request succeeds and null until then; navigation in onClick does
     * nothing until location is set.
     */
    public String phone;
    public String location;
    public String storeName;

    public static void start(Context context, long storeId, double storeDistance, String lng, String lat) {

        Intent intent = new Intent(context, StoreDetailActivity.class);
        intent.putExtra(STORE_ID_KEY, storeId);
        intent.putExtra(STORE_DISTANCE_KEY, storeDistance);
        intent.putExtra(LNG_KEY, lng);
        intent.putExtra(LAT_KEY, lat);
        // Starting an activity from a non-Activity context, such as an application or service
        // context, requires the new-task flag.
        if (!(context instanceof Activity)) {

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Fades the title bar with scroll position: alpha = scrollY / (1.5 × bar height) × 255. With a
     * 100 px bar, maxOffset is 150, and scrollY 75 gives alpha 127: a half-opaque white background
     * under half-opaque black text. Past maxOffset both become solid; if the bar height is 0,
     * maxOffset is 0 and any positive scroll takes the solid branch.
     */
    @Override
    public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        // 默认滑动到 0，透明度为 0
        // 滑动到 titleBar.getHeight() * 1.5f 时，透明度为 1
        float maxOffset = titleBar.getHeight() * 1.5f;

        int color = 0xFFFFFFFF;

        // At the top the title is white on a transparent bar; in the fade branch the text is
        // black, starting near fully transparent.
        if (scrollY <= 0) {

            titleBar.setTitleColor(color);
            titleBar.setBackgroundColor(Color.TRANSPARENT);

        } else if (scrollY > 0 && scrollY <= maxOffset) {

            // 颜色渐变
            int alpha = (int) ((scrollY / maxOffset) * 255);
            titleBar.setTitleColor(Color.argb(alpha, 0, 0, 0));
            titleBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));

        } else {

            titleBar.setTitleColor(Color.BLACK);
            titleBar.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Fetches the merchant record by the launch id and fills the views in onSucceed; it uses
     * imagesFragment, which only initView creates, so initView must have run first.
     */
    public final void requestStoreDetail() {

        EasyHttp.get(this).api(new GetWeiXinLocalServiceInfoApi()
                .setId(getLong(STORE_ID_KEY)))
                .request(new HttpCallback<HttpData<GetWeiXinLocalServiceInfoApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<GetWeiXinLocalServiceInfoApi.Bean> data) {

                        phone = data.getData().getCallMobile();
                        location = data.getData().getLngLat();
                        storeName = data.getData().getMerchantName();
                        // The image-list URL from the response is stored in storeId and forwarded
                        // to the images tab.
                        storeId = data.getData().getImgListUrl();
                        imagesFragment.setImageListUrl(storeId);

                        // The same logo URL is loaded twice: plain into the header image, and with
                        // 3 dp rounded corners into the small photo.
                        Glide.with(getContext())
                                .load(ImageUrlHelper.toImageUrl(data.getData().getLogoUrl()))
                                .into(homeImage);

                        Glide.with(getContext())
                                .load(ImageUrlHelper.toImageUrl(data.getData().getLogoUrl()))
                                .transform(new RoundedCorners((int) getResources().getDimension(R.dimen.dp_3)))
                                .into(photoImage);

                        nameView.setText(data.getData().getMerchantName());
                        contentView.setText(data.getData().getContentText());
                        businessTimeView.setText(data.getData().getBusinessHours());
                        addressView.setText(data.getData().getAddress());
                    }
                });
    }

    /**
     * Only asks the packages tab to load packages for this store with the current coordinates; the
     * distance text itself is set once in initView.
     */
    public final void requestStoreDistance() {

        packagesFragment.requestPackages(getLong(STORE_ID_KEY), lng, lat);
    }

    @Override
    public int getLayoutId() {
        return R.layout.store_detail_activity;
    }

    @Override
    public void initData() {

        // Overwrites the fallback coordinates before requestStoreDistance passes lng and lat on.
        lng = getString(LNG_KEY);
        lat = getString(LAT_KEY);

        requestStoreDetail();
        requestStoreDistance();
    }

    @SingleClick
    @Override
    public void onClick(View view) {

        if (view == mobileButton) {

            PhoneCallHelper.callPhone(this, phone);

        } else if (view == navigationButton) {

            // Skipped until the detail response supplies a location; the second value from
            // parseLngLat is passed before the first.
            if (!TextUtils.isEmpty(location)) {

                double[] values = ImageUrlHelper.parseLngLat(location);
                PhoneCallHelper.navigate(getContext(), storeName, values[1], values[0]);
            }
        }
    }

    @Override
    public void initView() {

        scrollView = findViewById(R.id.nsv_store_detail);
        homeImage = findViewById(R.id.iv_home);
        photoImage = findViewById(R.id.iv_photo);
        nameView = findViewById(R.id.tv_store_name);
        contentView = findViewById(R.id.tv_store_content);
        businessTimeView = findViewById(R.id.tv_business_time);
        mobileButton = findViewById(R.id.iv_mobile);
        addressView = findViewById(R.id.tv_address);
        distanceView = findViewById(R.id.tv_distance);
        navigationButton = findViewById(R.id.iv_navigation);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.vp_store_detail);
        titleBar = findViewById(R.id.tb_store_detail);

        // Drives the title-bar fade in onScrollChange.
        scrollView.setOnScrollChangeListener(this);

        setOnClickListener(mobileButton, navigationButton);

        pagerAdapter = new PagerFragmentAdapter<>(this);
        imagesFragment = new ImagesFragment();
        packagesFragment = new PackagesFragment();
        // setupWithViewPager labels the tabs with the adapter's page titles, so these string
        // resources become the tab captions.
        pagerAdapter.addFragment(imagesFragment, getString(R.string.merchant_images));
        pagerAdapter.addFragment(packagesFragment, getString(R.string.merchant_packages));
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // The distance comes straight from the launch extra and is formatted into the
        // service_distance template; no request here recomputes it.
        distanceView.setText(String.format(getString(R.string.service_distance),
                ImageUrlHelper.formatDistance(getDouble(STORE_DISTANCE_KEY))));
    }
}
