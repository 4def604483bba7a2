/*
 * Shows the first page of a merchant's service packages, with distances from a given longitude and
 * latitude, and opens a package's detail on tap. requestPackages may be called before or after the
 * view exists. It stores its arguments and sets requested, then loads at once if the adapter
 * exists, or leaves the load to initData.
 */
package com.calmeno.ssfc.app.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseActivity;
import com.calmeno.ssfc.app.base.LazyFragment;
import com.calmeno.ssfc.app.http.api.GetUserMerchantPackageDataVoApi;
import com.calmeno.ssfc.app.http.model.HttpListData;
import com.calmeno.ssfc.app.ui.activity.service.PackageDetailActivity;
import com.calmeno.ssfc.app.ui.adapter.ServicePackageAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

/**
 * desc   : 商家套餐：商家在售的套餐（按与所给位置的距离），点开看套餐详情
 */
public final class PackagesFragment extends LazyFragment<BaseActivity> {

    private ServicePackageAdapter packageAdapter;
    private long merchantId;
    private String lng;
    private String lat;
    /**
     * Set once requestPackages has run. initData loads only then, because before that merchantId,
     * lng and lat are unset.
     */
    private boolean requested;

    @Override
    protected int getLayoutId() {
        return R.layout.packages_fragment;
    }

    @Override
    protected void initView() {
        RecyclerView packageList = findViewById(R.id.rv_packages);
        packageAdapter = new ServicePackageAdapter(getAttachActivity());
        packageAdapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            GetUserMerchantPackageDataVoApi.Bean bean = packageAdapter.getItem(position);
            // Passes the package's own distance and the same coordinates on to the detail screen.
            PackageDetailActivity.start(getAttachActivity(), true, bean.getId(), bean.getDistance(), lng, lat);
        });
        packageList.setAdapter(packageAdapter);
    }

    @Override
    protected void initData() {
        if (requested) {
            loadPackages();
        }
    }

    /** The merchant's packages; loaded once the page is there. */
    public void requestPackages(long merchantId, String lng, String lat) {
        this.merchantId = merchantId;
        this.lng = lng;
        this.lat = lat;
        requested = true;
        // The adapter is created in initView, so a null adapter means the view isn't built yet and
        // initData will do the load.
        if (packageAdapter != null) {
            loadPackages();
        }
    }

    private void loadPackages() {
        // Only page 1 is ever requested; this list has no paging.
        EasyHttp.get(this)
                .api(new GetUserMerchantPackageDataVoApi()
                        .setMerchantId(merchantId)
                        .setLng(lng)
                        .setLat(lat)
                        .setPage(1))
                .request(new HttpCallback<HttpListData<GetUserMerchantPackageDataVoApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpListData<GetUserMerchantPackageDataVoApi.Bean> result) {
                        // Hands the records to the adapter's setData, or null when the reply has
                        // no data.
                        packageAdapter.setData(result.getData() == null ? null : result.getData().getRecords());
                    }
                });
    }
}
