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
     * One goods row. Only goodsId is read in this module; SupplyChainProductAdapter shows the
     * row.
     */
    public static final class Bean {

        /** 商品 id */
        private Long goodsId;

        public Long getGoodsId() {
            return goodsId;
        }
    }
}
