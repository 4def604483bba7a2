/*
 * Describes a request to the goodsSpecDownOrder endpoint that orders a quantity of one goods spec
 * for a shipping address id. The Bean holds the id read from the response. All three request
 * values default to 0 if their setters are skipped.
 */
package com.calmeno.ssfc.app.http.api;

import com.hjq.http.config.IRequestApi;

public final class GoodsSpecDownOrderApi implements IRequestApi {

    //购买数量
    private int buyNum;
    //规格id
    private long goodsSpecId;
    //用户收货地址id
    private long userShippingAddressId;

    public GoodsSpecDownOrderApi setBuyNum(int buyNum) {
        this.buyNum = buyNum;
        return this;
    }

    public GoodsSpecDownOrderApi setGoodsSpecId(long goodsSpecId) {
        this.goodsSpecId = goodsSpecId;
        return this;
    }

    public GoodsSpecDownOrderApi setUserShippingAddressId(long userShippingAddressId) {
        this.userShippingAddressId = userShippingAddressId;
        return this;
    }

    @Override
    public String getApi() {
        return "/yun-user-service/yunUserOrderDataList/goodsSpecDownOrder";
    }

    /**
     * Response holder with a single id field.
     */
    public static final class Bean {

        private long id;

        public long getId() {
            return id;
        }
    }
}
