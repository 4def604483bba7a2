/*
 * Builds the recharge order request for a Sinopec card. Callers chain the card number, the
 * cardholder name and the product type id, directly or through the screen-named aliases, and the
 * library sends these fields to getApi's path. The reply is read into Bean, which carries the
 * created order's data id, a flag value, the payment type code and the amount to pay.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 *中石化充值接口
 */
public class ServerRechargeOrderSinopecChargesDownApi implements IRequestApi {

    private String cardNo;//卡号
    private String cardUserName;//持卡用户名
    /**
     * Stays 0 if neither setRechargeProductTypeId nor setConfigId is called.
     */
    private long rechargeProductTypeId;

    public ServerRechargeOrderSinopecChargesDownApi setCardNo(String cardNo) {
        this.cardNo = cardNo;
        return this;
    }

    public ServerRechargeOrderSinopecChargesDownApi setCardUserName(String cardUserName) {
        this.cardUserName = cardUserName;
        return this;
    }

    /** The same as {@link #setCardNo(String)}. */
    public ServerRechargeOrderSinopecChargesDownApi setCardNumber(String cardNumber) {
        return setCardNo(cardNumber);
    }

    /** The same as {@link #setCardUserName(String)}. */
    public ServerRechargeOrderSinopecChargesDownApi setCardholderName(String cardholderName) {
        return setCardUserName(cardholderName);
    }

    /** The same as {@link #setRechargeProductTypeId(long)}. */
    public ServerRechargeOrderSinopecChargesDownApi setConfigId(long configId) {
        return setRechargeProductTypeId(configId);
    }

    /**
     * setConfigId writes this same field, so the last of the two calls decides the id sent.
     */
    public ServerRechargeOrderSinopecChargesDownApi setRechargeProductTypeId(long rechargeProductTypeId) {
        this.rechargeProductTypeId = rechargeProductTypeId;
        return this;
    }

    @Override
    @NonNull
    public String getApi() {
        return "/yun-user-service/weiXinRechargeOrderRecord/serverRechargeOrderSinopecChargesDown";
    }



    /**
     * 服务端返回的实体数据
     */
    public final static class Bean {
        /**
         * These fields are set only through the constructor and have no setters, so a Bean's
         * values do not change after it is built.
         */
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
    }
}
