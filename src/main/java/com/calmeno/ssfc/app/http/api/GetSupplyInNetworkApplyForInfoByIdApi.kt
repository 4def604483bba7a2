package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class GetSupplyInNetworkApplyForInfoByIdApi : IRequestApi {

	// 入网申请表ID
	private var supplyInNetworkInfoId: Long? = null

	// 入网申请表ID
	fun setSupplyInNetworkInfoId(supplyInNetworkInfoId: Long): GetSupplyInNetworkApplyForInfoByIdApi {
		// The ID stays null until this is called. The setter takes only a non-null Long, so once
		// set it cannot be put back to null.
		this.supplyInNetworkInfoId = supplyInNetworkInfoId
		// Returns the same instance so the setter can be chained when building the request.
		return this
	}

	override fun getApi(): String {
		// Fixed path shared by every instance; the application ID is not part of it.
		return "/yun-user-service/weixinVerify/getSupplyInNetworkApplyForInfoById"
	}

	/**
	 * Every property is non-null and has no default value, so building a Bean in code needs a
	 * value for every field.
	 */
	data class Bean(
		// 状态
		var status: Int,
		// 年
		var year: Int,
		// 月
		var month: Int,
		// 日
		var day: Int,
		// 创建时间
		var createTime: String,
		// 创建者
		var createUser: String,
		// 更新时间
		var updateTime: String,
		// 更新者
		var updateUser: String,
		// 备注
		var remark: String,
		var id: Long,
		// 供应商名称
		var supplyName: String,
		// 入网状态
		var inNetworkStatus: Int,
		// 省code
		var provinceCode: String,
		// 省名称
		var provinceName: String,
		// 市code
		var cityCode: String,
		// 市名称
		var cityName: String,
		// 区县code
		var countyCode: String,
		// 区县名称
		var countyName: String,
		// 乡镇code
		var townshipCode: String,
		// 乡镇名称
		var townshipName: String,
		// 村code
		var villageCode: String,
		// 村名称
		var villageName: String,
		// 相关网络ID
		var areaNetworkId: Long,
		// 相关网络名称
		var areaNetworkName: String,
		// 对应的机构ID
		var areaNetworkOrgCode: Long,
		// 对应的机构名称
		var areaNetworkOrgName: String,
		// 实际网络层级
		var areaNetworkLevel: Int,
		// 管理区域ORG集合
		var adminOrgCodeList: String,
		// 生产许可证图
		var extProductionFileUrl: String,
		// 流通许可证图
		var extCirculationFileUrl: String,
		// 营业执照图
		var extBusinessLicenseFileUrl: String,
		// 授权盖章图
		var extAuthFileUrl: String,
		// 供应类型父ID
		var supplyTypeId: Long,
		// 供应类型父名称
		var supplyTypeName: String,
		// 供应类型子ID
		var childSupplyTypeId: Long,
		// 供应类型子名称
		var childSupplyTypeName: String,
		var collectionQrCodeUrl: String,
		var logoImgUrl: String,
		// 申请用户ID
		var userId: Long,
		// 申请用户姓名
		var userName: String,
		// 申请用户证件号
		var idNo: String,
		// 身份证正面
		var idCardPositive: String,
		// 身份证反面
		var idCardBack: String,
		// 联系手机号
		var applyUserMobile: String,
		// 是否及时申请审核通过
		var isAuto: Int,
		// 申请时间
		var applyTime: String,
		// 申请信息
		var applyMsg: String,
		// 详细地址
		var address: String,
		// 数字佣金比例
		var digProportional: Double,
		// 金额佣金比例
		var moneyProportional: Double,
		// 审核信息
		var approvalMsg: String

	) {
     /** The supply-chain review screen reads these under other names. */
     val logoImgUrl2: String? get() = logoImgUrl
     val extBusinessLicenseFileUrl2: String? get() = extBusinessLicenseFileUrl
     val extCirculationFileUrl2: String? get() = extCirculationFileUrl
 }
}
