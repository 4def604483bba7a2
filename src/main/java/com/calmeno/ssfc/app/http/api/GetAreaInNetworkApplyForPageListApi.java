package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * 下单支付。Used by every pay screen (in-network, QR code, recharge, package, registration);
 * each screen sets only the fields of its own flow.
 */
public final class GetAreaInNetworkApplyForPageListApi implements IRequestApi {

    /** 支付数据 id */
    private long dataId;
    /** 业务数据 id */
    private long id;
    /** 业务 id（套餐等） */
    private long businessId;
    /** 充值订单 id */
    private String orderId;
    /** 充值订单号 */
    private String orderNo;
    /** 业务服务名 */
    private String serviceName;
    /** 标识值 */
    private String flageValue;
    /** 二维码 viewKey */
    private String viewKey;
    /** 支付金额（分） */
    private int payMoney;
    /** 支付金额（分） */
    private int payAmount;
    /** 支付金额（页面格式化后的字符串） */
    private String amount;
    /** 支付方式：491 余额 992 微信 993 支付宝 */
    private long payType;
    /** 支付密码（已加密），非余额支付为 null */
    private String payPassword;

    public GetAreaInNetworkApplyForPageListApi setDataId(long dataId) {
        this.dataId = dataId;
        return this;
    }

    public GetAreaInNetworkApplyForPageListApi setId(long id) {
        this.id = id;
        return this;
    }

    public GetAreaInNetworkApplyForPageListApi setBusinessId(long businessId) {
        this.businessId = businessId;
        return this;
    }

    public GetAreaInNetworkApplyForPageListApi setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public GetAreaInNetworkApplyForPageListApi setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        return this;
    }

    public GetAreaInNetworkApplyForPageListApi setServiceName(String serviceName) {
        this.serviceName = serviceName;
        return this;
    }

    public GetAreaInNetworkApplyForPageListApi setFlageValue(String flageValue) {
        this.flageValue = flageValue;
        return this;
    }

    public GetAreaInNetworkApplyForPageListApi setViewKey(String viewKey) {
        this.viewKey = viewKey;
        return this;
    }

    public GetAreaInNetworkApplyForPageListApi setPayMoney(int payMoney) {
        this.payMoney = payMoney;
        return this;
    }

    public GetAreaInNetworkApplyForPageListApi setPayAmount(int payAmount) {
        this.payAmount = payAmount;
        return this;
    }

    public GetAreaInNetworkApplyForPageListApi setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    /** The amount in cents (recharge orders give it as a number). */
    public GetAreaInNetworkApplyForPageListApi setAmount(int amount) {
        this.payAmount = amount;
        return this;
    }

    public GetAreaInNetworkApplyForPageListApi setPayType(long payType) {
        this.payType = payType;
        return this;
    }

    /** Same value as setPayType; the screens name it differently. */
    public GetAreaInNetworkApplyForPageListApi setPayMethodId(long payMethodId) {
        this.payType = payMethodId;
        return this;
    }

    /** Same value as setPayType. */
    public GetAreaInNetworkApplyForPageListApi setPayChannelId(long payChannelId) {
        this.payType = payChannelId;
        return this;
    }

    public GetAreaInNetworkApplyForPageListApi setPayPassword(String payPassword) {
        this.payPassword = payPassword;
        return this;
    }

    /** Same value as setPayPassword. */
    public GetAreaInNetworkApplyForPageListApi setPassword(String password) {
        this.payPassword = password;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/yun-user-service/weixinAreaInNetworkApplyForController/getAreaInNetworkApplyForPageList";
    }

    /**
     * 下单结果。Alipay callers pass these strings on to WaitPayActivity.
     */
    public static final class Bean {

        /** 订单 id */
        private String orderId;
        /** 订单号 */
        private String orderNo;
        /** 订单金额 */
        private String amount;
        /** 支付跳转地址 */
        private String actionUrl;
        /** 支付地址 */
        private String payUrl;
        /** 支付参数 */
        private String payInfo;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getAmount() {
            return amount;
        }

        public String getActionUrl() {
            return actionUrl;
        }

        public String getPayUrl() {
            return payUrl;
        }

        public String getPayInfo() {
            return payInfo;
        }
    }
}
