/*
 * Fetches the user's order counts: awaiting trade, awaiting shipment, awaiting receipt, and items
 * in the shopping cart. It takes no parameters, so getApi alone defines the request, and the
 * static Bean holds the four counts.
 */
package com.calmeno.ssfc.app.http.api;

import com.hjq.http.config.IRequestApi;

public final class GetUserMyInterfaceOrdersStatisticsApi implements IRequestApi {

    @Override
    public String getApi() {
        return "/yun-user-service/yunUserOrderDataList/getUserMyInterfaceOrdersStatistics";/*获取订单的统计数量*/
    }

    public final static class Bean{

        /** 待交易*/
        private int toBeTraded;

        /** 待发货*/
        private int waitForShipment;

        /** 待收货*/
        private int toBeReceived;

        /** 购物车条数*/
        private int shoppingCart;

        public int getShoppingCart(){
            return this.shoppingCart;
        }

        public int getToBeReceived(){
            return this.toBeReceived;
        }

        public int getToBeTraded(){
            return this.toBeTraded;
        }

        public int getWaitForShipment(){
            return this.waitForShipment;
        }}
}
