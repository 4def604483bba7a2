/*
 * Builds a phone-bill recharge order request. The mobile number and the product type id are set,
 * directly or through setPhone and setConfigId, and sent to getApi's path. The reply is read into
 * Bean, which also exposes the order under the names the payment step reads.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 *话费充值
 */
public class ServerRechargeOrderTelephoneChargesDownApi implements IRequestApi {

    private String mobileNo;//手机号
    /**
     * Stays 0 unless setRechargeProductTypeId or setConfigId is called; the alias writes the same
     * field, so the last call wins.
     */
    private long rechargeProductTypeId;//充值产品类型id

    public ServerRechargeOrderTelephoneChargesDownApi setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
        return this;
    }

    public ServerRechargeOrderTelephoneChargesDownApi setRechargeProductTypeId(long rechargeProductTypeId) {
        this.rechargeProductTypeId = rechargeProductTypeId;
        return this;
    }

    /** The same as {@link #setMobileNo(String)}. */
    public ServerRechargeOrderTelephoneChargesDownApi setPhone(String phone) {
        return setMobileNo(phone);
    }

    /** The same as {@link #setRechargeProductTypeId(long)}: the chosen amount's config id. */
    public ServerRechargeOrderTelephoneChargesDownApi setConfigId(long configId) {
        return setRechargeProductTypeId(configId);
    }

    @Override
    @NonNull
    public String getApi() {
        return "/yun-user-service/weiXinRechargeOrderRecord/serverRechargeOrderTelephoneChargesDown";
    }



    /**
     * 服务端返回的实体数据
     */
    public final static class Bean {
        private long dataId;//数据id
        private String flageValue;//标志值
        private int payDisburseType;//支付方式
        private int payMoney;//支付金额

        public Bean(long dataId, String flageValue, int payDisburseType, int payMoney) {
            this.dataId = dataId;
            this.flageValue = flageValue;
            this.payDisburseType = payDisburseType;
            this.payMoney = payMoney;
        }

        public long getDataId() {
            return dataId;
        }

        public String getFlageValue() {
            return flageValue;
        }

        public int getPayDisburseType() {
            return payDisburseType;
        }

        public int getPayMoney() {
            return payMoney;
        }

        /** 充值订单号 */
        private String serverOrderNo;

        /** The recharge order's id (what the pay request sends as orderId). */
        public String getOrderId() {
            // Turns the numeric data id into text, e.g. dataId 1024 gives "1024".
            return String.valueOf(dataId);
        }

        public String getOrderNo() {
            return serverOrderNo;
        }

        /** The amount to pay, in cents. */
        public int getAmount() {
            return payMoney;
        }
    }
}
