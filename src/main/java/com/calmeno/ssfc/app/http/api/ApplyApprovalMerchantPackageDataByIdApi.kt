/*
 * Names the endpoint that asks for approval of one merchant package, identified by the id passed
 * to setMerchantPackageId.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class ApplyApprovalMerchantPackageDataByIdApi : IRequestApi {

    /** 商家的套餐id  */
    private var merchantPackageId: Long? = null

    override fun getApi(): String {
        return "/yun-user-service/weixinMerchantInNetwork/applyApprovalMerchantPackageDataById"
    }

    /**
     * Fluent setter; the id stays null until this is called.
     */
    fun setMerchantPackageId(merchantPackageId: Long): ApplyApprovalMerchantPackageDataByIdApi {
        this.merchantPackageId = merchantPackageId;
        return this
    };


}
