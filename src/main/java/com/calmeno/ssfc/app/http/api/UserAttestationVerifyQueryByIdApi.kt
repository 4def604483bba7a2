/*
 * Builds a request for one real-name attestation record by its id. setId stores the id and returns
 * the same object, getApi gives the fixed service path, and Bean carries the record's fields.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

/**
 *    desc   : 实名认证信息查询
 */
class UserAttestationVerifyQueryByIdApi : IRequestApi {
    /**
     * Stays null until setId is called.
     */
    private var id: Long? = null

    fun setId(id: Long): UserAttestationVerifyQueryByIdApi {

        this.id = id
        return this
    }

    override fun getApi(): String {
        return "/yun-user-service/weixinVerify/userAttestationVerifyQueryById"
    }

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
        var authErrorMsg: String,
    ) {
        /** The real-name review screen reads these under other names. */
        val idValue: Long get() = id
        /**
         * Passes idCardBack through as a nullable String, though the field itself cannot hold
         * null.
         */
        val idCardBackValue: String? get() = idCardBack
    }
}
