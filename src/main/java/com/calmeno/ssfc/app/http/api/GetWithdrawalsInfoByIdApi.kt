/*
 * Withdrawal-info request whose id stays null until setId, which returns this instance for
 * chaining.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class GetWithdrawalsInfoByIdApi: IRequestApi {
    private var id: Long? = null

    fun setId(id: Long): GetWithdrawalsInfoByIdApi {
        this.id = id
        return this
    }

    override fun getApi(): String =
        "/yun-user-service/weixinVerify/getWithdrawalsInfoById"
}
