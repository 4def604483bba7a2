/*
 * Shows a merchant's commodity packages in a paged list split into six status tabs, and lets the
 * merchant open, add, take down, put up or submit packages for review. Every reload goes through
 * loadPackages, which reads the shared page field plus a status derived from tabIndex; tab
 * changes, pull-to-refresh, a RESULT_OK return from a launched screen and the three action
 * callbacks all set page to 1 first, while load-more increments it. onFail restores page from
 * savedPage or steps it back, so a failed request leaves paging where it was. binding is set only
 * in initView, which must run before anything using binding!!.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.hjq.http.listener.HttpCallback
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.google.android.material.tabs.TabLayout
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.ApplyApprovalMerchantPackageDataByIdApi
import com.calmeno.ssfc.app.http.api.GetMerchantPackageListByMerchantIdApi
import com.calmeno.ssfc.app.http.api.OffShelfMerchantPackageIdApi
import com.calmeno.ssfc.app.http.api.OffShelfMerchantPackageShelvesByIdApi
import com.calmeno.ssfc.app.http.model.HttpListData
import com.calmeno.ssfc.app.ui.activity.service.PackageDetailActivity
import com.calmeno.ssfc.app.widget.StatusLayout
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.databinding.ActivityStoreCommodityPackageBinding
import com.calmeno.ssfc.app.ui.dialog.ConfirmDialog
import com.calmeno.ssfc.app.util.RefreshLoadListener
import com.hjq.http.EasyHttp
import com.calmeno.ssfc.app.ui.adapter.StoreCommodityPackageAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.calmeno.ssfc.app.action.StatusCallback
import com.calmeno.ssfc.app.action.StatusHelper
import com.calmeno.ssfc.app.util.ActivityBarHelper

class StoreCommodityPackageActivity : BaseActivity(), RefreshLoadListener, StatusCallback {

    /**
     * 1-based page that loadPackages sends; both its success and failure paths read it again, so
     * it must still hold the requested page when the response arrives.
     */
    var page = 1
    /**
     * Page shown before a pull-to-refresh, kept so a failed refresh can return to it; 0 means
     * nothing is saved, and each successful load clears it.
     */
    var savedPage = 0
    /**
     * Selected tab, 0 to 5, read from the tab's tag and turned into a status filter by the when
     * blocks.
     */
    var tabIndex = 0
    var binding: ActivityStoreCommodityPackageBinding? = null
    val adapter by lazy { StoreCommodityPackageAdapter(getActivity()) }
    /**
     * The order of these six titles fixes each tab's index and so its filter: index 0 shows
     * everything, index n sends status n - 1.
     */
    private val tabTitles =
        arrayListOf<String>("全部", "待提交", "上架中", "审核中", "审核不通过", "下架")
    /**
     * Shared by the details and add screens; only a RESULT_OK return reloads the current tab from
     * page 1.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode != RESULT_OK)
            return@registerForActivityResult
        page = 1
        val status: Int? = when (tabIndex) {
            0 -> null
            1 -> 0
            2 -> 1
            3 -> 2
            4 -> 3
            5 -> 4
            else -> return@registerForActivityResult
        }
        // No refresh-layout reset is needed here because loadPackages clears the no-more-data
        // state itself whenever page is 1.
        loadPackages(status)
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun getStatusLayout(): StatusLayout = binding!!.statusLayout

    /**
     * One tab per title, with its text put into the charity_tab_item view; addTab selects only
     * index 0.
     */
    override fun initTabs() {
        for (index in tabTitles.indices) {
            val tab = binding!!.tabLayout.newTab()
            // The tab index is kept as tag and read back on selection.
            tab.setTag(index)
            tab.setCustomView(R.layout.charity_tab_item)
            val view: View = tab.customView!!
            val itemView = view.run { findViewById<TextView>(R.id.tv_tab)!! }
            itemView.text = tabTitles[index]
            binding!!.tabLayout.addTab(tab, index == 0)
        }
    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(getActivity(), R.layout.activity_store_commodity_package)
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init()
            if (getTitleBar() != null) ActivityBarHelper.setTitleBar(this, getTitleBar())
        }
        // The activity is its own refresh and load-more listener, so pulls land in onRefresh and
        // load-more requests in onLoadMore.
        binding!!.refreshLayout.setOnRefreshLoadMoreListener(this)

        adapter.setOnItemClickListener { recyclerView, view, position ->
            StoreCommodityPackageDetailsActivity.start(this, adapter.getItem(position), launcher)
        }

        // Opens the public detail screen for the package id, or 0 when the id is null.
        adapter.setOnChildClickListener(
            R.id.tv_left
        ) { recyclerView, view, position ->
            PackageDetailActivity.start(
                getActivity(),
                true,
                adapter.getItem(position).id ?: 0L,
                0.0,
                "102.833630",
                "24.881542"
            )
        }

        // Taking a package off the shelf needs confirmation; only on confirm is the POST sent, and
        // OffShelfCallback reloads the list after its tip closes.
        adapter.setOnChildClickListener(
            R.id.tv_center
        ) { recyclerView, view, position ->
            ConfirmDialog(
                this,
                "通知",
                "确认下架当前您的套餐吗？",
                "取消",
                "确认",
                object : ConfirmDialog.ConfirmListener {
                    override fun onConfirm() {
                        EasyHttp.post(this@StoreCommodityPackageActivity)
                            .api(
                                OffShelfMerchantPackageIdApi().setMerchantPackageId(
                                    adapter.getItem(position).id ?: 0L
                                )
                            ).request(
                                OffShelfCallback(
                                    this@StoreCommodityPackageActivity
                                )
                            )

                    }
                }).show()
        }

        // The right button acts on its current label: 提交审核 (submit for review) and 上架 (put on
        // shelf) ask for confirmation first, 查看详情 (view details) opens the details screen, and any
        // other label does nothing.
        adapter.setOnChildClickListener(
            R.id.tv_right
        ) { recyclerView, view, position ->
            (view as TextView).run {

                // Both paths that reach dialog.show() assign dialog; the paths that return early
                // never use it.
                val dialog: ConfirmDialog
                if (text.toString() == "提交审核") {
                    dialog = ConfirmDialog(this@StoreCommodityPackageActivity,
                        "通知",
                        "您确认要提交审核吗？",
                        "取消",
                        "确认",
                        object : ConfirmDialog.ConfirmListener {
                            override fun onConfirm() {
                                EasyHttp.post(this@StoreCommodityPackageActivity)
                                    .api(
                                        ApplyApprovalMerchantPackageDataByIdApi().setMerchantPackageId(
                                            adapter.getItem(position).id ?: 0L
                                        )
                                    )
                                    .request(ApplyApprovalCallback(this@StoreCommodityPackageActivity))
                            }
                        })
                } else {
                    if (text.toString() == "查看详情") {
                        StoreCommodityPackageDetailsActivity.start(
                            this@StoreCommodityPackageActivity,
                            adapter.getItem(position),
                            launcher
                        )
                        return@setOnChildClickListener
                    }
                    if (text.toString() != "上架") return@setOnChildClickListener
                    dialog = ConfirmDialog(this@StoreCommodityPackageActivity,
                        "通知",
                        "确认上架当前您的套餐吗？",
                        "取消",
                        "确认",
                        object : ConfirmDialog.ConfirmListener {
                            override fun onConfirm() {
                                EasyHttp.post(this@StoreCommodityPackageActivity)
                                    .api(
                                        OffShelfMerchantPackageShelvesByIdApi().setMerchantPackageId(
                                            adapter.getItem(position).id ?: 0L
                                        )
                                    )
                                    .request(ShelvesOnCallback(this@StoreCommodityPackageActivity))
                            }
                        })
                }
                dialog.show()
            }
        }
        binding!!.recyclerView.adapter = adapter
        binding!!.backButton.setOnClickListener(object :
            OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                finish()
            }
        })
        // Selecting a tab restarts paging: page goes to 1, the no-more-data footer is cleared and
        // load-more re-enabled before the new status loads.
        binding!!.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The cast relies on initTabs storing each index as an Int tag.
                tabIndex = tab.tag as Int
                page = 1
                binding!!.refreshLayout.resetNoMoreData()
                binding!!.refreshLayout.setEnableLoadMore(true)
                binding!!.refreshLayout.closeHeaderOrFooter()

                val status: Int? = when (tabIndex) {
                    0 -> null
                    1 -> 0
                    2 -> 1
                    3 -> 2
                    4 -> 3
                    5 -> 4
                    else -> return
                }
                loadPackages(status)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // Opens the add screen for the merchant id from the ID extra; a RESULT_OK return reloads
        // the list through launcher.
        binding!!.addButton.setOnClickListener(object :
            OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                StoreAddCommodityPackageActivity.start(
                    this@StoreCommodityPackageActivity,
                    getLong("ID"),
                    launcher
                )
            }
        })
    }

    /**
     * Pulling on page 3 sets savedPage to 3 and page to 1; if that request fails, onFail puts page
     * back to 3.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        savedPage = page
        page = 1
        val status: Int? = when (tabIndex) {
            0 -> null
            1 -> 0
            2 -> 1
            3 -> 2
            4 -> 3
            5 -> 4
            else -> return
        }
        loadPackages(status)

    }

    /**
     * Page 2 becomes 3 here; if that request fails and savedPage is 0, onFail steps page back to
     * 2.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page += 1
        val status: Int? = when (tabIndex) {
            0 -> null
            1 -> 0
            2 -> 1
            3 -> 2
            4 -> 3
            5 -> 4
            else -> return
        }
        loadPackages(status)
    }

    /**
     * Fetches one page of the merchant's packages at the current page value, with status null for
     * the first tab.
     */
    fun loadPackages(status: Int?) {
        binding!!.statusLayout.hide()
        EasyHttp.get(this).api(
            GetMerchantPackageListByMerchantIdApi().setMerchantId(getLong("ID")).setPage(page).setPackageStatus(status)
        ).request(object : HttpCallback<HttpListData<GetMerchantPackageListByMerchantIdApi.Bean>>(this) {

            override fun onSucceed(data: HttpListData<GetMerchantPackageListByMerchantIdApi.Bean>) {
                completeLoading()
                savedPage = 0
                // Page 1 replaces the list instead of appending, and clears any no-more-data state
                // left from earlier paging.
                if (page == 1) {
                    adapter.clearData()
                    binding!!.refreshLayout.resetNoMoreData()
                    binding!!.refreshLayout.setEnableLoadMore(true)
                }
                // A null body shows the empty state only on page 1; on later pages the rows
                // already shown stay.
                if (data.data == null) {
                    if (page == 1) onEmptyState()
                    return
                }
                val records = data.data!!.records
                if (records.isNotEmpty()) {
                    adapter.addData(records)
                    // On the last page, a later page shows the no-more-data footer, while a result
                    // that fits on page 1 turns load-more off.
                    if (data.data!!.isLastPage) {
                        if (page > 1) binding!!.refreshLayout.setNoMoreData(true) else binding!!.refreshLayout.setEnableLoadMore(
                            false
                        )
                    }
                } else if (page == 1) {
                    // An empty first page shows the empty state; an empty later page changes
                    // nothing.
                    onEmptyState()
                }
            }

            override fun onFail(e: Exception?) {
                super.onFail(e)
                // completeLoading must run before page is restored: a failed refresh from page 3
                // still has page 1 here, so the refresh indicator is the one that stops.
                completeLoading()
                // Go back to the page that was shown before the failed request.
                if (savedPage != 0) {
                    page = savedPage
                    savedPage = 0
                } else if (page > 1) page -= 1
            }
        })
    }

    /**
     * Page 1 means a refresh or first load, so the refresh indicator stops; any higher page stops
     * the load-more indicator.
     */
    fun completeLoading() {
        if (page == 1) binding!!.refreshLayout.finishRefresh() else binding!!.refreshLayout.finishLoadMore()
    }

    /**
     * These StatusCallback methods pass this activity to StatusHelper, which does the work.
     */
    override fun onRetryLoad() {
        StatusHelper.onRetryLoad(this)
    }

    override fun onEmptyState() {
        StatusHelper.onEmptyState(this)
    }

    override fun onErrorState() {
        StatusHelper.onErrorState(this)
    }

    override fun onStatusCode(code: Int) {
        StatusHelper.onStatusCode(this, code)
    }

    override fun showStatusView(
        icon: Drawable?,
        message: CharSequence?,
        listener: StatusLayout.ActionListener?
    ) {
        StatusHelper.showStatusView(this, icon, message, listener)
    }

    override fun onStatusAction(listener: StatusLayout.ActionListener?) {
        StatusHelper.onStatusAction(this, listener)
    }

    override fun showStatusWithCode(
        statusType: Int,
        buttonLabel: Int,
        listener: StatusLayout.ActionListener?
    ) {
        StatusHelper.showStatusWithCode(this, statusType, buttonLabel, listener)
    }

    companion object {
        /**
         * The id goes into the ID extra, which loadPackages and the add button read back with
         * getLong("ID").
         */
        fun start(context: Context, id: Long) {
            context.startActivity(
                Intent(
                    context,
                    StoreCommodityPackageActivity::class.java
                ).putExtra("ID", id)
            )
        }
    }
}
