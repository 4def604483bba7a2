/*
 * Shows the user's merchants as a paged list with pull-to-refresh and load-more, ten per request,
 * and opens StoreDetailsActivity for a tapped merchant. The refresh and load-more callbacks change
 * pageNum and then call loadMerchants. Its HTTP callback uses the same pageNum to decide whether
 * to replace or append rows, which refresh/load animation to end, and how to roll back on failure.
 * previousPage holds the page in use before a refresh so that a failed refresh can return to it.
 * The nested MerchantAdapter binds each merchant's name and address into item_store_management.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.QueryUserMerchantListApi
import com.calmeno.ssfc.app.http.model.HttpListData
import com.calmeno.ssfc.app.widget.StatusLayout
import com.calmeno.ssfc.app.action.StatusCallback
import com.calmeno.ssfc.app.util.ActivityBarHelper
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.databinding.ActivityStoreManagementBinding
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.hjq.http.EasyHttp
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.hjq.http.listener.HttpCallback
import com.calmeno.ssfc.app.util.RefreshLoadListener

/**
 * 门店模块 - 商家管理
 *
 */
class StoreManagementActivity : BaseActivity(), RefreshLoadListener, StatusCallback {

    var binding: ActivityStoreManagementBinding? = null
    /**
     * Non-zero only between onRefresh and the response to that refresh; every success or failure
     * sets it back to 0.
     */
    private var previousPage = 0
    private var pageNum = 1

    private val adapter: MerchantAdapter by lazy { MerchantAdapter(getActivity()) }

    override fun getTitleLayoutId(): Int {
        return 0
    }

    override fun getStatusLayout(): StatusLayout? {
        // Relies on binding, so it is only valid once initView has set the content view.
        return binding!!.statusLayout
    }

    override fun initData() {
        loadMerchants()
    }

    fun loadMerchants() {
        // Hides any status view left by an earlier empty result before the new request starts.
        binding!!.statusLayout.hide()
        val viewCallback: HttpCallback<HttpListData<QueryUserMerchantListApi.Bean>> =
            object : HttpCallback<HttpListData<QueryUserMerchantListApi.Bean>>(this) {

                override fun onSucceed(result: HttpListData<QueryUserMerchantListApi.Bean>) {
                    // The adapter is attached on the first successful response and reattached on
                    // each later one.
                    binding!!.rvMerchants.adapter = adapter
                    finishRefreshOrLoad()
                    previousPage = 0

                    // Page 1 replaces the list and turns load-more back on, undoing a "no more
                    // data" state from earlier paging.
                    if (pageNum == 1) {
                        adapter.clearData()
                        binding!!.refreshLayout.setEnableLoadMore(true)
                        binding!!.refreshLayout.setNoMoreData(false)
                    }

                    val paging = result.data

                    // A null page shows the empty state only on page 1; on later pages the rows
                    // already loaded stay as they are.
                    if (paging == null) {
                        if (pageNum == 1) {
                            showEmpty()
                        }
                        return
                    }

                    val merchants = paging.records

                    if (merchants.isNotEmpty()) {
                        adapter.addData(merchants)
                        // On page 1 a last page turns load-more off completely; on a later page it
                        // shows the no-more-data state instead. For example, page 3 marked last
                        // sets NoMoreData(true).
                        if (paging.isLastPage) {
                            if (pageNum > 1) {
                                binding!!.refreshLayout.setNoMoreData(true)
                            } else {
                                binding!!.refreshLayout.setEnableLoadMore(false)
                            }
                        }
                    } else if (pageNum == 1) {
                        showEmpty()
                    }
                }

                override fun onFail(e: Exception) {
                    super.onFail(e)
                    finishRefreshOrLoad()
                    // Rolls back the page change: if a refresh from page 3 fails, pageNum goes
                    // back to 3; if loading page 3 from page 2 fails, pageNum drops to 2.
                    if (previousPage != 0) {
                        pageNum = previousPage
                        previousPage = 0
                    } else {
                        if (pageNum > 1) {
                            pageNum--
                        }
                    }
                }
            }

        EasyHttp.get(this).api(
            QueryUserMerchantListApi().setPageNum(pageNum).setPageSize(10).setType(1)
        ).request(viewCallback)
    }

    private fun finishRefreshOrLoad() {
        // Chooses by the page being requested: page 1 belongs to a refresh, so it ends the refresh
        // animation, and later pages end load-more.
        if (pageNum == 1) {
            binding!!.refreshLayout.finishRefresh()
        } else {
            binding!!.refreshLayout.finishLoadMore()
        }
    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(
            getActivity(),
            R.layout.activity_store_management
        )

        if (isStatusBarEnabled()) {
            getStatusBarConfig().init()
            if (getTitleBar() != null) {
                ActivityBarHelper.setTitleBar(this, getTitleBar())
            }
        }

        adapter.setOnItemClickListener { recyclerView: RecyclerView, itemView: View, position: Int ->
            openMerchantDetails(recyclerView, itemView, position)
        }

        binding!!.refreshLayout.setOnRefreshLoadMoreListener(this)

        binding!!.btnBack.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                finish()
            }
        })

    }

    /**
     * 点击商家列表项，进入门店详情
     */
    private fun openMerchantDetails(recyclerView: RecyclerView, itemView: View, position: Int) {
        val merchant = adapter.getItem(position)
        StoreDetailsActivity.start(this, merchant.merchantId, merchant.merchantName)
    }

    /**
     * 刷新回调
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Saves the current page first so onFail can return to it if the refresh request fails.
        previousPage = pageNum
        pageNum = 1
        loadMerchants()
    }

    /**
     * 加载回调
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before the request; onFail undoes the increment if the request fails.
        pageNum++
        loadMerchants()
    }

    /**
     * The user's merchants (item_store_management): name and address. Not the audit or
     * promotion lists' MerchantAdapter, which show other records.
     */
    class MerchantAdapter(context: android.content.Context) :
        com.calmeno.ssfc.app.base.BaseRecyclerAdapter<QueryUserMerchantListApi.Bean>(context) {

        override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): com.calmeno.ssfc.app.base.BaseAdapter<*>.ViewHolder {
            return Holder()
        }

        /**
         * Binds merchantName and address from the bean at this position into tv_merchant_name and
         * tv_address.
         */
        private inner class Holder : ViewHolder(R.layout.item_store_management) {
            override fun onBindView(position: Int) {
                val merchant = getItem(position)
                findViewById<android.widget.TextView>(R.id.tv_merchant_name).text = merchant.merchantName
                findViewById<android.widget.TextView>(R.id.tv_address).text = merchant.address
            }
        }
    }
}
