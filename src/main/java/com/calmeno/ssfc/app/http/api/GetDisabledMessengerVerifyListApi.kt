/*
 * Builds the request for the getDisabledMessengerVerifyList path, where callers chain setters for
 * an optional status filter and the page values, and Bean holds one returned record.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class GetDisabledMessengerVerifyListApi : IRequestApi {
    /**
     * Stays null until setInNetworkStatus is called.
     */
    private var inNetworkStatus: Int? = null
    /**
     * Defaults to 1, and limtnum to 10, when no setter is called; neither setter checks its range.
     */
    private var page: Int = 1
    private var limtnum: Int = 10

    /**
     * Each setter returns this so calls chain, e.g.
     * GetDisabledMessengerVerifyListApi().setPage(2).setLimtnum(20).
     */
    fun setInNetworkStatus(inNetworkStatus: Int): GetDisabledMessengerVerifyListApi {
        this.inNetworkStatus = inNetworkStatus
        return this
    }

    fun setLimtnum(limtnum: Int): GetDisabledMessengerVerifyListApi {
        this.limtnum = limtnum
        return this
    }

    fun setPage(page: Int): GetDisabledMessengerVerifyListApi {
        this.page = page
        return this
    }

    override fun getApi(): String {
        return "/yun-user-service/weixinVerify/getDisabledMessengerVerifyList"
    }

    /**
     * Every field is declared non-null.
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
        var userMobile: String,
        var idNo: String,
        var idCardPositive: String,
        var idCardBack: String,
        var authStatus: Int,
        var otherAuthFileUrl: String,
        var applyTime: String,
        var applyMsg: String,
        var inNetworkStatus: Int,
        var approvalUserId: Long,
        var approvalUserName: String,
        var approvalMsg: String,
        var approvalTime: String
    )
}
