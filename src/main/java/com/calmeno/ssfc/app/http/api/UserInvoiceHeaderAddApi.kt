package com.calmeno.ssfc.app.http.api

import qi.ApiRequest
import qi.ContentTypeProvider
import ui.ContentType

class UserInvoiceHeaderAddApi : ApiRequest, ContentTypeProvider {

    private var bankAccount: String? = null

    private var bankOfDeposit: String? = null

    private var contactMobile: String? = null

    private var riseCode: String? = null

    private var riseName: String? = null

    private var unitAddress: String? = null

    /**
     * Starts at 1 until setRiseType is called.
     */
    private var riseType: Int? = 1

    /**
     * Copies riseType's value once at construction, so isDefault starts at 1; a later setRiseType
     * never changes it, only setIsDefault does.
     */
    private var isDefault: Int? = riseType

    /**
     * This request declares its content type as JSON.
     */
    override fun getMContentType(): ContentType {
        return ContentType.JSON
    }

    fun setBankAccount(bankAccount: String?): UserInvoiceHeaderAddApi {
        this.bankAccount = bankAccount
        return this
    }

    fun setBankOfDeposit(bankOfDeposit: String?): UserInvoiceHeaderAddApi {
        this.bankOfDeposit = bankOfDeposit
        return this
    }

    override fun getPath(): String {
        return "/yun-user-service/userInvoiceHeader/add"
    }

    fun setContactMobile(contactMobile: String?): UserInvoiceHeaderAddApi {
        this.contactMobile = contactMobile
        return this
    }

    fun setIsDefault(isDefault: Int): UserInvoiceHeaderAddApi {
        this.isDefault = isDefault
        return this
    }

    fun setRiseCode(riseCode: String?): UserInvoiceHeaderAddApi {
        this.riseCode = riseCode
        return this
    }

    fun setRiseName(riseName: String?): UserInvoiceHeaderAddApi {
        this.riseName = riseName
        return this
    }

    fun setRiseType(riseType: Int): UserInvoiceHeaderAddApi {
        this.riseType = riseType
        return this
    }

    fun setUnitAddress(unitAddress: String?): UserInvoiceHeaderAddApi {
        this.unitAddress = unitAddress
        return this
    }


}
