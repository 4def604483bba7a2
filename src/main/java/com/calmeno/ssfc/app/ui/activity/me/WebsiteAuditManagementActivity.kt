/*
 * Shows a tabbed, paged list of audit records fetched from a network API, with pull-to-refresh and
 * load-more. Selecting a tab, pulling to refresh, loading more and returning from the details
 * screen with RESULT_OK all set `page`, then call `loadList` with the query type for the current
 * tab. The callbacks of `loadList` read the same `page` again to choose which refresh indicator to
 * finish, whether to clear the adapter and whether to stop paging. Because of this, `page` has to
 * hold the requested page from the call until the response arrives.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.google.android.material.tabs.TabLayout
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.GetNetworkApprovalOrControlUserListDataApi
import com.calmeno.ssfc.app.http.model.HttpListData
import com.calmeno.ssfc.app.widget.StatusLayout
import com.calmeno.ssfc.app.ui.adapter.WebsiteAuditAdapter
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.databinding.ActivityWebsiteAuditManagementBinding
import com.gyf.immersionbar.ImmersionBar
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.hjq.http.EasyHttp
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.calmeno.ssfc.app.action.StatusCallback
import com.hjq.http.listener.HttpCallback
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

@Suppress("DEPRECATION")
class WebsiteAuditManagementActivity : BaseActivity(), OnRefreshLoadMoreListener, StatusCallback {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, WebsiteAuditManagementActivity::class.java))
        }
    }

    // Page number before a pull-to-refresh, restored if the refresh fails
    private var savedPage = 0
    private var currentTab = 0
    private var page = 1
    private val adapter: WebsiteAuditAdapter by lazy { WebsiteAuditAdapter(getActivity()) }
    private var list = arrayListOf("待审核", "已通过", "已驳回")
    private val binding by lazy {
        DataBindingUtil.setContentView<ActivityWebsiteAuditManagementBinding>(
            getActivity(),
            R.layout.activity_website_audit_management
        )
    }
    /**
     * This launcher is shared by every item click, so a details screen that returns RESULT_OK
     * reloads the current tab from page 1. It also clears any earlier no-more-data state.
     */
    private val detailsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            page = 1
            binding.refreshLayout.resetNoMoreData()
            binding.refreshLayout.setEnableLoadMore(true)
            when (currentTab) {
                0 -> loadList(1)
                1 -> loadList(2)
                2 -> loadList(3)
            }
        }
    }

    override fun getStatusLayout(): StatusLayout = binding.statusLayout

    override fun initTabs() {
        for (i in list.indices) {
            val tab = binding.tabLayout.newTab()
            // The tab index is kept as the tag and read back on selection
            tab.tag = i
            tab.text = list[i]
            binding.tabLayout.addTab(tab, false)
        }
        // The initial tab comes from `getInt("SELECT_INDEX")`. Posting defers the selection until
        // after the code that is currently running on the main thread returns.
        currentTab = getInt("SELECT_INDEX")
        binding.tabLayout.post {
            binding.tabLayout.getTabAt(currentTab)?.select()
        }
    }

    override fun initListeners() {
        binding.backButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                finish()
            }
        })
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tag set in `initTabs` maps the tab back to its index. Tab index i is then
                // requested as type i + 1, so tab 1 loads type 2.
                currentTab = tab!!.tag as Int
                page = 1
                binding.refreshLayout.resetNoMoreData()
                binding.refreshLayout.setEnableLoadMore(true)
                binding.refreshLayout.autoRefresh()
                when (currentTab) {
                    0 -> loadList(1)
                    1 -> loadList(2)
                    2 -> loadList(3)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })
        // The row and both of its buttons all open the same details screen for the item's
        // `idValue`.
        adapter.setOnItemClickListener { _, _, position ->
            WebsiteAuditManagementDetailsActivity.start(
                this,
                detailsLauncher,
                adapter.getItem(position).idValue
            )
        }
        adapter.setOnItemChildClickListener(R.id.btn_pass) { _, _, position ->
            WebsiteAuditManagementDetailsActivity.start(
                this,
                detailsLauncher,
                adapter.getItem(position).idValue
            )
        }
        adapter.setOnItemChildClickListener(R.id.btn_reject) { _, _, position ->
            WebsiteAuditManagementDetailsActivity.start(
                this,
                detailsLauncher,
                adapter.getItem(position).idValue
            )
        }
        binding.recyclerView.setAdapter(adapter)
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init()
            if (getTitleBar() != null) ImmersionBar.setTitleBar(this, getTitleBar())
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // If the user was on page 3, a refresh sets `page` to 1 and keeps 3 in `savedPage`. A
        // failed refresh then puts page 3 back.
        savedPage = page
        page = 1
        binding.refreshLayout.setEnableLoadMore(true)
        when (currentTab) {
            0 -> loadList(1)
            1 -> loadList(2)
            2 -> loadList(3)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // `page` is incremented before the request is sent, because `loadList` reads it. `onFail`
        // undoes the increment.
        page++
        when (currentTab) {
            0 -> loadList(1)
            1 -> loadList(2)
            2 -> loadList(3)
        }
    }

    override fun getTopOffset(): Int = 0

    private fun updateRefreshState() {
        // `page` tells which gesture started the load: page 1 finishes the refresh indicator, and
        // any later page finishes the load-more indicator.
        if (page == 1) binding.refreshLayout.finishRefresh() else binding.refreshLayout.finishLoadMore()
    }

    // type: 1 pending, 2 approved, 3 rejected
    private fun loadList(type: Int) {
        // The status layout is hidden before each request, so an earlier empty view does not stay
        // over new results.
        binding.statusLayout.hide()
        val api = GetNetworkApprovalOrControlUserListDataApi()
            .withQueryType(type)
            .withAreaNetworkApprovalId(getLong("ID"))
            .withPage(page)
        EasyHttp.get(this)
            .api(api)
            .request(object : HttpCallback<HttpListData<GetNetworkApprovalOrControlUserListDataApi.Bean>>(this) {
                override fun onSucceed(result: HttpListData<GetNetworkApprovalOrControlUserListDataApi.Bean>) {
                    updateRefreshState()
                    // After a success there is no saved page left, so a later failure only steps
                    // `page` back by one.
                    savedPage = 0
                    // Only page 1 clears the adapter. A refresh or tab change replaces the rows,
                    // while load-more appends them.
                    if (page == 1) adapter.clear()
                    val data = result.data
                    // When `data` is null, the empty view is shown even on a later page. Rows
                    // added earlier stay in the adapter.
                    if (data == null) {
                        showEmpty()
                        return
                    }
                    val list = data.records
                    if (list.isNotEmpty()) {
                        adapter.addData(list)
                        // On the last page, a multi-page list shows the end-of-data footer. A list
                        // that fits on a single page turns load-more off instead.
                        if (data.isLastPage) {
                            if (page > 1) binding.refreshLayout.setNoMoreData(true)
                            else binding.refreshLayout.setEnableLoadMore(false)
                        }
                    } else {
                        // An empty later page only marks the end of the data. An empty first page
                        // shows the empty view over the list that was just cleared.
                        if (page > 1) binding.refreshLayout.setNoMoreData(true)
                        else showEmpty()
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    // A failed pull-to-refresh puts back the page it replaced. A failed later page
                    // steps back by one, which undoes the increment made by a load-more.
                    updateRefreshState()
                    if (savedPage != 0) {
                        page = savedPage
                        savedPage = 0
                    } else if (page > 1) {
                        page--
                    }
                }
            })
    }
}
