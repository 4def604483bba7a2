package com.calmeno.ssfc.app.http.api

import qi.e_2

/**
 * merchantPackageId stays null until setMerchantPackageId is called. The setter returns this for
 * chaining.
 */
class ApplyApprovalMerchantPackageDataByIdApi : e_2 {

    /** 商家的套餐id  */
    private var merchantPackageId: Long? = null

    override fun f(): String {
        return "/yun-user-service/weixinMerchantInNetwork/applyApprovalMerchantPackageDataById"
    }

    fun setMerchantPackageId(merchantPackageId: Long): ApplyApprovalMerchantPackageDataByIdApi {
        this.merchantPackageId = merchantPackageId;
        return this
    };


}
