/*
 * A request object for the invoice-record total endpoint: it holds a merchant id and an invoice
 * status, each null until its setter runs, and each setter returns this instance for chaining.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

/**
 * 获取用户回去发票累计开票金额的接口
 *
 * */
class GetUserInvoiceTotalAmountApi: IRequestApi {
    private var merchantId: Long? = null
    private var invoiceStatus: Int? = null

    /**
     * Null is accepted, so a setter can clear an earlier value.
     */
    fun setMerchantId(merchantId: Long?): GetUserInvoiceTotalAmountApi {
        this.merchantId = merchantId
        return this
    }

    fun setInvoiceStatus(invoiceStatus: Int?): GetUserInvoiceTotalAmountApi {
        this.invoiceStatus = invoiceStatus
        return this
    }

    override fun getApi(): String =
        "/yun-user-service/weiXinInvoiceRecord/getUserInvoiceTotalAmount"
}
