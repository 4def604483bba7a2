/*
 * Describes the request for the details of one order, keyed by orderId, and the shape of its
 * reply. setOrderId stores the id and returns the same object so calls chain, and without it the
 * id stays 0. Bean gathers the goods fields, the order status and times, the shipping recipient
 * and address split from province down to village, the supplier name and a third-party logistics
 * number. Fields and getters are interleaved, and nothing in the class assigns a field.
 */
package com.calmeno.ssfc.app.http.api;

import com.hjq.http.config.IRequestApi;

public final class GetUserChildOrderSpecificsByOrderIdApi implements IRequestApi {
    private long orderId; // 订单id


    public GetUserChildOrderSpecificsByOrderIdApi setOrderId(long orderId) {
        this.orderId = orderId;
        return this;
    }

    @Override
    public String getApi() {
        return "/yun-user-service/yunUserOrderDataList/getUserChildOrderSpecificsByOrderId";
    }

    public static final class Bean {

        private String goodsCoverImgUrl;

        public String getGoodsCoverImgUrl() {
            return goodsCoverImgUrl;
        }


        private String goodsName;

        public String getGoodsName() {
            return goodsName;
        }

        private int goodsNum;

        public int getGoodsNum() {
            return goodsNum;
        }

        /**
         * specSumDigNum and specUnitDigNum are two separate ints with their own getters. This
         * class does no arithmetic between them.
         */
        private int specSumDigNum;

        private int specUnitDigNum;

        private String goodsTypePname;

        public int getSpecUnitDigNum() {
            return specUnitDigNum;
        }


        public String getGoodsTypePname() {
            return goodsTypePname;
        }


        public int getSpecSumDigNum() {
            return specSumDigNum;
        }


        private String goodsSpecName;

        public String getGoodsSpecName() {
            return goodsSpecName;
        }


        private int orderFormStatus;

        public int getOrderFormStatus() {
            return orderFormStatus;
        }


        /**
         * This getter comes before the field it returns, which Java allows because member order
         * within a class does not matter.
         */
        public String getPayTime() {
            return payTime;
        }

        private String payTime; // string 支付时间


        private String serverOrderNo;

        public String getServerOrderNo() {
            return serverOrderNo;
        }


        /**
         * The address is split across shippAddress and the five place names below, each with its
         * own getter. This class does not join them into one line.
         */
        private String shippAddress;

        public String getShippAddress() {
            return shippAddress;
        }


        private String shippCityName;

        public String getShippCityName() {
            return shippCityName;
        }


        private String shippCountyName;

        public String getShippCountyName() {
            return shippCountyName;
        }


        private String shippProvinceName;

        public String getShippProvinceName() {
            return shippProvinceName;
        }


        private String shippTownshipName;

        public String getShippTownshipName() {
            return shippTownshipName;
        }


        private String shippUserMobile;

        public String getShippUserMobile() {
            return shippUserMobile;
        }


        private String shippUserName;

        public String getShippUserName() {
            return shippUserName;
        }


        private String shippVillageName;

        public String getShippVillageName() {
            return shippVillageName;
        }


        private String submitTime; // string 下单时间


        public String getSubmitTime() {
            return submitTime;
        }


        private String supplyName;

        public String getSupplyName() {
            return supplyName;
        }

        private String thirdPartyLogisticsOrderNo; // string 三方物流单号

        public String getThirdPartyLogisticsOrderNo() {
            return thirdPartyLogisticsOrderNo;
        }


    }
}
