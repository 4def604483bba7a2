/*
 * Requests a page of verification records, filtered by authStatus when it is set. It also defines
 * Bean as the shape of one record.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

// 获取认证信息列表
class UserAttestationVerifyQueryApi:IRequestApi{

    private var authStatus: Int? = null
    /**
     * Paging defaults to page 1 with 10 per page, and setPage and setLimtnum override these
     * values. authStatus stays null unless it is set.
     */
    private var page: Int = 1
    private var limtnum: Int = 10

    fun setAuthStatus(authStatus: Int): UserAttestationVerifyQueryApi {this.authStatus = authStatus;return this}
    fun setLimtnum(limtnum: Int): UserAttestationVerifyQueryApi {this.limtnum = limtnum;return this}
    fun setPage(page: Int): UserAttestationVerifyQueryApi {this.page = page;return this}
    override fun getApi(): String {
        return "/yun-user-service/weixinVerify/userAttestationVerifyQuery"
    }

    /**
     * As a data class, two Beans are equal only when all 17 properties match, and copy() can
     * produce a Bean with single properties changed.
     */
    data class Bean(
        var status: Int,
        var year: Int,
        var month: Int,
        var day: Int,
        var createTime: String,
        var createUser: String,
        var updateTime: String,
        var updateUser: String,
        var remark: String,
        var id: Long,
        var userId: Long,
        var userName: String,
        var idNo: String,
        var idCardPositive: String,
        var idCardBack: String,
        var authStatus: Int,
        var authErrorMsg: String
    )
}
