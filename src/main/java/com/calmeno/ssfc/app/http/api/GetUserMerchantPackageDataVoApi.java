/*
 * Requests one page of service packages, optionally for one merchant and one package type, ordered
 * by a sort key and placed relative to the user's position. Chained setters fill the fields, and
 * the static Bean holds each package with its price, sales count and distance.
 */
package com.calmeno.ssfc.app.http.api;

import com.hjq.http.config.IRequestApi;

public final class GetUserMerchantPackageDataVoApi implements IRequestApi {

    /** 商户Id */
    private Long merchantId;
    /** 服务包类型Id */
    private Long queryTypeId;
    /** 指定页数 */
    private int page;
    /** 用户的纬度 */
    private String lat;
    /** 用户的经度 */
    private String lng;
    /** 排序关键字 */
    private int sortKeyType;

    /**
     * Latitude and longitude are sent as strings, so the caller formats the numbers and chooses
     * their precision; they are set separately, and nothing checks that both are present.
     */
    public GetUserMerchantPackageDataVoApi setLat(String lat){
        this.lat = lat;
        return this;
    }

    public GetUserMerchantPackageDataVoApi setLng(String lng){
        this.lng = lng;
        return this;
    }

    /**
     * merchantId and queryTypeId are boxed, so null stays distinct from 0, while page and
     * sortKeyType are primitives that start at 0; this request has no page-size field.
     */
    public GetUserMerchantPackageDataVoApi setMerchantId(Long merchantId){
        this.merchantId = merchantId;
        return this;
    }

    public GetUserMerchantPackageDataVoApi setPage(int page){
        this.page = page;
        return this;
    }

    public GetUserMerchantPackageDataVoApi setQueryTypeId(Long queryTypeId){
        this.queryTypeId = queryTypeId;
        return this;
    }

    public GetUserMerchantPackageDataVoApi setSortKeyType(int sortKeyType){
        this.sortKeyType = sortKeyType;
        return this;
    }

    @Override
    public String getApi() {
        return "/yun-user-service/weixinIndex/getUserMerchantPackageDataVo";/*获取商户服务包数据*/
    }

    public final static class Bean{

        /** 服务包金额*/
        private int priceNum;

        /** 服务包Id*/
        private long id;

        /** 服务包封面图*/
        private String merchantPackageCoverUrl;

        /** 服务包短内容信息*/
        private String shortContentMsg;

        /** 交易量*/
        private int tradeSuccessNum;

        /** 服务包名称*/
        private String merchantPackageName;

        /** 距离用户的距离值*/
        private double distance;

        /**
         * distance is a double returned as stored, and this class fixes no unit for it.
         */
        public double getDistance(){
            return this.distance;
        }

        public long getId(){
            return this.id;
        }

        public String getMerchantPackageCoverUrl(){
            return this.merchantPackageCoverUrl;
        }

        public String getMerchantPackageName(){
            return this.merchantPackageName;
        }

        public int getPriceNum(){
            return this.priceNum;
        }

        public String getShortContentMsg(){
            return this.shortContentMsg;
        }

        public int getTradeSuccessNum(){
            return this.tradeSuccessNum;
        }}
}
