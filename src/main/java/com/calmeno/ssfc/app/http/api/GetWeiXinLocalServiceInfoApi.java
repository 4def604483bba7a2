/*
 * Describes a request to the getWeiXinLocalServiceInfo endpoint for one merchant, keyed by an id,
 * and the Bean holding the returned details. The id is set through a chaining setter and stays 0
 * if that setter is never called.
 */
package com.calmeno.ssfc.app.http.api;

import com.hjq.http.config.IRequestApi;

public final class GetWeiXinLocalServiceInfoApi implements IRequestApi {
    //商家Id
    private long id;

    public GetWeiXinLocalServiceInfoApi setId(long id) {
        this.id = id;
        return this;
    }

    @Override
    public String getApi() {
        return "/yun-user-service/weixinIndex/getWeiXinLocalServiceInfo";
    }

    /**
     * Read-only result with String fields and getters only. The images arrive as a single
     * imgListUrl String, not as a collection.
     */
    public static final class Bean {

        private String address;
        private String businessHours;
        private String callMobile;
        private String contentText;
        private String imgListUrl;
        private String lngLat;
        private String logoUrl;
        private String merchantName;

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

        public String getImgListUrl() {
            return imgListUrl;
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
    }
}
