package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * 购物车结算数据。Returns a List of Bean, one per group of goods.
 */
public final class GetUserShoppingCartSettleAccountsDataApi implements IRequestApi {

    /** 购物车 id，逗号分隔 */
    private String ids;

    public GetUserShoppingCartSettleAccountsDataApi setIds(String ids) {
        this.ids = ids;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/yun-user-service/yunUserOrderDataList/getUserShoppingCartSettleAccountsData";
    }

    public static final class Bean {

        /** 店铺名称 */
        private String supplyName;
        /** 该分组下的商品 */
        private List<Goods> goodsList;

        public String getSupplyName() {
            return supplyName;
        }

        public List<Goods> getGoodsList() {
            return goodsList;
        }
    }

    /**
     * One cart line. Price is in hundredths (分).
     */
    public static final class Goods {

        /** 购物车 id */
        private long cartId;
        /** 规格 id */
        private long specId;
        /** 单价 */
        private int price;
        /** 数量 */
        private int num;
        /** 商品名称、封面图、规格 */
        private String goodsName;
        private String goodsCoverImgUrl;
        private String specContentMsg;

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsCoverImgUrl() {
            return goodsCoverImgUrl;
        }

        public String getSpecContentMsg() {
            return specContentMsg;
        }

        public long getCartId() {
            return cartId;
        }

        public long getSpecId() {
            return specId;
        }

        public int getPrice() {
            return price;
        }

        public int getNum() {
            return num;
        }

        /** The cart adapter writes a changed quantity back here before the total is rebuilt. */
        public void setNum(int num) {
            this.num = num;
        }
    }
}
