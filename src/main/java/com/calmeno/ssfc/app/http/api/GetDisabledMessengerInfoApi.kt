/*
 * Describes one request to the disabled-messenger-info endpoint: a caller sets the record id
 * through a chained setter, and the endpoint path is fixed. The nested Bean models the returned
 * verification record.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class GetDisabledMessengerInfoApi : IRequestApi {
    /**
     * Stays null until setId is called.
     */
    private var id:Long ?= null
    /**
     * Returns this so the call can be chained onto construction.
     */
    fun setId(id:Long): GetDisabledMessengerInfoApi {
        this.id = id
        return this
    }
    override fun getApi(): String {
        return "/yun-user-service/weixinVerify/getDisabledMessengerInfo"
    }
    /**
     * All fields are declared non-null. otherAuthFileUrl may hold several comma-separated URLs:
     * for "a,b" the helper below returns "a".
     */
    data  class Bean (
        var status : Int,
        var year : Int,
        var month : Int,
        var day : Int,
        var createTime : String,
        var createUser : String,
        var updateTime : String,
        var updateUser : String,
        var remark : String,
        var id : Long,
        var userId : Long,
        var userName : String,
        var userMobile : String,
        var idNo : String,
        var idCardPositive : String,
        var idCardBack : String,
        var authStatus : Int,
        var otherAuthFileUrl : String,
        var applyTime : String,
        var applyMsg : String,
        var inNetworkStatus : Int,
        var approvalUserId : Long,
        var approvalUserName: String,
        var approvalMsg : String,
        var approvalTime : String
    ) {
        /** The charity-ambassador review screen reads the first material through this. */
        fun otherAuthFileUrlOrNull(): String? = otherAuthFileUrl?.split(",")?.firstOrNull()
    }
}
