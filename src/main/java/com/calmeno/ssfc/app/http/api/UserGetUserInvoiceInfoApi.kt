/*
 * Describes one call to the user invoice info endpoint for the EasyHttp request layer: a caller
 * sets an id through a chaining setter, getApi supplies the path, and Bean gives a flat invoice
 * record shape.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

/**
 *    desc   : 开票申请
 */
class UserGetUserInvoiceInfoApi : IRequestApi {
    /**
     * Stays null until setId is called, as there is no default id.
     */
    private var id: Long? = null

    /**
     * Returns this same instance so the setter can be chained.
     */
    fun setId(id: Long): UserGetUserInvoiceInfoApi {
        this.id = id
        return this
    }

    /**
     * Fixed relative path that holds no host.
     */
    override fun getApi(): String {
        return "/yun-user-service/weiXinInvoiceRecord/userGetUserInvoiceInfo"
    }

    /**
     * Every field is non-null, so each one needs a value when a Bean is built.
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
        var serverOrderNo: String,
        var userId: Long,
        var userName: String,
        var merchantId: Long,
        var merchantName: String,
        var invoiceTypeId: Long,
        var invoiceTypeName: String,
        var invoiceHeaderId: Long,
        var riseType: Int,
        var riseName: String,
        var riseCode: String,
        var bankAccount: String,
        var bankOfDeposit: String,
        var unitAddress: String,
        var contactMobile: String,
        var moneyNum: Int,
        var contentMsg: String,
        var recordStatus: Int,
        var approvalUserId: Long,
        var approvalUserName: String,
        var approvalContent: String,
        var recordFileUrl: String,
        var submitTime: String,
        var handleTime: String
    )

}
