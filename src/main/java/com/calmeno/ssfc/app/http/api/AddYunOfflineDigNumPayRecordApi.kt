/*
 * Defines one HTTP request for the com.hjq.http library, which adds an offline pay record: it
 * supplies the endpoint path and asks for a JSON body. Callers build the request by chaining the
 * four setters, which fill the private nullable fields below. The nested Bean mirrors a full pay
 * record with ids, user and network names, needed and paid counts, status and timestamps.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class AddYunOfflineDigNumPayRecordApi : IRequestApi,
    IRequestType {
    /**
     * JSON here means the request parameters travel as a JSON body instead of form fields.
     */
    override fun getBodyType(): BodyType =
        BodyType.JSON

    /**
     * Nothing in this class builds or reads a Bean; it only declares the record's shape.
     */
    data class Bean(
        var status: Int,
        var year: Int,
        var month: Int,
        var day: Int,
        var createTime: String,
        var createUser: String,
        var createUserId: Long,
        var updateTime: String,
        var updateUser: String,
        var updateUserId: Long,
        var remark: String,
        var id: Long,
        var serverOrderNo: String,
        var buckleUserId: Long,
        var buckleUserName: String,
        var buckleNetworkId: Long,
        var buckleNetworkName: String,
        var buckleNetworkOrgCode: Long,
        var buckleNetworkOrgName: String,
        var sumDigNum: Int,
        var needIndDigNum: Int,
        var needAglDigNum: Int,
        var goodsContent: String,
        var goodsImgsUrl: String,
        var payCurrencyDigPayNum: Int,
        var payAglDigCertNum: Int,
        var payIndDigCertNum: Int,
        var payUserId: Long,
        var payUserName: String,
        var payUserNickName: String,
        var payUserHeadUrl: String,
        var submitTime: String,
        var payTime: String,
        var payStatus: Int
    ) {
        /** The name under which the conversion screen reads serverOrderNo. */
        val serverOrderNoValue: String get() = serverOrderNo
    }

    /**
     * All four fields start null and are written only by their setters, so an unset field stays
     * null.
     */
    private var goodsContent: String? = null
    private var goodsImgsUrl: String? = null
    private var needAglDigNum: Int? = null
    private var needIndDigNum: Int? = null



    /**
     * 商品描述-必填
     */
    fun setGoodsContent(goodsContent: String):AddYunOfflineDigNumPayRecordApi{
        // Returning this lets calls chain, for example setGoodsContent(text).setGoodsImgsUrl(url).
        this.goodsContent=goodsContent
        return this
    }


    /**
     * 商品图片地址-必填
     */
    fun setGoodsImgsUrl(goodsImgsUrl: String):AddYunOfflineDigNumPayRecordApi{
        this.goodsImgsUrl=goodsImgsUrl
        return this
    }

    override fun getApi(): String {
        // The path starts with a slash and holds no host.
        return "/yun-user-service/weixinOfflineDigNumPayRecord/addYunOfflineDigNumPayRecord"
    }



    /**
     * 所需 Agl 数字数量-非必填
     */
    fun setNeedAglDigNum(needAglDigNum : Int?):AddYunOfflineDigNumPayRecordApi{
        // Passing null resets a count that was set earlier.
        this.needAglDigNum=needAglDigNum
        return this
    }


    /**
     * 所需 Ind 数字数量-非必填
     */
    fun setNeedIndDigNum(needIndDigNum : Int?):AddYunOfflineDigNumPayRecordApi{
        this.needIndDigNum=needIndDigNum
        return this
    }


}
