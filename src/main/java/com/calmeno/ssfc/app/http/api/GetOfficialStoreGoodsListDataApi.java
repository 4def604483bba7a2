/*
 * Describes one page of the official store's goods list, filtered by status class, second-level
 * tab and keyword. The with-prefixed setters chain like the set-prefixed ones in other requests.
 * The reply rows reuse GetShopGoodsListDataApi.Bean, so changing that class changes how these rows
 * are read.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * 官方店铺商品列表（分页）。Rows come back as GetShopGoodsListDataApi.Bean.
 */
public final class GetOfficialStoreGoodsListDataApi implements IRequestApi {

    /** 店铺 id */
    private long shopId;
    private int page;
    /** 商品状态分类：1 在售 2 冻结中 3 待售 4 待发布 */
    private int type;
    /** 二级分类，从 1 开始 */
    private int tabPosition;
    /** 搜索关键字 */
    private String keyword;

    public GetOfficialStoreGoodsListDataApi withShopId(long shopId) {
        this.shopId = shopId;
        return this;
    }

    public GetOfficialStoreGoodsListDataApi withPage(int page) {
        this.page = page;
        return this;
    }

    public GetOfficialStoreGoodsListDataApi withType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Counts from 1, so a zero-based tab index must have 1 added; for example, the first tab is
     * sent as 1.
     */
    public GetOfficialStoreGoodsListDataApi withTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
        return this;
    }

    public GetOfficialStoreGoodsListDataApi withKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/yun-user-service/weiXinOfficialStoreController/getOfficialStoreGoodsListData";
    }
}
