/*
 * Defines a paged request for a user's invoice verification list. Callers chain the setters to
 * fill the query fields, getApi gives the endpoint path, and Bean holds the fields of one returned
 * record.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class GetUserInvoiceVerifyListApi : IRequestApi {
    /**
     * Stays null until setRecordStatus is called, so a request can leave the status unset.
     */
    private var recordStatus: Int? = null
    /**
     * Defaults used when the setters are not called: page 1 and limtnum 10.
     */
    private var page = 1
    private var limtnum = 10

    /**
     * Each setter stores its value and returns this, so calls chain, e.g.
     * setPage(2).setLimtnum(20).
     */
    fun setLimtnum(limtnum: Int): GetUserInvoiceVerifyListApi {
        this.limtnum = limtnum
        return this
    }

    fun setPage(page: Int): GetUserInvoiceVerifyListApi {
        this.page = page
        return this
    }

    fun setRecordStatus(recordStatus: Int): GetUserInvoiceVerifyListApi {
        this.recordStatus = recordStatus
        return this
    }

    override fun getApi(): String {
        return "/yun-user-service/weixinVerify/getUserInvoiceVerifyList"
    }

    /**
     * Every field is non-nullable and has no default value.
     */
    data class Bean(
        var status: Int,
        var year	: Int,
        var month	: Int,
        var day	: Int,
        var createTime	: String,
        var createUser	: String,
        var updateTime	: String,
        var updateUser	: String,
        var remark	: String,
        var id	: Long,
        var serverOrderNo	: String,
        var userId	: Long,
        var userName	: String,
        var merchantId	: Long,
        var merchantName	: String,
        var invoiceTypeId	: Long,
        var invoiceTypeName	: String,
        var invoiceHeaderId	: Long,
        var riseType	: Int,
        var riseName	: String,
        var riseCode	: String,
        var bankAccount	: String,
        var bankOfDeposit	: String,
        var unitAddress	: String,
        var contactMobile	: String,
        var moneyNum	: Int,
        var contentMsg	: String,
        var recordStatus	: Int,
        var approvalUserId	: Long,
        var approvalUserName	: String,
        var approvalContent	: String,
        var recordFileUrl	: String,
        var submitTime	: String,
        var handleTime	: String,
    )
}
