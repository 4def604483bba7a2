/*
 * Describes a request for a paged list of in-network application verification records, with an
 * optional status filter. The private fields hold the query values. Callers fill them through
 * chained setters, and getApi supplies the endpoint path. Bean gives the shape of each returned
 * record.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class GetUserInNetworkApplyVerifyListApi : IRequestApi {
    /**
     * Stays null until setInNetworkStatus is called, and no setter resets it to null.
     */
    private var inNetworkStatus: Int? = null
    /**
     * Unless overridden, a request asks for page 1 with 10 entries per page.
     */
    private var page: Int=1
    private var limtnum=10

    /**
     * Setters store values unchecked, so zero or negative numbers are kept, and each returns this
     * so calls chain, e.g. setPage(2).setLimtnum(20).
     */
    fun setInNetworkStatus(inNetworkStatus: Int): GetUserInNetworkApplyVerifyListApi {
        this.inNetworkStatus = inNetworkStatus
        return this
    }

    fun setLimtnum(limtnum: Int): GetUserInNetworkApplyVerifyListApi {
        this.limtnum = limtnum
        return this
    }

    fun setPage(page: Int): GetUserInNetworkApplyVerifyListApi {
        this.page = page
        return this
    }

    // 返回数据格式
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
        var startDateTime: String,
        var endDateTime: String,
        var inNetworkStatus: Int,
        var userId: Long,
        var userName: String,
        var yunsuNumber: String,
        var userMobile: String,
        var idNo: String,
        var address: String,
        var sex: Int,
        var age: Int,
        var authStatus: Int,
        var headUrl: String,
        var idCardPositive: String,
        var idCardBack: String,
        var invitationUserId: Long,
        var invitationUserName: String,
        var approvalUserName: String,
        var approvalMsg: String,
        var applyMsg: String,
        var payDate: String,
        var disburseType: Int,
        var disburseProve: String,
        var receiptProve: String,
        var protocolFilePath: String
    )

    /**
     * Returns a path starting with "/" that carries no host.
     */
    override fun getApi(): String {
        return "/yun-user-service/weixinVerify/getUserInNetworkApplyVerifyList"
    }
}
