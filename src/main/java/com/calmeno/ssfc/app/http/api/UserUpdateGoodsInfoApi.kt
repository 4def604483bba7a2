/*
 * Sends edited goods details, keyed by id, as a JSON body to a fixed path; each setter stores one
 * value and returns the instance for chaining.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class UserUpdateGoodsInfoApi : IRequestApi, IRequestType {

    override fun getApi(): String {
        return "/yun-user-service/weiXinGoodsObjectController/userUpdateGoodsInfo"
    }

    /**
     * id starts at 0 rather than null, and every string starts empty; all setters take non-null
     * arguments, so none of these fields becomes null, and an unset field holds 0 or an empty
     * string.
     */
    private var id: Long?=0
    private var goodsCoverImgUrl: String?=""
    private var goodsContext: String?=""
    private var goodsImgsUrl: String?=""
    private var goodsName: String?=""
    private var goodsVideo: String?=""

    fun setGoodsContext(goodsContext: String): UserUpdateGoodsInfoApi {
        this.goodsContext = goodsContext
        return this;
    }

    fun setGoodsCoverImgUrl(goodsCoverImgUrl: String): UserUpdateGoodsInfoApi {
        this.goodsCoverImgUrl = goodsCoverImgUrl
        return this;
    }

    fun setGoodsImgsUrl(goodsImgsUrl: String): UserUpdateGoodsInfoApi {
        this.goodsImgsUrl = goodsImgsUrl
        return this;
    }

    fun setGoodsName(goodsName: String): UserUpdateGoodsInfoApi {
        this.goodsName = goodsName
        return this;
    }

    fun setGoodsVideo(goodsVideo: String): UserUpdateGoodsInfoApi {
        this.goodsVideo = goodsVideo
        return this;
    }

    fun setId(id: Long): UserUpdateGoodsInfoApi {
        this.id = id
        return this;
    }

    override fun getBodyType(): BodyType {
        return BodyType.JSON;
    }
}
