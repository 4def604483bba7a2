/*
 * Describes a request that fetches one shipping address by its id, and the shape of the reply. The
 * caller sets the id through the chained setter. The HTTP layer then reads the id field as the
 * request parameter and sends it to the path from getApi. The reply's data is read into Bean,
 * which exposes the contact, the detail address, the default flag, and each administrative level
 * as an id string plus a name.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * 按 id 查询一条收货地址
 */
public final class GenUserShippingAddressQueryByIdApi implements IRequestApi {

    /**
     * Sent as the id parameter; it stays 0 if setId is never called.
     */
    private long id;

    public GenUserShippingAddressQueryByIdApi setId(long id) {
        this.id = id;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/yun-user-service/genUserShippingAddress/queryById";
    }

    /**
     * Filled from the reply by field name, so each field must keep the exact JSON key it maps to.
     */
    public static final class Bean {

        private long id;
        /** 收货人 */
        private String shippingUserName;
        /** 收货人手机号 */
        private String shippingUserMobile;
        /** 详细地址 */
        private String address;
        /** 1 为默认地址 */
        private int defaultType;

        /** 各级区划 id，以字符串返回，调用方自行 parseLong */
        private String provinceId;
        /**
         * Each level pairs an id here with a name below; a level the reply omits stays null in
         * both.
         */
        private String cityId;
        private String districtId;
        private String streetId;
        private String communityId;

        private String provinceName;
        private String cityName;
        private String districtName;
        private String streetName;
        private String communityName;

        public long getId() {
            return id;
        }

        public String getShippingUserName() {
            return shippingUserName;
        }

        public String getShippingUserMobile() {
            return shippingUserMobile;
        }

        public String getAddress() {
            return address;
        }

        /**
         * Only 1 marks the default address; any other value, including the 0 left by a missing
         * key, means it is not the default.
         */
        public int getDefaultType() {
            return defaultType;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public String getCityId() {
            return cityId;
        }

        public String getDistrictId() {
            return districtId;
        }

        public String getStreetId() {
            return streetId;
        }

        public String getCommunityId() {
            return communityId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public String getStreetName() {
            return streetName;
        }

        public String getCommunityName() {
            return communityName;
        }
    }
}
