/*
 * Requests a page of the user's orders by page number and payment status; the EasyHttp client
 * sends it to the path from getApi with its default body type. Each Bean in the response holds an
 * order id, order number, payment status, total amount and a list of ChildOrderData.
 * ChildOrderData carries only an item's cover image URL.
 */
package com.calmeno.ssfc.app.http.api;

import java.util.List;

import com.hjq.http.config.IRequestApi;

/**
 * @description: 订单分页
 */
public final class WeiXinUserShopOrderRecordVoQueryApi implements IRequestApi {

    /** 页码 */
    private int page;

    /** 支付状态 */
    private int payStatus;

    public WeiXinUserShopOrderRecordVoQueryApi setPage(int page) {
        this.page = page;
        return this;
    }

    public WeiXinUserShopOrderRecordVoQueryApi setPayStatus(int payStatus) {
        this.payStatus = payStatus;
        return this;
    }

    /**
     * No content type is declared here because the class does not implement IRequestType.
     */
    @Override public String getApi() {
        return "/yun-user-service/yunUserOrderDataList/weiXinUserShopOrderRecordVoQuery";
    }

    public static final class Bean {
        /** id */
        private long id;

        /** 子订单数据 */
        private List<ChildOrderData> listChildOrderData;

        /** 支付状态 */
        private int payStatus;

        /** 订单号 */
        private String serverOrderNo;

        /** 合计金额 */
        private int sumDigNum;

        public long getId() {
            return id;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it show in this Bean, and
         * it is null if the list was never filled.
         */
        public List<ChildOrderData> getListChildOrderData() {
            return listChildOrderData;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public String getServerOrderNo() {
            return serverOrderNo;
        }

        public int getSumDigNum() {
            return sumDigNum;
        }
    }

    public static final class ChildOrderData {
        /** 图片链接 */
        private String goodsCoverImgUrl;

        public String getGoodsCoverImgUrl() {
            return goodsCoverImgUrl;
        }
    }
}
