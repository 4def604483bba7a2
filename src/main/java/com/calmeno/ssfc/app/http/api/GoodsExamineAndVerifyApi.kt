/*
 * Builds a chainable request object for one fixed endpoint path: each setter stores its argument
 * in a matching private nullable field and returns the same instance, so callers fill only the
 * values they need in one expression. Fields never set stay null. getBodyType reports
 * BodyType.JSON, and the nested BodyBean data class describes a per-spec record with two ratio
 * defaults.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

/**
 * 描述：商品审核
 */
class GoodsExamineAndVerifyApi : IRequestApi, IRequestType {

    override fun getApi(): String =
        "/yun-user-service/weiXinGoodsObjectController/goodsExamineAndVerify"
    /**
     * All seven fields start null and change only through their setters; none has a getter in this
     * class.
     */
    private var areaNetworkApprovalId: Long? = null
    private var areaNetworkApprovalName: String? = null
    private var examineAndVerifyStatus: Int? = null
    private var examineAndVerifyType: Int? = null
    private var goodsId: Long? = null
    private var goodsSpecIds: String? = null
    private var msgContent: String? = null
    /**
     * With no ratios given, digProportional is 0.15 and proportional is 0.85, which add up to 1.0;
     * both may also be passed as null.
     */
    data class BodyBean (
        var goodsSpecId: Long,
        var spceUnitDigNum: Int,
        var digProportional: Double? = 0.15,
        var proportional: Double? = 0.85
    )

    fun setAreaNetworkApprovalId(areaNetworkApprovalId: Long): GoodsExamineAndVerifyApi {
        this.areaNetworkApprovalId = areaNetworkApprovalId
        return this
    }

    fun setAreaNetworkApprovalName(areaNetworkApprovalName: String): GoodsExamineAndVerifyApi {
        this.areaNetworkApprovalName = areaNetworkApprovalName
        return this
    }

    fun setExamineAndVerifyStatus(examineAndVerifyStatus: Int): GoodsExamineAndVerifyApi {
        this.examineAndVerifyStatus = examineAndVerifyStatus
        return this
    }

    fun setExamineAndVerifyType(examineAndVerifyType: Int): GoodsExamineAndVerifyApi {
        this.examineAndVerifyType = examineAndVerifyType
        return this
    }

    fun setGoodsId(goodsId: Long): GoodsExamineAndVerifyApi {
        this.goodsId = goodsId
        return this
    }

    fun setGoodsSpecIds(goodsSpecIds: String): GoodsExamineAndVerifyApi {
        this.goodsSpecIds = goodsSpecIds
        return this
    }

    fun setMsgContent(msgContent: String): GoodsExamineAndVerifyApi {
        this.msgContent = msgContent
        return this
    }

    /**
     * Declares the request body as JSON through IRequestType.
     */
    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }

}
