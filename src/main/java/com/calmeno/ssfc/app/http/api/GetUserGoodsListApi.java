/*
 * Requests one page of goods for listing, optionally filtered by supplier, goods type and keyword,
 * and ordered by a sort key. Chained setters fill the filter fields: the boxed ones start as null,
 * page as 0 and limtnum as 10. Each returned item is a static Bean read through getters.
 */
package com.calmeno.ssfc.app.http.api;

import com.hjq.http.config.IRequestApi;

public final class GetUserGoodsListApi implements IRequestApi {

    /** 供应商Id */
    private Long supplyId;
    /** 货品类型Id */
    private Long goodsTypeId;
    /** 搜索关键字 */
    private String keyWord;
    /** 页数 */
    private int page;
    /** 默认每页10个 */
    private int limtnum =10;
    /** 排序关键字 */
    private Integer sortKeyType;

    /**
     * goodsTypeId and supplyId are boxed Longs, so null stays distinct from an id of 0, and
     * passing null resets a filter set earlier.
     */
    public GetUserGoodsListApi setGoodsTypeId(Long goodsTypeId){
        this.goodsTypeId = goodsTypeId;
        return this;
    }

    /**
     * Stored as given with no trimming, so an empty string and null remain different values.
     */
    public GetUserGoodsListApi setKeyWord(String keyWord){
        this.keyWord = keyWord;
        return this;
    }

    public GetUserGoodsListApi setLimtnum(int limtnum){
        this.limtnum = limtnum;
        return this;
    }

    public GetUserGoodsListApi setPage(int page){
        this.page = page;
        return this;
    }

    /**
     * sortKeyType is boxed here, whereas the merchant-package request keeps it as a primitive int
     * that starts at 0.
     */
    public GetUserGoodsListApi setSortKeyType(Integer sortKeyType){
        this.sortKeyType = sortKeyType;
        return this;
    }

    public GetUserGoodsListApi setSupplyId(Long supplyId){
        this.supplyId = supplyId;
        return this;
    }

    /**
     * Unlike several sibling requests, f here carries no NonNull annotation.
     */
    @Override
    public String getApi() {
        return "/yun-user-service/weiXinGoodsObjectController/getUserGoodsList";/*获取货品列表数据*/
    }

    public final static class Bean{

        /** 货品名称 */
        private String goodsName;

        /** 货品描述 */
        private String goodsContext;

        /** 货品类型名称*/
        private String goodsTypeName;

        /** 货品父类型名称*/
        private String goodsTypePname;

        /** 交易成功量*/
        private int tradeSuccessNum;

        /** 货品主键id*/
        private long id;

        /** 货品封面图*/
        private String goodsCoverImgUrl;

        /** 货品单位单价*/
        private long spceUnitDigNum;

        public String getGoodsContext(){
            return this.goodsContext;
        }

        public String getGoodsCoverImgUrl(){
            return this.goodsCoverImgUrl;
        }

        public String getGoodsName(){
            return this.goodsName;
        }

        public String getGoodsTypeName(){
            return this.goodsTypeName;
        }

        public String getGoodsTypePname(){
            return this.goodsTypePname;
        }

        public long getId(){
            return this.id;
        }

        /**
         * The unit price is a long, unlike the int specUnitDigNum on order line items.
         */
        public long getSpceUnitDigNum(){
            return this.spceUnitDigNum;
        }

        public int getTradeSuccessNum(){
            return this.tradeSuccessNum;
        }}
}
