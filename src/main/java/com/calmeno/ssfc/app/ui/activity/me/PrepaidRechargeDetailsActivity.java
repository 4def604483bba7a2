/*
 * Builds a recharge order for one config id and takes it through payment. start passes the id and
 * a logo path; initView picks the telephone or fuel card form from the id, and initData loads the
 * selectable amounts whose parent is that id. The recharge button submits the order for whichever
 * form is visible, stores the response in orderBean and opens the confirm dialog. The confirm,
 * channel choice and balance password dialogs hand off to each other until the user confirms, and
 * payOrder then posts the payment using orderBean, so an order request must succeed before any
 * payment is sent.
 */
package com.calmeno.ssfc.app.ui.activity.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.ui.adapter.RechargeOptionAdapter;

import com.calmeno.ssfc.app.base.BaseActivity;

import com.calmeno.ssfc.app.base.BaseAdapter;
import com.calmeno.ssfc.app.base.BaseDialog;

import com.hjq.http.listener.HttpCallback;

import com.bumptech.glide.Glide;
import com.hjq.bar.TitleBar;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.GetAreaInNetworkApplyForPageListApi;
import com.calmeno.ssfc.app.http.api.GetTreeConfigListApi;
import com.calmeno.ssfc.app.http.api.ServerRechargeOrderSinopecChargesDownApi;
import com.calmeno.ssfc.app.http.api.ServerRechargeOrderTelephoneChargesDownApi;
import com.calmeno.ssfc.app.http.model.HttpData;
import com.calmeno.ssfc.app.ui.activity.pay.WaitPayActivity;

import com.calmeno.ssfc.app.config.CharsetConfig;

import com.calmeno.ssfc.app.ui.dialog.ChannelPayDialog;
import com.calmeno.ssfc.app.ui.dialog.InputDialog2;
import com.calmeno.ssfc.app.ui.dialog.InputDialog3;
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip;

import com.calmeno.ssfc.app.ui.dialog.TipDialog;

import com.hjq.http.EasyHttp;

import java.io.UnsupportedEncodingException;
import java.util.List;

import com.calmeno.ssfc.app.util.ImageUrlHelper;
import com.calmeno.ssfc.app.util.PasswordEncryptor;

/**
 * @Description: 充值页面
 */
public class PrepaidRechargeDetailsActivity extends BaseActivity {

    /**
     * Intent extra key for the logo path; initView passes the value through
     * ImageUrlHelper.getImageUrl before Glide loads it.
     */
    public final static String EXTRA_IMG_URL = "imgUrl";

    /**
     * Intent extra key for the config id; it picks which form is shown and is the parent id sent
     * when loading the amounts.
     */
    public final static String EXTRA_ID = "id";

    public RecyclerView rechargeList;

    public AppCompatImageView logoImage;

    public RechargeOptionAdapter optionAdapter;

    public TitleBar titleBar;

    public AppCompatTextView phoneNumberText;

    //油卡持卡人
    public EditText nameEdit;
    //油卡充值
    public EditText cardNumberEdit;

    public ConstraintLayout telephoneLayout, telephoneLayout2, fuelCardLayout;

    /**
     * Order returned by either submit method, for telephone and fuel card alike; payOrder reads
     * its id, number and amount, and sends nothing while it is still null.
     */
    public ServerRechargeOrderTelephoneChargesDownApi.Bean orderBean;

    /**
     * Payment type code set by payOrder from the channel name; an unknown channel leaves the
     * previous value, which starts at 0.
     */
    public long payTypeId;

    /**
     * Starting an activity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK,
     * so the flag is added only in that case.
     */
    public static void start(Context context, long id, String imgUrl) {
        Intent intent = new Intent(context, PrepaidRechargeDetailsActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_IMG_URL, imgUrl);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.prepaid_recharge_details_activity;
    }

    @Override
    public void initView() {
        rechargeList = findViewById(R.id.rv_recharge);
        logoImage = findViewById(R.id.iv_logo);
        titleBar = findViewById(R.id.title_bar);
        phoneNumberText = findViewById(R.id.tv_phone_number);
        nameEdit = findViewById(R.id.et_name);
        cardNumberEdit = findViewById(R.id.et_fuel_card_number);
        telephoneLayout = findViewById(R.id.constraint_prepaid_recharge);
        telephoneLayout2 = findViewById(R.id.constraint_prepaid_recharge2);
        fuelCardLayout = findViewById(R.id.constraint_fuel_card_recharge);

        optionAdapter = new RechargeOptionAdapter(this);
        // Keeps at most one amount checked: every item is cleared before the tapped one is set,
        // and the whole list is redrawn because any row may have changed.
        optionAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

                for (GetTreeConfigListApi.Bean item : optionAdapter.getData()) {
                    item.setIsCheck(Boolean.FALSE);
                }

                optionAdapter.getItem(position).setIsCheck(Boolean.TRUE);
                optionAdapter.notifyDataSetChanged();
            }
        });
        rechargeList.setAdapter(optionAdapter);

        Glide.with(getContext())
                .load(ImageUrlHelper.getImageUrl(getString(EXTRA_IMG_URL)))
                .into(logoImage);
        // The id is cast to int: 581 to 583 show the telephone form with the user's phone, and 585
        // shows the fuel card form. Any other id leaves visibility as the layout file sets it,
        // which also decides what the recharge button does.
        switch ((int) getLong(EXTRA_ID)) {
            case 581:
            case 582:
            case 583:
                titleBar.setTitle(R.string.prepaid_recharge);
                telephoneLayout.setVisibility(View.VISIBLE);
                telephoneLayout2.setVisibility(View.VISIBLE);
                fuelCardLayout.setVisibility(View.GONE);
                // Display only; submitTelephoneRecharge reads the phone from the user info again
                // rather than from this view.
                phoneNumberText.setText(getUserInfo().getPhone());
                break;
            case 585:
                titleBar.setTitle(R.string.fuel_card_recharge);
                telephoneLayout.setVisibility(View.GONE);
                telephoneLayout2.setVisibility(View.GONE);
                fuelCardLayout.setVisibility(View.VISIBLE);
                break;
            default:
        }

        setOnClickListener(R.id.btn_recharge);
    }

    @Override
    public void initData() {
        loadRechargeOptions();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        // The order type follows whichever form is visible, with the telephone form checked first;
        // if neither is visible the tap does nothing.
        if (id == R.id.btn_recharge) {
            if (telephoneLayout.getVisibility() == View.VISIBLE) {
                submitTelephoneRecharge();
            } else if (fuelCardLayout.getVisibility() == View.VISIBLE) {
                submitFuelCardRecharge();
            }
        }

    }

    public final void submitFuelCardRecharge() {
        // Cardholder name, then card number, then a selected amount are checked in that order, and
        // the first missing one shows its toast and stops before any request.
        if (TextUtils.isEmpty(nameEdit.getText().toString())) {
            toast(R.string.please_edit_name_cardholder);
            return;
        }
        if (TextUtils.isEmpty(cardNumberEdit.getText().toString())) {
            toast(R.string.please_edit_fuel_card_number);
            return;
        }
        boolean isPriceChecked = false;
        GetTreeConfigListApi.Bean checkedPriceBean = null;
        for (GetTreeConfigListApi.Bean item : optionAdapter.getData()) {
            if (item.getIsCheck()) {
                isPriceChecked = true;
                checkedPriceBean = item;
                break;
            }
        }
        // checkedPriceBean is non-null past this point only because a checked item was found.
        if (isPriceChecked == false) {
            toastMessage("请选择需要充值的金额");
            return;
        }

        // Sends the card number, the holder name and the selected option's id; the response is
        // read as the telephone order Bean type.
        EasyHttp.post(this)
                .api(new ServerRechargeOrderSinopecChargesDownApi()
                        .setCardNumber(cardNumberEdit.getText().toString())
                        .setCardholderName(nameEdit.getText().toString())
                        .setConfigId(checkedPriceBean.getId()))
                .request(new HttpCallback<HttpData<ServerRechargeOrderTelephoneChargesDownApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<ServerRechargeOrderTelephoneChargesDownApi.Bean> result) {
                        // The order is kept for payOrder, and the confirm dialog opens with the
                        // formatted amount and Alipay preselected.
                        orderBean = result.getData();
                        showConfirmDialog(ImageUrlHelper.formatPrice(orderBean.getAmount()), "alipay");
                    }
                });
    }

    public final void loadRechargeOptions() {
        EasyHttp.get(this)
                .api(new GetTreeConfigListApi().setPid(getLong(EXTRA_ID)))
                .request(new HttpCallback<HttpData<List<GetTreeConfigListApi.Bean>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<GetTreeConfigListApi.Bean>> result) {

                        // Every option starts unchecked, so the submit methods require an explicit
                        // tap before ordering.
                        for (GetTreeConfigListApi.Bean item : result.getData()) {
                            item.setIsCheck(Boolean.FALSE);
                        }
                        optionAdapter.setData(result.getData());
                    }
                });
    }

    public final void payOrder(String payChannel, String tradeNo, String password) {
        // Only a non-empty password is encrypted with the configured charset. A null password, as
        // sent by the confirm dialog, goes through unchanged, and an unsupported charset is
        // rethrown as an unchecked exception.
        if (!TextUtils.isEmpty(password)) {
            try {
                password = PasswordEncryptor.encrypt(password, CharsetConfig.getCharset());
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        }
        // Maps the channel name to the payment type code sent with the request; this runs before
        // the null check below, so payTypeId changes even when no request follows.
        switch (payChannel) {
            case "alipay":
                payTypeId = 993;
                break;
            case "wechat":
                payTypeId = 992;
                break;
            case "balance":
                payTypeId = 491;
                break;
            default:
        }
        if (orderBean == null) {
            return;
        }
        // Payment request built from the stored order plus the type code and the possibly
        // encrypted password.
        EasyHttp.post(this)
                .api(new GetAreaInNetworkApplyForPageListApi()
                        .setOrderId(orderBean.getOrderId())
                        .setOrderNo(orderBean.getOrderNo())
                        .setAmount(orderBean.getAmount())
                        .setPayType(payTypeId)
                        .setPayPassword(password))
                .request(new HttpCallback<HttpData<GetAreaInNetworkApplyForPageListApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<GetAreaInNetworkApplyForPageListApi.Bean> result) {
                        // A balance payment shows a success tip and closes this screen once the
                        // tip is dismissed.
                        if (payChannel == "balance") {
                            TipDialog.configure(new PaySuccessTip.Builder(getActivity()),
                                            R.drawable.tips_finish_ic, R.string.pay_success, 2000)
                                    .addOnDismissListener(dialog -> {
                                        // 立马关闭界面
                                        finish();
                                    })
                                    .show();
                        } else if (payChannel == "wechat") {
                            // 微信支付无需处理
                        } else if (payChannel == "alipay") {
                            // After 1000 ms, the returned action URL and order number go to
                            // WaitPayActivity and this screen finishes.
                            postDelayed(() -> {
                                WaitPayActivity.startWaitPayActivity(getActivity(),
                                        result.getData().getActionUrl(),
                                        result.getData().getOrderNo(),
                                        payChannel);
                                finish();
                            }, 1000);
                        }
                    }
                });
    }

    /**
     * Same selection check as the fuel card path but with no form fields: the phone comes from the
     * stored user info, and the first checked option's id picks the amount.
     */
    public final void submitTelephoneRecharge() {
        boolean isPriceChecked = false;
        GetTreeConfigListApi.Bean checkedPriceBean = null;
        for (GetTreeConfigListApi.Bean item : optionAdapter.getData()) {
            if (item.getIsCheck()) {
                isPriceChecked = true;
                checkedPriceBean = item;
                break;
            }
        }
        if (isPriceChecked == false) {
            toastMessage("请选择需要充值的金额");
            return;
        }
        EasyHttp.post(this)
                .api(new ServerRechargeOrderTelephoneChargesDownApi()
                        .setPhone(getUserInfo().getPhone())
                        .setConfigId(checkedPriceBean.getId()))
                .request(new HttpCallback<HttpData<ServerRechargeOrderTelephoneChargesDownApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<ServerRechargeOrderTelephoneChargesDownApi.Bean> result) {
                        orderBean = result.getData();
                        showConfirmDialog(ImageUrlHelper.formatPrice(orderBean.getAmount()), "alipay");
                    }
                });
    }

    /**
     * Confirm sends the payment for the given channel with no password; change method closes this
     * dialog and opens the channel choice with the current channel preselected.
     */
    public final void showConfirmDialog(String amount, String payType) {
        new InputDialog2.MessageDialogBuilder(this)
                .setAmount(amount)
                .setPayType(payType)
                .setListener(new InputDialog2.MessageDialogListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog, String amount, String payChannel) {
                        payOrder(payChannel, amount, null);
                    }

                    @Override
                    public void onChangeMethod(BaseDialog dialog, String amount, String payChannel) {
                        dialog.dismiss();
                        showChoiceDialog(amount, payChannel);
                    }

                })
                .show();
    }

    /**
     * An empty amount opens nothing. The dialog cannot be cancelled, so the user leaves it by
     * confirming or switching channel; confirming passes the typed text to payOrder as the balance
     * password.
     */
    public final void showBalanceDialog(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return;
        }
        new InputDialog3.InputDialogBuilder(PrepaidRechargeDetailsActivity.this)
                .setAmount(amount)
                .setPayTypeText(getString(R.string.payment_balance))
                .setCancelable(false)
                .setListener(new InputDialog3.InputDialogListener() {

                    @Override
                    public void onChangeMethod(BaseDialog dialog, String content) {
                        dialog.dismiss();
                        // Switching goes back to the channel choice with balance preselected.
                        showChoiceDialog(content, "balance");
                    }

                    @Override
                    public void onConfirm(BaseDialog dialog, String content) {
                        payOrder("balance", amount, content);
                    }

                })
                .show();
    }

    /**
     * Routes the chosen channel: Alipay and WeChat reopen the confirm dialog with that channel,
     * balance opens the password dialog, and any other value only closes this dialog.
     */
    public final void showChoiceDialog(String amount, String payType) {
        new ChannelPayDialog.ChoiceDialogBuilder(this)
                .setAmount(amount)
                .setPayType(payType)
                .setListener(new ChannelPayDialog.ChoiceDialogListener() {
                    @Override
                    public void onSelected(BaseDialog dialog, String amount, String payChannel) {
                        dialog.dismiss();
                        switch (payChannel) {
                            case "alipay":
                                showConfirmDialog(amount, "alipay");
                                break;
                            case "wechat":
                                showConfirmDialog(amount, "wechat");
                                break;
                            case "balance":
                                showBalanceDialog(amount);
                                break;
                            default:
                        }
                    }
                })
                .show();
    }

}
