/*
 * Fetches the full detail of one user order, chosen by porderId, and describes the nested reply.
 * Bean carries the order's payment state, the parts of its shipping address, and the certificate
 * amounts needed versus paid. Its userOrderDataInfos list groups goods by supplier as
 * UserOrderDataInfoVo, and each group holds ShopUserOrderDataChildVo line items. All three nested
 * classes are static, so the reply can be built without a request instance.
 */
package com.calmeno.ssfc.app.http.api;

import java.util.List;

import com.hjq.http.config.IRequestApi;

public final class GetUserOrderSpecificsApi implements IRequestApi {

    /** 订单Id */
    private long porderId;

    /**
     * porderId is a primitive long, so a request built without this call holds 0.
     */
    public GetUserOrderSpecificsApi setPorderId(long porderId){
        this.porderId = porderId;
        return this;
    }

    @Override
    public String getApi() {
        return "/yun-user-service/yunUserOrderDataList/getUserOrderSpecifics";/*获取用户订单详情数据*/
    }

    public final static class Bean{

        /** 支付状态*/
        private int payStatus;

        /** 支付时间*/
        private String payTime;

        /** 收货地址*/
        private String shippAddress;

        /** 收货人名称*/
        private String shippUserName;

        /** 需要消费的身份数字凭证*/
        private int needIndDigCertNum;

        /** 货品集合信息，按供应商分组，每个供应商下的货品在shopUserOrderDataChild字段 */
        private List<UserOrderDataInfoVo> userOrderDataInfos;

        /** 实际支付身份数字凭证*/
        private int payIndDigCertNum;

        /** 总数字凭证*/
        private int sumDigNum;

        /** 实际支付货币数量*/
        private int payCurrencyDigPayNum;

        /** 收货人联系方式*/
        private String shippUserMobile;

        /** 服务订单号*/
        private String serverOrderNo;

        /** 市名称*/
        private String shippCityName;

        /** 区名称*/
        private String shippCountyName;

        /** 社区名称*/
        private String shippVillageName;

        /** 需要消费的代理数字凭证*/
        private int needAglDigCertNum;

        /** 乡名称*/
        private String shippTownshipName;

        /** 提交时间*/
        private String submitTime;

        /** 实际支付代理数字凭证*/
        private int payAglDigCertNum;

        /** 省名称*/
        private String shippProvinceName;

        /**
         * The amounts come in pairs: needIndDigCertNum with payIndDigCertNum, and
         * needAglDigCertNum with payAglDigCertNum, each giving the amount due against the amount
         * paid, alongside sumDigNum and payCurrencyDigPayNum. All of them are ints, and nothing
         * here checks how they add up.
         */
        public int getNeedAglDigCertNum(){
            return this.needAglDigCertNum;
        }

        public int getNeedIndDigCertNum(){
            return this.needIndDigCertNum;
        }

        public int getPayAglDigCertNum(){
            return this.payAglDigCertNum;
        }

        public int getPayCurrencyDigPayNum(){
            return this.payCurrencyDigPayNum;
        }

        public int getPayIndDigCertNum(){
            return this.payIndDigCertNum;
        }

        public int getPayStatus(){
            return this.payStatus;
        }

        public String getPayTime(){
            return this.payTime;
        }

        public String getServerOrderNo(){
            return this.serverOrderNo;
        }

        public String getShippAddress(){
            return this.shippAddress;
        }

        public String getShippCityName(){
            return this.shippCityName;
        }

        public String getShippCountyName(){
            return this.shippCountyName;
        }

        public String getShippProvinceName(){
            return this.shippProvinceName;
        }

        public String getShippTownshipName(){
            return this.shippTownshipName;
        }

        public String getShippUserMobile(){
            return this.shippUserMobile;
        }

        public String getShippUserName(){
            return this.shippUserName;
        }

        public String getShippVillageName(){
            return this.shippVillageName;
        }

        public String getSubmitTime(){
            return this.submitTime;
        }

        public int getSumDigNum(){
            return this.sumDigNum;
        }

        /**
         * Returns the stored reference, not a copy, so a caller that changes the list changes what
         * this Bean returns next time.
         */
        public List<UserOrderDataInfoVo> getUserOrderDataInfos(){
            return this.userOrderDataInfos;
        }}

    /**
     * One supplier's group: supplyName and the goods bought from that supplier.
     */
    public final static class UserOrderDataInfoVo{

        /** 货品数据信息集合*/
        private List<ShopUserOrderDataChildVo> shopUserOrderDataChild;

        /** 供应商名称*/
        private String supplyName;

        /**
         * Returns the stored list reference as is.
         */
        public List<ShopUserOrderDataChildVo> getShopUserOrderDataChild(){
            return this.shopUserOrderDataChild;
        }

        public String getSupplyName(){
            return this.supplyName;
        }
    }

    /**
     * One line item: a product, its chosen spec, its quantity and its unit price.
     */
    public final static class ShopUserOrderDataChildVo{

        /** 货品名称*/
        private String goodsName;

        /** 货品数量*/
        private int goodsNum;

        /** 货品父类型名称*/
        private String goodsTypePname;

        /** 货品封面图*/
        private String goodsCoverImgUrl;

        /** 货品单位单价*/
        private int specUnitDigNum;

        /** 货品具体规格名称*/
        private String goodsSpecName;

        public String getGoodsCoverImgUrl(){
            return this.goodsCoverImgUrl;
        }

        public String getGoodsName(){
            return this.goodsName;
        }

        public int getGoodsNum(){
            return this.goodsNum;
        }

        public String getGoodsSpecName(){
            return this.goodsSpecName;
        }

        public String getGoodsTypePname(){
            return this.goodsTypePname;
        }

        /**
         * The unit price and goodsNum are both int, so multiplying them (for example 50 times 3
         * gives 150) stays in int and can overflow for large values unless one side is widened to
         * long first.
         */
        public int getSpecUnitDigNum(){
            return this.specUnitDigNum;
        }
    }
}
