/*
 * Sends an overrule of the record with the given id, with a message, using the request layer's
 * default body type.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class WeixinVerifyOverruleApi : IRequestApi {
    private var id: Long? = null
    private var overruleMsg: String? = null
    override fun getApi(): String = "/yun-user-service/weixinVerify/overrule"
    fun setId(id: Long): WeixinVerifyOverruleApi { this.id = id; return this }
    fun setOverruleMsg(overruleMsg: String): WeixinVerifyOverruleApi { this.overruleMsg = overruleMsg; return this }
}
