/*
 * Describes the request for a goods item's supplier details, keyed by goodsId, and the shape of
 * its reply. setGoodsId stores the id and returns the same object so calls chain, and if it is
 * never called the id stays 0. The reply's Bean is a static nested class of four strings read
 * through getters only.
 */
package com.calmeno.ssfc.app.http.api;

import com.hjq.http.config.IRequestApi;

public final class GetSupplyInfoByGoodsIdApi implements IRequestApi {
    private long goodsId;

    public GetSupplyInfoByGoodsIdApi setGoodsId(long goodsId) {
        this.goodsId = goodsId;
        return this;
    }

    @Override
    public String getApi() {
        return "/yun-user-service/weiXinGoodsObjectController/getSupplyInfoByGoodsId";
    }

    public static final class Bean {
        private String childSupplyTypeName; // string 供应商商标名称
        private String logoImgUrl; // string 供应商logo
        private String supplyName; // string 生产者/供应商
        private String supplyTypeName; // string 供应商类型

        public String getChildSupplyTypeName() {
            return childSupplyTypeName;
        }

        public String getLogoImgUrl() {
            return logoImgUrl;
        }

        public String getSupplyName() {
            return supplyName;
        }

        public String getSupplyTypeName() {
            return supplyTypeName;
        }
    }
}
