/*
 * Shows a waiting screen after a payment hand-off, launches the external payment app, and polls
 * the server for the order's status. Polling runs through mainHandler every 1.5 s while the
 * activity is resumed. It stops in onPause, or once a status of 1 or above arrives, which is then
 * shown as an image, title and text. Back opens the home screen after a short delay.
 */
package com.calmeno.ssfc.app.ui.activity.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeno.ssfc.app.aop.SingleClick;

import com.calmeno.ssfc.app.base.BaseActivity;

import com.hjq.http.listener.HttpCallback;

import com.bumptech.glide.Glide;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.ByServerOrderNoGetPayOrderStatusApi;
import com.calmeno.ssfc.app.http.model.HttpData;
import com.calmeno.ssfc.app.ui.activity.HomeActivity;

import com.calmeno.ssfc.app.ui.fragment.HomeFragment;

import com.hjq.http.EasyHttp;

import com.calmeno.ssfc.app.util.ImageUrlHelper;

/**
 * 支付中页面
 */
public class WaitPayActivity extends BaseActivity {

    /**
     * Intent extra keys written by startWaitPayActivity and read in initData and queryOrderStatus.
     */
    public static final String EXTRA_ACTION_URL = "actionUrl";
    public static final String EXTRA_ORDER_NO = "orderNo";
    public static final String EXTRA_PAYMENT_METHOD = "paymentMethod";

    public static void startWaitPayActivity(Context context, String actionUrl, String orderNo, String paymentMethod) {
        Intent intent = new Intent(context, WaitPayActivity.class);
        intent.putExtra(EXTRA_ACTION_URL, actionUrl);
        intent.putExtra(EXTRA_ORDER_NO, orderNo);
        intent.putExtra(EXTRA_PAYMENT_METHOD, paymentMethod);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public ImageView statusImage;
    public TextView statusText;
    public Button backButton;

    /**
     * Set only for alipay; for other methods it stays null and the launch attempt in initData ends
     * in the catch block.
     */
    public String payUrl;

    /**
     * Bound to the main looper, so polling and the UI updates it triggers run on the main thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Re-posts itself after each query, giving one status request every 1500 ms. Because the query
     * is asynchronous, a final status removes the already re-posted run.
     */
    public Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            queryOrderStatus();
            mainHandler.postDelayed(this, 1500);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.wait_pay_activity;
    }

    @Override
    public void initView() {
        statusImage = findViewById(R.id.iv_status);
        statusText = findViewById(R.id.tv_status);
        backButton = findViewById(R.id.btn_back);

        //设置点击
        setOnClickListener(backButton);

        //加载gif
        Glide.with(getContext()).load(ImageUrlHelper
                .getStaticImageUrl("applyAwait.gif"))
                .into(statusImage);
    }

    @Override
    public void initData() {

        //若为支付宝则设置跳转唤起链接
        if ("alipay".equals(getString(EXTRA_PAYMENT_METHOD))) {
            // Wraps the server's action URL as the qrcode parameter of an alipayqr deep link.
            payUrl = "alipayqr://platformapi/startapp?saId=10000007&qrcode="
                    + getString(EXTRA_ACTION_URL);
        }
        try {
            //唤起支付页面
            startActivity(Intent.parseUri(payUrl, Intent.URI_INTENT_SCHEME));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SingleClick
    public void onClick(View v) {

        //返回键
        if (v == backButton) {
            onBackClick();
        }
    }

    //返回
    @Override
    public void onLeftClick(View v) {
        onBackClick();
    }

    @Override
    public void onPause() {
        // Stops polling while the activity is not in the foreground, e.g. while the payment app is
        // open.
        super.onPause();
        mainHandler.removeCallbacks(pollRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling (re)starts 1.5 s after each resume; onPause always clears the pending run first,
        // so at most one is queued.
        mainHandler.postDelayed(pollRunnable, 1500);
    }

    /**
     * 点击返回按钮
     */
    public final void onBackClick() {
        // Waits 500 ms before leaving; both the button and the title-bar left click end up here.
        postDelayed(this::openHome, 500);
    }

    private void openHome() {
        // Opens HomeActivity showing HomeFragment, then closes this screen.
        HomeActivity.startWithFragment(getActivity(), HomeFragment.class);
        finish();
    }

    /**
     * 查询订单状态
     */
    public final void queryOrderStatus() {

        // 网络请求
        EasyHttp
                .get(this)
                .api(new ByServerOrderNoGetPayOrderStatusApi().setServerOrderNo(getString(EXTRA_ORDER_NO)))
                .request(new HttpCallback<HttpData<ByServerOrderNoGetPayOrderStatusApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<ByServerOrderNoGetPayOrderStatusApi.Bean> data) {
                        // A null body or status 0 (pending) leaves polling running; any status of
                        // 1 or above is treated as final.
                        if (data.getData() != null && data.getData().getPayStatus() >= 1) {
                            // Only status 1 gets the success image; every other final status shows
                            // applyNoNetwork.png.
                            if (data.getData().getPayStatus() == 1) {
                                Glide
                                        .with(WaitPayActivity.this.getContext())
                                        .load(ImageUrlHelper.getStaticImageUrl("applySucceed.png"))
                                        .into(statusImage);
                            } else {
                                Glide
                                        .with(WaitPayActivity.this.getContext())
                                        .load(ImageUrlHelper.getStaticImageUrl("applyNoNetwork.png"))
                                        .into(statusImage);
                            }
                            WaitPayActivity.this.setTitle(getStatusResId(data.getData().getPayStatus()));
                            statusText.setText(getStatusResId(data.getData().getPayStatus()));
                            // Removes the run that pollRunnable already re-posted, ending the loop
                            // until the next onResume.
                            mainHandler.removeCallbacks(pollRunnable);
                        }
                    }
                });

    }

    /**
     * 支付状态提示语
     * @param status 状态码
     * 待支付:0
     * 支付完成:1
     * 取消订单: 2
     * 退款申请：3
     * 已退款：4
     * 退款失败：5
     */
    public final int getStatusResId(int status) {
        // Maps status codes to text: 1 to 5 follow the list above, and 0 or any unknown code falls
        // back to wait_pay.
        switch (status) {
            case 1:
                return R.string.pay_complete;
            case 2:
                return R.string.cancel_order;
            case 3:
                return R.string.refund_request;
            case 4:
                return R.string.refunded_received;
            case 5:
                return R.string.refund_failed;
            default:
                return R.string.wait_pay;
        }
    }

}
