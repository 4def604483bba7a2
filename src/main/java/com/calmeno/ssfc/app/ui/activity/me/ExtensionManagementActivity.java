/*
 * Promotion dashboard: one statistics request fills six summary numbers, and six rows open the
 * related screens. The three code rows open ExtensionCodeActivity with indices 0, 1 and 2, which
 * map to its user, personal network and merchant tabs. Statistics are requested from initData, and
 * only onSucceed is overridden, so on failure the number views keep their layout text.
 */
package com.calmeno.ssfc.app.ui.activity.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmeno.ssfc.app.base.BaseActivity;

import com.hjq.widget.layout.SettingBar;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.GetPopularizeStatisticsApi;
import com.calmeno.ssfc.app.http.model.HttpData;
import com.calmeno.ssfc.app.ui.activity.network.PromotionSetupPersonageActivity;

import com.hjq.http.listener.HttpCallback;

import com.calmeno.ssfc.app.util.OnSingleClickListener;

/**
 * 推广管理界面
 */
public class ExtensionManagementActivity extends BaseActivity {

    private TextView shareIncomeView;

    private TextView promotionUserView;

    private TextView promotionIndividualView;

    private TextView promotionMerchantView;

    private TextView waitTradedView;

    private TextView publishVerifyView;

    private SettingBar myPromotionBar;

    private LinearLayout userLayout;

    private LinearLayout individualLayout;

    private LinearLayout merchantLayout;

    private LinearLayout dataLayout;

    private LinearLayout earningsLayout;

    private LinearLayout setupLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_extension_management;
    }

    @Override
    public void initView() {
        shareIncomeView = findViewById(R.id.tv_share_income);
        promotionUserView = findViewById(R.id.tv_promotion_user);
        promotionIndividualView = findViewById(R.id.tv_promotion_individual);
        promotionMerchantView = findViewById(R.id.tv_promotion_merchant);
        waitTradedView = findViewById(R.id.tv_wait_traded);
        publishVerifyView = findViewById(R.id.tv_publish_verify);
        myPromotionBar = findViewById(R.id.sb_my_promotion);
        userLayout = findViewById(R.id.linearLayout1);
        individualLayout = findViewById(R.id.linearLayout2);
        merchantLayout = findViewById(R.id.linearLayout3);
        dataLayout = findViewById(R.id.linearLayout4);
        earningsLayout = findViewById(R.id.linearLayout5);
        setupLayout = findViewById(R.id.linearLayout6);

        // Index 0 selects the user tab in ExtensionCodeActivity.
        userLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ExtensionCodeActivity.launch(ExtensionManagementActivity.this, 0);
            }
        });
        // Index 1 selects the personal network tab.
        individualLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ExtensionCodeActivity.launch(ExtensionManagementActivity.this, 1);
            }
        });
        // Index 2 selects the merchant tab, the only tab that shows a remaining count.
        merchantLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ExtensionCodeActivity.launch(ExtensionManagementActivity.this, 2);
            }
        });
        dataLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openActivity(ExtensionDataActivity.class);
            }
        });
        earningsLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openActivity(ExtensionEarningsActivity.class);
            }
        });
        setupLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openActivity(PromotionSetupPersonageActivity.class);
            }
        });
    }

    @Override
    public void initData() {
        loadStatistics();
    }

    private void loadStatistics() {
        com.hjq.http.EasyHttp.get(this).api(new GetPopularizeStatisticsApi()).request(new HttpCallback<HttpData<GetPopularizeStatisticsApi.Bean>>(this) {
            // Today's share income comes in cents and is shown in yuan to two decimals, so 12345
            // shows as 123.45.
            @Override
            public void onSucceed(HttpData<GetPopularizeStatisticsApi.Bean> data) {
                // 金额单位为分，转换为元显示
                shareIncomeView.setText(String.format("%.2f", data.getData().getUserTodayDivideInto() / 100f));
                // Appending an empty string passes text, not a number, to setText.
                promotionUserView.setText(data.getData().getPopularizeUserNum() + "");
                promotionIndividualView.setText(data.getData().getPopularizeUserInNetworkNum() + "");
                promotionMerchantView.setText(data.getData().getPopularizeMerchantNum() + "");
                waitTradedView.setText(data.getData().getUserInNetworkPaymentOnBehalfNum() + "");
                // The verification figure adds the personal and merchant verification counts; for
                // example, 3 and 2 show as 5.
                publishVerifyView.setText((data.getData().getUserInNetworkVerifyNum() + data.getData().getMerchantInNetworkVerifyNum()) + "");
            }
        });
    }
}
