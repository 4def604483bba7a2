/*
 * Shows a store's orders that have no invoice yet and its issued invoices on two tabs, each a
 * pull-to-refresh list loaded page by page. The refresh callbacks, the tab listener and the
 * confirmation screen's result all set page and tabIndex. They then call loadTotalAmount and the
 * list loader for that tab, and each list reply goes through finishRefreshLoad, which uses page to
 * choose which spinner to stop. Both loaders share page and previousPage, so a failed request can
 * roll the page back. On the first tab, row check changes feed updateSelectedSummary, and the
 * submit button hands the checked order ids and their summed amount to the confirmation screen.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.databinding.ActivityStoreInvoiceManagementBinding
import com.calmeno.ssfc.app.http.api.GetUserInvoiceTotalAmountApi
import com.calmeno.ssfc.app.http.api.GetUserUninvoicedOrdersListApi
import com.calmeno.ssfc.app.http.api.UserGetUserInvoiceListApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.http.model.HttpListData
import com.calmeno.ssfc.app.widget.StatusLayout
import com.calmeno.ssfc.app.action.StatusCallback
import com.calmeno.ssfc.app.ui.adapter.InvoiceListAdapter
import com.calmeno.ssfc.app.ui.adapter.UninvoicedOrdersAdapter
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.util.OnSingleClickListener

/**
 * 门店发票管理
 */
class StoreInvoiceManagementActivity : BaseActivity(),
    OnRefreshLoadMoreListener, StatusCallback {

    companion object Launcher {
        /**
         * Starts the screen with the store id in the "ID" extra, which every request here reads
         * back through getLong("ID").
         */
        fun launch(context: Context, id: Long) {
            context.startActivity(
                Intent(
                    context,
                    StoreInvoiceManagementActivity::class.java
                ).putExtra("ID", id)
            )
        }
    }

    /**
     * Page to return to if a pull-to-refresh request fails; onRefresh sets it and any finished
     * list request clears it to 0.
     */
    private var previousPage = 0
    /**
     * 0 is the orders-without-invoice tab and 1 the invoices tab; the value comes from the tag
     * each tab gets in initData.
     */
    private var tabIndex = 0
    /**
     * Sum of the checked rows' canInvoicingAmountValue, shown divided by 100 and passed unchanged
     * to the confirmation screen.
     */
    var selectedAmount = 0

    var binding: ActivityStoreInvoiceManagementBinding? = null
    /**
     * 1-based page of the current tab's list, shared by both loaders; onLoadMore raises it before
     * the request and onFail can lower it again.
     */
    private var page = 1

    /**
     * Both adapters are built lazily, on first use in initView, not while the activity is being
     * constructed.
     */
    private val uninvoicedAdapter: UninvoicedOrdersAdapter by lazy { UninvoicedOrdersAdapter(getActivity()) }
    private val invoiceAdapter: InvoiceListAdapter by lazy { InvoiceListAdapter(getActivity()) }

    private var tabTitles = arrayListOf<String>("未开发票", "已开发票")

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Raised before the request so the loader asks for the next page; if that request fails,
        // onFail drops it back by one, e.g. 3 to 4 and back to 3.
        page++
        when (tabIndex) {
            0 -> {
                loadTotalAmount(0)
                loadUninvoicedOrders(0)
                binding!!.bottomLayout.visibility = View.VISIBLE
            }

            1 -> {
                loadTotalAmount(1)
                loadInvoiceList()
                // INVISIBLE rather than GONE keeps the bar's space in the layout.
                binding!!.bottomLayout.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Rebuilds selectedAmount from zero by walking every row, so the total stays right after
     * single toggles and after select-all.
     */
    private fun updateSelectedSummary() {
        selectedAmount = 0
        var anyUnchecked = false
        uninvoicedAdapter.data!!.forEach {
            if (it.isCheck) {
                selectedAmount += it.canInvoicingAmountValue
            } else {
                anyUnchecked = true
            }
        }
        // Select-all ends up checked only when no row is unchecked, so an empty list also leaves
        // it checked.
        if (anyUnchecked) {
            binding!!.selectAllCheckBox.isChecked = false
        } else {
            binding!!.selectAllCheckBox.isChecked = true
        }
        // Example: checked rows of 6000 and 4500 give 10500, shown as 105.00.
        binding!!.selectedAmountText.text =
            "已选：${String.format("%.2f", selectedAmount / 100.0f)}元"
        // 10000 shows as 100.00, so the 10500 above enables submit, while 9999 (99.99) leaves it
        // disabled at half opacity.
        if (selectedAmount >= 10000) {
            binding!!.submitButton.apply {
                alpha = 1f
                isEnabled = true
            }
        } else {
            binding!!.submitButton.apply {
                alpha = 0.5f
                isEnabled = false
            }
        }
    }

    /**
     * Registered in a field initializer, so registration happens while the activity is being built
     * and before it starts, as the Activity Result API requires.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK from the confirmation screen reloads; the list starts again from
                // page 1.
                page = 1
                when (tabIndex) {
                    0 -> {
                        loadTotalAmount(0)
                        // Cleared before the request, so the submitted rows and their checks are
                        // gone while the reply is pending.
                        uninvoicedAdapter.clearData()
                        loadUninvoicedOrders(0)
                        binding!!.bottomLayout.visibility = View.VISIBLE
                        binding!!.selectedAmountText.text = "已选：0.00元"
                    }

                    1 -> {
                        loadTotalAmount(1)
                        loadUninvoicedOrders(1)
                        binding!!.bottomLayout.visibility = View.INVISIBLE
                    }
                }
            }
        }

    /**
     * Fetches the store's invoice total for the given status (0 or 1, as in the list loaders) and
     * fills the amount label and value; it does not touch page or the refresh spinners.
     */
    fun loadTotalAmount(status: Int) {
        EasyHttp.get(this)
            .api(
                GetUserInvoiceTotalAmountApi().setMerchantId(getLong("ID"))
                    .setInvoiceStatus(status)
            )
            .request(object :
                HttpCallback<HttpData<Int?>?>(this@StoreInvoiceManagementActivity) {

                override fun onSucceed(data: HttpData<Int?>?) {
                    // The label follows status: allowable_amount_of_invoice for 0,
                    // allowable_amount_of_invoice2 for anything else.
                    binding!!.allowableAmountText.text = getString(
                        if (status == 0) R.string.allowable_amount_of_invoice
                        else R.string.allowable_amount_of_invoice2
                    )
                    // A null body or value shows 0.00; e.g. 250000 shows 2500.00.
                    binding!!.allowableAmountValueText.text = String.format(
                        "%.2f",
                        (data?.data ?: 0) / 100.0f
                    )
                }
            })
    }

    /**
     * status=0:未开发票
     * status=1:已开发票
     */
    fun loadUninvoicedOrders(status: Int) {
        // Loading shows at once, and finishRefreshLoad replaces it when the reply arrives, whether
        // the request succeeds or fails.
        binding!!.statusLayout.showLoading()
        EasyHttp.get(this)
            .api(
                GetUserUninvoicedOrdersListApi().setMerchantId(getLong("ID"))
                    .setPage(page).setInvoiceStatus(status)
            )
            .request(
                object : HttpCallback<HttpListData<GetUserUninvoicedOrdersListApi.Bean>>(this) {

                    override fun onSucceed(result: HttpListData<GetUserUninvoicedOrdersListApi.Bean>) {
                        finishRefreshLoad()
                        previousPage = 0
                        // The shared RecyclerView is set to this adapter on each reply, which is
                        // how switching tabs swaps the list on screen.
                        binding!!.recyclerView.adapter = uninvoicedAdapter
                        // Rows get checkboxes only for status 0, the case whose checked rows the
                        // submit button collects.
                        if (status == 0) {
                            uninvoicedAdapter.setCheckable(true)
                        } else {
                            uninvoicedAdapter.setCheckable(false)
                        }
                        // A first page replaces the list and undoes any no-more-data footer or
                        // disabled load-more left over from an earlier last page.
                        if (page == 1) {
                            uninvoicedAdapter.clearData()
                            binding!!.refreshLayout.resetNoMoreData()
                            binding!!.refreshLayout.setEnableLoadMore(true)
                        }
                        // With no body, only an empty first page shows the empty state; a null
                        // later page keeps the rows already shown.
                        if (result.data == null) {
                            if (page == 1) {
                                showEmpty()
                            }
                            return
                        }
                        // An empty later page adds nothing and leaves load-more as it was.
                        if (result.data!!.records.isNotEmpty()) {
                            uninvoicedAdapter.addData(result.data!!.records)
                            // On the first page, load-more is switched off entirely. On later
                            // pages the footer shows "no more data" instead. A first-page load
                            // resets both.
                            if (result.data!!.isLastPage) {
                                if (page > 1) {
                                    binding!!.refreshLayout.setNoMoreData(true)
                                } else {
                                    binding!!.refreshLayout.setEnableLoadMore(
                                        false
                                    )
                                }
                            }
                        } else if (page == 1) {
                            showEmpty()
                        }
                    }

                    // Puts page back. After a failed refresh, previousPage restores the old page
                    // (e.g. 3, reset to 1, back to 3). After a failed load-more, the decrement
                    // undoes onLoadMore's increment. A failed first page stays at 1.
                    override fun onFail(e: Exception?) {
                        super.onFail(e)
                        finishRefreshLoad()
                        if (previousPage != 0) {
                            page = previousPage
                            previousPage = 0
                        } else if (page > 1) {
                            page--
                        }
                    }
                })
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Saved so onFail can restore it if this refresh fails.
        previousPage = page
        page = 1
        when (tabIndex) {
            0 -> {
                loadTotalAmount(0)
                uninvoicedAdapter.clearData()
                loadUninvoicedOrders(0)
                binding!!.bottomLayout.visibility = View.VISIBLE
                binding!!.selectedAmountText.text = "已选：0.00元"
            }

            1 -> {
                loadTotalAmount(1)
                invoiceAdapter.clearData()
                loadInvoiceList()
                binding!!.bottomLayout.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Runs on every list reply. page 1 means a refresh or tab switch started the request, so the
     * header spinner stops; any other page stops the load-more footer.
     */
    private fun finishRefreshLoad() {
        // the reply is in: the loading state that the request showed gives way to the list
        showComplete()
        if (page == 1) {
            binding!!.refreshLayout.finishRefresh()
        } else {
            binding!!.refreshLayout.finishLoadMore()
        }
    }

    override fun getMenuResId(): Int {
        return 0
    }

    override fun getStatusLayout(): StatusLayout {
        return binding!!.statusLayout
    }

    /**
     * Follows the same paging, empty-state and rollback rules as loadUninvoicedOrders, but for
     * issued invoices, with no status filter and no checkboxes; it shares page and previousPage
     * with that loader.
     */
    fun loadInvoiceList() {
        binding!!.statusLayout.showLoading()
        EasyHttp.get(this)
            .api(
                UserGetUserInvoiceListApi().setMerchantId(getLong("ID"))
                    .setPage(page)
            )
            .request(
                object : HttpCallback<HttpListData<UserGetUserInvoiceListApi.Bean>>(this) {

                    override fun onSucceed(result: HttpListData<UserGetUserInvoiceListApi.Bean>) {
                        finishRefreshLoad()
                        previousPage = 0
                        // Puts the invoice adapter on the shared RecyclerView, replacing the
                        // orders adapter when the user comes from the first tab.
                        binding!!.recyclerView.adapter = invoiceAdapter
                        if (page == 1) {
                            invoiceAdapter.clearData()
                            binding!!.refreshLayout.resetNoMoreData()
                            binding!!.refreshLayout.setEnableLoadMore(true)
                        }
                        if (result.data == null) {
                            if (page == 1) {
                                showEmpty()
                            }
                            return
                        }
                        if (result.data!!.records.isNotEmpty()) {
                            invoiceAdapter.addData(result.data!!.records)
                            // As with orders, a last first page turns load-more off and a last
                            // later page shows no more data.
                            if (result.data!!.isLastPage) {
                                if (page > 1) {
                                    binding!!.refreshLayout.setNoMoreData(true)
                                } else {
                                    binding!!.refreshLayout.setEnableLoadMore(
                                        false
                                    )
                                }
                            }
                        } else if (page == 1) {
                            showEmpty()
                        }
                    }

                    override fun onFail(e: Exception?) {
                        super.onFail(e)
                        finishRefreshLoad()
                        if (previousPage != 0) {
                            page = previousPage
                            previousPage = 0
                        } else if (page > 1) {
                            page--
                        }
                    }
                })
    }

    override fun initData() {
        // Each tab's tag holds its index, which onTabSelected reads back as tabIndex.
        for (i in tabTitles.indices) {
            val tab = binding!!.tabLayout1.newTab()
            tab.tag = i
            tab.text = tabTitles[i]
            // Tabs are added unselected, so adding them does not call the selection listener.
            binding!!.tabLayout1.addTab(tab, false)
        }
        // The posted selection runs after the current message and calls onTabSelected, which does
        // the first list load for tabIndex.
        binding!!.tabLayout1.post {
            binding!!.tabLayout1.getTabAt(tabIndex)?.select()
        }
        // Loads the first tab's total now; the posted tab selection loads it again along with the
        // list.
        loadTotalAmount(0)
    }

    override fun initView() {
        // The binding has to exist before anything below runs, because every method here reads it
        // with !!.
        binding =
            DataBindingUtil.setContentView(getActivity(), R.layout.activity_store_invoice_management)
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init()
            if (getTitleBar() != null) {
                ImmersionBar.setTitleBar(this, getTitleBar())
            }
        }
        binding!!.refreshLayout.setOnRefreshLoadMoreListener(this)
        uninvoicedAdapter.apply {
            // Each toggle is written to the row's isCheck, which updateSelectedSummary and the
            // submit button read.
            setOnCheckedChange { view, position, isChecked ->
                uninvoicedAdapter.data!![position].isCheck = isChecked
                updateSelectedSummary()
            }

        }
        binding!!.tabLayout1.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tag is the index set in initData; a tab without one would throw here.
                tabIndex = (tab!!.tag as Int?)!!
                // Switching tabs starts again at page 1 with load-more turned back on.
                page = 1
                binding!!.refreshLayout.resetNoMoreData()
                binding!!.refreshLayout.setEnableLoadMore(true)
                binding!!.refreshLayout.autoRefresh()
                when (tabIndex) {
                    0 -> {
                        loadTotalAmount(0)
                        uninvoicedAdapter.clearData()
                        loadUninvoicedOrders(0)
                        binding!!.bottomLayout.visibility = View.VISIBLE
                        binding!!.selectedAmountText.text = "已选：0.00元"
                    }

                    1 -> {
                        loadTotalAmount(1)
                        invoiceAdapter.clearData()
                        loadInvoiceList()
                        binding!!.bottomLayout.visibility = View.INVISIBLE
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        binding!!.backButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                finish()
            }
        })
        // The click has already toggled the box, so its new state is copied to every row, then the
        // list redraws and the sum is recalculated.
        binding!!.selectAllCheckBox.setOnClickListener { view ->
            uninvoicedAdapter.data!!.forEach {
                it.isCheck = binding!!.selectAllCheckBox.isChecked
            }
            uninvoicedAdapter.notifyDataSetChanged()
            updateSelectedSummary()
        }
        // Opens the detail screen for the tapped invoice, using its id.
        invoiceAdapter.setOnItemClickListener { recyclerView, view, position ->
            StoreInvoiceDetailsActivity.launch(
                this,
                invoiceAdapter.getItem(position).id
            )
        }
        binding!!.submitButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Collects the ids of checked rows in list order; the button is enabled only while
                // their sum is at least 10000.
                val orderIds = arrayListOf<Long>()
                uninvoicedAdapter.data!!.forEach {
                    if (it.isCheck) {
                        orderIds.add(it.idValue)
                    }
                }
                // Passing resultLauncher lets a RESULT_OK from the confirmation screen trigger the
                // reload above.
                StoreInvoiceConfirmationInformationActivity.launch(
                    this@StoreInvoiceManagementActivity,
                    selectedAmount,
                    getLong("ID"),
                    orderIds,
                    resultLauncher
                )
            }
        })
    }
}
