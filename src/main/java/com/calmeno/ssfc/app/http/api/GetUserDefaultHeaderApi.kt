/*
 * Describes the request for a user's default invoice header: getApi gives the user service path,
 * and Bean mirrors the returned header record with mutable, non-null fields.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class GetUserDefaultHeaderApi : IRequestApi {

    override fun getApi(): String =
        "/yun-user-service/userInvoiceHeader/getUserDefaultHeader"


    /**
     * The derived properties at the end read their backing fields on each access and widen the
     * type to nullable String, so later changes to those fields show through.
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
        var riseType: Int,
        var riseName: String,
        var riseCode: String,
        var unitAddress: String,
        var contactMobile: String,
        var bankOfDeposit: String,
        var bankAccount: String,
        var isDefault: Int
    ) {
        // The invoice confirmation screen reads these under the names below.
        val bankAccount2: String? get() = bankAccount
        val bankOfDeposit2: String? get() = bankOfDeposit
        val contactMobile2: String? get() = contactMobile
    }
}
