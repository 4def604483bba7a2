/*
 * Builds a delete request for one invoice header: setId stores the Int id and returns the same
 * object for chaining.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

/**
 *    desc   : 根据id删除发票抬头
 */
class UserInvoiceHeaderDeleteByIdApi : IRequestApi {

    private var id: Int? = null

    fun setId(id: Int): UserInvoiceHeaderDeleteByIdApi {

        this.id = id
        return this
    }

    override fun getApi(): String {
        return "/yun-user-service/userInvoiceHeader/deleteById"
    }
}
