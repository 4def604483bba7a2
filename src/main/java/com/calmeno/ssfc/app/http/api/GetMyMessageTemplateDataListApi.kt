package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class GetMyMessageTemplateDataListApi : IRequestApi {

    //消息列表  /yun-user-service/genSysMessageTsendUser/getMyMessageTemplateDataList


    override fun getApi(): String {
        return "/yun-user-service/genSysMessageTsendUser/getMyMessageTemplateDataList"
    }

    /**
     * Property names stay snake_case, unlike the other Bean; all five are required, non-nullable
     * constructor values.
     */
    data class Bean(
        var template_bus_id: Long,
        var tem_bus_name: String,
        var content_text: String,
        var sum_msg_num: Int,
        var no_read_num: Int) {
        /** The template's bus id, which the template's message list is asked by. */
        val templateBusIdField: Long
            get() = template_bus_id
    }

}
