/*
 * Parameterless request that names only the cleanMyCulpropRegData endpoint path.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class CleanMyCulpropRegDataApi : IRequestApi {
    override fun getApi(): String {
        return "/yun-user-service/weixinInNetworkCulpropUser/cleanMyCulpropRegData"
    }
}
