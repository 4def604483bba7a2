/*
 * Describes a merchant-side cancellation of an order by order number, with the same two fields and
 * setters as the official-store cancel request.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

/**
商家取消订单
 */
class SupplyCancelOrderByOrderNoApi : IRequestApi {

    /***
     * 	orderNo	商家订单编号	String
    cancelCause	取消原因	String

     */
    fun setOrderNo(orderNo: String) = apply { this.orderNo = orderNo }
    fun setCancelCause(cancelCause: String) = apply { this.cancelCause = cancelCause }

    /**
     * orderNo starts empty, and cancelCause stays null until it is set.
     */
    var orderNo: String = ""
    var cancelCause: String? = null

    override fun getApi(): String {
        return "/yun-user-service/yunUserOrderDataList/supplyCancelOrderByOrderNo"
    }
}
