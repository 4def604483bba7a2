/*
 * Shows one order's shipping address, goods, status and totals, and lets the user cancel it, pay
 * for it or confirm receipt. launch passes an order id and type as extras. initData reads the
 * type, picks either the item list or the single-goods block, and fires one of two loads. Each
 * load's success callback fills the views and stores orderNo, and only the type 1 load stores
 * payAmount. The cancel, pay and confirm dialogs read those fields and return silently while they
 * are still empty, so no action can start before a load has succeeded.
 */
package com.calmeno.ssfc.app.ui.activity.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.ui.adapter.OrderItemAdapter;

import com.calmeno.ssfc.app.aop.SingleClick;

import com.calmeno.ssfc.app.base.BaseActivity;

import com.calmeno.ssfc.app.base.BaseDialog;

import com.bumptech.glide.Glide;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.GetUserChildOrderSpecificsByOrderIdApi;
import com.calmeno.ssfc.app.http.api.GetUserOrderSpecificsApi;
import com.calmeno.ssfc.app.http.api.GoodsSpecSignforByOrderNoApi;
import com.calmeno.ssfc.app.http.api.ShoppOrderTranByOrderNoApi;
import com.calmeno.ssfc.app.http.api.ShoppOrdercancelByOrderNoApi;
import com.calmeno.ssfc.app.http.model.HttpData;
import com.calmeno.ssfc.app.ui.activity.HomeActivity;

import com.calmeno.ssfc.app.config.CharsetConfig;

import com.calmeno.ssfc.app.ui.dialog.InputDialog3;
import com.calmeno.ssfc.app.ui.dialog.MessageDialog;
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip;

import com.hjq.http.exception.ResultException;

import com.hjq.http.EasyHttp;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import com.hjq.http.listener.HttpCallback;

import com.calmeno.ssfc.app.ui.fragment.RechargeActivity;

import com.calmeno.ssfc.app.ui.dialog.TipDialog;

import com.calmeno.ssfc.app.util.ImageUrlHelper;
import com.calmeno.ssfc.app.util.PasswordEncryptor;
import com.calmeno.ssfc.app.util.PhoneCallHelper;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity {

    /**
     * Extra key for the order id, read back with getLong in both loads; it is sent as the parent
     * order id for type 1 and as the order id otherwise.
     */
    public static final String ORDER_ID = "orderId";
    /**
     * Extra key for the order type that initData uses to choose the layout branch and which load
     * runs.
     */
    public static final String ORDER_TYPE = "orderType";

    /**
     * Read once in initData and checked again inside the load callbacks: 1 selects the multi-item
     * path, any other value the single-goods path, values above 2 show the logistics row, and 1 or
     * 3 show the bottom action bar.
     */
    public int orderType;


    public TextView tvName;
    public TextView tvMobile;
    public TextView tvAddress;
    public RecyclerView rvCart;
    public LinearLayout llDetail;
    public TextView tvGroup;
    public TextView tvStatus;
    public ImageView ivGoodsImage;
    public TextView tvChild;
    public TextView tvSpecification;
    public TextView tvGoodsPrice;
    public TextView tvGoodsPayType;
    public TextView tvDealNumber;
    public TextView tvOrderNumber;
    public LinearLayout llLogisticsOrderNumber;
    public TextView tvLogisticsOrderNumber;
    public TextView tvCreateTime;
    public LinearLayout llPayTime;
    public TextView tvPayTime;
    public LinearLayout llWaitTraded;
    public TextView tvTotalPrice;
    public TextView tvCancelOrder;
    public TextView tvContinueTrading;
    public TextView tvConfirmReceipt;

    /**
     * Server order number set only by a load callback; null until then, which is why every action
     * dialog checks it with TextUtils.isEmpty before opening.
     */
    public String orderNo;
    /**
     * Formatted total set only by loadOrderSpecifics, so showContinueTradingDialog can only open
     * after a type 1 load has succeeded.
     */
    public String payAmount;

    /**
     * Status labels indexed directly by the child order's orderFormStatus; loadChildOrderSpecifics
     * checks the index against this array's length before reading it.
     */
    public final String[] statusNames = {"待交易", "待发货", "已取消","待收货", "待收货", "已完成","商家已取消"};

    public OrderItemAdapter orderItemAdapter;
    /**
     * The same list instance is handed to OrderItemAdapter, so items are added in place and the
     * adapter is notified rather than given a new list.
     */
    public List<GetUserOrderSpecificsApi.UserOrderDataInfoVo> orderItems = new ArrayList();

    /**
     * Starts this screen with the order id and type as extras; both loads and every later action
     * depend on these two values.
     */
    public static void launch(Context context, long orderId, int orderType) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        intent.putExtra(ORDER_TYPE, orderType);

        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as an application or service context.
        if (!(context instanceof Activity) ) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_detail_activity;
    }

    @Override
    public void initView() {
        tvName = findViewById(R.id.tv_name);
        tvMobile = findViewById(R.id.tv_mobile);
        tvAddress = findViewById(R.id.tv_address);
        rvCart = findViewById(R.id.rv_cart);
        llDetail = findViewById(R.id.ll_detail);
        tvGroup = findViewById(R.id.tv_group);
        tvStatus = findViewById(R.id.tv_status);
        ivGoodsImage = findViewById(R.id.iv_goods_image);
        tvChild = findViewById(R.id.tv_child);
        tvSpecification = findViewById(R.id.tv_specification);
        tvGoodsPrice = findViewById(R.id.tv_goods_price);
        tvGoodsPayType = findViewById(R.id.tv_goods_p_type);
        tvDealNumber = findViewById(R.id.tv_deal_number);
        tvOrderNumber = findViewById(R.id.tv_order_number);
        llLogisticsOrderNumber = findViewById(R.id.ll_logistics_order_number);
        tvLogisticsOrderNumber = findViewById(R.id.tv_logistics_order_number);
        tvCreateTime = findViewById(R.id.tv_create_time);
        llPayTime = findViewById(R.id.ll_pay_time);
        tvPayTime = findViewById(R.id.tv_pay_time);
        llWaitTraded = findViewById(R.id.ll_wait_traded);
        tvTotalPrice = findViewById(R.id.tv_total_price);
        tvCancelOrder = findViewById(R.id.tv_cancel_order);
        tvContinueTrading = findViewById(R.id.tv_continue_trading);
        tvConfirmReceipt = findViewById(R.id.tv_confirm_receipt);

        // Registers this activity as the click handler for these ids; onClick dispatches on the
        // same ids.
        setOnClickListener(R.id.iv_copy_address, R.id.tv_copy_order_number, R.id.tv_copy_logistics_order_number, R.id.ll_contact_seller, R.id.ll_call,
                R.id.tv_cancel_order, R.id.tv_continue_trading, R.id.tv_confirm_receipt);
    }

    @Override
    public void initData() {
        // The layout choice below must be made before the load starts, because the callbacks write
        // into whichever views are shown.
        orderType = getInt(ORDER_TYPE);

        // Type 1 shows the item RecyclerView and hides the single-goods block and pay-time row;
        // the adapter must exist before loadOrderSpecifics, whose callback calls
        // notifyDataSetChanged on it.
        if (orderType == 1) {
            rvCart.setVisibility(View.VISIBLE);
            llDetail.setVisibility(View.GONE);
            llPayTime.setVisibility(View.GONE);

            rvCart.setLayoutManager(new LinearLayoutManager(this));
            orderItemAdapter = new OrderItemAdapter(this, orderItems);
            rvCart.setAdapter(orderItemAdapter);

            loadOrderSpecifics();
        } else {
            rvCart.setVisibility(View.GONE);
            llDetail.setVisibility(View.VISIBLE);
            llPayTime.setVisibility(View.VISIBLE);

            loadChildOrderSpecifics();
        }

        // For example, type 3 shows the logistics row and type 2 hides it; loadChildOrderSpecifics
        // fills the number under the same orderType > 2 test.
        if (orderType > 2) {
            llLogisticsOrderNumber.setVisibility(View.VISIBLE);
        } else {
            llLogisticsOrderNumber.setVisibility(View.GONE);
        }

        // Which buttons appear inside this bar is decided later by the load callbacks from the
        // returned pay or order status.
        if (orderType == 1 || orderType == 3) {
            llWaitTraded.setVisibility(View.VISIBLE);
        } else {
            llWaitTraded.setVisibility(View.GONE);
        }
    }

    public final void loadOrderSpecifics() {
        // Requests the parent order's details; the HttpCallback is bound to this activity and only
        // onSucceed is overridden here.
        EasyHttp.get(this).api(new GetUserOrderSpecificsApi().setPorderId(getLong(ORDER_ID)))
                .request(new HttpCallback<HttpData<GetUserOrderSpecificsApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<GetUserOrderSpecificsApi.Bean> data) {
                // Stored for showCancelOrderDialog and showContinueTradingDialog, which use it as
                // the order number in their requests.
                orderNo = data.getData().getServerOrderNo();

                // Kept as the formatted string that InputDialog3 displays as the amount to pay.
                payAmount = ImageUrlHelper.formatPrice(data.getData().getSumDigNum());

                tvName.setText(data.getData().getShippUserName());
                tvMobile.setText(data.getData().getShippUserMobile());
                // Joins province, city, county, township, village and street address with single
                // spaces; the copy-address click reads this text back.
                tvAddress.setText(data.getData().getShippProvinceName() + " " + data.getData().getShippCityName() + " " +
                        data.getData().getShippCountyName() + " " + data.getData().getShippTownshipName() + " " +
                        data.getData().getShippVillageName() + " " + data.getData().getShippAddress());

                // Appends the returned items to the shared list; this load runs once from
                // initData, so the list is still empty beforehand.
                orderItems.addAll(data.getData().getUserOrderDataInfos());
                orderItemAdapter.notifyDataSetChanged();

                tvOrderNumber.setText(data.getData().getServerOrderNo());
                tvCreateTime.setText(data.getData().getSubmitTime());

                // A payStatus of 0 shows cancel and continue-trading and hides confirm-receipt;
                // any other payStatus leaves the buttons as the layout set them.
                if (orderType == 1) {
                    tvTotalPrice.setText(ImageUrlHelper.formatPrice(data.getData().getSumDigNum()));
                    if (data.getData().getPayStatus() == 0) {
                        tvCancelOrder.setVisibility(View.VISIBLE);
                        tvContinueTrading.setVisibility(View.VISIBLE);
                        tvConfirmReceipt.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    public final void loadChildOrderSpecifics() {
        // Requests a single child order by id; unlike the type 1 path, this load never sets
        // payAmount.
        EasyHttp.get(this).api(new GetUserChildOrderSpecificsByOrderIdApi().setOrderId(getLong(ORDER_ID)))
                .request(new HttpCallback<HttpData<GetUserChildOrderSpecificsByOrderIdApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<GetUserChildOrderSpecificsByOrderIdApi.Bean> data) {
                orderNo = data.getData().getServerOrderNo();

                tvName.setText(data.getData().getShippUserName());
                tvMobile.setText(data.getData().getShippUserMobile());
                tvAddress.setText(data.getData().getShippProvinceName() + " " + data.getData().getShippCityName() + " " +
                        data.getData().getShippCountyName() + " " + data.getData().getShippTownshipName() + " " +
                        data.getData().getShippVillageName() + " " + data.getData().getShippAddress());

                tvGroup.setText(data.getData().getSupplyName());
                // A status outside the label array leaves tvStatus unchanged rather than throwing
                // an index error.
                if (data.getData().getOrderFormStatus() < statusNames.length) {
                    tvStatus.setText(statusNames[data.getData().getOrderFormStatus()]);
                }

                // Loads the cover image through ImageUrlHelper.getImageUrl, which turns the
                // returned value into the URL Glide fetches.
                Glide.with(getActivity()).load(ImageUrlHelper.getImageUrl(data.getData().getGoodsCoverImgUrl()))
                        .into(ivGoodsImage);
                tvChild.setText(data.getData().getGoodsName());
                tvSpecification.setText(data.getData().getGoodsSpecName());
                tvGoodsPrice.setText(ImageUrlHelper.formatPrice(data.getData().getSpecUnitDigNum()));
                tvGoodsPayType.setText(data.getData().getGoodsTypePname());
                // Shows the quantity with a multiplication-sign prefix, for example a goodsNum of
                // 2 becomes "×2".
                tvDealNumber.setText("×" + data.getData().getGoodsNum());
                tvOrderNumber.setText(data.getData().getServerOrderNo());
                // Matches the visibility test in initData, so the logistics number is only written
                // when its row is shown.
                if (orderType > 2) {
                    tvLogisticsOrderNumber.setText(data.getData().getThirdPartyLogisticsOrderNo());
                }
                tvCreateTime.setText(data.getData().getSubmitTime());
                tvPayTime.setText(data.getData().getPayTime());

                // For type 3 the total is the spec sum; orderFormStatus 4 hides cancel and
                // continue-trading and shows confirm-receipt.
                if (orderType == 3) {
                    tvTotalPrice.setText(ImageUrlHelper.formatPrice(data.getData().getSpecSumDigNum()));
                    if (data.getData().getOrderFormStatus() == 4) {
                        tvCancelOrder.setVisibility(View.GONE);
                        tvContinueTrading.setVisibility(View.GONE);
                        tvConfirmReceipt.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_copy_address) {
            // Copies name, mobile and address joined by spaces, exactly as the views currently
            // display them.
            PhoneCallHelper.copyText(this, tvName.getText().toString() + " " + tvMobile.getText().toString() + " " + tvAddress.getText().toString());
        } else if (view.getId() == R.id.tv_copy_order_number) {
            PhoneCallHelper.copyText(this, tvOrderNumber.getText().toString());
        } else if (view.getId() == R.id.tv_copy_logistics_order_number) {
            PhoneCallHelper.copyText(this, tvLogisticsOrderNumber.getText().toString());
        } else if (view.getId() == R.id.ll_contact_seller) {
            // 暂未实现
        } else if (view.getId() == R.id.ll_call) {
            // Starts a call to the service number taken from CharsetConfig.
            PhoneCallHelper.callPhone(this, CharsetConfig.getServicePhone());
        } else if (view.getId() == R.id.tv_cancel_order) {
            showCancelOrderDialog();
        } else if (view.getId() == R.id.tv_continue_trading) {
            showContinueTradingDialog();
        } else if (view.getId() == R.id.tv_confirm_receipt) {
            showConfirmReceiptDialog();
        }
    }

    /**
     * Shows a non-cancelable confirmation and cancels only after the user confirms.
     */
    public final void showCancelOrderDialog() {
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        new MessageDialog.Builder(getActivity())
                .setCancelable(false)
                .setTitle(R.string.cancel_order_tip)
                .setMessage(R.string.cancel_order_tip_content)
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Passes the field as loaded, so the request uses the number returned by
                        // the server.
                        cancelOrder(orderNo);
                    }
                })
                .show();
    }

    /**
     * Posts the cancel request; failures fall through to HttpCallback's default handling.
     */
    public final void cancelOrder(String orderNo) {
        EasyHttp.post(this).api(new ShoppOrdercancelByOrderNoApi().setOrderNo(orderNo))
                .request(new HttpCallback<HttpData<Void>>(this) {
            @Override
            public void onSucceed(HttpData<Void> data) {
                toast(R.string.cancel_order_success);
                // Closes the screen 1500 ms after the success toast.
                postDelayed(() -> finish(), 1500);
            }
        });
    }

    /**
     * Both guards must pass: orderNo comes from either load, but payAmount only from the type 1
     * load.
     */
    public final void showContinueTradingDialog() {
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        if (TextUtils.isEmpty(payAmount)) {
            return;
        }
        new InputDialog3.InputDialogBuilder(this)
                .setAmount(payAmount)
                .setListener(new InputDialog3.InputDialogListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, String number) {
                        // The text entered in the dialog is passed on as the pay password.
                        payOrder(number);
                    }
                })
                .show();
    }

    /**
     * Encrypts the entered password with the configured key before sending it together with the
     * stored orderNo.
     */
    public final void payOrder(String password) {
        try {
            EasyHttp.post(this)
                    .api(new ShoppOrderTranByOrderNoApi().setOrderNo(orderNo).setPayPassword(PasswordEncryptor.encrypt(password, CharsetConfig.getEncryptKey())))
                    .request(new HttpCallback<HttpData<Void>>(this) {
                        @Override
                        public void onSucceed(HttpData<Void> data) {
                            // Shows a success tip for 2000 ms and finishes the activity only when
                            // that tip is dismissed.
                            TipDialog.setup(new PaySuccessTip.Builder(getActivity()), R.drawable.tips_finish_ic, R.string.pay_success, 2000)
                                    .addOnDismissListener(new BaseDialog.OnDismissListener() {
                                        @Override
                                        public void onDismiss(BaseDialog dialog) {
                                            finish();
                                        }
                                    })
                                    .show();
                        }

                        @Override
                        public void onFail(Exception e) {
                            // ResultException failures are handled here. Any other exception
                            // type falls back to HttpCallback's own handling.
                            if (e instanceof ResultException) {
                                HttpData httpData = ((ResultException) e).getHttpData();
                                // A 295 status opens showNoBalanceDialog. Every other ResultException
                                // status shows the server's message in a 2000 ms warning tip.
                                if (httpData.getStatus() == 295) {
                                    showNoBalanceDialog();
                                } else {
                                    new PaySuccessTip.Builder(getActivity())
                                            .setIcon(R.drawable.tips_warning_ic)
                                            .setMessage(httpData.getMessage())
                                            .setDuration(2000)
                                            .show();
                                }
                            } else {
                                super.onFail(e);
                            }
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            // The encryptor can throw the checked UnsupportedEncodingException; it is rethrown
            // unchecked, so such a failure crashes instead of being shown as a payment error.
            throw new RuntimeException(e);
        }
    }

    /**
     * Non-cancelable prompt; confirming it leads the user away from this screen.
     */
    public final void showNoBalanceDialog() {
        new MessageDialog.Builder(getActivity())
                .setCancelable(false)
                .setTitle(R.string.common_tip)
                .setMessage(R.string.no_balance_tip)
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Waits 1000 ms after confirmation before leaving.
                        postDelayed(() -> returnHome(), 1000);
                    }

                    private void returnHome() {
                        // Opens HomeActivity showing the RechargeActivity fragment class, then
                        // finishes this screen so the recharge view replaces it.
                        HomeActivity.startWithFragment(getContext(), RechargeActivity.class);
                        finish();
                    }
                })
                .show();
    }

    /**
     * Guard on orderNo, which is empty until a load has succeeded.
     */
    public final void showConfirmReceiptDialog(){
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        new MessageDialog.Builder(getActivity())
                .setCancelable(false)
                .setTitle(R.string.confirm_receipt)
                .setMessage(R.string.confirm_receipt_tip)
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        confirmReceipt(orderNo);
                    }
                })
                .show();
    }

    public final void confirmReceipt(String orderNo) {
        // Sends the stored order number as the child order number; on success a toast is shown and
        // the screen closes 1500 ms later.
        EasyHttp.post(this).api(new GoodsSpecSignforByOrderNoApi().setChildOrderNo(orderNo))
                .request(new HttpCallback<HttpData<Void>>(this) {
                    @Override
                    public void onSucceed(HttpData<Void> data) {
                        toast(R.string.confirm_receipt_success);
                        postDelayed(() -> finish(), 1500);
                    }
                });
    }
}
