/*
 * Describes one HTTP request by its endpoint path through IRequestApi, and pairs it with a Bean
 * data class whose fields cover a user, their birth details, and payment and order details.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class GetMyCulpropRegDataApi : IRequestApi {

    override fun getApi(): String {
        // The returned path is relative, so the full address depends on the HTTP client's
        // configured host.
        return "/yun-user-service/weixinInNetworkCulpropUser/getMyCulpropRegData"
    }


    /**
     * Every property is non-nullable.
     */
    data class Bean(var status: Int, var year: Int, var month: Int, var day: Int, var createTime: String, var createUser: String, var updateTime: String, var updateUser: String, var remark: String, var id: Long, var userId: Long, var userName: String, var userMobile: String, var idNo: String, var birthday: String, var sex: Int, var age: Int, var payStatus: Int, var submitDate: String, var payDate: String, var payMoneyNum: Int, var serviceOrderNo: String, var thridOrderNo: String)

}
