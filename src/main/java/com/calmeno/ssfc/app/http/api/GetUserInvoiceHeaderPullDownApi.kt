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
                    var mapData: MapDataBean) {
        // The header selection screen reads the entry and its id under these names.
        val mapData2: MapDataBean get() = mapData
        val value2: Int get() = value
    }

    data class MapDataBean(var contactMobile: String,
                           var isDefault: Int,
                           var riseCode: String,
                           var riseType: Int
    ) {
        /** The header's type under the selection screen's name: 1 personal, 2 company. */
        val type: Int get() = riseType
    }
}
