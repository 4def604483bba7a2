package com.calmeno.ssfc.app.http.api

import qi.e_2

/**
商家取消订单
 */
class SupplyCancelOrderByOrderNoApi : e_2 {

    /***
     * 	orderNo	商家订单编号	String
    cancelCause	取消原因	String

     */
    fun setOrderNo(orderNo: String) = apply { this.orderNo = orderNo }
    fun setCancelCause(cancelCause: String) = apply { this.cancelCause = cancelCause }

    /**
     * Defaults to an empty string, not null; cancelCause stays null until setCancelCause runs.
     */
    var orderNo: String = ""
    var cancelCause: String? = null

    override fun f(): String {
        return "/yun-user-service/yunUserOrderDataList/supplyCancelOrderByOrderNo"
    }
}
