/*
 * Describes one paged request to a fixed server path for merchant package records, plus the Bean
 * type for a returned record. Each setter stores its value and returns the same object, so calls
 * can be chained in any order before the request is sent, for example page(2).limtnum(20).
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class GetListYunMerchantPackageDataVoApi : IRequestApi {
    /**
     * Starts at 1 and keeps that value if page() is never called.
     */
    private var page: Int = 1
    fun page(page: Int):GetListYunMerchantPackageDataVoApi{
        this.page = page
        return this
    }

    /**
     * Sets how many records are requested per page, and defaults to 10.
     */
    private var limtnum: Int = 10
    fun limtnum(limtnum: Int):GetListYunMerchantPackageDataVoApi{
        this.limtnum = limtnum
        return this
    }

    
    /**
     * Stays null until inNetworkStatus() is called, and that setter takes a non-null Int, so a
     * value once set cannot be cleared back to null.
     */
    private var inNetworkStatus:Int? = null
    
    fun inNetworkStatus(inNetworkStatus:Int):GetListYunMerchantPackageDataVoApi{
        this.inNetworkStatus = inNetworkStatus
        return this
    }

    override fun getApi() = "/yun-user-service/weixinVerify/getListYunMerchantPackageDataVo"

    
    /**
     * No property is nullable or has a default, so every value must be supplied when a Bean is
     * built.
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
        var merchantName: String,
        var localServerTypeId: Long,
        var localServerTypeName: String,
        var merchantLogoUrl: String,
        var merchantUserName: String,
        var merchantCallUserName: String,
        var merchantCallMobile: String,
        var merchantBusinessHours: String,
        var merchantLabelTag: String,
        var merchantAddress: String,
        var merchantPackageName: String,
        var merchantId: Long,
        var merchantPackageCoverUrl: String,
        var merchantPackageIntroduceImgUrl: String,
        var contentMsg: String,
        var shortContentMsg: String,
        var buyNoticeContentMsg: String,
        var priceNum: Int,
        var moneyProportional: Double,
        var digProportional: Double,
        var packageStatus: Int,
        var approvalUserId: Long,
        var approvalUserName: String,
        var approvalMsg: String,
        var tradeSuccessNum: Int,
        var merchantLngLat: String,
        var playTermRule: Int,
        var startPlayDay: String,
        var endPlayDay: String,
        var termDayNum: Int
    )
}
