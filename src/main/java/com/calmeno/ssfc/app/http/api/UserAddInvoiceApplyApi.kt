/*
 * Holds an invoice application that a user submits, encoded as JSON by getBodyType and posted to a
 * fixed path. Callers chain the setters, and each one stores one field and returns the same
 * instance.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

// 用户添加开票申请
class UserAddInvoiceApplyApi:IRequestApi, IRequestType{
    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }
    /**
     * The scalar fields start null until their setter runs, while orderIds alone starts as an
     * empty list.
     */
    private var contentMsg: String? = null
    private var invoiceHeaderId: Long? = null
    private var invoiceTypeId: Long? = null
    private var invoiceTypeName: String? = null
    private var merchantId: Long? = null
    private var moneyNum: Int? = null
    private var orderIds: List<Long>? = ArrayList()
    private var recordStatus: Int? = null
    private var remark: String? = null

    fun setContentMsg(contentMsg: String): UserAddInvoiceApplyApi {this.contentMsg = contentMsg;return this}

    fun setInvoiceHeaderId(invoiceHeaderId: Long): UserAddInvoiceApplyApi {this.invoiceHeaderId = invoiceHeaderId;return this}

    override fun getApi(): String {
        return "/yun-user-service/weiXinInvoiceRecord/userAddInvoiceApply"
    }

    fun setInvoiceTypeId(invoiceTypeId: Long): UserAddInvoiceApplyApi {this.invoiceTypeId = invoiceTypeId;return this}

    fun setInvoiceTypeName(invoiceTypeName: String): UserAddInvoiceApplyApi {this.invoiceTypeName = invoiceTypeName;return this}

    fun setMerchantId(merchantId: Long): UserAddInvoiceApplyApi {this.merchantId = merchantId;return this}

    fun setMoneyNum(moneyNum: Int): UserAddInvoiceApplyApi {this.moneyNum = moneyNum;return this}

    /**
     * Stores the passed list itself, not a copy. If the caller keeps a mutable list and changes it
     * before the request is sent, the request carries those changes.
     */
    fun setOrderIds(orderIds: List<Long>): UserAddInvoiceApplyApi {this.orderIds = orderIds;return this}

    fun setRecordStatus(recordStatus: Int): UserAddInvoiceApplyApi {this.recordStatus = recordStatus;return this}

    fun setRemark(remark: String): UserAddInvoiceApplyApi {this.remark = remark;return this}
}
