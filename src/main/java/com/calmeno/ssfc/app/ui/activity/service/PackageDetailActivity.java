/*
 * Shows one merchant package and lets the user buy it. The start() method packs the store id,
 * distance, coordinates and origin flag into the intent. initView binds the views, and the
 * response from loadPackageData fills them and caches the phone, price, merchant id and location
 * that onClick reads later. Buying runs through a chain of dialogs: the confirm dialog, the
 * channel chooser and the balance password dialog hand the amount and the method back and forth.
 * The chain ends in submitPaymentOrder, which posts the order and reacts according to the chosen
 * method.
 */
package com.calmeno.ssfc.app.ui.activity.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.ui.dialog.ChannelPayDialog;
import com.calmeno.ssfc.app.ui.dialog.InputDialog2;
import com.calmeno.ssfc.app.ui.dialog.InputDialog3;
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.GetAreaInNetworkApplyForPageListApi;
import com.calmeno.ssfc.app.http.api.GetMerchantPackageDataByIdApi;
import com.calmeno.ssfc.app.http.model.HttpData;
import com.calmeno.ssfc.app.ui.activity.pay.WaitPayActivity;

import com.calmeno.ssfc.app.base.BaseActivity;

import com.calmeno.ssfc.app.util.ImageUrlHelper;
import com.calmeno.ssfc.app.util.PasswordEncryptor;
import com.calmeno.ssfc.app.util.PhoneCallHelper;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import com.calmeno.ssfc.app.ui.dialog.TipDialog;

import com.calmeno.ssfc.app.ui.adapter.ImageAdapter;

import com.calmeno.ssfc.app.aop.SingleClick;
import com.calmeno.ssfc.app.config.CharsetConfig;
import com.calmeno.ssfc.app.base.BaseDialog;

/**
 * Relies on BaseActivity for getString, getLong, getDouble and getBoolean, which read the
 * launching intent's extras by these key constants, and for the listener registration that sends
 * clicks to onClick.
 */
public class PackageDetailActivity extends BaseActivity {

    public static final String FROM_STORE = "fromStore";
    public static final String STORE_ID = "storeId";
    public static final String STORE_DISTANCE = "storeDistance";
    public static final String LNG = "lng";
    public static final String LAT = "lat";
    // Default coordinates, replaced by the intent extras in initData()
    public String longitude = "102.833630";
    public String latitude = "24.881542";

    /**
     * The storeId argument becomes the STORE_ID extra, which loadPackageData sends as the merchant
     * package id and submitPaymentOrder sends as the business id. The distance and coordinates are
     * only passed on again if the user opens the store page from here.
     */
    public static void start(Context context, boolean isFromStore, long storeId, double distance, String longitude, String latitude) {
        Intent intent = new Intent(context, PackageDetailActivity.class);
        intent.putExtra(FROM_STORE, isFromStore);
        intent.putExtra(STORE_ID, storeId);
        intent.putExtra(STORE_DISTANCE, distance);
        intent.putExtra(LNG, longitude);
        intent.putExtra(LAT, latitude);

        // Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is
        // not an Activity, for example a service or the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public ImageView homeImage;
    public TextView packageName;
    public TextView packageContent;
    public TextView packagePrice;
    public TextView salesVolume;
    public TextView storeName;
    public TextView storeAddress;

    public TabLayout tabLayout;
    public ImageView titleBackgroundOne;
    public ImageView titleBackgroundTwo;
    public ImageView titleBackgroundThree;
    public ImageView titleBackgroundFour;

    public TextView packageDetail;
    public TextView useTime;
    public TextView buyKnow;
    public RecyclerView imageList;

    /**
     * The cached fields below hold defaults (null, 0) until the package request succeeds. Click
     * handling checks location and price for that reason.
     */
    public ImageAdapter imageAdapter;
    public String mobile;
    public int price;
    /**
     * Starts at 0 and is then overwritten with the merchant id from the response, so it differs
     * from the STORE_ID extra. The "home page" button opens the store with this value.
     */
    public long storeId;
    public String location;
    public String address;
    /**
     * Numeric pay type that submitPaymentOrder sets from the method name just before each order
     * request.
     */
    public long payMethod;

    @Override
    public int getLayoutId() {
        return R.layout.package_detail_activity;
    }

    @Override
    public void initData() {
        // Replaces the field defaults with the extras. These values are only forwarded to
        // StoreDetailActivity.
        longitude = getString(LNG);
        latitude = getString(LAT);
        loadPackageData();
    }

    /**
     * Fetches the package by the STORE_ID extra. It writes into views assigned in initView, so
     * those fields must already be bound when the response arrives.
     */
    public final void loadPackageData() {
        com.hjq.http.EasyHttp.get(this).api(new GetMerchantPackageDataByIdApi()
                .setMerchantPackageId(getLong(STORE_ID)))
                .request(new com.hjq.http.listener.HttpCallback<HttpData<GetMerchantPackageDataByIdApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<GetMerchantPackageDataByIdApi.Bean> data) {
                        // Keeps the fields that onClick needs for calling, navigating, buying and
                        // opening the store page.
                        mobile = data.getData().getMerchantCallMobile();
                        price = data.getData().getPriceNum();
                        storeId = data.getData().getMerchantId();
                        location = data.getData().getMerchantLngLat();
                        address = data.getData().getMerchantName();

                        Glide.with(getContext())
                                .load(ImageUrlHelper.getImageUrl(data.getData().getMerchantPackageCoverUrl()))
                                .into(homeImage);
                        packageName.setText(data.getData().getMerchantPackageName());
                        packageContent.setText(data.getData().getShortContentMsg());
                        // The price text goes through formatPrice, while the raw integer stays in
                        // price for the buy check and the dialog amount.
                        packagePrice.setText(ImageUrlHelper.formatPrice(data.getData().getPriceNum()));
                        salesVolume.setText(String.format(getString(R.string.service_sales), data.getData().getTradeSuccessNum()));
                        storeName.setText(data.getData().getMerchantName());
                        storeAddress.setText(data.getData().getMerchantAddress());

                        // The detail and notice texts are HTML and are shown only when non-empty.
                        // Otherwise the layout's text stays as it is.
                        if (!TextUtils.isEmpty(data.getData().getContentMsg())) {
                            packageDetail.setText(Html.fromHtml(data.getData().getContentMsg()));
                        }

                        // The validity rule chooses the text. Rule 1 shows the start and end days,
                        // rule 2 shows a term of N days, and rule 3 shows the indefinite string.
                        // Any other value leaves useTime unchanged.
                        if (data.getData().getPlayTermRule() == 1) {
                            useTime.setText(String.format(getString(R.string.start_to_end),
                                    data.getData().getStartPlayDay(),
                                    data.getData().getEndPlayDay()));
                        } else if (data.getData().getPlayTermRule() == 2) {
                            useTime.setText(String.format(getString(R.string.use_term_time), data.getData().getTermDayNum()));
                        } else if (data.getData().getPlayTermRule() == 3) {
                            useTime.setText(R.string.indefinite);
                        }

                        if (!TextUtils.isEmpty(data.getData().getBuyNoticeContentMsg())) {
                            buyKnow.setText(Html.fromHtml(data.getData().getBuyNoticeContentMsg()));
                        }

                        if (!TextUtils.isEmpty(data.getData().getMerchantPackageIntroduceImgUrl())) {
                            // The comma-separated URLs are split without trimming, so "a,b" gives
                            // two entries. A trailing comma adds no empty entry, because split
                            // drops trailing empty strings.
                            String[] strings = data.getData().getMerchantPackageIntroduceImgUrl().split(",");
                            imageAdapter.setData(Arrays.asList(strings));
                        }
                    }
                });
    }


    /****
     * 初始化标签切换栏
     */
    public final void setupTabLayout() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // The selected tab gets a freshly inflated custom TextView with 15 sp text showing
                // the tab's own label. Unselecting clears the custom view so the default tab view
                // returns.
                TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.custom_tab, null);
                textView.setTextSize(15);
                textView.setText(tab.getText());
                tab.setCustomView(textView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }
        });
    }

    @Override
    public void initView() {
        homeImage = findViewById(R.id.iv_home);
        packageName = findViewById(R.id.tv_package_name);
        packageContent = findViewById(R.id.tv_package_content);
        packagePrice = findViewById(R.id.tv_package_price);
        salesVolume = findViewById(R.id.tv_sales_volume);
        storeName = findViewById(R.id.tv_store_name);
        storeAddress = findViewById(R.id.tv_store_address);

        tabLayout = findViewById(R.id.tab_layout);
        titleBackgroundOne = findViewById(R.id.iv_title_bg_one);
        titleBackgroundTwo = findViewById(R.id.iv_title_bg_two);
        titleBackgroundThree = findViewById(R.id.iv_title_bg_three);
        titleBackgroundFour = findViewById(R.id.iv_title_bg_four);

        packageDetail = findViewById(R.id.tv_package_detail);
        useTime = findViewById(R.id.tv_use_time);
        buyKnow = findViewById(R.id.tv_buy_know);
        imageList = findViewById(R.id.rv_images);

        // These four ids are the only views whose clicks reach onClick.
        setOnClickListener(R.id.ll_home_page, R.id.ll_navigation, R.id.ll_mobile, R.id.tv_buy_now);

        imageAdapter = new ImageAdapter(getActivity());
        imageList.setAdapter(imageAdapter);

        // The same remote image is loaded into all four title background views.
        Glide.with(getContext()).load(ImageUrlHelper.getResourceUrl("titleBack.png")).into(titleBackgroundOne);
        Glide.with(getContext()).load(ImageUrlHelper.getResourceUrl("titleBack.png")).into(titleBackgroundTwo);
        Glide.with(getContext()).load(ImageUrlHelper.getResourceUrl("titleBack.png")).into(titleBackgroundThree);
        Glide.with(getContext()).load(ImageUrlHelper.getResourceUrl("titleBack.png")).into(titleBackgroundFour);

        setupTabLayout();
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_home_page) {
            // If the page was opened from the store, going back returns there. Otherwise a new
            // store page opens with the merchant id from the response and the forwarded distance
            // and coordinates.
            if (getBoolean(FROM_STORE)) {
                finish();
            } else {
                StoreDetailActivity.start(getActivity(), storeId, getDouble(STORE_DISTANCE), longitude, latitude);
            }
        } else if (id == R.id.ll_navigation) {
            // Navigation does nothing until the package has loaded a location. Element 1 of the
            // parsed pair is passed before element 0, together with the merchant name as the place
            // label.
            if (!TextUtils.isEmpty(location)) {
                double[] locs = ImageUrlHelper.parseLngLat(location);
                PhoneCallHelper.navigate(getContext(), address, locs[1], locs[0]);
            }
        } else if (id == R.id.ll_mobile) {
            PhoneCallHelper.call(this, mobile);
        } else if (id == R.id.tv_buy_now) {
            // Price is 0 before the response arrives, so a tap before loading does nothing. The
            // flow always starts with the confirm dialog, which shows the formatted price and
            // preselects "alipay".
            if (price != 0) {
                showPayConfirmDialog(ImageUrlHelper.formatPrice(price), "alipay");
            }
        }
    }

    /**
     * The password is encrypted only when it is non-empty. The confirm dialog passes null, so no
     * encryption happens on that path. If the charset is unsupported, the error is rethrown
     * unchecked.
     */
    public final void submitPaymentOrder(String paymentMethod, String amount, String paymentPassword) {
        if (!TextUtils.isEmpty(paymentPassword)) {
            try {
                paymentPassword = PasswordEncryptor.encrypt(paymentPassword, CharsetConfig.getEncryptKey());
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        }

        // Maps the method name to the numeric pay type. A name outside these three cases leaves
        // payMethod at its previous value, which is 0 on the first order.
        switch (paymentMethod) {
            case "alipay":
                payMethod = 993;
                break;
            case "wechat":
                payMethod = 992;
                break;
            case "balance":
                payMethod = 491;
                break;
        }

        // The amount string is converted with convertAmount before it is sent. The service name
        // tells the backend which order type this is.
        com.hjq.http.EasyHttp.post(this)
                .api(new GetAreaInNetworkApplyForPageListApi()
                        .setBusinessId(getLong(STORE_ID))
                        .setServiceName("merchantPackageOrderService")
                        .setPayAmount(ImageUrlHelper.convertAmount(amount))
                        .setPayType(payMethod)
                        .setPayPassword(paymentPassword))
                .request(new com.hjq.http.listener.HttpCallback<HttpData<GetAreaInNetworkApplyForPageListApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<GetAreaInNetworkApplyForPageListApi.Bean> object) {
                        // What happens after success depends on the method. For balance, a tip is
                        // shown for 2000 ms and the page closes when it is dismissed.
                        if (paymentMethod == "balance") {
                            TipDialog.setup(new PaySuccessTip.Builder(getActivity()),
                                            R.drawable.tips_finish_ic,
                                            R.string.pay_success,
                                            2000)
                                    .addOnDismissListener(dialog -> finish())
                                    .show();
                        } else if (paymentMethod == "wechat") {
                            // Nothing to do for WeChat after the order is created
                        } else if (paymentMethod == "alipay") {
                            // After a 1000 ms delay the action URL and order number go to
                            // WaitPayActivity. This page then finishes, so back skips it.
                            postDelayed(() -> {
                                WaitPayActivity.startWaitPayActivity(getActivity(), object.getData().getActionUrl(), object.getData().getOrderNo(), paymentMethod);
                                finish();
                            }, 1000);
                        }
                    }
                });
    }

    /**
     * Lets the user switch channels. Alipay and WeChat go back to the confirm dialog with that
     * method; balance goes to the password dialog. The chooser is dismissed before the next dialog
     * opens.
     */
    public final void showPaymentMethodDialog(String amount, String defaultMethod) {
        new ChannelPayDialog.ChoiceDialogBuilder(this)
                .setAmount(amount)
                .setPayMethod(defaultMethod)
                .setListener(new ChannelPayDialog.ChoiceDialogListener() {

                    @Override
                    public void onSelected(BaseDialog dialog, String amount, String method) {
                        dialog.dismiss();
                        switch (method) {
                            case "alipay":
                                showPayConfirmDialog(amount, "alipay");
                                break;
                            case "wechat":
                                showPayConfirmDialog(amount, "wechat");
                                break;
                            case "balance":
                                showBalancePayDialog(amount);
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * Confirming submits at once with no password. Changing the method closes this dialog and
     * opens the chooser with the current method preselected.
     */
    public final void showPayConfirmDialog(String amount, String defaultMethod) {
        new InputDialog2.MessageDialogBuilder(this)
                .setAmount(amount)
                .setPayMethod(defaultMethod)
                .setListener(new InputDialog2.MessageDialogListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, String amount, String method) {
                        submitPaymentOrder(method, amount, null);
                    }

                    @Override
                    public void onChangeMethod(BaseDialog dialog, String amount, String method) {
                        dialog.dismiss();
                        showPaymentMethodDialog(amount, method);
                    }
                }).show();
    }

    /**
     * An empty amount stops the flow before the dialog is built. Confirming sends the entered
     * password, which submitPaymentOrder encrypts.
     */
    public final void showBalancePayDialog(String amount) {
        if (TextUtils.isEmpty(amount)) return;

        new InputDialog3.InputDialogBuilder(this)
                .setAmount(amount)
                .setPayMethodName(getString(R.string.payment_balance))
                .setListener(new InputDialog3.InputDialogListener() {
                    @Override
                    public void onChangeMethod(BaseDialog dialog, String amount) {
                        dialog.dismiss();
                        // "balance" is passed back so the chooser reopens with the balance option
                        // preselected.
                        showPaymentMethodDialog(amount, "balance");
                    }

                    @Override
                    public void onConfirm(BaseDialog dialog, String paymentPassword) {
                        submitPaymentOrder("balance", amount, paymentPassword);
                    }
                }).show();
    }
}
