/*
 * Request descriptor for the com.hjq.http client. getApi returns a fixed path, and id stays null
 * until the chainable setId sets it.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class GetButtonMemuListByMemuIdApi:IRequestApi {//  /yun-user-service/genSysMemu/getButtonMemuListByMemuId
    private var id:Long? = null
    fun setId(id:Long):GetButtonMemuListByMemuIdApi{
        this.id = id
        return this
    }
    override fun getApi(): String {
        return "/yun-user-service/genSysMemu/getButtonMemuListByMemuId"
    }
}
