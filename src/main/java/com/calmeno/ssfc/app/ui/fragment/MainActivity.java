/*
 * Shows the server-given menu and turns each tap into navigation. The entry's path is parsed as a
 * URI. /pay starts a QR scan and then pays the scanned target. /serviceSearch asks for location
 * permission and opens the service search at one network fix. Any other path is looked up in
 * SCREENS by class name. The pending location listener is the only state kept between calls:
 * searchNearby replaces it and onDestroy removes it.
 */
package com.calmeno.ssfc.app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.base.BaseActivity;
import com.calmeno.ssfc.app.base.BaseFragment;
import com.calmeno.ssfc.app.http.api.ByQrCodeContenGetDataApi;
import com.calmeno.ssfc.app.http.api.GetLoginUserMobileMenmuVoByPathApi;
import com.calmeno.ssfc.app.http.model.HttpData;
import com.calmeno.ssfc.app.ui.activity.common.FullScreenQRCodeScanActivity;
import com.calmeno.ssfc.app.ui.activity.pay.PayActivity;
import com.calmeno.ssfc.app.ui.activity.service.ServiceSearchActivity;
import com.calmeno.ssfc.app.ui.adapter.MeMenuAdapter;
import com.calmeno.ssfc.app.util.ScanResultUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home screen's "me" tab: the menu the server gives the user (GetLoginUserMobileMenmuVoByPathApi);
 * an entry opens the screen its path names, with the entry's id as "ID" and its name as "TITLE",
 * and each number of the path's query as an int extra (/network?type=2: the area application).
 */
public final class MainActivity extends BaseFragment<BaseActivity> {

    /**
     * Package prefix joined to each screen's relative class name in SCREENS.
     */
    private static final String ACTIVITY = "com.calmeno.ssfc.app.ui.activity.";

    /** Menu path -> screen (by class name). */
    public static final Map<String, String> SCREENS = new HashMap<>();

    static {
        // Keys are compared with the URI path only, so a query such as ?type=2 plays no part in
        // the lookup.
        SCREENS.put("/audit", ACTIVITY + "me.AuditManagementActivity");
        SCREENS.put("/store", ACTIVITY + "me.StoreManagementActivity");
        SCREENS.put("/supplyChain", ACTIVITY + "me.SupplyChainManagementActivity");
        SCREENS.put("/officialSupplyChain", ACTIVITY + "me.OfficialSupplyChainManagementActivity");
        SCREENS.put("/website", ACTIVITY + "me.WebsiteManagementDetailsActivity");
        SCREENS.put("/commodityWarehouse", ACTIVITY + "me.CommodityWarehouseActivity");
        SCREENS.put("/extension", ACTIVITY + "me.ExtensionManagementActivity");
        SCREENS.put("/promotion", ACTIVITY + "me.MePromotionActivity");
        SCREENS.put("/balance", ACTIVITY + "me.MyBalanceListActivity");
        SCREENS.put("/qrCode", ACTIVITY + "me.QRCodeActivity");
        SCREENS.put("/receivingQrCode", ACTIVITY + "me.ReceivingQRCodeActivity");
        SCREENS.put("/serviceCenter", ACTIVITY + "me.ServiceCenterActivity");
        SCREENS.put("/command", ACTIVITY + "me.CommandActivity");
        SCREENS.put("/message", ACTIVITY + "me.MessageNotificationActivity");
        SCREENS.put("/culpropRegister", ACTIVITY + "me.CulpropRegisterActivity");
        SCREENS.put("/officialService", ACTIVITY + "me.OfficialServiceActivity");
        SCREENS.put("/paymentService", ACTIVITY + "me.PaymentServiceActivity");
        SCREENS.put("/network", ACTIVITY + "network.NetworkEntranceActivity");
        SCREENS.put("/orderList", ACTIVITY + "product.OrderListActivity");
        SCREENS.put("/productSearch", ACTIVITY + "product.ProductSearchActivity");
        SCREENS.put("/setting", ACTIVITY + "setting.SettingActivity");
    }

    private MeMenuAdapter mAdapter;

    /**
     * The pending single-fix listener, or null when none is waiting; kept so a later request or
     * onDestroy can remove it.
     */
    private LocationListener mLocationListener;

    public static MainActivity getInstance() {
        return new MainActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.me_fragment;
    }

    @Override
    protected void initView() {
        TextView titleView = findViewById(R.id.tv_me_title);
        titleView.setText(R.string.me_menu_title);
        RecyclerView menuView = findViewById(R.id.rv_me_menu);
        menuView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MeMenuAdapter(getContext());
        mAdapter.setOnMenuClickListener(this::openMenu);
        menuView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        loadMenu();
    }

    /**
     * Public, so it can be called again to refresh the menu; each response is handed to the
     * adapter.
     */
    public void loadMenu() {
        EasyHttp.get(this)
                .api(new GetLoginUserMobileMenmuVoByPathApi())
                .request(new HttpCallback<HttpData<List<GetLoginUserMobileMenmuVoByPathApi.Bean>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<GetLoginUserMobileMenmuVoByPathApi.Bean>> result) {
                        mAdapter.setData(result.getData());
                    }
                });
    }

    /** Opens the screen the entry's path names. */
    public void openMenu(GetLoginUserMobileMenmuVoByPathApi.Bean item) {
        // A menu path such as /network?type=2 parses to the path /network and the query type=2.
        Uri path = Uri.parse(item.getPath());
        if ("/pay".equals(path.getPath())) {
            // 扫码支付: the scanned code names whom to pay
            getAttachActivity().startActivityForResult(FullScreenQRCodeScanActivity.class, (resultCode, data) -> {
                String code = ScanResultUtils.parseResult(data);
                if (code != null) {
                    payTo(code);
                }
            });
            return;
        }
        if ("/serviceSearch".equals(path.getPath())) {
            // 服务搜索 orders the stores by their distance from the device: its location first
            XXPermissions.with(getContext())
                    .permission(Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)
                    .request((permissions, all) -> searchNearby());
            return;
        }
        // Paths handled above never reach the map. A path with no entry, or a detached fragment
        // without a context, only shows the entry's name as a toast.
        String screen = SCREENS.get(path.getPath());
        if (screen == null || getContext() == null) {
            toast(item.getName());
            return;
        }
        // The screen is resolved from its class name when startActivity runs, so each value in
        // SCREENS must name a declared activity of this app.
        Intent intent = new Intent()
                .setClassName(getContext(), screen)
                .putExtra("ID", item.getId())
                .putExtra("TITLE", item.getName());
        // Each query value must be a decimal integer, because Integer.parseInt throws on anything
        // else; /network?type=2 adds the int extra type = 2 next to ID and TITLE.
        for (String key : path.getQueryParameterNames()) {
            intent.putExtra(key, Integer.parseInt(path.getQueryParameter(key)));
        }
        startActivity(intent);
    }

    /** Opens the service search at the device's location: one network fix, as the network screens take it. */
    private void searchNearby() {
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        // Drops any listener left from an earlier tap, so two pending fixes cannot each open the
        // search.
        if (mLocationListener != null) {
            locationManager.removeUpdates(mLocationListener);
        }
        mLocationListener = new LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {
                // Unregisters after the first fix, so the search opens once per tap even though
                // updates were requested with no minimum time or distance.
                locationManager.removeUpdates(this);
                mLocationListener = null;
                // The coordinates are passed as strings, longitude before latitude.
                ServiceSearchActivity.start(getContext(), String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()));
            }
        };
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, mLocationListener);
    }

    @Override
    public void onDestroy() {
        // Stops a still-pending request so its fix cannot open a screen after the fragment is
        // gone.
        if (mLocationListener != null) {
            ((LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(mLocationListener);
            mLocationListener = null;
        }
        super.onDestroy();
    }

    /** Resolves a scanned code (ByQrCodeContenGetDataApi) and opens the payment to it. */
    private void payTo(String code) {
        EasyHttp.get(this)
                .api(new ByQrCodeContenGetDataApi().setQrCodeStr(code))
                .request(new HttpCallback<HttpData<ByQrCodeContenGetDataApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<ByQrCodeContenGetDataApi.Bean> result) {
                        ByQrCodeContenGetDataApi.Bean bean = result.getData();
                        // Passes the scanned string to the payment screen, together with the
                        // target's data id, view key, logo and name from the response.
                        PayActivity.startPayActivity(getContext(), code, bean.getDataId(), bean.getViewKey(), bean.getLogo_url(), bean.getName());
                    }
                });
    }
}
