/*
 * Describes the request for one goods item's full details as a buyer sees them, and the reply's
 * shape. The caller sets goodsId, and the HTTP layer sends it to the path from getApi. The reply
 * is read into Bean, whose getters rename the wire keys to the names the screens use. Bean carries
 * the images, description, sales count and a list of GoodsSpec entries, with defaultSpecId naming
 * the default spec among them.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * 商品详情（用户端）
 */
public final class GetCommonUserGoodsInfoApi implements IRequestApi {

    /** 商品 id */
    private long goodsId;

    public GetCommonUserGoodsInfoApi setGoodsId(long goodsId) {
        this.goodsId = goodsId;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/yun-user-service/weiXinGoodsObjectController/getCommonUserGoodsInfo";
    }

    /**
     * Where a field has a counterpart in GetUserGoodsInfoApi.Bean it uses that key; the getters
     * keep the names the detail and order screens read.
     */
    public static final class Bean {

        /** 店铺（供应链）id */
        private long supplyId;
        private String goodsName;
        /** 封面图 */
        private String goodsCoverImgUrl;
        /** 视频地址，可能为空 */
        private String goodsVideo;
        /** 商品图片，逗号分隔 */
        private String goodsImgsUrl;
        /** 商品详情 */
        private String goodsContext;
        /** 商品分类 */
        private String goodsTypeName;
        /** 规格列表 */
        private List<GoodsSpec> goodsSpecList;
        /** 默认规格 id */
        private long defaultSpecId;
        /** 销量 */
        private int salesVolume;
        /** 计价凭证类型 */
        private String pType;
        /**
         * childName and priceTypeName are passed through as the reply gives them; their getters
         * keep the wire names.
         */
        private String childName;
        private String priceTypeName;

        public long getShopId() {
            return supplyId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getMainImageUrl() {
            return goodsCoverImgUrl;
        }

        /** Same cover image as getMainImageUrl. */
        public String getImageUrl() {
            return goodsCoverImgUrl;
        }

        public String getVideoUrl() {
            return goodsVideo;
        }

        /**
         * One comma-separated string, for example "a.jpg,b.jpg"; splitting it into separate URLs
         * is left to the caller.
         */
        public String getGoodsImages() {
            return goodsImgsUrl;
        }

        public String getGoodsContent() {
            return goodsContext;
        }

        public String getGoodsType() {
            return goodsTypeName;
        }

        /**
         * Null when the reply has no goodsSpecList key, so callers must check before iterating.
         */
        public List<GoodsSpec> getSpecList() {
            return goodsSpecList;
        }

        /**
         * Compare with GoodsSpec.getId to find the default entry; it is 0 when the reply omits it.
         */
        public long getDefaultSpecId() {
            return defaultSpecId;
        }

        public int getSalesVolume() {
            return salesVolume;
        }

        public String getPType() {
            return pType;
        }

        public String getChildName() {
            return childName;
        }

        public String getPriceTypeName() {
            return priceTypeName;
        }
    }

    /**
     * 商品规格。The price is the spec's digital-certificate price, in hundredths.
     */
    public static final class GoodsSpec {

        private long id;
        /** 1 为可售 */
        private int status;
        /** 规格单价（数字凭证，以分计） */
        private int spceUnitDigNum;
        /** 规格说明 */
        private String specContentMsg;

        public long getId() {
            return id;
        }

        /**
         * Only 1 marks the spec as sellable; any other value, including 0 from a missing key, does
         * not.
         */
        public int getStatus() {
            return status;
        }

        /**
         * Returned in hundredths, so 1250 stands for 12.50; divide by 100 only when formatting for
         * display.
         */
        public int getPrice() {
            return spceUnitDigNum;
        }

        public String getSpecName() {
            return specContentMsg;
        }
    }
}
