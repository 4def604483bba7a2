package com.calmeno.ssfc.app.http.api

import request.ApiRequest

class GetMyMessageTemplateDataListApi : ApiRequest {

    //消息列表  /yun-user-service/genSysMessageTsendUser/getMyMessageTemplateDataList


    override fun url(): String {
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
        var no_read_num: Int)

}
