/*
 * Names the endpoint that exchanges an auto code for a login token. withAutoCode stores the code
 * and returns this for chaining.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class ByAutoCodeGetLoginTokenApi : IRequestApi {
    private var autoCode: String? = "";

    fun withAutoCode(autoCode: String): ByAutoCodeGetLoginTokenApi {
        this.autoCode = autoCode;
        return this;
    }

    override fun getApi(): String {
        return "/yun-user-service/appWxAuthLogin/byAutoCodeGetLoginToken"
    }
}
