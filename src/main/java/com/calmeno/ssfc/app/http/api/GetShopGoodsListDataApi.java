/*
 * Describes one page of a shop's goods list, filtered by status and keyword and ordered by
 * sortType, and the shape of each row. The caller chains the setters, and the HTTP layer sends the
 * fields to the path from getApi. Each row is read into Bean. GetOfficialStoreGoodsListDataApi
 * reuses Bean for its rows, so its fields must match the keys of both replies.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * 店铺商品列表（分页）
 */
public final class GetShopGoodsListDataApi implements IRequestApi {

    /** 店铺 id */
    private long shopId;
    private int page;
    /** 商品状态 */
    private int status;
    /** 排序方式 */
    private int sortType;
    /** 搜索关键字 */
    private String keyword;

    public GetShopGoodsListDataApi setShopId(long shopId) {
        this.shopId = shopId;
        return this;
    }

    /**
     * Passed through unchanged; an unset page stays 0.
     */
    public GetShopGoodsListDataApi setPage(int page) {
        this.page = page;
        return this;
    }

    public GetShopGoodsListDataApi setStatus(int status) {
        this.status = status;
        return this;
    }

    public GetShopGoodsListDataApi setSortType(int sortType) {
        this.sortType = sortType;
        return this;
    }

    public GetShopGoodsListDataApi setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/yun-user-service/weiXinGoodsObjectController/getShopGoodsListData";
    }

    /**
     * One goods row: the screens read goodsId; SupplyChainProductAdapter shows the rest.
     */
    public static final class Bean {

        /** 商品 id */
        private Long goodsId;
        /**
         * Each field keeps its wire key, and the getters mirror those names.
         */
        private String goodsName;
        private String goodsTypePname;
        private String goodsTypeName;
        private String goodsCoverImgUrl;
        /** 1 in audit, 2 rejected, 3 on sale, 4 off shelf, 5 draft */
        private int goodsStatus;
        /**
         * Primitive longs, so a missing key reads as 0 rather than null.
         */
        private long stockNum;
        private long tradeSuccessNum;
        private boolean isTop;

        /**
         * Boxed, so it is null when the row has no goodsId; unboxing it into a long without a
         * check throws NullPointerException.
         */
        public Long getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsTypePname() {
            return goodsTypePname;
        }

        public String getGoodsTypeName() {
            return goodsTypeName;
        }

        public String getGoodsCoverImgUrl() {
            return goodsCoverImgUrl;
        }

        /**
         * Codes as listed on the field; 3 is the only on-sale value.
         */
        public int getGoodsStatus() {
            return goodsStatus;
        }

        public long getStockNum() {
            return stockNum;
        }

        public long getTradeSuccessNum() {
            return tradeSuccessNum;
        }

        public boolean isTop() {
            return isTop;
        }
    }
}
