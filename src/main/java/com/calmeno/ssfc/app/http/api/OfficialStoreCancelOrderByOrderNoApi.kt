/*
 * Describes a request that cancels an official-store order by its order number; chainable setters
 * fill the two fields, and getApi gives the path.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

/**
官方商城取消订单
 */
class OfficialStoreCancelOrderByOrderNoApi : IRequestApi {

    /***
     * 	orderNo	订单编号	String
    cancelCause	取消原因	String

     */
    fun setOrderNo(orderNo: String) = apply { this.orderNo = orderNo }
    fun setCancelCause(cancelCause: String) = apply { this.cancelCause = cancelCause }

    /**
     * orderNo starts as an empty string rather than null; cancelCause stays null until
     * setCancelCause is called.
     */
    var orderNo: String = ""
    var cancelCause: String? = null

    override fun getApi(): String {
        return "/yun-user-service/yunUserOrderDataList/officialStoreCancelOrderByOrderNo"
    }
}
