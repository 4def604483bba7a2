/*
 * Describes a request for one user's in-network application record and the record that comes back.
 * Callers create the object, call withInfoId to set the record's id, and the request is sent to
 * the path that getApi returns. The reply is read into Bean, whose alias getters give the screen
 * the same values under other names.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class GetUserInNetworkApplyInfoApi : IRequestApi {

    /**
     * Stays null until withInfoId is called, because nothing in this class sets a default.
     */
    private var infoId: Long? = null


    /**
     * Stores the id and returns the same instance, so the call can be chained onto the
     * constructor.
     */
    fun withInfoId(infoId: Long): GetUserInNetworkApplyInfoApi {
        this.infoId = infoId
        return this
    }

    /**
     * Every field has a non-null type, but the alias getters below return nullable Strings.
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
        var inNetworkStatus: Int,
        var provinceCode: String,
        var provinceName: String,
        var cityCode: String,
        var cityName: String,
        var countyCode: String,
        var countyName: String,
        var townshipCode: String,
        var townshipName: String,
        var payStatus: Int,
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
        var inviteTime: String,
        var applyTime: String,
        var payTime: String,
        var applyMsg: String,
        var approvalMsg: String,
        var payMoneyNum: Int,
        var disburseType: Int,
        var disburseProve: String,
        var receiptProve: String,
        var protocolFilePath: String,
        var inNetWorkCost: Long,
        var inNetWorkType: String
    ) {
        /** The personal review screen reads these through other names: the ID card pictures, the payment proofs (attachments) and the receipt proofs (pictures). */
        fun getPayType(): Int = disburseType
        fun getProtocolPath(): String? = protocolFilePath
        fun getFirstImage(): String? = idCardPositive
        fun getSecondImage(): String? = idCardBack
        fun getAttachmentUrls(): String? = disburseProve
        fun getPictureUrls(): String? = receiptProve
    }
    /**
     * Only a relative path is returned, with no host.
     */
    override fun getApi() = "/yun-user-service/weixinVerify/getUserInNetworkApplyInfo"
}
