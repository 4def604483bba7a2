/*
 * Carries the fields for updating an invoice header by id, sent as a JSON body to a fixed path.
 * Every setter stores one value and returns the same instance, so a request can be filled in one
 * chain.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class UserInvoiceHeaderUpdateApi : IRequestApi ,IRequestType{

    /**
     * Stays null until setId is called; nothing checks it before the request is used.
     */
    private var id: Int? = null

    private var bankAccount: String? = null

    private var bankOfDeposit: String? = null

    private var contactMobile: String? = null

    /**
     * isDefault and riseType start at 1, and their setters take a non-null Int, so they can change
     * value but never become null; the string fields start null and their setters accept null.
     */
    private var isDefault: Int? = 1

    fun setIsDefault(isDefault : Int) : UserInvoiceHeaderUpdateApi{
        this.isDefault=isDefault
        return this
    }

    fun setBankAccount(bankAccount: String?): UserInvoiceHeaderUpdateApi {
        this.bankAccount = bankAccount
        return this
    }

    fun setBankOfDeposit(bankOfDeposit: String?): UserInvoiceHeaderUpdateApi {
        this.bankOfDeposit = bankOfDeposit
        return this
    }


    override fun getApi(): String {
        return "/yun-user-service/userInvoiceHeader/updateById"
    }

    fun setContactMobile(contactMobile: String?): UserInvoiceHeaderUpdateApi {
        this.contactMobile = contactMobile
        return this
    }

    fun setId(id: Int): UserInvoiceHeaderUpdateApi {
        this.id = id
        return this
    }

    private var riseCode: String? = null
    fun setRiseCode(riseCode: String?): UserInvoiceHeaderUpdateApi {
        this.riseCode = riseCode
        return this
    }

    private var riseName: String? = null


    fun setRiseName(riseName: String?): UserInvoiceHeaderUpdateApi {
        this.riseName = riseName
        return this
    }

    private var riseType: Int? = 1
    fun setRiseType(riseType: Int): UserInvoiceHeaderUpdateApi {
        this.riseType = riseType
        return this
    }

    private var unitAddress: String? = null
    fun setUnitAddress(unitAddress: String?): UserInvoiceHeaderUpdateApi {
        this.unitAddress = unitAddress
        return this
    }

    /**
     * Returns BodyType.JSON, as the other two update classes in this package also do.
     */
    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }


}
