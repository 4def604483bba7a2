package com.calmeno.ssfc.app.http.api

import qi.ApiRequest

/**
 * Has no fields; the request is defined by its path alone.
 */
class CleanMyCulpropRegDataApi : ApiRequest {
    override fun getApi(): String {
        return "/yun-user-service/weixinInNetworkCulpropUser/cleanMyCulpropRegData"
    }
}
