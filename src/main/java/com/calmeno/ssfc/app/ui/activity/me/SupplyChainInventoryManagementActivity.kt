/*
 * Shows a paged inventory screen for the supply id passed in the "ID" extra, with two tabs (spec
 * stock and early-warning specs) that share one RecyclerView and one refresh layout. Choosing a
 * tab, typing a keyword, pulling to refresh and saving a stock edit all reset paging to page 1 and
 * call the loader that matches tabIndex, while load-more just advances page. Each loader remembers
 * the keyword it sent and drops its response if the tab or the keyword has changed since. Editing
 * a row opens StockModifyDialog, posts the new count, and reloads once the success tip closes. The
 * shared state is tabIndex, page, keyword and lastPage.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.calmeno.ssfc.app.ui.dialog.StockModifyDialog
import com.google.android.material.tabs.TabLayout
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.GetShopStockAdminEarlyWarningListApi
import com.calmeno.ssfc.app.http.api.GetShopStockAdminListApi
import com.calmeno.ssfc.app.http.api.UpdateGoodsSpecStockNumApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.http.model.HttpListData
import com.calmeno.ssfc.app.widget.StatusLayout
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.util.ActivityBarHelper
import com.calmeno.ssfc.app.databinding.ActivitySupplyChainInventoryManagementBinding
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.hjq.http.EasyHttp
import com.calmeno.ssfc.app.ui.dialog.TipDialog
import com.hjq.http.listener.HttpCallback
import com.calmeno.ssfc.app.util.RefreshLoadListener
import com.calmeno.ssfc.app.ui.adapter.StockAdapter
import com.calmeno.ssfc.app.ui.adapter.WarningAdapter
import com.calmeno.ssfc.app.action.StatusCallback
import com.scwang.smart.refresh.layout.api.RefreshLayout

class SupplyChainInventoryManagementActivity : BaseActivity(), RefreshLoadListener, StatusCallback {

    /**
     * 0 selects the stock list and 1 the warning list; it comes from the selected tab's tag and
     * decides both which loader runs and which responses are accepted.
     */
    private var tabIndex = 0

    var binding: ActivitySupplyChainInventoryManagementBinding? = null
    /**
     * 1-based page of the current request; raised by load-more, reset by every reload, and rolled
     * back in onFail.
     */
    private var page = 1
    private var keyword = ""

    private val stockAdapter by lazy { StockAdapter(activity, false) }

    private val warningAdapter by lazy { WarningAdapter(activity, false) }


    companion object {
        /**
         * The id travels as the "ID" extra, and both loaders read it back with getLongExtra("ID")
         * as the supply id.
         */
        fun start(context: Context, id: Long) {
            context.startActivity(
                Intent(
                    context,
                    SupplyChainInventoryManagementActivity::class.java
                ).putExtra("ID", id)
            )
        }
    }

    /**
     * The content view is inflated with DataBindingUtil in initView instead of through this id.
     */
    override fun getLayoutId(): Int = 0

    override fun getStatusLayout(): StatusLayout {
        // Valid only after initView has assigned binding; an earlier call throws on the null
        // assertion.
        return binding!!.statusLayout
    }

    /**
     * The list index becomes each tab's tag, so the order here must match the tabIndex values 0
     * and 1 used by the when branches.
     */
    var tabTitles = arrayListOf("库存规格", "预警规格")

    override fun initView() {
        binding = DataBindingUtil.setContentView(
            activity,
            R.layout.activity_supply_chain_inventory_management
        )
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init()
            if (getTitleBar() != null) {
                ActivityBarHelper.setTitleBar(this, getTitleBar())
            }
        }
        // This activity is the RefreshLoadListener, so a pull calls onRefresh and a scroll to the
        // end calls onLoadMore.
        binding!!.refreshLayout.setOnRefreshLoadMoreListener(this)

        // id!! throws if the clicked spec has no id.
        stockAdapter.setOnModifyClickListener {
            StockModifyDialog(this, it, object : StockModifyDialog.OnConfirmListener {
                override fun onConfirm(count: Int) {
                    requestUpdate(it.id!!, count)
                }

            }).show()
        }

        // Warning rows are a different bean type, so the clicked row's fields are copied into a
        // GoodsSpecsBean, which is the type the dialog takes.
        warningAdapter.setOnChildClickListener(R.id.tv_alter) { recyclerView, view, pos ->
            val goodsSpecId = warningAdapter.getItem(pos).id
            StockModifyDialog(
                this,
                GetShopStockAdminListApi.GoodsSpecsBean(
                    warningAdapter.getItem(pos).id, warningAdapter.getItem(pos).goodsId,
                    warningAdapter.getItem(pos).goodsName, warningAdapter.getItem(pos).goodsTypePname,
                    warningAdapter.getItem(pos).goodsTypeName, warningAdapter.getItem(pos).goodsCoverImgUrl,
                    warningAdapter.getItem(pos).specUnitPrice, warningAdapter.getItem(pos).specContentMsg,
                    warningAdapter.getItem(pos).stockNum
                ),
                object : StockModifyDialog.OnConfirmListener {
                    override fun onConfirm(count: Int) {
                        // The id was read from the clicked row when the dialog opened, so it stays
                        // with that row.
                        requestUpdate(goodsSpecId, count)
                    }

                })
                .show()
        }
        binding!!.tabLayout1.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            // The cast assumes a non-null tab whose tag is the Int set in initData.
            override fun onTabSelected(tab: TabLayout.Tab?) {

                tabIndex = tab!!.tag as Int
                // Switching tabs drops the old paging state and any "no more data" footer before
                // the first page of the new tab loads.
                page = 1
                binding!!.refreshLayout.resetNoMoreData()
                binding!!.refreshLayout.setEnableLoadMore(true)
                binding!!.refreshLayout.closeHeaderOrFooter()
                when (tabIndex) {
                    0 -> {
                        loadStockList()
                    }
                    1 -> {
                        loadWarningList()
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })

        binding!!.keywordEdit.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Every keystroke reloads page 1, and responses for earlier keywords are discarded by
            // the requestKeyword check in the loaders.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                keyword = s.toString()
                page = 1
                binding!!.refreshLayout.resetNoMoreData()
                binding!!.refreshLayout.setEnableLoadMore(true)
                binding!!.refreshLayout.closeHeaderOrFooter()
                when (tabIndex) {
                    0 -> {
                        loadStockList()
                    }
                    1 -> {
                        loadWarningList()
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        binding!!.backButton.setOnClickListener(object : OnSingleClickListener() {


            override fun onSingleClick(v: View?) {
                finish()

            }

        })
    }

    /**
     * Sends the new stock count for one spec id, and refreshes the current tab only after the
     * user-visible success tip is dismissed.
     */
    private fun requestUpdate(id: Long, count: Int) {
        EasyHttp.post(this).api(
            UpdateGoodsSpecStockNumApi().setGoodsSpecId(id).setStockNum(count)
        ).request(object : HttpCallback<HttpData<String>>(this@SupplyChainInventoryManagementActivity) {

            override fun onSucceed(data: HttpData<String>?) {
                TipDialog.create(
                    PaySuccessTip.Builder(this@SupplyChainInventoryManagementActivity.activity),
                    R.drawable.tips_finish_ic,
                    R.string.common_modify_success,
                    1000
                )
                    .setOnDismissListener {
                        // The reload starts at page 1, so the edited row shows its new count even
                        // if it sat on a later page.
                        page = 1
                        binding!!.refreshLayout.resetNoMoreData()
                        binding!!.refreshLayout.setEnableLoadMore(true)
                        binding!!.refreshLayout.closeHeaderOrFooter()
                        when (tabIndex) {
                            0 -> {
                                loadStockList()
                            }
                            1 -> {
                                loadWarningList()
                            }
                        }
                    }
                    .show()

            }

        })

    }

    /**
     * Tabs are added unselected, so adding them triggers no load; the posted select then fires
     * onTabSelected, which performs the first load of tab tabIndex.
     */
    override fun initData() {
        for (i in tabTitles.indices) {
            val tab = binding!!.tabLayout1.newTab()
            tab.tag = i
            tab.text = tabTitles[i]
            binding!!.tabLayout1.addTab(tab, false)
        }

        binding!!.tabLayout1.post {
            binding!!.tabLayout1.getTabAt(tabIndex)?.select()
        }
    }


    /**
     * A failed request undoes this increment in the loader's onFail.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        when (tabIndex) {
            0 -> {
                loadStockList()
            }
            1 -> {
                loadWarningList()
            }
        }

    }

    fun loadWarningList() {
        binding!!.statusLayout.hide()
        // Snapshot of the keyword sent, compared with the live keyword when the response arrives.
        val requestKeyword = keyword
        EasyHttp.get(this)
            .api(
                GetShopStockAdminEarlyWarningListApi()
                    .withSupplyId(getLongExtra("ID"))
                    .withPage(page)
                    .withKeyWord(keyword)
            )
            .request(object :
                HttpCallback<HttpListData<GetShopStockAdminEarlyWarningListApi.Bean>>(this@SupplyChainInventoryManagementActivity) {
                override fun onSucceed(result: HttpListData<GetShopStockAdminEarlyWarningListApi.Bean>) {
                    // Drops stale responses: if "a" was sent and the user has since typed "ab",
                    // the reply for "a" is ignored, and so is any reply that arrives after a tab
                    // switch.
                    if (tabIndex != 1 || keyword != requestKeyword) return
                    stopRefreshing()
                    // A success clears the saved page so that a later failure cannot restore it.
                    lastPage = 0
                    // Both tabs share one RecyclerView, so each successful load of the selected tab
                    // installs its own adapter.
                    binding!!.recyclerView.adapter = warningAdapter
                    // Page 1 replaces the list; later pages append to it.
                    if (page == 1) {
                        warningAdapter.clearData()
                    }
                    if (result.data == null) {
                        showEmpty()
                        return
                    }

                    val list = result.data!!.records
                    if (list.isNotEmpty()) {
                        warningAdapter.addData(list)
                        // A last page that is also page 1 turns load-more off entirely; a last
                        // page reached by scrolling shows the no-more-data footer instead.
                        if (result.data!!.isLastPage) {
                            if (page > 1) {
                                binding!!.refreshLayout.setNoMoreData(true)
                            } else {
                                binding!!.refreshLayout.setEnableLoadMore(false)
                            }
                        }
                    } else if (page > 1) {
                        binding!!.refreshLayout.setNoMoreData(true)
                    } else {
                        showEmpty()
                    }

                }

                // Rollback: if a refresh from page 3 set lastPage to 3 and then failed, page goes
                // back to 3; if a load-more of page 4 failed, page drops to 3.
                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    stopRefreshing()
                    // stopRefreshing runs before this rollback, so it still sees the page of the
                    // failed request and stops the matching indicator.
                    if (lastPage != 0) {
                        page = lastPage
                        lastPage = 0
                    } else if (page > 1) {
                        page--
                    }

                }
            })


    }

    // Page to restore when a refresh request fails
    private var lastPage = 0

    /**
     * Mirrors loadWarningList for tab 0, using the stock API and stockAdapter.
     */
    fun loadStockList() {
        binding!!.statusLayout.hide()
        val requestKeyword = keyword
        EasyHttp.get(this)
            .api(
                GetShopStockAdminListApi()
                    .withSupplyId(getLongExtra("ID"))
                    .withPage(page)
                    .withKeyWord(keyword)
            )
            .request(object : HttpCallback<HttpListData<GetShopStockAdminListApi.Bean>>(this@SupplyChainInventoryManagementActivity) {
                override fun onSucceed(result: HttpListData<GetShopStockAdminListApi.Bean>) {
                    // Accepted only while the stock tab is shown and the keyword is unchanged
                    // since the request.
                    if (tabIndex != 0 || keyword != requestKeyword) return
                    stopRefreshing()
                    lastPage = 0
                    binding!!.recyclerView.adapter = stockAdapter
                    if (page == 1) {
                        stockAdapter.clearData()
                    }
                    if (result.data == null) {
                        showEmpty()
                        return
                    }

                    val list = result.data!!.records
                    if (list.isNotEmpty()) {
                        stockAdapter.addData(list)
                        if (result.data!!.isLastPage) {
                            if (page > 1) {
                                binding!!.refreshLayout.setNoMoreData(true)
                            } else {
                                binding!!.refreshLayout.setEnableLoadMore(false)
                            }
                        }
                    } else if (page > 1) {
                        binding!!.refreshLayout.setNoMoreData(true)
                    } else {
                        showEmpty()
                    }

                }

                // Same rollback as the warning loader, restoring a refresh's saved page or undoing
                // a load-more increment.
                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    stopRefreshing()
                    if (lastPage != 0) {
                        page = lastPage
                        lastPage = 0
                    } else if (page > 1) {
                        page--
                    }
                }
            })


    }

    /**
     * Page 1 requests come from a refresh or a reset and end the header animation; later pages
     * come from load-more and end the footer.
     */
    private fun stopRefreshing() {
        if (page == 1) {
            binding!!.refreshLayout.finishRefresh()
        } else {
            binding!!.refreshLayout.finishLoadMore()
        }
    }

    /**
     * Only a pull refresh saves the current page in lastPage; tab switches and keyword changes
     * reset page without saving it.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        lastPage = page
        page = 1
        binding!!.refreshLayout.resetNoMoreData()
        binding!!.refreshLayout.setEnableLoadMore(true)
        when (tabIndex) {
            0 -> {
                loadStockList()
            }
            1 -> {
                loadWarningList()
            }
        }

    }

}
