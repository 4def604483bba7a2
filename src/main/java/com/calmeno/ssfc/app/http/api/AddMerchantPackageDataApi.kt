/*
 * Describes a request that adds a merchant package: getApi() gives the endpoint path and
 * getBodyType() asks for a JSON body built from the private fields. Callers fill it through
 * chained setters, each storing one field and returning the same instance, so the order of calls
 * does not matter and calling a setter twice keeps the last value. Fields left unset keep their
 * initial values, which are empty strings or zero, except merchantId and termDayNum, which start
 * as null.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class AddMerchantPackageDataApi  :IRequestApi,IRequestType {

    /** 商家对应用户id  */
    private var merchantId: Long? = null

    /** 套餐名称/供标题  */
    private var merchantPackageName: String? = ""

    /** 封面图片 */
    private var merchantPackageCoverUrl: String? = ""

    /** 描述用文字 */
    private var contentMsg: String? = ""

    //商家自定义图片链接
    private var merchantPackageIntroduceImgUrl: String? = ""

    //简介内容
    private var shortContentMsg: String? = ""

    //购买须知文字说明
    private var buyNoticeContentMsg: String? = ""

    //价格
    private var priceNum: Int? = 0

    //订单下单规则
    private var playTermRule: Int? = 0

    //开始时间
    private var startPlayDay: String? = ""

    //结束时间
    private var endPlayDay: String? = ""

    /**
     * Unlike the other text fields it carries no description, and setTitle is its only writer.
     */
    private var title: String? = ""

    /**
     * Starts as null rather than zero, and setTermDayNum accepts null, so a caller can clear a
     * value set earlier.
     */
    private var termDayNum: Int? = null


    /**
     * Overrides getBodyType() like AreaBaseCommodityDataAddApi, returning BodyType.JSON.
     */
    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }

    override fun getApi(): String {
        // A relative path starting with a slash, joined to the server address configured for the
        // HTTP library.
        return "/yun-user-service/weixinMerchantInNetwork/addMerchantPackageData"
    }

    fun setTitle(title: String): AddMerchantPackageDataApi {
        this.title = title
        return this
    }
    fun setMerchantId(merchantId: Long?): AddMerchantPackageDataApi {
        this.merchantId = merchantId;
        return this
    };

    fun setMerchantPackageName(merchantPackageName: String): AddMerchantPackageDataApi{
        this.merchantPackageName=merchantPackageName;
        return this;
    }

    fun setMerchantPackageCoverUrl(merchantPackageCoverUrl: String): AddMerchantPackageDataApi{
        this.merchantPackageCoverUrl=merchantPackageCoverUrl;
        return this;
    }

    fun setTermDayNum(termDayNum: Int?): AddMerchantPackageDataApi {
        this.termDayNum = termDayNum;
        return this
    };
    fun setContentMsg(contentMsg: String): AddMerchantPackageDataApi{
        this.contentMsg=contentMsg;
        return this;
    }

    fun setMerchantPackageIntroduceImgUrl(merchantPackageIntroduceImgUrl: String): AddMerchantPackageDataApi{
        this.merchantPackageIntroduceImgUrl=merchantPackageIntroduceImgUrl;
        return this;
    }

    fun setShortContentMsg(shortContentMsg: String): AddMerchantPackageDataApi{
        this.shortContentMsg=shortContentMsg;
        return this;
    }

    fun setBuyNoticeContentMsg(buyNoticeContentMsg: String): AddMerchantPackageDataApi{
        this.buyNoticeContentMsg=buyNoticeContentMsg;
        return this;
    }

    fun setPriceNum(priceNum: Int): AddMerchantPackageDataApi{
        this.priceNum=priceNum;
        return this;
    }

    fun setPlayTermRule(playTermRule: Int): AddMerchantPackageDataApi{
        this.playTermRule=playTermRule;
        return this;
    }
    /**
     * Start and end days are stored as given, with no format check, so passing null replaces the
     * empty-string default.
     */
    fun setStartPlayDay(startPlayDay: String?): AddMerchantPackageDataApi{
        this.startPlayDay=startPlayDay;
        return this;
    }
    fun setEndPlayDay(endPlayDay: String?): AddMerchantPackageDataApi{
        this.endPlayDay=endPlayDay;
        return this;
    }
}
