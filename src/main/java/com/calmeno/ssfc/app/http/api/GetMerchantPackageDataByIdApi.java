/*
 * Describes one request for a merchant package's details. getApi gives the endpoint path, and
 * setMerchantPackageId fills the single id field sent with the request. The nested Bean is the
 * read-only shape the reply is parsed into. The setter returns this, so a caller can build the
 * request in one chained expression.
 */
package com.calmeno.ssfc.app.http.api;

import com.hjq.http.config.IRequestApi;

//商户套餐接口
public final class GetMerchantPackageDataByIdApi implements IRequestApi {
    
    /**
     * Starts at 0, as every long field does, and stays 0 unless setMerchantPackageId is called
     * before the request is sent.
     */
    private long merchantPackageId;
    
    @Override
    public String getApi() {
        // Relative path only; the HTTP library joins it to its configured server address.
        return "/yun-user-service/weixinIndex/getMerchantPackageDataById";
    }
    
    public GetMerchantPackageDataByIdApi setMerchantPackageId(long merchantPackageId) {
        this.merchantPackageId = merchantPackageId;
        return this;
    }
    
    /**
     * Static, so the JSON parser can create it without an enclosing request object; it has getters
     * and no setters or constructor, so its values come only from the parsed reply.
     */
    public final static class Bean {
        private String buyNoticeContentMsg;
        private String contentMsg;
        /**
         * startPlayDay and endPlayDay are kept as the raw strings from the reply; nothing here
         * parses them into dates.
         */
        private String endPlayDay;
        private String merchantAddress;
        private String merchantCallMobile;
        private long merchantId;
        private String merchantLngLat;
        private String merchantName;
        private String merchantPackageCoverUrl;
        private String merchantPackageIntroduceImgUrl;
        private String merchantPackageName;
        private int playTermRule;
        private int priceNum;
        private String shortContentMsg;
        private String startPlayDay;
        private int termDayNum;
        private int tradeSuccessNum;
        
        public String getBuyNoticeContentMsg() {
            return buyNoticeContentMsg;
        }
        
        public String getContentMsg() {
            return contentMsg;
        }
        
        public String getEndPlayDay() {
            return endPlayDay;
        }
        
        public String getMerchantAddress() {
            return merchantAddress;
        }
        
        public String getMerchantCallMobile() {
            return merchantCallMobile;
        }
        
        public long getMerchantId() {
            return merchantId;
        }
        
        public String getMerchantLngLat() {
            return merchantLngLat;
        }
        
        public String getMerchantName() {
            return merchantName;
        }
        
        public String getMerchantPackageCoverUrl() {
            return merchantPackageCoverUrl;
        }
        
        public String getMerchantPackageIntroduceImgUrl() {
            return merchantPackageIntroduceImgUrl;
        }
        
        public String getMerchantPackageName() {
            return merchantPackageName;
        }
        
        public int getPlayTermRule() {
            return playTermRule;
        }
        
        public int getPriceNum() {
            return priceNum;
        }
        
        public String getShortContentMsg() {
            return shortContentMsg;
        }
        
        public String getStartPlayDay() {
            return startPlayDay;
        }
        
        public int getTermDayNum() {
            return termDayNum;
        }
        
        public int getTradeSuccessNum() {
            return tradeSuccessNum;
        }
    }
}
