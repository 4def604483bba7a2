package com.calmeno.ssfc.app.http.api

import qi.ApiRequest

class GetWithdrawalsInfoByIdApi: ApiRequest {
    /**
     * Stays null until setId is called; setId accepts only non-null values.
     */
    private var id: Long? = null

    fun setId(id: Long): GetWithdrawalsInfoByIdApi {
        this.id = id
        return this
    }

    override val url: String
        get() = "/yun-user-service/weixinVerify/getWithdrawalsInfoById"
}
