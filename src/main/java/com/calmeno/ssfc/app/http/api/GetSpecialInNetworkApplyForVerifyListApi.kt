package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class GetSpecialInNetworkApplyForVerifyListApi : IRequestApi{
    /**
     * The page number starts at 1, and setPage accepts any Int without a range check.
     */
    private var page: Int = 1
    /**
     * Page size defaults to 10, and setLimtnum does not validate it either.
     */
    private var limtnum: Int = 10
    /**
     * Stays null until setInNetworkStatus is called, and no setter can clear it back to null.
     */
    private var inNetworkStatus: Int? = null

    /**
     * Each setter returns this so calls can be chained, but the instance is mutable, so reusing it
     * keeps earlier values.
     */
    fun setInNetworkStatus(inNetworkStatus: Int) : GetSpecialInNetworkApplyForVerifyListApi {
        this.inNetworkStatus = inNetworkStatus
        return this
    }

    fun setLimtnum(limtnum: Int) : GetSpecialInNetworkApplyForVerifyListApi {
        this.limtnum = limtnum
        return this
    }

    fun setPage(page: Int) : GetSpecialInNetworkApplyForVerifyListApi {
        this.page = page
        return this
    }

    /**
     * Constant path, identical for every page, size and status value.
     */
    override fun getApi(): String {
        return "/yun-user-service/weixinVerify/getSpecialInNetworkApplyForVerifyList"
    }

    /**
     * Every property is declared non-null. As a data class, two Beans are equal only when all
     * fields match.
     */
    data class Bean(
        var status: Int, /*状态*/
        var year: Int,
        var month: Int,
        var day: Int,
        var createTime: String, /*创建时间*/
        var createUser: String, /*创建用户*/
        var updateTime: String, /*更新时间*/
        var updateUser: String, /*更新用户*/
        var remark: String, /*备注*/
        var id: Long, /*申请id*/
        var logisticsName: String, /*网点名称*/
        var inNetWorkCost: Int, /*入网费用*/
        var idNo: String, /*身份证号*/
        var idCardPositive: String, /*身份证正面照*/
        var idCardBack: String, /*身份证背面照*/
        var enclosureFileUrl: String, /* 相关附件文件路径*/
        var startRouteName: String, /*起始线路名称*/
        var endRouteName: String, /*终止线路名称*/
        var startRouteCode: Long, /*起始线路编码*/
        var endRouteCode: Long, /*终止线路编码*/
        var dedLogisticsTypeId: Long, /*物流类型id*/
        var dedLogisticsTypeName: String, /*物流类型名称*/
        var inNetworkStatus: Int, /*入网审核状态*/
        var startDateTime: String, /*开始时间*/
        var endDateTime: String, /*结束时间*/
        var userId: Long, /*用户id*/
        var userName: String, /*用户姓名*/
        var collectionQrCodeUrl: String, /*收款码地址*/
        var proportional: Double, /*比例 */
        var provinceCode: String, /*省代码 */
        var provinceName: String, /*省名称 */
        var cityCode: String, /*市代码*/
        var cityName: String, /*市名称 */
        var countyCode: String, /*区县代码 */
        var countyName: String, /*区县名称 */
        var townshipCode: String, /*乡镇代码 */
        var townshipName: String, /*乡镇名称 */
        var villageCode: String, /*村代码 */
        var villageName: String, /*村名称*/
        var lngLat: String, /*经纬度坐标*/
        var address: String, /*详细地址*/
        var adminOrgCodeList: String, /*管理机构code列表*/
        var areaNetworkId: Long, /*区域网络id*/
        var areaNetworkName: String, /*区域网络名称*/
        var areaNetworkOrgCode: Long, /*区域网络组织机构code*/
        var areaNetworkOrgName: String, /*区域网络组织机构名称*/
        var receiptProve: String, /*收款凭证*/
        var approvalUserId: Long, /*审批用户id*/
        var approvalUserName: String, /*审批用户名称*/
        var approvalMsg: String, /*审批意见*/
        var disburseType: Int, /*打款类型*/
        var payMoneyNum: Long, /*打款金额*/
        var payDate: String, /*付款时间*/
        var applyMsg: String, /*申请理由*/
        var disburseProve: String /* 打款凭证 */,
        var applyUserMobile: String
    ) {
        /** The review list reads the id under this name. */
        val idAlt: Long get() = id
    }
}
