/*
 * Describes a request to the merchant verification list endpoint. A caller builds it with chained
 * setters for page, page size and an optional in-network status filter. getApi gives only the
 * endpoint path. Each row of the result maps onto the nested Bean, which mirrors the record's
 * fields one to one and adds applyStatusValue as a read-only alias of applyStatus.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class QueryMerchantVerifyListApi : IRequestApi {

    /**
     * Properties are var, so a row can be edited after it is built, and the alias below follows
     * such edits because it reads applyStatus on each access.
     */
    data class Bean(
        var status:Int,
        var year:Int,
        var month:Int,
        var day:Int,
        var createTime:String,
        var createUser:String,
        var updateTime:String,
        var updateUser:String,
        var remark:String,
        var id:Long,
        var merchantId:Long,
        var merchantName:String,
        var placeId:Long,
        var placeName:String,
        var localServerTypeId:Long,
        var localServerTypeName:String,
        var invitationUserId:Long,
        var businessHours:String,
        var labelTag:String,
        var invitationUserName:String,
        var contentText:String,
        var logoUrl:String,
        var imgListUrl:String,
        var extBusinessLicenseFileUrl:String,
        var provinceCode:String,
        var provinceName:String,
        var cityCode:String,
        var cityName:String,
        var countyCode:String,
        var countyName:String,
        var townshipCode:String,
        var townshipName:String,
        var villageCode:String,
        var villageName:String,
        var address:String,
        var lngLat:String,
        var adminOrgCodeList:String,
        var navigationWebsite:String,
        var areaNetworkId:Long,
        var areaNetworkName:String,
        var areaNetworkOrgCode:Long,
        var areaNetworkOrgName:String,
        var areaNetworkLevel:Int,
        var inNetworkStatus:Int,
        var applyStatus:Int,
        var approvalMsg:String,
        var approvalUserId:Long,
        var approvalUserName:String,
        var idCardBack:String,
        var idCardPositive:String,
        var idNo:String,
        var isAuto:Int,
        var applyMsg:String,
        var applyUserMobile:String,
        var applyUserId:Long,
        var applyUserName:String,
        var protocolFilePath:String
    ) {
        /** The review list reads the apply status (3: a pending update) under this name. */
        val applyStatusValue: Int get() = applyStatus
    }

    /**
     * Paging starts at page 1 with 10 rows per page unless setPage or setLimtnum change it.
     * Neither setter checks the value it is given.
     */
    private var page:Int=1
    private var limtnum:Int=10

    /**
     * Stays null until setInNetworkStatus runs, so by default no status filter is set.
     */
    private var inNetworkStatus:Int?=null

    /**
     * Each setter returns this so calls chain, e.g.
     * QueryMerchantVerifyListApi().setPage(2).setLimtnum(20) sets page 2 at 20 rows per page.
     */
    fun setLimtnum(limtnum:Int):QueryMerchantVerifyListApi{
        this.limtnum=limtnum
        return this
    }

    fun setPage(page:Int):QueryMerchantVerifyListApi{
        this.page=page
        return this
    }

    /**
     * Once set, the filter cannot be put back to null through this class.
     */
    fun setInNetworkStatus(networkStatus:Int):QueryMerchantVerifyListApi{
        this.inNetworkStatus=networkStatus
        return this
    }


    /**
     * The path is fixed, so page, page size and filter never change it.
     */
    override fun getApi(): String {
        return "/yun-user-service/weixinVerify/queryMerchantVerifyList"
    }

}
