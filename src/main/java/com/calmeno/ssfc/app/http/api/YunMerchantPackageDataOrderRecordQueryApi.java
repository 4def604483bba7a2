/*
 * Describes a paged query of a merchant's package orders in one status: the short setters id, page
 * and type each return this for chaining, getApi names the service path, and each order becomes a
 * Serializable Bean whose getters feed the list and details screens.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import java.io.Serializable;

/**
 * 商家套餐订单记录（分页）
 */
public final class YunMerchantPackageDataOrderRecordQueryApi implements IRequestApi {

    /** 商家 id */
    private long id;
    private int page;
    /** 订单状态：1 待核销 3 已使用 4 已过期 */
    private int type;

    /**
     * The setters are named after their fields, without a set prefix.
     */
    public YunMerchantPackageDataOrderRecordQueryApi id(long id) {
        this.id = id;
        return this;
    }

    public YunMerchantPackageDataOrderRecordQueryApi page(int page) {
        this.page = page;
        return this;
    }

    public YunMerchantPackageDataOrderRecordQueryApi type(int type) {
        this.type = type;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/yun-user-service/yunMerchantPackageDataOrderRecord/query";
    }

    /**
     * One order. Serializable because it is passed to the order details screen as an extra.
     */
    public static final class Bean implements Serializable {

        /** 套餐图片 */
        private String imageUrl;
        /** 套餐名称 */
        private String name;
        /** 订单号 */
        private String orderNo;
        /** 1 待核销 3 已使用 4 已过期 */
        private int status;
        /** 价格（分） */
        private Integer price;
        /** 有效期类型：1 指定开始-结束时间 2 天数 3 无限期 */
        private int validType;
        /** 有效天数 */
        private int validDays;
        /** 使用时间，逗号分隔 */
        private String useDates;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Boxed price in cents: null if the reply omits it, otherwise 2990 reads as 29.90.
         */
        public Integer getPrice() {
            return price;
        }

        /**
         * validType decides which other fields matter: with 2 validDays gives the length, with 3
         * there is no limit, and with 1 the period is a start and end time that this Bean does not
         * hold.
         */
        public int getValidType() {
            return validType;
        }

        public int getValidDays() {
            return validDays;
        }

        public String getUseDates() {
            return useDates;
        }
    }
}
