/*
 * Lists a supplier's orders under four tabs and lets the user open an order's details, ship it or
 * cancel it. Each tab fetches pages from WeiXinMerchantOrderDataListApi with its own payStatus.
 * loadData adds the tabs and posts the selection of the tab given as SELECT_INDEX, and that
 * selection makes the first request. Paging state lives in tabIndex, page and lastPage. The tab
 * listener, the refresh callbacks, loadOrders and the two nested success callbacks all share that
 * state. After a shipment, a cancellation or an OK result from the details screen, the current tab
 * is reloaded from page 1.
 */
package com.calmeno.ssfc.app.ui.activity.me

import com.calmeno.ssfc.app.action.StatusCallback
import com.calmeno.ssfc.app.ui.adapter.SupplyChainOrderAdapter
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.calmeno.ssfc.app.base.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.SendOutGoodsByOrderIdApi
import com.calmeno.ssfc.app.http.api.SupplyCancelOrderByOrderNoApi
import com.calmeno.ssfc.app.http.api.WeiXinMerchantOrderDataListApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.http.model.HttpListData
import com.calmeno.ssfc.app.widget.StatusLayout
import com.calmeno.ssfc.app.databinding.ActivitySupplyChainOrderManagementBinding
import com.calmeno.ssfc.app.ui.dialog.InputDialog
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.calmeno.ssfc.app.ui.dialog.ShipmentDialog
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.calmeno.ssfc.app.base.BaseDialog
import com.calmeno.ssfc.app.util.OnRefreshLoadListener
import com.calmeno.ssfc.app.util.ActivityBarHelper
import com.calmeno.ssfc.app.ui.dialog.TipDialog

/**
 * 供货链订单管理
 */
class SupplyChainOrderManagementActivity : BaseActivity(), OnRefreshLoadListener, StatusCallback {

    companion object {
        /**
         * The extras are read back under the same keys. ID is the supply id sent with every list
         * request and SELECT_INDEX is the tab to open. The village name, code and address prefill
         * the shipment dialog and are passed on to the details screen.
         */
        fun start(
            context: Context,
            id: Long,
            selectIndex: Int,
            villageName: String,
            villageCode: String,
            address: String,
        ) {
            context.startActivity(
                Intent(context, SupplyChainOrderManagementActivity::class.java)
                    .putExtra("ID", id)
                    .putExtra("SELECT_INDEX", selectIndex)
                    .putExtra("VILLAGE_NAME", villageName)
                    .putExtra("VILLAGE_CODE", villageCode)
                    .putExtra("ADDRESS", address)
            )
        }
    }

    /**
     * Null until initViews inflates the layout. Every later access uses !!, so getStatusLayout,
     * loadData and the loaders must not run before initViews.
     */
    var binding: ActivitySupplyChainOrderManagementBinding? = null

    private val adapter: SupplyChainOrderAdapter by lazy { SupplyChainOrderAdapter(getActivity()) }
    /**
     * Tabs are added in this order, and each tab's tag is its index in this list. onTabSelected
     * reads that tag back as tabIndex.
     */
    private var tabTitles = arrayListOf("待交易", "待发货", "已发货", "已完成")
    /**
     * Index of the shown tab. loadOrders captures it so that a response for a tab the user has
     * since left can be dropped.
     */
    private var tabIndex = 0
    /**
     * One-based page to request next. Page 1 means the response replaces the list instead of
     * extending it.
     */
    private var page = 1
    /**
     * Page to return to if a pull-to-refresh fails. 0 means there is nothing to restore. onRefresh
     * sets it, and a success or a restore clears it.
     */
    private var lastPage = 0
    override fun getStatusLayout(): StatusLayout = binding!!.statusLayout

    /**
     * The content view is set in initViews through DataBindingUtil, which also yields the binding.
     */
    override fun getLayoutId() = 0
    override fun initViews() {
        binding = DataBindingUtil.setContentView(
            getActivity(),
            R.layout.activity_supply_chain_order_management
        )
        if (isStatusBarEnabled) {
            // 初始化沉浸式状态栏
            statusBarConfig.init()
            // 设置标题栏 View
            if (titleBar != null) {
                ActivityBarHelper.setTitleBar(this, titleBar)
            }
        }
        binding!!.refreshLayout.setOnRefreshLoadMoreListener(this)
        // A tap on a row opens the order's details. The ship and cancel buttons inside a row open
        // their own dialogs for that row's position.
        adapter.setOnItemClickListener(this::openOrderDetails)
        adapter.setOnChildClickListener(R.id.tv_shipments, this::showShipmentDialog)
        adapter.setOnChildClickListener(R.id.tv_cancel_order, this::showCancelDialog)
        binding!!.recyclerView.setAdapter(adapter)
        binding!!.tabLayout
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // The tag is the Int index set in loadData. A tab without a tag would throw
                    // here.
                    tabIndex = tab!!.tag as Int
                    // Resets paging so the new tab starts at page 1, with load-more re-enabled and
                    // any no-more-data state from the previous tab cleared.
                    page = 1
                    binding!!.refreshLayout.resetNoMoreData()
                    binding!!.refreshLayout.setEnableLoadMore(true)
                    binding!!.refreshLayout.closeHeaderOrFooter()
                    // Maps tab index to payStatus: 0 to 0, 1 to 3, 2 to 4 and 3 to 5. Any other
                    // index loads nothing. This mapping is repeated in six places, so a change
                    // must be made in all of them.
                    when (tabIndex) {
                        0 -> {
                            loadOrders(0)
                        }
                        1 -> {
                            loadOrders(3)
                        }
                        2 -> {
                            loadOrders(4)
                        }
                        3 -> {
                            loadOrders(5)
                        }
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })
        binding!!.backButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                finish()
            }
        })
    }

    override fun loadData() {
        for (index in 0 until tabTitles.size) {
            val newTab: TabLayout.Tab = binding!!.tabLayout.newTab()
            newTab.setTag(index)
            newTab.setText(tabTitles[index])
            // Tabs are added unselected, so no request fires while they are being built.
            binding!!.tabLayout.addTab(newTab, false)
        }
        tabIndex = getInt("SELECT_INDEX")
        // The selection is posted, so it runs after this setup returns. Selecting fires
        // onTabSelected, which makes the first request. An index outside 0 to 3 finds no tab, and
        // nothing is loaded.
        binding!!.tabLayout.post { selectSavedTab() }
    }

    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // Advances first. If the request fails, onFail steps page back.
        page++
        when (tabIndex) {
            0 -> {
                loadOrders(0)
            }
            1 -> {
                loadOrders(3)
            }
            2 -> {
                loadOrders(4)
            }
            3 -> {
                loadOrders(5)
            }
        }
    }

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // Saves the current page so a failed refresh can restore it. For example, on page 3 a
        // refresh sets lastPage to 3 and page to 1. A failure puts page back to 3, while a success
        // clears lastPage.
        lastPage = page
        page = 1
        binding!!.refreshLayout.resetNoMoreData()
        binding!!.refreshLayout.setEnableLoadMore(true)
        when (tabIndex) {
            0 -> {
                loadOrders(0)
            }
            1 -> {
                loadOrders(3)
            }
            2 -> {
                loadOrders(4)
            }
            3 -> {
                loadOrders(5)
            }
        }
    }

    private fun finishLoading() {
        // Page 1 means the request came from a refresh or a reset, so the header is finished. Any
        // other page finishes the footer.
        if (page == 1) {
            binding!!.refreshLayout.finishRefresh()
        } else {
            binding!!.refreshLayout.finishLoadMore()
        }
    }

    private fun loadOrders(payStatus: Int) {
        // Hides any empty state left from an earlier load before new results arrive.
        binding!!.statusLayout.hide()
        val requestTab = tabIndex
        com.hjq.http.EasyHttp.get(this)
            .api(
                WeiXinMerchantOrderDataListApi()
                    .withSupplyId(getLong("ID"))
                    .withPage(page)
                    .withPayStatus(payStatus)
            )
            .request(object : com.hjq.http.listener.HttpCallback<HttpListData<WeiXinMerchantOrderDataListApi.Bean?>>(this) {
                override fun onSucceed(result: HttpListData<WeiXinMerchantOrderDataListApi.Bean?>) {
                    // A late response for a tab the user has left is discarded before it touches
                    // the list or the refresh state.
                    if (tabIndex != requestTab) return
                    finishLoading()
                    // The request succeeded, so there is no page to restore.
                    lastPage = 0
                    if (page == 1) {
                        adapter.clearData()
                    }
                    // A null body, or an empty record list on page 1, shows the empty state.
                    if (result.data == null) {
                        showEmpty()
                    } else {
                        result.data!!.also {
                            val list = it.records
                            if (list.isNotEmpty()) {
                                adapter.addData(list)
                                // On the last page, a result beyond page 1 makes the footer show
                                // no more data. A single-page result turns load-more off entirely,
                                // and onTabSelected and onRefresh switch it back on.
                                if (it.isLastPage) {
                                    if (page > 1) {
                                        binding!!.refreshLayout.setNoMoreData(true)
                                    } else {
                                        binding!!.refreshLayout.setEnableLoadMore(false)
                                    }
                                }
                            } else if (page > 1) {
                                // An empty page after the first marks the end of the data rather
                                // than an empty list.
                                binding!!.refreshLayout.setNoMoreData(true)
                            } else {
                                showEmpty()
                            }
                        }
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    // finishLoading runs before page is restored, so it picks header or footer
                    // from the page that was requested. A refresh from page 3 that fails sees page
                    // 1, finishes the refresh, then restores page 3. A load of page 3 that fails
                    // finishes the footer and drops back to page 2.
                    finishLoading()
                    if (lastPage != 0) {
                        page = lastPage
                        lastPage = 0
                    } else if (page > 1) {
                        page--
                    }
                }

            })
    }

    private fun selectSavedTab() {
        // Does nothing if no tab exists at tabIndex.
        binding!!.tabLayout.getTabAt(tabIndex)?.select()
    }

    // 打开订单详情
    private fun openOrderDetails(
        recyclerView: RecyclerView,
        itemView: View,
        position: Int,
    ) {
        // id identifies the order for the details screen and for the shipment request, while
        // cancellation uses serverOrderNo.
        val orderId: Long = adapter.getItem(position).id
        val villageName = getString("VILLAGE_NAME")
        val villageCode = getString("VILLAGE_CODE")
        val address = getString("ADDRESS")
        // resultLauncher is passed so that a RESULT_OK from the details screen reaches
        // handleActivityResult and reloads the list.
        SupplyChainOrderDetailsActivity.start(
            this,
            resultLauncher,
            orderId,
            villageName,
            villageCode,
            address,
        )
    }

    // 显示发货对话框
    private fun showShipmentDialog(
        recyclerView: RecyclerView,
        itemView: View,
        position: Int,
    ) {
        val villageName = getString("VILLAGE_NAME")
        val villageCode = getString("VILLAGE_CODE")
        val address = getString("ADDRESS")
        // The dialog is prefilled with the village name, code and address from the extras.
        val dialog = ShipmentDialog(
            this, villageName, villageCode, address,
            object : ShipmentDialog.Listener {
                // These parameters shadow the extras of the same names, so the values the user
                // confirmed in the dialog are the ones sent.
                override fun onConfirm(
                    address: String,
                    villageCode: String,
                    thirdPartyLogisticsOrderNumber: String,
                ) {
                    // The order id is looked up by position when the user confirms, not when the
                    // dialog opened.
                    com.hjq.http.EasyHttp
                        .post(this@SupplyChainOrderManagementActivity)
                        .api(
                            SendOutGoodsByOrderIdApi()
                                .withDeliveryAddress(address)
                                .withDeliveryOrgCode(villageCode)
                                .withThirdPartyLogisticsOrderNo(thirdPartyLogisticsOrderNumber)
                                .withId(adapter.getItem(position).id)
                        )
                        .request(ShipmentSuccessCallback(this@SupplyChainOrderManagementActivity))
                }
            }
        )
        dialog.show()
    }

    /**
     * A nested class, not an inner one, that holds the activity explicitly. As a member of the
     * activity it can still use page, tabIndex and loadOrders.
     */
    private class ShipmentSuccessCallback(
        activity: SupplyChainOrderManagementActivity,
    ) : com.hjq.http.listener.HttpCallback<HttpListData<SendOutGoodsByOrderIdApi.Bean?>>(activity) {

        private val activity: SupplyChainOrderManagementActivity = activity

        override fun onSucceed(data: HttpListData<SendOutGoodsByOrderIdApi.Bean?>?) {
            // Shows a fixed shipped message with a duration of 2000. The list is reloaded only
            // once the tip is dismissed.
            TipDialog.configure(
                PaySuccessTip.Builder(activity.getActivity()),
                R.drawable.tips_finish_ic,
                R.string.goods_have_been_shipped,
                2000
            ).addOnDismissListener { dialog: BaseDialog ->
                activity.page = 1
                // Reloads the current tab from page 1 using the same tab-to-payStatus mapping.
                when (activity.tabIndex) {
                    0 -> {
                        activity.loadOrders(0)
                    }
                    1 -> {
                        activity.loadOrders(3)
                    }
                    2 -> {
                        activity.loadOrders(4)
                    }
                    3 -> {
                        activity.loadOrders(5)
                    }
                }
            }.show()
        }

    }

    // 显示取消对话框
    private fun showCancelDialog(
        recyclerView: RecyclerView,
        itemView: View,
        position: Int,
    ) {
        // The entered reason is sent as the cancel cause, and the order is identified by its
        // serverOrderNo looked up at confirm time.
        InputDialog(this, object : InputDialog.InputListener {
            override fun onConfirm(reason: String) {
                com.hjq.http.EasyHttp
                    .post(this@SupplyChainOrderManagementActivity)
                    .api(
                        SupplyCancelOrderByOrderNoApi()
                            .setOrderNo(adapter.getItem(position).serverOrderNo)
                            .setCancelCause(reason)
                    )
                    .request(CancelSuccessCallback(this@SupplyChainOrderManagementActivity))
            }

        }).show()

    }

    private class CancelSuccessCallback(
        activity: SupplyChainOrderManagementActivity,
    ) : com.hjq.http.listener.HttpCallback<HttpData<String?>>(activity) {
        private val activity: SupplyChainOrderManagementActivity = activity

        override fun onSucceed(data: HttpData<String?>?) {
            // Unlike the shipment tip, the message is the string returned by the server, or null
            // when the response itself is null.
            PaySuccessTip.Builder(activity.getActivity())
                .setIcon(R.drawable.tips_finish_ic)
                .setMessage(if (data != null) data.data else null)
                .setDuration(2000)
                .addOnDismissListener { dialog: BaseDialog ->
                    activity.page = 1
                    when (activity.tabIndex) {
                        0 -> {
                            activity.loadOrders(0)
                        }
                        1 -> {
                            activity.loadOrders(3)
                        }
                        2 -> {
                            activity.loadOrders(4)
                        }
                        3 -> {
                            activity.loadOrders(5)
                        }
                    }
                }
                .show()
        }
    }

    /**
     * Registered as a property initializer, so it exists during construction. The Activity Result
     * API requires registration before the activity is started.
     */
    private val resultLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
        this::handleActivityResult
    )

    private fun handleActivityResult(result: ActivityResult) {
        // Any other result code leaves the list as it is.
        if (result.resultCode == RESULT_OK) {
            page = 1
            when (tabIndex) {
                0 -> {
                    loadOrders(0)
                }
                1 -> {
                    loadOrders(3)
                }
                2 -> {
                    loadOrders(4)
                }
                3 -> {
                    loadOrders(5)
                }
            }
        }
    }

}
