/*
 * Shows one shop's goods as a paged list and lets the user take an item off the shelf or open its
 * detail, edit and specification screens. Every trigger sets `page` and then calls `loadGoods`
 * with the status code for the current tab: selecting a status tab or a sort tab, typing a search,
 * refresh, load-more, an off-shelf success and an OK result from a child screen. `loadGoods`
 * records the tab, sort and keyword in use when it sends a request, and ignores any response whose
 * query has since changed. `previousPage` remembers the page before a refresh, so a failed request
 * can put `page` back.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.calmeno.ssfc.app.ui.dialog.ConfirmDialog
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.calmeno.ssfc.app.action.StatusCallback
import com.google.android.material.tabs.TabLayout
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.GetShopGoodsListDataApi
import com.calmeno.ssfc.app.http.api.GoodsHighAndLowShelvesApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.http.model.HttpListData
import com.calmeno.ssfc.app.widget.StatusLayout
import com.calmeno.ssfc.app.util.ActivityBarHelper
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.databinding.ActivitySupplyChainProductManagementBinding
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.calmeno.ssfc.app.util.RefreshLoadListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.calmeno.ssfc.app.ui.adapter.ShopGoodsAdapter
import com.calmeno.ssfc.app.ui.dialog.TipDialog

class SupplyChainProductManagementActivity : BaseActivity(), RefreshLoadListener, StatusCallback {
    var binding: ActivitySupplyChainProductManagementBinding? = null
    /**
     * 1-based page number sent to the server; load-more increments it and any new query resets it
     * to 1.
     */
    private var page = 1
    /**
     * Page saved just before a refresh so `onFail` can restore it; 0 means nothing is saved.
     */
    private var previousPage = 0
    /**
     * Index of the selected status tab, read from the tab's Int tag; the `when` blocks map it to a
     * server status code.
     */
    private var tabIndex = 0
    /**
     * Sort tab position plus one, so the first sort tab sends 1.
     */
    private var sortType = 1
    private var keyword = ""
    /**
     * The order of these titles fixes the tags 0..3 that `initData` gives the status tabs.
     */
    private var tabTitles = arrayListOf("在售", "待售", "审核中", "冻结")
    private val adapter by lazy { ShopGoodsAdapter(getActivity()) }
    /**
     * Registered as a field initializer because `registerForActivityResult` must run before the
     * activity is started; the three child screens report back here.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onActivityResult(result)
    }

    companion object {
        /**
         * The shop id is stored under "ID" and read back in `loadGoods` with `getLong("ID")`.
         */
        fun start(context: Context, id: Long) {
            context.startActivity(
                Intent(context, SupplyChainProductManagementActivity::class.java)
                    .putExtra("ID", id)
            )
        }
    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(getActivity(), R.layout.activity_supply_chain_product_management)
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init()
            if (getTitleBar() != null) {
                ActivityBarHelper.setTitleBar(this, getTitleBar())
            }
        }
        binding!!.refreshLayout.setOnRefreshLoadMoreListener(this)
        adapter.setOnItemClickListener { recyclerView, itemView, position -> onItemClick(recyclerView, itemView, position) }
        // `tv_left` takes the item off the shelf, `tv_center` opens the edit screen and `tv_right`
        // opens the specification screen.
        adapter.setOnChildClickListener(R.id.tv_left) { recyclerView, itemView, position -> onOffShelfClick(recyclerView, itemView, position) }
        adapter.setOnChildClickListener(R.id.tv_center) { recyclerView, itemView, position -> onEditClick(recyclerView, itemView, position) }
        adapter.setOnChildClickListener(R.id.tv_right) { recyclerView, itemView, position -> onSpecClick(recyclerView, itemView, position) }
        binding!!.recyclerView.setAdapter(adapter)
        binding!!.tabLayout1.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The cast works because `initData` tags each tab with its Int index.
                tabIndex = tab!!.tag as Int
                page = 1
                // A previous query may have marked no more data or turned off load-more, so both
                // are reset before the new query.
                binding!!.refreshLayout.resetNoMoreData()
                binding!!.refreshLayout.setEnableLoadMore(true)
                binding!!.refreshLayout.closeHeaderOrFooter()
                // Tab index -> goods status code sent to the server
                when (tabIndex) {
                    // For example, the third tab (index 2, pending review) asks for status 1.
                    0 -> loadGoods(3)
                    1 -> loadGoods(4)
                    2 -> loadGoods(1)
                    3 -> loadGoods(5)
                }
            }
        })
        binding!!.tabLayout2.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabSelected(tab: TabLayout.Tab) {
                // `setText("")` fires the search watcher below, and that sends a request with the
                // old `sortType`. Once `sortType` changes on the next line, the check in
                // `loadGoods` drops that response.
                keyword = ""
                binding!!.searchEdit.setText("")
                sortType = tab.position + 1
                page = 1
                binding!!.refreshLayout.resetNoMoreData()
                binding!!.refreshLayout.setEnableLoadMore(true)
                binding!!.refreshLayout.closeHeaderOrFooter()
                when (tabIndex) {
                    0 -> loadGoods(3)
                    1 -> loadGoods(4)
                    2 -> loadGoods(1)
                    3 -> loadGoods(5)
                }
            }
        })
        binding!!.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Each text change sends a new request. Responses for an older keyword are dropped
                // by the check in `onSucceed`.
                keyword = s.toString()
                page = 1
                when (tabIndex) {
                    0 -> loadGoods(3)
                    1 -> loadGoods(4)
                    2 -> loadGoods(1)
                    3 -> loadGoods(5)
                }
            }
        })
        binding!!.backButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                finish()
            }
        })
    }

    override fun initData() {
        // Tabs are added without selecting them, so no listener fires while they are built.
        for (i in tabTitles.indices) {
            val tab = binding!!.tabLayout1.newTab()
            tab.setTag(i)
            tab.setText(tabTitles[i])
            binding!!.tabLayout1.addTab(tab, false)
        }
        // Selecting the tab after layout fires `onTabSelected`, which makes the first load.
        binding!!.tabLayout1.post {
            val tab = binding!!.tabLayout1.getTabAt(tabIndex)
            tab?.select()
        }
    }

    private fun onItemClick(recyclerView: RecyclerView, itemView: View, position: Int) {
        // Throws if the item has no `goodsId`.
        val goodsId = adapter.getItem(position).goodsId!!
        SupplyChainProductDetailsActivity.start(this@SupplyChainProductManagementActivity, resultLauncher, goodsId)
    }

    private fun onOffShelfClick(recyclerView: RecyclerView, itemView: View, position: Int) {
        ConfirmDialog(
            this@SupplyChainProductManagementActivity, "确定下架商品吗？",
            "下架的商品将放在待售商品中，需要重新上架才能进行交易~", "我在想想", "下架",
            object : ConfirmDialog.ConfirmListener {
                override fun onConfirm() {
                    EasyHttp.post(this@SupplyChainProductManagementActivity)
                        .api(GoodsHighAndLowShelvesApi().setGoodsId(adapter.getItem(position).goodsId ?: 0L))
                        .request(object : HttpCallback<HttpData<GoodsHighAndLowShelvesApi.Bean>>(this@SupplyChainProductManagementActivity) {
                            override fun onSucceed(data: HttpData<GoodsHighAndLowShelvesApi.Bean>?) {
                                // The success tip stays for 2000 ms. The list reloads only after
                                // the tip is dismissed, so the removed item drops out of the
                                // current tab.
                                TipDialog.configure(
                                    PaySuccessTip.Builder(this@SupplyChainProductManagementActivity.getActivity()),
                                    R.drawable.tips_finish_ic, R.string.removed_successfully, 2000
                                )
                                    .addOnDismissListener { resetAndReload() }
                                    .show()
                            }
                        })
                }
            }).show()
    }

    /**
     * Starts the current tab over from page 1 with paging reset, as a tab change does.
     */
    private fun resetAndReload() {
        page = 1
        binding!!.refreshLayout.resetNoMoreData()
        binding!!.refreshLayout.setEnableLoadMore(true)
        binding!!.refreshLayout.closeHeaderOrFooter()
        when (tabIndex) {
            0 -> loadGoods(3)
            1 -> loadGoods(4)
            2 -> loadGoods(1)
            3 -> loadGoods(5)
        }
    }

    private fun onEditClick(recyclerView: RecyclerView, itemView: View, position: Int) {
        val goodsId = adapter.getItem(position).goodsId!!
        SupplyChainProductDetailsAlterActivity.launch(this@SupplyChainProductManagementActivity, resultLauncher, goodsId)
    }

    private fun onSpecClick(recyclerView: RecyclerView, itemView: View, position: Int) {
        val goodsId = adapter.getItem(position).goodsId!!
        SupplyChainProductDetailsSpecificationActivity.start(this@SupplyChainProductManagementActivity, resultLauncher, goodsId)
    }

    override fun getStatusLayout(): StatusLayout {
        return binding!!.statusLayout
    }

    override fun getLayoutId(): Int {
        // The content view is set by `DataBindingUtil.setContentView` in `initView`.
        return 0
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Saved so that a failed refresh can go back to the page the user had loaded.
        previousPage = page
        page = 1
        binding!!.refreshLayout.resetNoMoreData()
        binding!!.refreshLayout.setEnableLoadMore(true)
        when (tabIndex) {
            0 -> loadGoods(3)
            1 -> loadGoods(4)
            2 -> loadGoods(1)
            3 -> loadGoods(5)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // `page` moves forward before the request; `onFail` steps it back if the request fails.
        page++
        when (tabIndex) {
            0 -> loadGoods(3)
            1 -> loadGoods(4)
            2 -> loadGoods(1)
            3 -> loadGoods(5)
        }
    }

    fun loadGoods(status: Int) {
        binding!!.statusLayout.hide()
        // These values record the query as sent; the response is applied only if they still match
        // the current state.
        val requestTab = tabIndex
        val requestSortType = sortType
        val requestKeyword = keyword
        EasyHttp.get(this@SupplyChainProductManagementActivity)
            .api(
                GetShopGoodsListDataApi()
                    .setShopId(getLong("ID"))
                    .setPage(page)
                    .setStatus(status)
                    .setSortType(sortType)
                    .setKeyword(keyword)
            )
            .request(object : HttpCallback<HttpListData<GetShopGoodsListDataApi.Bean>>(this@SupplyChainProductManagementActivity) {
                override fun onSucceed(result: HttpListData<GetShopGoodsListDataApi.Bean>) {
                    // For example, if the user switches from tab 0 to tab 1 while page 2 of tab 0
                    // is loading, that reply is ignored.
                    if (tabIndex != requestTab || sortType != requestSortType || keyword != requestKeyword) return
                    finishRefreshOrLoadMore()
                    // On success the page saved before a refresh is no longer needed.
                    previousPage = 0
                    // A first-page response replaces the list; later pages are appended.
                    if (page == 1) {
                        adapter.clearData()
                    }
                    // A response with no data body is treated the same as an empty first page.
                    if (result.data == null) {
                        showEmpty()
                        return
                    }
                    val list = result.data!!.records
                    if (!list.isEmpty()) {
                        adapter.addData(list)
                        // On the last page, a later page shows the no-more-data footer, while a
                        // single-page result turns load-more off altogether.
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

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    finishRefreshOrLoadMore()
                    // A failed refresh restores the saved page; for example, a refresh from page 3
                    // returns to 3. A failed load-more steps back one page, for example from 3 to
                    // 2.
                    if (previousPage != 0) {
                        page = previousPage
                        previousPage = 0
                    } else if (page > 1) {
                        page -= 1
                    }
                }
            })
    }

    private fun onActivityResult(result: ActivityResult) {
        // -1 is `Activity.RESULT_OK`, which a child screen sends after it changes the goods.
        if (result.resultCode == -1) {
            page = 1
            when (tabIndex) {
                0 -> loadGoods(3)
                1 -> loadGoods(4)
                2 -> loadGoods(1)
                3 -> loadGoods(5)
            }
        }
    }

    private fun finishRefreshOrLoadMore() {
        // `page` is 1 after a refresh or a reset, so the refresh header is closed; otherwise the
        // load-more footer is closed.
        if (page == 1) {
            binding!!.refreshLayout.finishRefresh()
        } else {
            binding!!.refreshLayout.finishLoadMore()
        }
    }
}
