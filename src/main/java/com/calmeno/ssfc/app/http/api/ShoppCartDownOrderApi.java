/*
 * Builds the checkout request for shopping-cart items: callers set the list of ShoppCartChildBo
 * lines and the shipping address id. Because getBodyType returns JSON, the library sends the
 * object as a JSON body, so the nested list keeps its structure. The reply's Bean carries the new
 * order's id.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import java.util.List;

import com.hjq.http.model.BodyType;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;

/**
 * 购物车结算
 */
public final class ShoppCartDownOrderApi implements IRequestApi, IRequestType {

    private List<ShoppCartChildBo> listShopData;
    private long userShippingAddressId;

    @NonNull
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    public ShoppCartDownOrderApi setListShopData(List<ShoppCartChildBo> listShopData) {
        this.listShopData = listShopData;
        return this;
    }

    public ShoppCartDownOrderApi setUserShippingAddressId(long userShippingAddressId) {
        this.userShippingAddressId = userShippingAddressId;
        return this;
    }

    @Override
    public String getApi() {
        return "/yun-user-service/yunUserOrderDataList/shoppCartDownOrder";
    }

    /**
     * 服务端返回的实体数据
     */
    public final static class Bean {
        private long id;

        public long getId() {
            return id;
        }
    }

    /**
     * One cart line holding the quantity, the goods spec id and the cart entry id; it has no
     * getters, so its fields are read only when the request is serialized.
     */
    public static final class ShoppCartChildBo {
        private int buyNum;
        private long goodsSpecId;
        private long shoppCartId;

        public ShoppCartChildBo(int buyNum, long goodsSpecId, long shoppCartId) {
            this.buyNum = buyNum;
            this.goodsSpecId = goodsSpecId;
            this.shoppCartId = shoppCartId;
        }
    }
}
