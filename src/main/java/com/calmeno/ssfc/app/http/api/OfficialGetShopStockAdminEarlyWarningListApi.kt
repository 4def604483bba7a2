/*
 * Paged request object for one endpoint: keyWord, limtnum, page and supplyId each have a getter, a
 * chainable setter returning this and a Direct setter returning nothing. Bean is a nested data
 * class of nine fields for one listed item.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

/**
 * 描述：店铺预警
 */
class OfficialGetShopStockAdminEarlyWarningListApi : IRequestApi {

    override fun getApi(): String =
        "/yun-user-service/weiXinOfficialStoreController/getShopStockAdminEarlyWarningList"
    private var keyWord: String? = null
    /**
     * Unless changed, a request asks for page 1 with limtnum 10; both are non-null Int, unlike
     * keyWord and supplyId.
     */
    private var limtnum: Int = 10
    private var page: Int = 1
    private var supplyId: Long? = null
    fun getKeyWord(): String? = this.keyWord
    fun getLimtnum(): Int = this.limtnum

    fun getPage(): Int = this.page

    fun getSupplyId(): Long? = this.supplyId
    data class Bean (
        var id: Long,
        var goodsId: Long,
        var goodsName: String,
        var goodsTypePname: String,
        var goodsTypeName: String,
        var goodsCoverImgUrl: String,
        var specUnitPrice: Int,
        var specContentMsg: String,
        var stockNum: Int
    )

    /**
     * Both keyWord setters accept null, so a search word can be cleared.
     */
    fun setKeyWord(keyWord: String?): OfficialGetShopStockAdminEarlyWarningListApi {
        this.keyWord = keyWord
        return this
    }

    fun setKeyWordDirect(keyWord: String?) {
        this.keyWord = keyWord
    }

    fun setLimtnum(limtnum: Int): OfficialGetShopStockAdminEarlyWarningListApi {
        this.limtnum = limtnum
        return this
    }

    fun setLimtnumDirect(limtnum: Int) {
        this.limtnum = limtnum
    }

    fun setPage(page: Int): OfficialGetShopStockAdminEarlyWarningListApi {
        this.page = page
        return this
    }

    fun setPageDirect(page: Int) {
        this.page = page
    }

    /**
     * Only this chained setter takes a non-null Long; setSupplyIdDirect also accepts null.
     */
    fun setSupplyId(supplyId: Long): OfficialGetShopStockAdminEarlyWarningListApi {
        this.supplyId = supplyId
        return this
    }

    fun setSupplyIdDirect(supplyId: Long?) {
        this.supplyId = supplyId
    }
}
