/*
 * Describes a paged request for the user's commodity exchange orders: a caller sets the page and
 * an optional pay status through the chained setters, getApi gives the service path, and each
 * order in the reply is read into a Bean whose getters expose its main order number, price and
 * status.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import java.io.Serializable;

/**
 * 用户商品兑换订单列表（分页）
 */
public final class GetUserCommodityDigSaleOrderApi implements IRequestApi {

    private int pageNumber;
    /** 支付状态，null 查全部 */
    private Integer payStatus;

    public GetUserCommodityDigSaleOrderApi setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public GetUserCommodityDigSaleOrderApi setPayStatus(Integer payStatus) {
        this.payStatus = payStatus;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/yun-user-service/weiXinAreaCommodityDigSaleChildOrderRecord/getUserCommodityDigSaleOrder";
    }

    /**
     * One order. Serializable because it is passed to the record details screen as an extra.
     */
    public static final class Bean implements Serializable {

        /** 主订单号，用于查询子订单 */
        private String mainServerOrderNo;
        /** 金额（分） */
        private Integer price;
        /** 0 待支付 1 已支付 2 已取消 3 退款退货 9 超时取消 */
        private int status;

        public String getMainServerOrderNo() {
            return mainServerOrderNo;
        }

        /**
         * Boxed, so it stays null when the reply carries no price; check it before unboxing to an
         * int.
         */
        public Integer getPrice() {
            return price;
        }

        public int getStatus() {
            return status;
        }
    }
}
