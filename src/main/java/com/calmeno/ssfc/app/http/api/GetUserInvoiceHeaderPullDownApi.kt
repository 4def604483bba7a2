package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class GetUserInvoiceHeaderPullDownApi : IRequestApi {

    override fun getApi(): String =
        "/yun-user-service/userInvoiceHeader/getUserInvoiceHeaderPullDown"


    /**
     * lable, value and mapData are all non-nullable, so none may be omitted when building a Bean.
     */
    data class Bean(var lable: String,
                    var value: Int,
                    var mapData: MapDataBean)

    data class MapDataBean(var contactMobile: String,
                           var isDefault: Int,
                           var riseCode: String,
                           var riseType: Int
    )
}
