/*
 * Shows the user's promotion QR code and counts for one of three categories, chosen by tab, from a
 * single popularize-info request. The launch index arrives as an intent extra and is stored in
 * selectIndex. The matching tab is selected after layout, and that selection calls
 * showPopularizeInfo. The request may finish before or after that selection, so both the tab
 * listener and the request callback call showPopularizeInfo, which does nothing until
 * popularizeInfo is set. The checkbox masks the counts with asterisks.
 */
package com.calmeno.ssfc.app.ui.activity.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.calmeno.ssfc.app.base.BaseActivity;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.GetPopularizeInfoApi;
import com.calmeno.ssfc.app.http.model.HttpData;

import java.util.ArrayList;

import com.hjq.http.listener.HttpCallback;

import com.calmeno.ssfc.app.util.ImageUrlHelper;

/**
 * 推广码界面
 */
public class ExtensionCodeActivity extends BaseActivity {

    /**
     * Intent extra key for the initial tab; its value must be 0, 1 or 2 to match the order of
     * tabTitles.
     */
    public static final String selectIndexKey = "selectIndex";

    private TabLayout tabLayout;

    private AppCompatImageView qrCodeImage;

    private TextView nameView;

    private TextView residueExtensionView;

    private TextView extensionNumView;

    private CheckBox checkBox;

    /**
     * Stays null until the request succeeds; every display path returns early while it is null.
     */
    private GetPopularizeInfoApi.Bean popularizeInfo = null;

    /**
     * Current tab: 0 user, 1 personal network, 2 merchant. The tab listener, the checkbox listener
     * and the request callback all share it.
     */
    private int selectIndex = 0;

    public static void launch(Context launch, int selectIndex) {
        Intent intent = new Intent(launch, ExtensionCodeActivity.class);
        intent.putExtra(selectIndexKey, selectIndex);
        // A context that is not an Activity has no task to start into, so Android needs
        // FLAG_ACTIVITY_NEW_TASK here.
        if (!(launch instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        launch.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_extension_code;
    }

    @Override
    public void initView() {
        tabLayout = findViewById(R.id.tab_layout);
        qrCodeImage = findViewById(R.id.iv_qr_code);
        nameView = findViewById(R.id.tv_name);
        residueExtensionView = findViewById(R.id.tv_residue_extension_num);
        extensionNumView = findViewById(R.id.tv_extension_num);
        checkBox = findViewById(R.id.checkbox);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag is the Integer set in initData, so it equals the tab's position.
                selectIndex = (int) tab.getTag();
                showPopularizeInfo(selectIndex);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 勾选时隐藏推广数
                if (isChecked) {
                    // Masking changes only the text; the real counts stay in popularizeInfo, so
                    // unchecking can restore them.
                    residueExtensionView.setText("剩余推广数：**");
                    extensionNumView.setText("已推广数：**");
                    // Under the mask, the remaining-count row is visible only on the merchant tab,
                    // which matches showPopularizeInfo.
                    switch (selectIndex) {
                        case 0:
                        case 1:
                            residueExtensionView.setVisibility(View.GONE);
                            break;
                        case 2:
                            residueExtensionView.setVisibility(View.VISIBLE);
                            break;
                    }
                } else {
                    // With no data yet, the asterisks stay until the request succeeds and
                    // showPopularizeInfo redraws.
                    if (popularizeInfo == null) {
                        return;
                    }
                    // Tabs 0 and 1 restore only the promoted count, because their remaining-count
                    // row is already hidden.
                    switch (selectIndex) {
                        case 0:
                            extensionNumView.setText("已推广数：" + popularizeInfo.getUserPromotionsNum());
                            break;
                        case 1:
                            extensionNumView.setText("已推广数：" + popularizeInfo.getUserInNetworkPromotionsNum() + "");
                            break;
                        case 2:
                            residueExtensionView.setVisibility(View.VISIBLE);
                            residueExtensionView.setText("剩余推广数：" + popularizeInfo.getSurplusBusinessPromotionsNum() + "");
                            extensionNumView.setText("已推广数：" + popularizeInfo.getBusinessInNetworkPromotionsNum() + "");
                            break;
                    }
                }
            }
        });
        // Read after the listeners are attached; initData uses it to pick the tab.
        selectIndex = getExtraInt(selectIndexKey);
    }

    @Override
    public void initData() {
        loadPopularizeInfo();
        // Tabs are added unselected. Plain addTab would select the first tab, and the attached
        // listener would overwrite selectIndex with 0 before the posted selection reads it.
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setTag(i);
            tab.setText(tabTitles[i]);
            tabLayout.addTab(tab, false);
        }
        // Posting delays selection until the TabLayout is laid out; getTabAt returns null for any
        // index outside 0 to 2.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.getTabAt(selectIndex).select();
            }
        });
    }

    /**
     * Position i becomes tag i, so this order must match the cases in showPopularizeInfo.
     */
    private String[] tabTitles = new String[] { "用户", "个人入网", "商家" };

    private ArrayList<TabLayout.Tab> tabs = new ArrayList<>();

    private void loadPopularizeInfo() {
        com.hjq.http.EasyHttp.get(this).api(new GetPopularizeInfoApi()).request(new HttpCallback<HttpData<GetPopularizeInfoApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<GetPopularizeInfoApi.Bean> data) {
                popularizeInfo = data.getData();
                nameView.setText(getUserInfo().getUserName());
                showPopularizeInfo(selectIndex);
            }
        });
    }

    /**
     * For example, index 2 loads the merchant QR code and shows both the remaining and promoted
     * merchant counts, while indices 0 and 1 hide the remaining-count row.
     */
    private void showPopularizeInfo(int selectIndex) {
        if (popularizeInfo == null) {
            return;
        }
        switch (selectIndex) {
            case 0: // 用户
                Glide.with(getContext()).load(ImageUrlHelper.getFullUrl(popularizeInfo.getUserExtQrcode())).into(qrCodeImage);
                residueExtensionView.setVisibility(View.GONE);
                extensionNumView.setText("已推广数：" + popularizeInfo.getUserPromotionsNum());
                break;
            case 1: // 个人入网
                Glide.with(getContext()).load(ImageUrlHelper.getFullUrl(popularizeInfo.getUserNetworkExtQrcode())).into(qrCodeImage);
                residueExtensionView.setVisibility(View.GONE);
                extensionNumView.setText("已推广数：" + popularizeInfo.getUserInNetworkPromotionsNum() + "");
                break;
            case 2: // 商家
                Glide.with(getContext()).load(ImageUrlHelper.getFullUrl(popularizeInfo.getMerchantExtQrcode())).into(qrCodeImage);
                residueExtensionView.setVisibility(View.VISIBLE);
                residueExtensionView.setText("剩余推广数：" + popularizeInfo.getSurplusBusinessPromotionsNum() + "");
                extensionNumView.setText("已推广数：" + popularizeInfo.getBusinessInNetworkPromotionsNum() + "");
                break;
        }
        // Runs after the switch, so neither a tab change nor a late response can reveal counts
        // while the box is ticked.
        if (checkBox.isChecked()) {
            residueExtensionView.setText("剩余推广数：**");
            extensionNumView.setText("已推广数：**");
        }
    }
}
