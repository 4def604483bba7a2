/*
 * Collects the fields of a new invoice header through chained setters, each returning the same
 * object, and declares a JSON request body for the fixed add path.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class UserInvoiceHeaderAddApi : IRequestApi, IRequestType {

    private var bankAccount: String? = null

    private var bankOfDeposit: String? = null

    private var contactMobile: String? = null

    private var riseCode: String? = null

    private var riseName: String? = null

    private var unitAddress: String? = null

    /**
     * Holds 1 unless setRiseType is called.
     */
    private var riseType: Int? = 1

    /**
     * Copied once from riseType when the object is built, so it starts at 1. Later setRiseType
     * calls leave it alone: setRiseType(2) gives riseType 2 while isDefault stays 1 unless
     * setIsDefault is called.
     */
    private var isDefault: Int? = riseType

    /**
     * Asks for the body to be sent as JSON.
     */
    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }

    /**
     * This and the other String setters accept null and store it as given.
     */
    fun setBankAccount(bankAccount: String?): UserInvoiceHeaderAddApi {
        this.bankAccount = bankAccount
        return this
    }

    fun setBankOfDeposit(bankOfDeposit: String?): UserInvoiceHeaderAddApi {
        this.bankOfDeposit = bankOfDeposit
        return this
    }

    override fun getApi(): String {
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
