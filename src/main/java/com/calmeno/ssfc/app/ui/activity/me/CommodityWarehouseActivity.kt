/*
 * Shows a paged list of warehouse commodities and lets the user filter it, put items on or off the
 * shelf, delete them, add new ones and open their details. Every request goes through loadData. It
 * reads shared fields: pageNo, the status picked by tabLayout1, the sort value from tabLayout2,
 * keyword and six price bounds. Each trigger (a tab change, typing, the filter dialog,
 * pull-to-refresh, load-more, an OK result from the details screen or a finished shelf or delete
 * action) first updates those fields, usually setting pageNo back to 1. It then calls loadData
 * with the status for tabIndex. On success the adapter is cleared or appended to depending on
 * pageNo, and on failure pageNo is rolled back.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.calmeno.ssfc.app.ui.dialog.ConfirmDialog
import com.calmeno.ssfc.app.ui.dialog.FilterDialog
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.google.android.material.tabs.TabLayout
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.AreaBaseCommodityDataDeleteApi
import com.calmeno.ssfc.app.http.api.AreaBaseCommodityDataQueryApi
import com.calmeno.ssfc.app.http.api.AreaBaseCommodityDisableByIdApi
import com.calmeno.ssfc.app.http.api.AreaBaseCommodityEnableByIdApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.http.model.HttpListData
import com.calmeno.ssfc.app.widget.StatusLayout
import com.calmeno.ssfc.app.action.StatusCallback
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.util.ActivityBarHelper
import com.calmeno.ssfc.app.databinding.ActivityCommodityWarehouseBinding
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.calmeno.ssfc.app.base.BaseDialog
import com.hjq.http.EasyHttp
import com.calmeno.ssfc.app.ui.dialog.TipDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.hjq.http.listener.HttpCallback
import com.calmeno.ssfc.app.util.RefreshLoadListener
import com.calmeno.ssfc.app.ui.adapter.CommodityWarehouseAdapter

/**
 * Registered as the refresh layout's refresh and load-more listener in setupViews, so pull
 * gestures come back through onRefresh and onLoadMore.
 */
class CommodityWarehouseActivity : BaseActivity(), RefreshLoadListener, StatusCallback {
    companion object {
        /**
         * Starts the list with a plain intent and no extras, so tabs, filters and paging all begin
         * at their defaults.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, CommodityWarehouseActivity::class.java))
        }
    }

    // Page to restore when a refresh request fails
    private var savedPage: Int = 0
    /**
     * Index of the selected tabLayout1 tab; every reload maps 0 to a null status, 1 to status 1
     * and 2 to status 2.
     */
    private var tabIndex: Int = 0
    /**
     * Filter bounds as the filter dialog returns them; null means no bound, and loadData
     * multiplies each by 100 before sending it.
     */
    var costPriceMin: Int? = null
    var costPriceMax: Int? = null
    var basicCertificatePricingMin: Int? = null
    var basicCertificatePricingMax: Int? = null
    var purchasePriceMin: Int? = null
    var purchasePriceMax: Int? = null
    /**
     * Set in setupViews; every use goes through !!, so nothing here may touch it before setupViews
     * has run.
     */
    var binding: ActivityCommodityWarehouseBinding? = null
    /**
     * Page to request next: set to 1 by every reload, raised by load-more and rolled back by
     * onFail.
     */
    private var pageNo: Int = 1
    /**
     * Despite its name, holds tabLayout2's position plus one and is sent as the query's sort type,
     * e.g. the third tab gives 3.
     */
    private var pageSize: Int = 1
    /**
     * Commodity-name filter taken from etKeyword; the sort tabs set it back to empty.
     */
    private var keyword = ""
    private val adapter: CommodityWarehouseAdapter by lazy { CommodityWarehouseAdapter(getActivity()) }
    /**
     * The three titles are added in order, so a tab's tag (its index) lines up with the status
     * mapping used in every when block.
     */
    private var tabTitles = arrayListOf("全部", "上架", "下架")
    /**
     * The details screen is opened through this launcher; only a RESULT_OK return reloads page 1
     * of the current tab, and a cancel leaves the list as it is.
     */
    private val detailsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            pageNo = 1
            when (tabIndex) {
                0 -> loadData(null)
                1 -> loadData(1)
                2 -> loadData(2)
            }
        }
    }

    override fun initTabs() {
        // Each tab's tag is set to its index because the tabLayout1 listener reads the index from
        // the tag, not from the tab's position.
        tabTitles.forEachIndexed { index, title ->
            binding!!.tabLayout1.newTab().apply {
                tag = index
                text = title
            }.apply {
                // Tabs are added with setSelected false, so building them fires no selection and
                // no request.
                binding!!.tabLayout1.addTab(this, false)
            }
        }
        // Deferred with post so that selection happens after the current setup work. Since no tab
        // is selected yet, select() goes through onTabSelected, which triggers the first load for
        // tabIndex.
        binding!!.tabLayout1.post { binding!!.tabLayout1.getTabAt(tabIndex)?.select() }
    }

    override fun getStatusLayout(): StatusLayout {
        // Needs binding, so it is only valid once setupViews has run.
        return binding!!.statusLayout
    }

    override fun getExtraHeight(): Int = 0
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Remembers the current page so that onFail can put it back if the refresh fails, e.g.
        // refreshing from page 3 and failing restores pageNo to 3, not 1.
        savedPage = pageNo
        pageNo = 1
        when (tabIndex) {
            0 -> loadData(null)
            1 -> loadData(1)
            2 -> loadData(2)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Raised before the request; if it fails, onFail steps it back down because savedPage is 0
        // here.
        pageNo++
        when (tabIndex) {
            0 -> loadData(null)
            1 -> loadData(1)
            2 -> loadData(2)
        }
    }

    fun loadData(status: Int?) {
        // Hides any earlier empty or error state before the request, so an old status view does
        // not cover new results.
        binding!!.statusLayout.hide()
        // Price bounds are multiplied by 100 before sending, e.g. a cost minimum of 12 goes out as
        // 1200. A null bound stays null through ?.times.
        EasyHttp.get(this).api(
            AreaBaseCommodityDataQueryApi()
                .withPage(pageNo)
                .withStatus(status)
                .withSortType(pageSize)
                .withCommodityName(keyword)
                .withMinUnitMoneyNum(costPriceMin?.times(100))
                .withMaxUnitMoneyNum(costPriceMax?.times(100))
                .withMinBaseAreaUnitDigNum(basicCertificatePricingMin?.times(100))
                .withMaxBaseAreaUnitDigNum(basicCertificatePricingMax?.times(100))
                .withMinAreaPurchUnitDigNum(purchasePriceMin?.times(100))
                .withMaxAreaPurchUnitDigNum(purchasePriceMax?.times(100))
        )
            .request(object : HttpCallback<HttpListData<AreaBaseCommodityDataQueryApi.Bean>>(this) {
                override fun onSucceed(result: HttpListData<AreaBaseCommodityDataQueryApi.Bean>) {
                    // Runs before anything else so that the refresh or load-more indicator
                    // matching pageNo is closed, even when the method returns early.
                    updateRefreshState()
                    // A finished request ends the refresh cycle, so a later failure must not
                    // restore this page.
                    savedPage = 0
                    // Page 1 replaces the list and later pages append, which is why every reload
                    // sets pageNo to 1 first.
                    if (pageNo == 1) adapter.clearData()
                    if (result.data == null) return showEmpty()
                    val list = result.data!!.records
                    if (list.isNotEmpty()) {
                        adapter.addData(list)
                        // On a last page, page 1 switches load-more off entirely, while later
                        // pages only show the no-more-data footer. A tab change or reloadList
                        // switches it back on.
                        if (result.data!!.isLastPage) {
                            if (pageNo > 1) binding!!.refreshLayout.setNoMoreData(true) else binding!!.refreshLayout.setEnableLoadMore(false)
                        }
                    } else if (pageNo > 1) binding!!.refreshLayout.setNoMoreData(true) else showEmpty()
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    // Called before pageNo is rolled back, so it still sees the page that failed
                    // and closes the right indicator.
                    updateRefreshState()
                    // A non-zero savedPage means a pull-to-refresh failed, so the pre-refresh page
                    // comes back. Otherwise a failed load-more is undone, e.g. 4 back to 3. Page 1
                    // is never lowered.
                    if (savedPage != 0) {
                        pageNo = savedPage
                        savedPage = 0
                    } else if (pageNo > 1) pageNo--
                }
            })
    }

    private fun updateRefreshState() {
        // Page 1 means a refresh was in progress and any higher page means a load-more, so exactly
        // one of the two indicators is closed.
        if (pageNo == 1) binding!!.refreshLayout.finishRefresh() else binding!!.refreshLayout.finishLoadMore()
    }

    override fun setupViews() {
        // Inflates the layout, sets it as the content view and returns the binding that all later
        // calls here depend on.
        binding = DataBindingUtil.setContentView<ActivityCommodityWarehouseBinding>(
            getActivity(),
            R.layout.activity_commodity_warehouse
        )
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init()
            if (getTitleBar() != null) {
                ActivityBarHelper.setTitleBar(this, getTitleBar())
            }
        }
        binding!!.refreshLayout.setOnRefreshLoadMoreListener(this)
        // Item taps open details with code 2 and the item's id; edits come back through
        // detailsLauncher.
        adapter.setOnItemClickListener { _, _, position ->
            CommodityWarehouseDetailsActivity.start(
                this,
                detailsLauncher,
                adapter.getItem(position).id,
                2
            )
        }
        //下架
        adapter.setOnChildClickListener(R.id.tv_left) { _, _, position ->
            val dialog = if (adapter.getItem(position).status == 1) {
                ConfirmDialog(this,
                    "提示",
                    "确定下架商品吗？",
                    "我在想想",
                    "下架",
                    object : ConfirmDialog.ConfirmListener {
                        override fun onConfirm() {
                            // The id is read from the adapter when the user confirms, using the
                            // position captured at tap time.
                            EasyHttp.post(this@CommodityWarehouseActivity)
                                .api(AreaBaseCommodityDisableByIdApi().withId(adapter.getItem(position).id))
                                .request(object : HttpCallback<HttpData<String>>(this@CommodityWarehouseActivity) {
                                    override fun onSucceed(data: HttpData<String>?) {
                                        // Success shows a short tip, and the list reloads only
                                        // after that tip is dismissed.
                                        TipDialog.setup(
                                            PaySuccessTip.Builder(getActivity()),
                                            R.drawable.tips_finish_ic,
                                            R.string.removed_successfully,
                                            2000
                                        )
                                            .addOnDismissListener { dialog -> reloadList(dialog) }
                                            .show()
                                    }
                                })
                        }
                    })
            } else { //上架
                ConfirmDialog(this,
                    "提示",
                    "确定上架商品吗？",
                    "我在想想",
                    "上架",
                    object : ConfirmDialog.ConfirmListener {
                        override fun onConfirm() {
                            EasyHttp.post(this@CommodityWarehouseActivity)
                                .api(AreaBaseCommodityEnableByIdApi().withId(adapter.getItem(position).id))
                                .request(object : HttpCallback<HttpData<String>>(this@CommodityWarehouseActivity) {
                                    override fun onSucceed(data: HttpData<String>?) {
                                        TipDialog.setup(
                                            PaySuccessTip.Builder(getActivity()),
                                            R.drawable.tips_finish_ic,
                                            R.string.shelf_success,
                                            2000
                                        )
                                            .addOnDismissListener { dialog -> reloadList(dialog) }
                                            .show()
                                    }
                                })
                        }
                    })
            }
            // Only the dialog chosen above is shown; nothing is sent until the user confirms.
            dialog.show()
        }
        // The center button opens the same details screen with code 1 instead of 2.
        adapter.setOnChildClickListener(R.id.tv_center) { _, _, position ->
            CommodityWarehouseDetailsActivity.start(
                this, detailsLauncher, adapter.getItem(position).id, 1
            )
        }//删除
        // Deletion asks for confirmation first; on success the list reloads after the tip is
        // dismissed, as with the shelf actions.
        adapter.setOnChildClickListener(R.id.tv_right) { _, _, position ->
            ConfirmDialog(this,
                "确定删除商品吗？",
                "此操作删除后将无法恢复，是否继续？",
                "我再想想",
                "确认删除",
                object : ConfirmDialog.ConfirmListener {
                    override fun onConfirm() {
                        EasyHttp.post(this@CommodityWarehouseActivity)
                            .api(AreaBaseCommodityDataDeleteApi().setId(adapter.getItem(position).id))
                            .request(object : HttpCallback<HttpData<String>>(this@CommodityWarehouseActivity) {
                                override fun onSucceed(data: HttpData<String>?) {
                                    TipDialog.setup(
                                        PaySuccessTip.Builder(getActivity()),
                                        R.drawable.tips_finish_ic,
                                        R.string.shelf_success,
                                        2000
                                    )
                                        .addOnDismissListener { dialog: BaseDialog -> reloadList(dialog) }
                                        .show()
                                }
                            })
                    }
                }).show()
        }
        binding!!.recyclerView.setAdapter(adapter)
        // A new status tab restarts paging. It clears the no-more-data flag and turns load-more
        // back on, because an earlier single-page result may have disabled it.
        binding!!.tabLayout1.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tabIndex = tab!!.tag as Int
                pageNo = 1
                binding!!.refreshLayout.resetNoMoreData()
                binding!!.refreshLayout.setEnableLoadMore(true)
                binding!!.refreshLayout.autoRefresh()
                when (tabIndex) {
                    0 -> loadData(null)
                    1 -> loadData(1)
                    2 -> loadData(2)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

        })
        // A sort tab change clears the keyword and the search box. It stores position plus one as
        // the sort value and restarts paging the same way a status tab does.
        binding!!.tabLayout2.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                keyword = ""
                binding!!.etKeyword.setText("")
                pageSize = tab.position + 1
                pageNo = 1
                binding!!.refreshLayout.resetNoMoreData()
                binding!!.refreshLayout.setEnableLoadMore(true)
                binding!!.refreshLayout.autoRefresh()
                when (tabIndex) {
                    0 -> loadData(null)
                    1 -> loadData(1)
                    2 -> loadData(2)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

        })
        binding!!.etKeyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Each text change reloads page 1 at once with the new keyword, so every keystroke
            // sends a query.
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                keyword = charSequence.toString()
                pageNo = 1
                when (tabIndex) {
                    0 -> loadData(null)
                    1 -> loadData(1)
                    2 -> loadData(2)
                }
            }

            override fun afterTextChanged(editable: Editable) {
            }

        })
        binding!!.ivBack.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                finish()
            }
        })
        binding!!.tvFilter.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // The dialog is seeded with the current bounds so it reopens showing the last
                // choices.
                FilterDialog.Builder(this@CommodityWarehouseActivity)
                    .setAutoDismiss(true)
                    .setCostPriceMin(costPriceMin)
                    .setCostPriceMax(costPriceMax)
                    .setBasicCertificatePricingMin(basicCertificatePricingMin)
                    .setBasicCertificatePricingMax(basicCertificatePricingMax)
                    .setPurchasePriceMin(purchasePriceMin)
                    .setPurchasePriceMax(purchasePriceMax)
                    .setListener(object : FilterDialog.Callback {
                        // Reset clears all six bounds and reloads page 1 unfiltered before closing
                        // the dialog.
                        override fun onReset(dialog: BaseDialog?) {
                            pageNo = 1
                            costPriceMin = null
                            costPriceMax = null
                            basicCertificatePricingMin = null
                            basicCertificatePricingMax = null
                            purchasePriceMin = null
                            purchasePriceMax = null
                            when (tabIndex) {
                                0 -> loadData(null)
                                1 -> loadData(1)
                                2 -> loadData(2)
                            }
                            dialog!!.dismiss()
                        }

                        // The parameters shadow the fields of the same names, so the assignments
                        // below need the this@ qualifier to reach the activity.
                        override fun onConfirm(
                            dialog: BaseDialog?, costPriceMin: Int?, costPriceMax: Int?,
                            basicCertificatePricingMin: Int?,
                            basicCertificatePricingMax: Int?,
                            purchasePriceMin: Int?,
                            purchasePriceMax: Int?,
                        ) {
                            pageNo = 1
                            this@CommodityWarehouseActivity.costPriceMin = costPriceMin
                            this@CommodityWarehouseActivity.costPriceMax = costPriceMax
                            this@CommodityWarehouseActivity.basicCertificatePricingMin =
                                basicCertificatePricingMin
                            this@CommodityWarehouseActivity.basicCertificatePricingMax =
                                basicCertificatePricingMax
                            this@CommodityWarehouseActivity.purchasePriceMin = purchasePriceMin
                            this@CommodityWarehouseActivity.purchasePriceMax = purchasePriceMax
                            when (tabIndex) {
                                0 -> loadData(null)
                                1 -> loadData(1)
                                2 -> loadData(2)
                            }
                            dialog!!.dismiss()
                        }
                    })
                    .show()
            }
        })
        binding!!.btnAdd.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // Opens details with no id and code 0; a successful save comes back through
                // detailsLauncher and reloads page 1.
                CommodityWarehouseDetailsActivity.start(
                    this@CommodityWarehouseActivity, detailsLauncher, null, 0
                )
            }
        })
    }

    /**
     * Shared by the shelf and delete dialogs after a change. It restarts paging like a tab change,
     * so a list that had reached its end can page again.
     */
    private fun reloadList(dialog: BaseDialog) {
        pageNo = 1
        binding!!.refreshLayout.resetNoMoreData()
        binding!!.refreshLayout.setEnableLoadMore(true)
        binding!!.refreshLayout.autoRefresh()
        when (tabIndex) {
            0 -> loadData(null)
            1 -> loadData(1)
            2 -> loadData(2)
        }
    }
}
