/*
 * Sends a remit for the record with the given id, with its remitProve value, using the request
 * layer's default body type.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class WeixinVerifyRemitApi : IRequestApi {
    private var id: Long? = null
    private var remitProve: String? = null
    override fun getApi(): String = "/yun-user-service/weixinVerify/remit"
    fun setId(id: Long): WeixinVerifyRemitApi { this.id = id; return this }
    fun setRemitProve(remitProve: String): WeixinVerifyRemitApi { this.remitProve = remitProve; return this }
}
