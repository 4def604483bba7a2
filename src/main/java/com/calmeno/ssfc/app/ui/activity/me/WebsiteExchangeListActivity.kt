/*
 * Lists the user's commodity sale orders in pages, under four status tabs: all, unpaid, paid and
 * cancelled. Tab selection, pull-to-refresh, load-more and a RESULT_OK activity result all end in
 * loadData, with the current pageNumber and a payStatus taken from tabIndex (tab 0 → null, 1 → 0,
 * 2 → 1, 3 → 2). onSucceed fills or replaces the adapter and sets the refresh layout's load-more
 * state. onFail rolls pageNumber back, using previousPage when a refresh replaced a deeper page.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.GetUserCommodityDigSaleOrderApi
import com.calmeno.ssfc.app.http.model.HttpListData
import com.calmeno.ssfc.app.widget.StatusLayout
import com.calmeno.ssfc.app.util.ActivityBarHelper
import com.calmeno.ssfc.app.action.StatusCallback
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.databinding.ActivityWebsiteExchangeListBinding
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.calmeno.ssfc.app.util.RefreshLoadListener
import com.calmeno.ssfc.app.ui.adapter.WebsiteExchangeAdapter

/**
 *    desc   : 网站转换兑换列表页
 */
class WebsiteExchangeListActivity : BaseActivity(), RefreshLoadListener, StatusCallback {

    /**
     * Assigned in initData. Every later use dereferences it with !!.
     */
    var binding : ActivityWebsiteExchangeListBinding? = null

    override fun getLayoutId(): Int {
        return 0
    }
    /**
     * Ranges over 0..3 and indexes both tabTitles and the tab tags. It picks the payStatus sent to
     * loadData.
     */
    private var tabIndex = 0
    private var pageNumber = 1//页码
    /**
     * 0 means there is nothing to restore. A nonzero value is the page that was shown before a
     * refresh reset pageNumber to 1.
     */
    private var previousPage=0
    private val adapter: WebsiteExchangeAdapter by lazy { WebsiteExchangeAdapter(getActivity()) }
    private val tabTitles: ArrayList<String> = arrayListOf("全部", "待支付", "已支付", "已取消")
    override fun getStatusLayout(): StatusLayout {
        return binding!!.statusLayout
    }

    override fun initTabs() {

        for (i in 0 until tabTitles.size) {
            val tab: TabLayout.Tab = binding!!.tabLayout.newTab()
            // The tag carries the index that onTabSelected reads back to set tabIndex.
            tab.setTag(i)
            tab.setText(tabTitles.get(i))
            // Added unselected, so no tab is selected until selectTab runs.
            binding!!.tabLayout.addTab(tab, false)
        }

        tabIndex = getIntExtra("SELECT_INDEX")
        // Defers selectTab to the tab layout's message queue. Because no tab is selected yet,
        // selecting one fires onTabSelected, which starts the first load.
        binding!!.tabLayout.post(object:Runnable{

            override fun run() {
                selectTab()
            }

        })

    }



    override fun initData() {
        binding = DataBindingUtil.setContentView(getActivity(), R.layout.activity_website_exchange_list)

        // 初始化沉浸式
        if (isImmersionBarEnabled()) {

            getImmersionBar().init()


            val statusBarColor = getStatusBarColor()
            if (statusBarColor != null) {
                ActivityBarHelper.setStatusBarColor(this,statusBarColor)
            }
        }

        binding!!.backButton.setOnClickListener(object : OnSingleClickListener() {

            override fun onSingleClick(v: View?) {
                finish()
            }
        })

        binding!!.refreshLayout.setOnRefreshLoadMoreListener(this)

        adapter.setOnItemClickListener { recyclerView: RecyclerView?, itemView: View?, position: Int -> onItemClick(recyclerView,itemView,position) }
        binding!!.recyclerView.adapter = (adapter)

        binding!!.tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    //取消选中
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Switching tabs restarts paging at page 1 and clears any earlier no-more-data
                    // state before loading with the mapped payStatus.
                    tabIndex = tab!!.tag as Int
                    pageNumber = 1
                    binding!!.refreshLayout.resetNoMoreData()
                    binding!!.refreshLayout.setEnableLoadMore(true)
                    binding!!.refreshLayout.autoRefresh()//自动刷新
                    when (tabIndex) {
                        0 -> loadData(null)
                        1 -> loadData(0)
                        2 -> loadData(1)
                        3 -> loadData(2)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    // 重新选中
                }

            })

        binding!!.backButton.setOnClickListener(object : OnSingleClickListener() {

            override fun onSingleClick(v: View?) {
                finish()
            }
        })

    }

    /**
     * Saves the current page so a failed refresh can restore it. For example, from page 3 a
     * refresh sets pageNumber to 1, and onFail puts it back to 3.
     */
    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        previousPage = pageNumber
        pageNumber = 1
        when (tabIndex) {
            0 -> loadData(null)
            1 -> loadData(0)
            2 -> loadData(1)
            3 -> loadData(2)
        }
    }

    /**
     * The page is advanced before the request. If the request fails, onFail steps it back: page 2
     * goes to 3, and a failure returns it to 2.
     */
    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        ++pageNumber

        when (tabIndex) {
            0 -> loadData(null)
            1 -> loadData(0)
            2 -> loadData(1)
            3 -> loadData(2)
        }
    }

    /**
     * payStatus is null for the "全部" tab and otherwise 0, 1 or 2. The loading state shown here is
     * cleared by showComplete in stopRefreshing.
     */
    fun loadData(payStatus:Int?) {
        binding!!.statusLayout.showLoading()
        com.hjq.http.EasyHttp.get(this)
            .api(
                GetUserCommodityDigSaleOrderApi()
                    .setPageNumber(pageNumber)
                    .setPayStatus(payStatus)
            )
            .request(object :
                com.hjq.http.listener.HttpCallback<HttpListData<GetUserCommodityDigSaleOrderApi.Bean>>(this) {

                override fun onSucceed(result: HttpListData<GetUserCommodityDigSaleOrderApi.Bean>) {

                    // Runs before pageNumber is examined further, because it relies on pageNumber
                    // to decide which indicator to finish.
                    stopRefreshing();//停止刷新
                    previousPage = 0
                    if (pageNumber == 1) {  //如果是下拉加载，此时需要清除数据
                        adapter.clear();
                        binding!!.refreshLayout.setEnableLoadMore(true)
                    }
                    if (result.data == null){
                        if (pageNumber == 1) showEmpty()
                        return
                    }

                    val list = result.data!!.records
                    if (list.isNotEmpty()) {
                        adapter.addAll(list)

                        // On a single last page there is nothing to load, so load-more is turned
                        // off. On a later page the footer shows no more data instead.
                        if (result.data!!.isLastPage) {
                            if (pageNumber > 1) {
                                binding!!.refreshLayout.setNoMoreData(true);
                            } else {
                                binding!!.refreshLayout.setEnableLoadMore(false);
                            }
                        }
                        return
                    }else if (pageNumber == 1) {
                        showEmpty()// 空页面
                    } else {
                        binding!!.refreshLayout.setNoMoreData(true)
                    }

                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    stopRefreshing()
                    // A failed refresh restores the saved page. A failed load-more undoes its
                    // increment, and page 1 stays at 1.
                    if (previousPage != 0) {
                        pageNumber = previousPage
                        previousPage = 0
                    } else if (pageNumber > 1) {
                        --pageNumber;
                    }

                }

            })

    }
    /**
     * 停止刷新
     */
    fun stopRefreshing() {
        // the reply is in: the loading state that the request showed gives way to the list
        showComplete()
        // Page 1 means a refresh is running, and any other page means a load-more is running.
        if (pageNumber == 1) {
            binding!!.refreshLayout.finishRefresh()
        } else {
            binding!!.refreshLayout.finishLoadMore()
        }

    }
    private fun selectTab() {
        // An index outside 0..3 gives null, so no tab is selected.
        val tab: TabLayout.Tab? = binding!!.tabLayout.getTabAt(tabIndex)
        tab?.select()
    }

    private fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
        // Opens the details screen for the tapped adapter item.
        WebsiteExchangeRecordDetailsActivity.start(this,adapter.getItem(position))
    }

    /**
     * Registered as a property initializer, which happens before the activity starts. On RESULT_OK
     * it reloads page 1 of the current tab.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            pageNumber = 1
            when (tabIndex) {
                0 -> loadData(null)
                1 -> loadData(0)
                2 -> loadData(1)
                3 -> loadData(2)
            }
        }
    }


    companion object {

        /**
         * No SELECT_INDEX extra is added here, so initTabs gets whatever getIntExtra returns for a
         * missing key.
         */
        fun start(context: Context) {
            val intent = Intent(context, WebsiteExchangeListActivity::class.java)
            context.startActivity(intent)
        }

    }

}
