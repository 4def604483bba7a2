/*
 * Shows one official store's goods, chosen by the shop id passed to start, as a paged list
 * filtered by a four-tab status bar, a second tab bar and a search field. Every filter change,
 * pull-to-refresh, load-more and RESULT_OK return from a launched screen goes through loadData
 * with type tabIndex + 1, the current page, tabPosition and keyword. Row buttons pin or unpin a
 * product, take it off the shelf after a confirmation, or open detail and specification screens.
 * Each successful action shows a tip whose listener resets paging and reloads the current tab. The
 * refresh callbacks and the request callbacks share page and lastPage, and onFail rolls page back
 * when a request fails.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.calmeno.ssfc.app.ui.dialog.ConfirmDialog
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip

import com.google.android.material.tabs.TabLayout
import com.hjq.http.EasyHttp
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.CleanTopGoddsByGoodsIdApi
import com.calmeno.ssfc.app.http.api.GetOfficialStoreGoodsListDataApi
import com.calmeno.ssfc.app.http.api.GetShopGoodsListDataApi
import com.calmeno.ssfc.app.http.api.GoodsHighAndLowShelvesApi
import com.calmeno.ssfc.app.http.api.OfficialGoodsHighAndLowShelvesApi
import com.calmeno.ssfc.app.http.api.TopGoddsByGoodsIdApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.http.model.HttpListData
import com.calmeno.ssfc.app.widget.StatusLayout

import com.calmeno.ssfc.app.ui.adapter.SupplyChainProductAdapter

import com.calmeno.ssfc.app.action.StatusCallback

import com.calmeno.ssfc.app.base.BaseActivity

import com.calmeno.ssfc.app.databinding.ActivitySupplyChainProductManagementBinding

import com.calmeno.ssfc.app.util.OnSingleClickListener

import com.calmeno.ssfc.app.base.BaseDialog

import com.calmeno.ssfc.app.ui.dialog.TipDialog

import com.hjq.http.listener.HttpCallback

import com.calmeno.ssfc.app.util.ActivityBarHelper

class OfficialSupplyChainProductManagementActivity : BaseActivity(), OnRefreshLoadMoreListener, StatusCallback {

    companion object {
        /**
         * Opens the screen for one store. The id goes under the "ID" extra, which loadData sends
         * as the shop id on every request.
         */
        fun start(context: Context, id: Long) {
            context.startActivity(
                Intent(
                    context,
                    OfficialSupplyChainProductManagementActivity::class.java
                ).putExtra("ID", id)
            )
        }
    }

    /**
     * Page to return to if a refresh fails. onRefresh saves the current page here, and a
     * successful response or the rollback in onFail resets it to 0, which means there is nothing
     * to restore.
     */
    private var lastPage = 0
    /**
     * 1-based page sent with the next request. Every filter change resets it to 1, and onLoadMore
     * increments it.
     */
    private var page = 1

    /**
     * Stays null until initView binds the layout, so every binding!! in this class needs initView
     * to have run first.
     */
    var binding: ActivitySupplyChainProductManagementBinding? = null
    /**
     * Filter from the second tab bar, counted from 1: tab position p gives p + 1, so the default
     * of 1 matches its first tab.
     */
    private var tabPosition = 1
    /**
     * Index of the selected status tab, read from the tab's tag. Each load maps it to type
     * tabIndex + 1, so index 2 loads type 3.
     */
    private var tabIndex = 0
    /**
     * Search text. Any selection on the second tab bar clears it.
     */
    private var keyword = ""

    private val adapter: SupplyChainProductAdapter by lazy { SupplyChainProductAdapter(activity) }

    /**
     * Returns 0; the content view is set through DataBindingUtil.setContentView in initView
     * instead.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun initData() {
        // Each tab's tag is its index, which onTabSelected reads back as tabIndex. Adding with
        // false leaves every tab unselected.
        for (i in tabTitles.indices) {
            val tab = binding!!.tabLayout1.newTab()
            tab.tag = i
            tab.text = tabTitles[i]
            binding!!.tabLayout1.addTab(tab, false)
        }
        // No tab is selected yet, so selecting tabIndex (0 at start) fires onTabSelected, which
        // resets paging and makes the first request.
        binding!!.tabLayout1.post {
            binding!!.tabLayout1.getTabAt(tabIndex)?.select()
        }
    }

    /**
     * The order fixes the status type: index i is sent as type i + 1, so 在售 is type 1 and 待发布 is
     * type 4.
     */
    private var tabTitles: ArrayList<String> = arrayListOf("在售", "冻结中", "待售", "待发布")

    /**
     * Registered as a property initializer so it exists before the activity starts, as the
     * Activity Result API requires. Screens launched through it trigger a page-1 reload of the
     * current tab only when they return RESULT_OK.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            page = 1
            when (tabIndex) {
                0 -> loadData(1)
                1 -> loadData(2)
                2 -> loadData(3)
                3 -> loadData(4)
            }
        }
    }

    override fun initView() {
        // Sets the content view and keeps the generated binding that the rest of the screen uses.
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_supply_chain_product_management)
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init()
            if (getTitleBar() != null) {
                ActivityBarHelper.setTitle(this, getTitleBar())
            }
        }

        // The activity itself receives pull-to-refresh and load-more through onRefresh and
        // onLoadMore.
        binding!!.refreshLayout.setOnRefreshLoadMoreListener(this)

        // goodsId!! throws for a row without an id. The launcher reloads the list if the details
        // screen returns RESULT_OK.
        adapter.setOnItemClickListener { recyclerView: RecyclerView?, itemView: View?, position: Int ->
            SupplyChainProductDetailsActivity.start(this, launcher, adapter.getItem(position).goodsId!!, false)
        }
        // The left button's label picks the action: 置顶 pins the product, 取消置顶 unpins it, and any
        // other label does nothing. A null goodsId is sent as 0.
        adapter.setOnChildClickListener(R.id.tv_left) { recyclerView: RecyclerView?, childView: View?, position: Int ->
            val currentItem = childView as TextView
            if (currentItem.text.toString() == "置顶") {
                EasyHttp.post(this@OfficialSupplyChainProductManagementActivity)
                    .api(TopGoddsByGoodsIdApi().setGoodsId(adapter.getItem(position).goodsId ?: 0))
                    .request(object : HttpCallback<HttpData<Void>>(this@OfficialSupplyChainProductManagementActivity) {
                        override fun onSucceed(data: HttpData<Void>?) {
                            // Shows the server's message for 2000 ms. Its listener resets paging,
                            // re-enables load-more and reloads the current tab.
                            PaySuccessTip.Builder(getActivity())
                                .setIcon(R.drawable.tips_finish_ic)
                                .setMessage(data?.message)
                                .setDuration(2000)
                                .setListener { dialog: BaseDialog? ->
                                    page = 1
                                    binding!!.refreshLayout.resetNoMoreData()
                                    binding!!.refreshLayout.setEnableLoadMore(true)
                                    binding!!.refreshLayout.autoRefresh()
                                    when (tabIndex) {
                                        0 -> loadData(1)
                                        1 -> loadData(2)
                                        2 -> loadData(3)
                                        3 -> loadData(4)
                                    }
                                }
                                .show()
                        }

                    })
            } else if (currentItem.text.toString() == "取消置顶") {
                // Same flow as pinning, but it uses the clear-top request.
                EasyHttp.post(this@OfficialSupplyChainProductManagementActivity)
                    .api(CleanTopGoddsByGoodsIdApi().withGoodsId(adapter.getItem(position).goodsId ?: 0))
                    .request(object :
                        HttpCallback<HttpData<Void>>(this@OfficialSupplyChainProductManagementActivity) {
                        override fun onSucceed(data: HttpData<Void>?) {
                            PaySuccessTip.Builder(getActivity())
                                .setIcon(R.drawable.tips_finish_ic)
                                .setMessage(data?.message)
                                .setDuration(2000)
                                .setListener { dialog: BaseDialog? ->
                                    page = 1
                                    binding!!.refreshLayout.resetNoMoreData()
                                    binding!!.refreshLayout.setEnableLoadMore(true)
                                    binding!!.refreshLayout.autoRefresh()
                                    when (tabIndex) {
                                        0 -> loadData(1)
                                        1 -> loadData(2)
                                        2 -> loadData(3)
                                        3 -> loadData(4)
                                    }
                                }
                                .show()
                        }

                    })
            }
        }

        // Only a 下架 label reacts, and only after the user confirms in the dialog. A null goodsId
        // is sent as 0.
        adapter.setOnChildClickListener(R.id.tv_center) { recyclerView: RecyclerView?, childView: View?, position: Int ->
            val currentItem = childView as TextView
            if (currentItem.text.toString() == "下架") {
                ConfirmDialog(this@OfficialSupplyChainProductManagementActivity, "确定下架商品吗？",
                    "下架的商品将放在待售商品中，需要重新上架才能进行交易~", "我在想想", "下架"
                    , object : ConfirmDialog.ConfirmListener {
                        override fun onConfirm() {
                            EasyHttp.post(this@OfficialSupplyChainProductManagementActivity)
                                .api(OfficialGoodsHighAndLowShelvesApi().setGoodsId(
                                    adapter.getItem(position).goodsId ?: 0))
                                .request(object :
                                    HttpCallback<HttpData<GoodsHighAndLowShelvesApi.Bean>>(
                                        this@OfficialSupplyChainProductManagementActivity
                                    ) {
                                    override fun onSucceed(data: HttpData<GoodsHighAndLowShelvesApi.Bean>?) {
                                        // The tip shows the fixed removed_successfully text, not
                                        // the server message, then reloads the current tab the
                                        // same way the pin flow does.
                                        TipDialog.setup(PaySuccessTip.Builder(getActivity()),
                                            R.drawable.tips_finish_ic,
                                            R.string.removed_successfully,
                                            2000).setListener { dialog: BaseDialog? ->
                                            page = 1
                                            binding!!.refreshLayout.resetNoMoreData()
                                            binding!!.refreshLayout.setEnableLoadMore(true)
                                            binding!!.refreshLayout.autoRefresh()
                                            when (tabIndex) {
                                                0 -> loadData(1)
                                                1 -> loadData(2)
                                                2 -> loadData(3)
                                                3 -> loadData(4)
                                            }
                                        }.show()
                                    }

                                })
                        }

                    }).show()
            }
        }

        // Opens the specification screen through the launcher, so a RESULT_OK return reloads the
        // list. goodsId!! throws if the row has no id.
        adapter.setOnChildClickListener(R.id.tv_right) { recyclerView: RecyclerView?, childView: View?, position: Int ->
            SupplyChainProductDetailsSpecificationActivity.start(this@OfficialSupplyChainProductManagementActivity,launcher,adapter.getItem(position).goodsId!!)
        }

        binding!!.recyclerView.adapter = adapter

        binding!!.tabLayout1.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // tab!! and the Int cast rely on the tabs created in initData, whose tags are
                // their indexes.
                tabIndex = tab!!.tag as Int
                // A new status tab starts again from page 1 with no-more-data cleared and
                // load-more re-enabled, so a list that ended on another tab can page again.
                page = 1
                binding!!.refreshLayout.resetNoMoreData()
                binding!!.refreshLayout.setEnableLoadMore(true)
                binding!!.refreshLayout.autoRefresh()
                when (tabIndex) {
                    0 -> loadData(1)
                    1 -> loadData(2)
                    2 -> loadData(3)
                    3 -> loadData(4)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        binding!!.tabLayout2.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Clearing the search box runs the TextWatcher below, which requests page 1 with
                // the old tabPosition. loadData then drops that response, because tabPosition
                // changes two lines later.
                keyword = ""
                binding!!.searchEdit.setText("")
                tabPosition = tab.position + 1
                page = 1
                binding!!.refreshLayout.resetNoMoreData()
                binding!!.refreshLayout.setEnableLoadMore(true)
                binding!!.refreshLayout.autoRefresh()
                when (tabIndex) {
                    0 -> loadData(1)
                    1 -> loadData(2)
                    2 -> loadData(3)
                    3 -> loadData(4)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        binding!!.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Each keystroke sends a request for the first page with the current tabPosition.
                keyword = s.toString()
                page = 1
                when (tabIndex) {
                    0 -> loadData(1)
                    1 -> loadData(2)
                    2 -> loadData(3)
                    3 -> loadData(4)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        binding!!.backButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                finish()
            }
        })
    }

    /**
     * Supplies the bound StatusLayout for StatusCallback. This is the same layout that loadData
     * hides before each request.
     */
    override fun getStatusLayout(): StatusLayout {
        return binding!!.statusLayout
    }

    /**
     * Advances before requesting, and onFail steps back on failure: page 2 becomes 3, and a failed
     * request returns it to 2.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        when (tabIndex) {
            0 -> loadData(1)
            1 -> loadData(2)
            2 -> loadData(3)
            3 -> loadData(4)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Saves the page being replaced so a failed refresh can restore it. On page 3, a refresh
        // sends page 1, and a failure sets page back to 3.
        lastPage = page
        page = 1
        binding!!.refreshLayout.resetNoMoreData()
        binding!!.refreshLayout.setEnableLoadMore(true)
        when (tabIndex) {
            0 -> loadData(1)
            1 -> loadData(2)
            2 -> loadData(3)
            3 -> loadData(4)
        }
    }

    private fun finishRefreshOrLoadMore() {
        // The page value picks which animation to stop: page 1 means a refresh, any higher page a
        // load-more. onFail calls this before rolling page back, so a failed refresh still at page
        // 1 stops the refresh header.
        if (page == 1) {
            binding!!.refreshLayout.finishRefresh()
        } else {
            binding!!.refreshLayout.finishLoadMore()
        }
    }

    /**
     * type is the status code for the request, and every caller passes tabIndex + 1. page,
     * tabPosition and keyword are read from the fields at call time.
     */
    fun loadData(type: Int) {
        // Every request, including each keystroke, first hides the status layout's empty view.
        binding!!.statusLayout.hide()
        // These filters are captured when the request is made. onSucceed compares them with the
        // current fields to drop responses made stale by a later tab change or keystroke.
        val requestTab = tabIndex
        val requestTabPosition = tabPosition
        val requestKeyword = keyword
        EasyHttp.get(this)
            .api(
                GetOfficialStoreGoodsListDataApi().withShopId(getLongExtra("ID"))
                    .withPage(page).withType(type).withTabPosition(tabPosition)
                    .withKeyword(keyword)
            )
            .request(object :
                HttpCallback<HttpListData<GetShopGoodsListDataApi.Bean>>(this@OfficialSupplyChainProductManagementActivity) {
                override fun onSucceed(result: HttpListData<GetShopGoodsListDataApi.Bean>) {
                    // A stale response returns before it touches the list or the refresh
                    // animations, leaving both to the newer request.
                    if (tabIndex != requestTab || tabPosition != requestTabPosition || keyword != requestKeyword) return
                    finishRefreshOrLoadMore()
                    // A successful response leaves nothing to roll back.
                    lastPage = 0
                    // Page 1 replaces the list, while later pages append to it.
                    if (page == 1) {
                        adapter.clearData()
                    }
                    // A missing data object counts as an empty result.
                    if (result.data == null) {
                        showEmpty()
                        return
                    }
                    val list = result.data!!.records
                    if (list.isNotEmpty()) {
                        adapter.addData(list)
                        // On the last page, a one-page result turns load-more off entirely, while
                        // a later page sets no-more-data. With 3 pages, pages 1 and 2 leave
                        // load-more on and page 3 sets no more data.
                        if (result.data!!.isLastPage) {
                            if (page > 1) {
                                binding!!.refreshLayout.setNoMoreData(true)
                            } else {
                                binding!!.refreshLayout.setEnableLoadMore(false)
                            }
                        }
                    } else if (page > 1) {
                        // An empty later page marks the end of the list and keeps earlier pages.
                        binding!!.refreshLayout.setNoMoreData(true)
                    } else {
                        // An empty first page shows the empty view.
                        showEmpty()
                    }
                }

                override fun onFail(e: Exception?) {
                    // Runs the base callback's failure handling first, then stops the running
                    // animation and restores page.
                    super.onFail(e)
                    finishRefreshOrLoadMore()
                    // a failed refresh restores the page it replaced; a failed load-more steps back
                    if (lastPage != 0) {
                        page = lastPage
                        lastPage = 0
                    } else if (page > 1) {
                        page--
                    }
                }
            })
    }



}
