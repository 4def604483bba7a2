/*
 * Requests one page of the user's order items. setPage and setPayStatus fill the query, and the
 * EasyHttp client sends it to the path from getApi with its default body type, since no
 * IRequestType is implemented. The static nested Bean has only getters and describes each returned
 * item: cover image, name, quantity, spec name, id, order status and a unit number.
 */
package com.calmeno.ssfc.app.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * @description: 获取用户订单物品
 */
public final class WeiXinShopUserOrderDataChildVoQueryApi implements IRequestApi {

    /** 页码 */
    private int page;

    /**
     * Set to 0 explicitly, which is also an int's default, so a request built without setPayStatus
     * sends 0 for payStatus.
     */
    private int payStatus = 0;

    public WeiXinShopUserOrderDataChildVoQueryApi setPage(int page) {
        this.page = page;
        return this;
    }

    public WeiXinShopUserOrderDataChildVoQueryApi setPayStatus(int payStatus) {
        this.payStatus = payStatus;
        return this;
    }

    /**
     * This class does not implement IRequestType, so no content type is declared here.
     */
    @Override public String getApi() {
        return "/yun-user-service/yunUserOrderDataList/weiXinShopUserOrderDataChildVoQuery";
    }

    public static final class Bean {

        /** 商品图片url */
        private String goodsCoverImgUrl;

        /** 商品名称 */
        private String goodsName;

        /** 商品数量 */
        private int goodsNum;

        /** 商品规格名称 */
        private String goodsTypePname;

        /** id */
        private long id;

        /** 订单状态 */
        private int orderFormStatus;

        /** 单位 */
        private int specUnitDigNum;

        public String getGoodsCoverImgUrl() {
            return goodsCoverImgUrl;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public String getGoodsTypePname() {
            return goodsTypePname;
        }

        public long getId() {
            return id;
        }

        public int getOrderFormStatus() {
            return orderFormStatus;
        }

        public int getSpecUnitDigNum() {
            return specUnitDigNum;
        }
    }
}
