/*
 * Describes the request for the current user's default shipping address, which takes no
 * parameters, and the reply's shape. Bean maps the address keys onto the shorter getter names the
 * screens read, such as getConsignee and getDetail. When no default exists the reply's data is
 * null, so callers must check for null before using Bean.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * 获取默认收货地址，没有默认地址时 data 为 null
 */
public final class GetDefaultAddressApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "/yun-user-service/genUserShippingAddress/getDefaultAddress";
    }

    /**
     * Same address keys as GenUserShippingAddressQueryApi.Bean.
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

        public long getId() {
            return id;
        }

        /**
         * Reads shippingUserName; the getter name differs from the key, so the field must keep the
         * wire name.
         */
        public String getConsignee() {
            return shippingUserName;
        }

        public String getMobile() {
            return shippingUserMobile;
        }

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
    }
}
