/*
 * Describes a paged request for a user's invoice records: callers set the page, page size and an
 * optional merchant through chained setters, the request path is fixed, and the nested Bean holds
 * one invoice record with its header, bank, amount and approval details.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class UserGetUserInvoiceListApi : IRequestApi {

    /**
     * The page starts at 1 and limtnum at 10 until their setters are called.
     */
    private var page: Int = 1
    private var limtnum: Int = 10
    /**
     * This stays null unless setMerchantId is called, and the non-null setter cannot reset it to
     * null.
     */
    private var merchantId: Long? = null


    /**
     * Each setter returns this, so calls chain, e.g. setPage(2).setLimtnum(20).
     */
    fun setLimtnum(limtnum: Int): UserGetUserInvoiceListApi {
        this.limtnum = limtnum
        return this
    }

    fun setMerchantId(merchantId: Long): UserGetUserInvoiceListApi {
        this.merchantId = merchantId
        return this
    }

    fun setPage(page: Int): UserGetUserInvoiceListApi {
        this.page = page
        return this
    }

    /**
     * The path is the same whatever the field values are.
     */
    override fun getApi(): String {
        return "/yun-user-service/weiXinInvoiceRecord/userGetUserInvoiceList"
    }




    /**
     * Every Bean field is non-nullable, and moneyNum is an Int.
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
        //商家名称
        var merchantName: String,
        var invoiceTypeId: Long,//发票类型关联key
        //发票类型名称
        var invoiceTypeName: String,
        //发票抬头id
        var invoiceHeaderId: Long,
        //抬头类型
        var riseType: Int,
        //抬头名称
        var riseName: String,
        var riseCode: String,
        var bankAccount: String,//银行账号
        var bankOfDeposit: String,//开户银行
        var unitAddress: String,//单位地址
        var contactMobile: String,//手机号
        var moneyNum: Int,//金额
        var contentMsg: String,//发票内容
        var recordStatus: Int,
        var approvalUserId: Long,//审批人id
        var approvalUserName: String,//审批人名称
        var approvalContent: String,//审批内容
        var recordFileUrl: String,//开票文件
        var submitTime: String,//提交时间
        var handleTime: String  //办理时间
    )
}
