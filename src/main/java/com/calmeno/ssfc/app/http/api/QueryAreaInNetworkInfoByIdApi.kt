package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class QueryAreaInNetworkInfoByIdApi : IRequestApi {
    /**
     * Null until setAreaInNetworkInfoId runs; the path below carries no id, so this field is where
     * the queried id is held.
     */
    private var areaInNetworkInfoId: Long? = null

    /**
     * Returns this so the id can be set in the same expression as construction, e.g.
     * QueryAreaInNetworkInfoByIdApi().setAreaInNetworkInfoId(12). The parameter is non-null, so
     * this setter never puts the field back to null.
     */
    fun setAreaInNetworkInfoId(areaInNetworkInfoId: Long): QueryAreaInNetworkInfoByIdApi {
        this.areaInNetworkInfoId = areaInNetworkInfoId
        return this
    }

    /**
     * The path is fixed and the same for every id.
     */
    override fun getApi(): String {
        return "/yun-user-service/weixinVerify/queryAreaInNetworkInfoById"
    }

    /**
     * Every field except id is nullable and has a default, so a Bean can only be built with an id;
     * percentage defaults to 0.0 and the three Boolean flags to false rather than null.
     */
    data class Bean(
        var status: Int? = null,//state
        var year: Int? = null,//year
        var month: Int? = null,//month
        var day: Int? = null,//day
        var createTime: String? = null,//createTime
        var createUser: String? = null,//createUser
        var updateTime: String? = null,//updateTime
        var updateUser: String? = null,//updateUser
        var remark: String? = null,//备注
        var id: Long,//ID
        var mountOrgCode: Long? = null,//组织机构代码
        var mountOrgName: String? = null,//组织机构名称
        var areaName: String? = null,//派驻地域名称
        var inNetworkStatus: Int? = null,//入网状态
        var startDateTime: String? = null,//派驻开始时间
        var endDateTime: String? = null,//派驻结束时间
        var level: Int? = null,//当前以下地域级别
        var provinceCode: String? = null,//省行政区代码
        var provinceName: String? = null,//省行政区名称
        var cityCode: String? = null,//市行政区代码
        var cityName: String? = null,//市行政区名称
        var countyCode: String? = null,//区（县）行政区代码
        var countyName: String? = null,//区（县）行政区名称
        var townshipCode: String? = null,//乡（镇）行政区代码
        var townshipName: String? = null,//乡（镇）行政区名称
        var villageCode: String? = null,//村（社区）行政区代码
        var villageName: String? = null,//村（社区）行政区名称
        var address: String? = null,//地址
        var lngLat: String? = null,//经纬度
        var adminOrgCodeList: String? = null,//选择地域对应的所有完整父行政区划
        var enclosureFileUrl: String? = null,//选择派驻地域时对应的公示附件
        var areaInNetworkTypeId: Long? = null,//选择派驻类型ID
        var areaInNetworkTypeName: String? = null,//选择派驻地域类型名称
        var disburseType: Int? = null,//支持分相
        var payStatus: Int? = null,//支付状态
        var userId: Long? = null,//用户ID
        var userName: String? = null,//派驻人姓名
        var yunsuNumber: String? = null,//云速号
        var isAuto: Int? = null,//是否新派驻生成的用户
        var idNo: String? = null,//身份证号码
        var idCardPositive: String? = null,//身份证正面路径
        var idCardBack: String? = null,//身份证背面路径
        var userMobile: String? = null,//用户手机号
        var authStatus: Int? = null,//实名认证状态
        var headUrl: String? = null,//头像路径
        var inviteTime: String? = null,//入网时间
        var applyTime: String? = null,//申请入网时间
        var payTime: String? = null,//支付时间
        var cost: Int? = null,//自主签约费用
        var percentage: Double? = 0.0,//提成比例
        var payMoneyNum: Long? = null,//预支付流水号
        var disburseProve: String? = null,//支付凭证
        var receiptProve: String? = null,//提现回执单
        var applyMsg: String? = null,//商户申请入网回复信息
        var approvalMsg: String? = null,//派驻审核失败回复信息
        var areaIsLastLevelWork: Boolean? = false,//地域下是否有最后一级所有工作机构
        var isVillage: Boolean? = false,//地域是否在村级
        var invitationUserId: Long? = null,//邀请人id
        var invitationUserName: String? = null,//邀请人用户名称
        var invitationUserMobile: String? = null,//邀请人手机号
        var protocolFilePath: String? = null,//协议路径
        var lastLevelWork: Boolean? = false//是否是最后一级工作机构
    ) {
        /** The area review screen reads these under other names. */
        val disburseTypeAlt: Int? get() = disburseType
        val idCardPositiveAlt: String? get() = idCardPositive
        val idCardBackAlt: String? get() = idCardBack
        val receiptProveAlt: String? get() = receiptProve
    }
}
