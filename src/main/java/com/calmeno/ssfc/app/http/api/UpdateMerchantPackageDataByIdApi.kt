/*
 * Describes one request that updates a merchant package, sending its fields as a JSON body to a
 * fixed path. A caller creates the object, chains the setters it needs and hands it to the HTTP
 * layer. Every setter writes one field and returns the same instance, so calls can come in any
 * order, and a later call on the same field overwrites an earlier one. The class has no getters,
 * so a value cannot be read back from the object once it is set.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

// 修改套餐数据
class UpdateMerchantPackageDataByIdApi: IRequestApi, IRequestType {
    /**
     * id, merchantId and termDayNum start null and stay null unless set. The string fields below
     * start as empty strings, and priceNum and playTermRule start at 0, so those fields are never
     * null unless null is passed in.
     */
    private var id: Long? = null
    private var merchantId: Long? = null
    private var termDayNum: Int? = null
    private var merchantPackageName: String? = ""
    private var merchantPackageCoverUrl: String? = ""
    private var contentMsg: String? = ""
    private var merchantPackageIntroduceImgUrl: String? = ""
    private var shortContentMsg: String? = ""
    private var buyNoticeContentMsg: String? = ""
    private var priceNum: Int? = 0
    private var playTermRule: Int? = 0
    private var startPlayDay: String? = ""
    private var endPlayDay: String? = ""
    private var title: String? = ""
    /**
     * Returning JSON through IRequestType makes the request body JSON-encoded.
     */
    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }

    fun setBuyNoticeContentMsg(buyNoticeContentMsg: String): UpdateMerchantPackageDataByIdApi {this.buyNoticeContentMsg = buyNoticeContentMsg;return this}

    fun setContentMsg(contentMsg: String): UpdateMerchantPackageDataByIdApi {this.contentMsg = contentMsg;return this}

    override fun getApi(): String {
        return "/yun-user-service/weixinMerchantInNetwork/updateMerchantPackageDataById"
    }

    /**
     * setEndPlayDay, setStartPlayDay, setId, setMerchantId and setTermDayNum accept null, so they
     * can clear a field. The other setters take only non-null values.
     */
    fun setEndPlayDay(endPlayDay: String?): UpdateMerchantPackageDataByIdApi {this.endPlayDay = endPlayDay;return this}

    fun setId(id: Long?): UpdateMerchantPackageDataByIdApi {this.id = id;return this}

    fun setMerchantId(merchantId: Long?): UpdateMerchantPackageDataByIdApi {this.merchantId = merchantId;return this}

    fun setMerchantPackageCoverUrl(merchantPackageCoverUrl: String): UpdateMerchantPackageDataByIdApi {this.merchantPackageCoverUrl = merchantPackageCoverUrl;return this}

    fun setMerchantPackageIntroduceImgUrl(merchantPackageIntroduceImgUrl: String): UpdateMerchantPackageDataByIdApi {this.merchantPackageIntroduceImgUrl = merchantPackageIntroduceImgUrl;return this}

    fun setMerchantPackageName(merchantPackageName: String): UpdateMerchantPackageDataByIdApi {this.merchantPackageName = merchantPackageName;return this}

    fun setPlayTermRule(playTermRule: Int): UpdateMerchantPackageDataByIdApi {this.playTermRule = playTermRule;return this}

    fun setPriceNum(priceNum: Int): UpdateMerchantPackageDataByIdApi {this.priceNum = priceNum;return this}

    fun setShortContentMsg(shortContentMsg: String): UpdateMerchantPackageDataByIdApi {this.shortContentMsg = shortContentMsg;return this}

    fun setStartPlayDay(startPlayDay: String?): UpdateMerchantPackageDataByIdApi {this.startPlayDay = startPlayDay;return this}

    fun setTermDayNum(termDayNum: Int?): UpdateMerchantPackageDataByIdApi {this.termDayNum = termDayNum;return this}

    fun setTitle(title: String): UpdateMerchantPackageDataByIdApi {this.title = title;return this}
}
