/*
 * Describes the submission of an offline payment proof for a network application as a JSON body.
 * Two chainable setters fill its private fields.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

/**
线下支付证明（凭证）
 */
class SubmitOfflinePaymentCertificateApi : IRequestApi, IRequestType {
    /***
     * 	areaNetWorkId	入网申请id	Long
    disburseProve	线下支付证明	String

     */
    fun setAreaNetWorkId(areaNetWorkId: Long) = apply { this.areaNetWorkId = areaNetWorkId }
    fun setDisburseProve(disburseProve: String) = apply { this.disburseProve = disburseProve }

    /**
     * Both fields have non-null defaults, 0L and an empty string, and keep those values when a
     * setter is skipped.
     */
    private var areaNetWorkId: Long = 0L
    private var disburseProve: String = ""

    /**
     * Returns BodyType.JSON, as the other IRequestType requests here do.
     */
    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }

    override fun getApi(): String {
        return "/yun-user-service/weixinAreaInNetworkApplyForController/submitOfflinePaymentCertificate"
    }
}
