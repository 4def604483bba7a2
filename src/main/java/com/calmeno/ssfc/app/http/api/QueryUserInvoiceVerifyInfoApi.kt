/*
 * Describes a request keyed by one id; the id is private and set only through the chainable setId.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class QueryUserInvoiceVerifyInfoApi : IRequestApi {

    /***
     * 	id	ID	Long

     */
    fun setId(id: Long) = apply { this.id = id }

    private var id: Long? = null


    override fun getApi() = "/yun-user-service/weixinVerify/queryUserInvoiceVerifyInfo"
}
