/*
 * Describes the paged request for the user's shipping addresses. Callers chain setPageNumber and
 * setPageSize, and getApi supplies the service path for the request. Bean holds one returned
 * address and exposes its fields under getter names that differ from the field names.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * 查询收货地址列表（分页）
 */
public final class GenUserShippingAddressQueryApi implements IRequestApi {

    /** 页码 */
    private int pageNumber;
    /** 每页条数 */
    private int pageSize;

    /**
     * Returns this so the page values can be chained, e.g. new
     * GenUserShippingAddressQueryApi().setPageNumber(1).setPageSize(20); both stay 0 until set.
     */
    public GenUserShippingAddressQueryApi setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public GenUserShippingAddressQueryApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        // A relative path with no host, the same for every page.
        return "/yun-user-service/genUserShippingAddress/query";
    }

    /**
     * One address row. Fields use the keys of the address add/queryById requests; the getters
     * keep the names the list and picker screens read.
     */
    public static final class Bean {

        private long id;
        /** 收货人 */
        private String shippingUserName;
        /** 收货人手机号 */
        private String shippingUserMobile;
        private String provinceName;
        private String cityName;
        private String districtName;
        private String streetName;
        private String communityName;
        /** 详细地址 */
        private String address;
        private int defaultType;

        public long getId() {
            return id;
        }

        /**
         * Getter names differ from the fields: getConsignee returns shippingUserName, getMobile
         * returns shippingUserMobile and getDetail returns address.
         */
        public String getConsignee() {
            return shippingUserName;
        }

        public String getMobile() {
            return shippingUserMobile;
        }

        /**
         * The region getters drop the Name suffix: getProvince returns provinceName, and so on
         * down to getCommunity returning communityName.
         */
        public String getProvince() {
            return provinceName;
        }

        public String getCity() {
            return cityName;
        }

        public String getDistrict() {
            return districtName;
        }

        public String getStreet() {
            return streetName;
        }

        public String getCommunity() {
            return communityName;
        }

        public String getDetail() {
            return address;
        }

        /** 1 for the default address, 0 otherwise (the address list shows it). */
        public int getDefaultType() {
            return defaultType;
        }
    }
}
