/*
 * Shows an official store's supply-chain orders in four tabs, each tab tied to a pay-status code
 * (0, 3, 4, 5) that loadOrders sends with the current page. The shared fields tabIndex, pageNumber
 * and lastPage are what carry the state between tab selection, pull-to-refresh, load-more and the
 * paged request callbacks. Shipping and cancelling open dialogs that post a request and, once the
 * tip closes, reload page 1 of the current tab; a RESULT_OK from the details screen does the same.
 * binding is assigned only in initView, so every member that dereferences it needs initView to
 * have run first.
 */
package com.calmeno.ssfc.app.ui.activity.me

import com.calmeno.ssfc.app.action.StatusCallback
import com.calmeno.ssfc.app.ui.adapter.SupplyChainOrderAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.calmeno.ssfc.app.util.ActivityBarHelper
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.databinding.ActivitySupplyChainOrderManagementBinding
import com.hjq.http.listener.HttpCallback
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.google.android.material.tabs.TabLayout
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.OfficialStoreCancelOrderByOrderNoApi
import com.calmeno.ssfc.app.http.api.OfficialStoreSendOutGoodsByOrderIdApi
import com.calmeno.ssfc.app.http.api.SendOutGoodsByOrderIdApi
import com.calmeno.ssfc.app.http.api.WeiXinMerchantOrderDataListApi
import com.calmeno.ssfc.app.http.api.WeiXinOfficialStoreMerchantOrderDataListApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.http.model.HttpListData
import com.calmeno.ssfc.app.widget.StatusLayout
import com.calmeno.ssfc.app.ui.dialog.InputDialog
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.calmeno.ssfc.app.ui.dialog.ShipmentDialog
import com.hjq.http.EasyHttp
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.calmeno.ssfc.app.util.RefreshLoadListener
import com.calmeno.ssfc.app.ui.dialog.TipDialog

/**
 * 官方电商供应链订单管理界面
 */
class OfficialSupplyChainOrderManagementActivity : BaseActivity(), RefreshLoadListener, StatusCallback {

    companion object {
        /**
         * Puts five extras on the intent: SELECT_INDEX picks the starting tab in initData, ID is
         * sent as the supply id on every list request, and the village name, code and address are
         * passed on to the details screen and the shipment dialog.
         */
        fun start(context: Context, id: Long, selectIndex: Int, villageName: String, villageCode: String, address: String) {
            context.startActivity(
                    Intent(context, OfficialSupplyChainOrderManagementActivity::class.java)
                        .putExtra("ID", id)
                        .putExtra("SELECT_INDEX", selectIndex)
                        .putExtra("VILLAGE_NAME", villageName)
                        .putExtra("VILLAGE_CODE", villageCode)
                        .putExtra("ADDRESS", address)
            )
        }
    }

    /**
     * Null until initView inflates the layout; it is read with !! everywhere else.
     */
    var binding: ActivitySupplyChainOrderManagementBinding? = null
    /**
     * 1-based page sent to the list request; a value of 1 also tells the callbacks to clear the
     * adapter and to finish a refresh rather than a load-more.
     */
    private var pageNumber = 1
    /**
     * Page that was showing before a refresh reset pageNumber to 1, kept so a failed refresh can
     * restore it; 0 means nothing is saved.
     */
    private var lastPage = 0;
    private val adapter: SupplyChainOrderAdapter by lazy { SupplyChainOrderAdapter(getActivity()) }
    /**
     * Index of the selected tab, also stored as each tab's tag, and the key for picking the status
     * code.
     */
    private var tabIndex = 0






    /**
     * Tab order fixes the index-to-status mapping used in every when block: 0→0, 1→3, 2→4, 3→5.
     */
    private var tabTitles = arrayListOf("待交易", "待发货", "已发货", "已完成")

    /**
     * The content view is set through DataBindingUtil in initView instead of a layout id.
     */
    override fun getLayoutId(): Int = 0

    override fun getStatusLayout(): StatusLayout = binding!!.statusLayout

    override fun initData() {

        // Tabs are added unselected with their index as tag, so the later select() is what fires
        // onTabSelected and the first load.
        for (i in 0 until tabTitles.size) {
            binding!!.tabLayout.newTab().let {
                it.tag = i
                it.text = tabTitles[i]
                binding!!.tabLayout.addTab(it, false)
            }
        }
        // Read from the SELECT_INDEX extra; the posted select() then triggers the load. For
        // example, SELECT_INDEX 2 selects the third tab, which calls loadOrders(4).
        tabIndex=getInt("SELECT_INDEX")
        // getTabAt returns null for an index outside 0 to 3, and then no tab is selected and
        // nothing loads.
        binding!!.tabLayout.post { binding!!.tabLayout.getTabAt(tabIndex)?.select() }

    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(getActivity(), R.layout.activity_supply_chain_order_management)

        if (isStatusBarEnabled()) {
            getStatusBarConfig()
                .init()
            if (getTitleBar() != null) {
                ActivityBarHelper.setup(this, getTitleBar())
            }
        }
        binding!!.refreshLayout.setOnRefreshLoadMoreListener(this)

        // Opens the details screen through detailsLauncher, so that a RESULT_OK result reloads the
        // list.
        adapter.setOnItemClickListener { _, _, position ->
            //详情
            val id=adapter.getItem(position).id
            val villageName=getString("VILLAGE_NAME")
            val villageCode=getString("VILLAGE_CODE")
            val address=getString("ADDRESS")
            OfficialSupplyChainOrderDetailsActivity.start(this,
                detailsLauncher,
                id,
                villageName,
                villageCode,
                address
                )
        }

        // The row at position is read only when the dialog is confirmed, to get the order id for
        // the ship request.
        adapter.setOnChildClickListener(R.id.tv_shipments) { _, _, position ->
            //发货
            val villageName=getString("VILLAGE_NAME")
            val villageCode=getString("VILLAGE_CODE")
            val address=getString("ADDRESS")
            ShipmentDialog(this, villageName,villageCode,address, object : ShipmentDialog.Listener {
                override fun onConfirm(address: String, villageCode: String, thirdPartyLogisticsOrderNumber: String) {
                    EasyHttp.post(this@OfficialSupplyChainOrderManagementActivity)
                        .api(OfficialStoreSendOutGoodsByOrderIdApi()
                            .withDeliveryAddress(address)
                            .withDeliveryOrgCode(villageCode)
                            .withThirdPartyLogisticsOrderNo(thirdPartyLogisticsOrderNumber)
                            .withId(adapter.getItem(position).id))
                        .request(object : HttpCallback<HttpListData<SendOutGoodsByOrderIdApi.Bean?>?>(this@OfficialSupplyChainOrderManagementActivity) {

                            override fun onSucceed(data: HttpListData<SendOutGoodsByOrderIdApi.Bean?>?) {
                                TipDialog.build(
                                    PaySuccessTip.Builder(this@OfficialSupplyChainOrderManagementActivity.getActivity()),
                                    R.drawable.tips_finish_ic,
                                    R.string.goods_have_been_shipped,
                                    2000
                                ).setOnDismissListener {
                                    // Resetting to page 1 makes the reload clear the adapter and
                                    // show the current tab from the start.
                                    pageNumber = 1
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
                                }.show()
                            }
                        })
                }
            }).show()
        }
        // Sends the row's serverOrderNo with the typed reason, then shows the message returned in
        // the response's data.
        adapter.setOnChildClickListener(R.id.tv_cancel_order) { _, _, position ->
            //取消订单
            InputDialog(this@OfficialSupplyChainOrderManagementActivity, object :
                InputDialog.InputListener {
                override fun onConfirm(reason: String) {
                    EasyHttp.post(this@OfficialSupplyChainOrderManagementActivity)
                        .api(OfficialStoreCancelOrderByOrderNoApi()
                            .setOrderNo(adapter.getItem(position).serverOrderNo)
                            .setCancelCause(reason))
                        .request(object : HttpCallback<HttpData<String>>(this@OfficialSupplyChainOrderManagementActivity) {
                            override fun onSucceed(result: HttpData<String>?) {
                                PaySuccessTip.Builder(this@OfficialSupplyChainOrderManagementActivity.getActivity())
                                    .setIcon(R.drawable.tips_finish_ic)
                                    .setMessage(result?.data)
                                    .setDuration(2000)
                                    .setOnDismissListener {
                                        pageNumber = 1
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
                                    .show()
                            }
                        })

                }
            }).show();
        }
        binding!!.recyclerView.adapter = adapter
        binding!!.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            // Switching tabs restarts paging: page 1, the no-more-data flag cleared, load-more
            // re-enabled, and the refresh header shown before the new tab's status is requested.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                //重置 保存tab的索引
                tabIndex = tab!!.tag as Int
                pageNumber = 1
                binding!!.refreshLayout.resetNoMoreData()
                binding!!.refreshLayout.setEnableLoadMore(true)
                binding!!.refreshLayout.autoRefresh()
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

        })
        binding!!.backButton.setOnClickListener(object : OnSingleClickListener() {

            override fun onSingleClick(v: View?) {

                finish()
            }
        })
    }

    /**
     * pageNumber tells which gesture is in progress, since only onLoadMore raises it above 1.
     */
    private fun finishRefreshOrLoadMore() {
        if (pageNumber == 1) {
            binding!!.refreshLayout.finishRefresh()
        } else {
            binding!!.refreshLayout.finishLoadMore()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before the request; onFail steps it back so a retry asks for the same page
        // again.
        pageNumber++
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

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Saves the current page before the reset. For example, if page 3 was showing and the
        // refresh fails, onFail sets pageNumber back to 3.
        lastPage = pageNumber
        pageNumber = 1;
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

    /**
     * status is the pay-status code for the tab; the page and supply id come from pageNumber and
     * the ID extra.
     */
    fun loadOrders(status: Int) {
        binding!!.statusLayout.hide()
        // Captures the tab at request time, so a response that arrives after the user has switched
        // tabs can be told apart.
        val requestTab = tabIndex
        EasyHttp.get(this)
            .api(WeiXinOfficialStoreMerchantOrderDataListApi()
                .withSupplyId(getLongExtra("ID"))
                .withPage(pageNumber)
                .withPayStatus(status))
            .request(object : HttpCallback<HttpListData<WeiXinMerchantOrderDataListApi.Bean>>(this) {
                override fun onSucceed(result: HttpListData<WeiXinMerchantOrderDataListApi.Bean>) {
                    // Drops a response for a tab that is no longer selected, so it neither ends
                    // the new tab's refresh nor adds its rows.
                    if (tabIndex != requestTab) return
                    finishRefreshOrLoadMore()
                    // Success means the saved page is no longer needed for a rollback.
                    lastPage = 0
                    if (pageNumber == 1) {
                        adapter.clearData()
                    }
                    // A missing data object, or an empty record list on page 1, shows the empty state.
                    if (result.getData() == null) {
                        showEmpty()
                        return
                    }
                    // getRecords is used as a non-null list here; the code checks only the data
                    // object for null.
                    val list: List<WeiXinMerchantOrderDataListApi.Bean> = result.getData()!!
                        .getRecords()
                    if (!list.isEmpty()) {
                        adapter.addData(list)
                        // On the last page, a page above 1 shows the no-more-data footer, while a
                        // single-page result turns load-more off altogether.
                        if (result.getData()!!.isLastPage) {
                            if (pageNumber > 1) {
                                binding!!.refreshLayout.setNoMoreData(true)
                            } else {
                                binding!!.refreshLayout.setEnableLoadMore(false)
                            }
                        }
                    } else if (pageNumber > 1) {
                        binding!!.refreshLayout.setNoMoreData(true)
                    } else {
                        showEmpty()
                    }

                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    finishRefreshOrLoadMore()
                    // A saved lastPage comes only from a failed refresh and is restored; otherwise
                    // a failed load-more steps back one page, never below 1.
                    if (lastPage != 0) {
                        pageNumber = lastPage;
                        lastPage = 0
                    } else if (pageNumber > 1) {
                        pageNumber--
                    }
                }
            })
    }

    /**
     * Registered as a property initializer, which keeps it within AndroidX's rule that launchers
     * be registered before the activity is started.
     */
    private val detailsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Page 1 is requested again so any change made on the details screen appears in the
            // current tab.
            pageNumber = 1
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
