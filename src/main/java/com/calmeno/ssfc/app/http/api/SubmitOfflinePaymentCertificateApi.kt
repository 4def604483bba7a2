package com.calmeno.ssfc.app.http.api

import qi.e_2
import qi.p_2
import ui.a_2

/**
线下支付证明（凭证）
 */
class SubmitOfflinePaymentCertificateApi : e_2, p_2 {
    /***
     * 	areaNetWorkId	入网申请id	Long
    disburseProve	线下支付证明	String

     */
    fun setAreaNetWorkId(areaNetWorkId: Long) = apply { this.areaNetWorkId = areaNetWorkId }
    fun setDisburseProve(disburseProve: String) = apply { this.disburseProve = disburseProve }

    /**
     * Non-null defaults, so an unset id holds 0L and an unset proof an empty string.
     */
    private var areaNetWorkId: Long = 0L
    private var disburseProve: String = ""

    /**
     * Returns a_2.JSON, as the other p_2 requests here do.
     */
    override fun c(): a_2 {
        return a_2.JSON
    }

    override fun f(): String {
        return "/yun-user-service/weixinAreaInNetworkApplyForController/submitOfflinePaymentCertificate"
    }
}
