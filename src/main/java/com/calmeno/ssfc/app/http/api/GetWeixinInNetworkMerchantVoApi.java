/*
 * Describes a paged search to the getWeixinInNetworkMerchantVo endpoint, plus the Bean each
 * merchant in the result is read into. The request carries coordinates, an optional name filter
 * and an optional first-level category. Each field has a chaining setter; unset Strings and
 * queryTypeId stay null, and page stays 0.
 */
package com.calmeno.ssfc.app.http.api;

import com.hjq.http.config.IRequestApi;

public final class GetWeixinInNetworkMerchantVoApi implements IRequestApi {
    //纬度
    private String lat;
    //经度
    private String lng;
    //服务网店查询
    private String name;
    //页码
    private int page;
    //一级分类id
    private Long queryTypeId;

    /**
     * Latitude and longitude go out as two separate Strings, while each result reports its
     * position in the single lngLat field.
     */
    public GetWeixinInNetworkMerchantVoApi setLat(String lat) {
        this.lat = lat;
        return this;
    }

    public GetWeixinInNetworkMerchantVoApi setLng(String lng) {
        this.lng = lng;
        return this;
    }

    public GetWeixinInNetworkMerchantVoApi setName(String name) {
        this.name = name;
        return this;
    }

    public GetWeixinInNetworkMerchantVoApi setPage(int page) {
        this.page = page;
        return this;
    }

    public GetWeixinInNetworkMerchantVoApi setQueryTypeId(Long queryTypeId) {
        this.queryTypeId = queryTypeId;
        return this;
    }

    @Override
    public String getApi() {
        return "/yun-user-service/weixinIndex/getWeixinInNetworkMerchantVo";
    }

    /**
     * One merchant in the result. Its getters are declared above the fields they return, and its
     * values come only from parsing the response.
     */
    public static final class Bean {

        public String getAddress() {
            return address;
        }

        public String getBusinessHours() {
            return businessHours;
        }

        public String getCallMobile() {
            return callMobile;
        }

        public String getContentText() {
            return contentText;
        }

        /**
         * The distance as a double straight from the response; nothing here converts or rounds it.
         */
        public double getDistance() {
            return distance;
        }

        public long getId() {
            return id;
        }

        public String getLabelTag() {
            return labelTag;
        }

        public String getLngLat() {
            return lngLat;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getMerchantName() {
            return merchantName;
        }

        private String address;
        private String businessHours;
        private String callMobile;
        private String contentText;
        private double distance;
        private long id;
        private String labelTag;
        private String lngLat;
        private String logoUrl;
        private String merchantName;
    }
}
