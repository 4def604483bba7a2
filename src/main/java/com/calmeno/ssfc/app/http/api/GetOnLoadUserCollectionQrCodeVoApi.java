/*
 * Fetches the current user's collection QR code with a request that has no parameters; the reply
 * is parsed into Bean, which carries a code id, a name, a URL and a flag value string, all
 * read-only.
 */
package com.calmeno.ssfc.app.http.api;

import com.hjq.http.config.IRequestApi;

//我的收款码
public final class GetOnLoadUserCollectionQrCodeVoApi implements IRequestApi {
    
    @Override
    public String getApi() {
        return "/yun-user-service/weixinIndex/getOnLoadUserCollectionQrCodeVo";
    }
    
    public static final class Bean {
        private String flageValue;
        private long qrCodeDataId;
        private String qrCodeName;
        private String qrCodeUrl;
        
        public String getFlageValue() {
            return flageValue;
        }
        
        public long getQrCodeDataId() {
            return qrCodeDataId;
        }
        
        public String getQrCodeName() {
            return qrCodeName;
        }
        
        public String getQrCodeUrl() {
            return qrCodeUrl;
        }
    }
}
