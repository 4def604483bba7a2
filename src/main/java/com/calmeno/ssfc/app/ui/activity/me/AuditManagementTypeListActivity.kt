/*
 * Shows one paged review list of applications, chosen by the PATH extra and split across three
 * status tabs, and lets a reviewer open or reject each entry. The PATH string picks both the
 * adapter attached to the RecyclerView and the loader that every reload calls, while the selected
 * tab is turned into the status code that loader sends. Tab selection, pull-to-refresh, load-more,
 * a RESULT_OK from a detail screen and the companion reload helpers all set the shared page and
 * previousPage fields before they call a loader. Each loader fetches one page, replaces or appends
 * rows, closes the refresh or load-more animation and, on failure, puts page back where needed.
 * Rejecting posts the typed reason to an endpoint chosen per list and, once that succeeds,
 * refreshes the current tab.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.google.android.material.tabs.TabLayout
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.ApprovalBrandUserInNetWorkPayDataApi
import com.calmeno.ssfc.app.http.api.ApprovalUserInNetWorkPayDataApi
import com.calmeno.ssfc.app.http.api.AreaInNetworkExamineAndVerifyApi
import com.calmeno.ssfc.app.http.api.DisabledExamineAndVerifyApi
import com.calmeno.ssfc.app.http.api.GetAdminRemitListApi
import com.calmeno.ssfc.app.http.api.GetBrandUserInNetworkApplyVerifyListApi
import com.calmeno.ssfc.app.http.api.GetDisabledMessengerVerifyListApi
import com.calmeno.ssfc.app.http.api.GetDisabledVerifyListApi
import com.calmeno.ssfc.app.http.api.GetListYunMerchantPackageDataVoApi
import com.calmeno.ssfc.app.http.api.GetNetworkApprovalOrControlUserListDataApi
import com.calmeno.ssfc.app.http.api.GetNetworkApprovalOrControlUserListDataApi2
import com.calmeno.ssfc.app.http.api.GetSpecialInNetworkApplyForVerifyListApi
import com.calmeno.ssfc.app.http.api.GetSupplyInNetworkApplyForInfoListDataApi
import com.calmeno.ssfc.app.http.api.GetUserInNetworkApplyVerifyListApi
import com.calmeno.ssfc.app.http.api.GetUserInvoiceVerifyListApi
import com.calmeno.ssfc.app.http.api.GoodsExamineAndVerifyApi
import com.calmeno.ssfc.app.http.api.QueryAreaInNetworkInfoListApi
import com.calmeno.ssfc.app.http.api.QueryBrandMerchantVerifyListApi
import com.calmeno.ssfc.app.http.api.QueryLogisticsMerchantVerifyListApi
import com.calmeno.ssfc.app.http.api.QueryMerchantVerifyListApi
import com.calmeno.ssfc.app.http.api.SpecialLogisticsInNetworkExamineAndVerifyApi
import com.calmeno.ssfc.app.http.api.SupplyInNetworkExamineAndVerifyApi
import com.calmeno.ssfc.app.http.api.UserAttestationVerifyApi
import com.calmeno.ssfc.app.http.api.UserAttestationVerifyQueryApi
import com.calmeno.ssfc.app.http.api.VerifyBrandMerchantInNetworkApi
import com.calmeno.ssfc.app.http.api.VerifyDisabledMessengerApi
import com.calmeno.ssfc.app.http.api.VerifyLogisticsMerchantInNetworkApi
import com.calmeno.ssfc.app.http.api.VerifyMerchantInNetworkApi
import com.calmeno.ssfc.app.http.api.VerifyMerchantPackageDataApi
import com.calmeno.ssfc.app.http.api.VerifyMerchantUpdateApi
import com.calmeno.ssfc.app.http.api.VerifyUserInvoiceApi
import com.calmeno.ssfc.app.http.api.WeixinVerifyOverruleApi
import com.calmeno.ssfc.app.http.model.HttpListData
import com.calmeno.ssfc.app.widget.StatusLayout
import com.calmeno.ssfc.app.ui.dialog.InputDialog
import com.calmeno.ssfc.app.action.StatusCallback
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.databinding.ActivityAuditManagementTypeListBinding
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.calmeno.ssfc.app.ui.adapter.AreaAccessAdapter
import com.calmeno.ssfc.app.ui.adapter.PersonalAccessAdapter
import com.calmeno.ssfc.app.ui.adapter.DedicatedLineAdapter
import com.calmeno.ssfc.app.ui.adapter.AppraiserAdapter
import com.calmeno.ssfc.app.ui.adapter.AuditSupplyChainAdapter
import com.calmeno.ssfc.app.ui.adapter.AuditMerchantAdapter
import com.calmeno.ssfc.app.ui.adapter.LogisticsMerchantAdapter
import com.calmeno.ssfc.app.ui.adapter.DisadvantagedAdapter
import com.calmeno.ssfc.app.ui.adapter.CharityAdapter
import com.calmeno.ssfc.app.ui.adapter.BrandMerchantAdapter
import com.calmeno.ssfc.app.ui.adapter.ProductAdapter
import com.calmeno.ssfc.app.ui.adapter.PackageAdapter
import com.calmeno.ssfc.app.ui.adapter.RealNameAdapter
import com.calmeno.ssfc.app.ui.adapter.WithdrawAdapter
import com.calmeno.ssfc.app.ui.adapter.InvoiceAdapter

/**
 * The activity is its own refresh and load-more listener and its own status callback. The fields
 * path, tabPosition and page together decide which request goes out next, and every reload path
 * ends in one of the private loaders further down.
 */
class AuditManagementTypeListActivity : BaseActivity(), com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener,
    StatusCallback {

    /**
     * Callers use the companion members as the entry point, and tip callbacks use them as reload
     * hooks. They reach the private paging state and loaders through the activity instance passed
     * in, which is allowed because the companion sits inside the class.
     */
    companion object {
        /**
         * Launches the screen through the caller's launcher, so the caller receives the result set
         * when this screen closes. Both exits shown here, system back and the back button, set
         * RESULT_OK. PATH must be one of the fifteen paths matched in the when blocks below. Any
         * other value leaves the RecyclerView without an adapter and makes every reload do
         * nothing. A missing PATH makes the first read of path throw.
         */
        fun start(context: Context, path: String, result: ActivityResultLauncher<Intent>, type: Int? = null) {
            val intent = Intent(context, AuditManagementTypeListActivity::class.java)
            intent.putExtra("PATH", path)
            // type is an Int? and is stored even when it is null. Only the /auditProduct branches
            // read it back, through getIntExtra, and compare it with 1. Any value that is not read
            // as 1 takes the 545 branch.
            intent.putExtra("TYPE", type)
            result.launch(
                intent
            )
        }

        // The review tip callbacks (ApplyStatus*TipCallback and the like) reload one list from
        // page 1 with the given status once their tip closes.
        fun reloadAreaPage(activity: AuditManagementTypeListActivity, status: Int) = activity.reloadFirstPage { activity.loadAreaList(status) }
        /**
         * The status passed must already be the server code and not the tab index. For the user
         * list, tabs 0, 1 and 2 send 3, 1 and 2.
         */
        fun reloadUserPage(activity: AuditManagementTypeListActivity, status: Int) = activity.reloadFirstPage { activity.loadUserList(status) }
        fun reloadLogisticsPage(activity: AuditManagementTypeListActivity, status: Int) = activity.reloadFirstPage { activity.loadLogisticsList(status) }
        /**
         * These helpers change only the paging state and then call one loader. They do not touch
         * tabPosition or check path, so the loader fills its own adapter even when a different
         * adapter is attached to the RecyclerView. The caller should pick the helper that matches
         * the open path.
         */
        fun reloadTasterPage(activity: AuditManagementTypeListActivity, status: Int) = activity.reloadFirstPage { activity.loadTasterList(status) }
        fun reloadSupplyChainPage(activity: AuditManagementTypeListActivity, status: Int) = activity.reloadFirstPage { activity.loadSupplyChainList(status) }
        fun reloadBrandPage(activity: AuditManagementTypeListActivity, status: Int) = activity.reloadFirstPage { activity.loadBrandMerchantList(status) }
        /**
         * The real name list uses the tab index itself as the status: 0, 1 or 2.
         */
        fun reloadRealNamePage(activity: AuditManagementTypeListActivity, status: Int) = activity.reloadFirstPage { activity.loadRealNameList(status) }
        /**
         * Invoice status codes run in their own order: 2 for tab 0, 1 for tab 1 and 3 for tab 2.
         */
        fun reloadInvoicePage(activity: AuditManagementTypeListActivity, status: Int) = activity.reloadFirstPage { activity.loadInvoiceList(status) }
        fun reloadHandicappedPage(activity: AuditManagementTypeListActivity, status: Int) = activity.reloadFirstPage { activity.loadHandicappedList(status) }
        fun reloadWithdrawPage(activity: AuditManagementTypeListActivity, status: Int) = activity.reloadFirstPage { activity.loadWithdrawList(status) }
        fun reloadPackagePage(activity: AuditManagementTypeListActivity, status: Int) = activity.reloadFirstPage { activity.loadPackageList(status) }
        /**
         * The merchant status equals the tab index. A caller that passes 3 here sends a status
         * that none of the tab tables produce for this list.
         */
        fun reloadMerchantPage(activity: AuditManagementTypeListActivity, status: Int) = activity.reloadFirstPage { activity.loadMerchantList(status) }
        /**
         * No helper is shown for the product list, whose loader also needs a goods type id, or for
         * the logistics shop list.
         */
        fun reloadCharityPage(activity: AuditManagementTypeListActivity, status: Int) = activity.reloadFirstPage { activity.loadCharityList(status) }
    }

    /**
     * Sets paging back to page 1 and then runs the given loader. previousPage keeps the page that
     * was showing, so a failed reload can return to it. For example, with page at 3, a failed
     * reload makes onFail set page back to 3, and the next load-more asks for page 4. The old rows
     * stay on screen until the first page succeeds, because loaders clear the adapter only in
     * onSucceed.
     */
    private fun reloadFirstPage(load: () -> Unit) {
        previousPage = page
        page = 1
        // resetNoMoreData clears a setNoMoreData(true) left by an earlier last page, and
        // setEnableLoadMore(true) undoes the switch-off applied when a single page was also the
        // last. Both have to run before the load, because the loader may set them again from the
        // new response.
        binding.refreshLayout.resetNoMoreData()
        binding.refreshLayout.setEnableLoadMore(true)
        load()
    }

    /**
     * This is the page to return to if a first-page reload fails, and 0 means no page is saved.
     * Refresh-style reloads set it. Tab selection and load-more clear it, and onFail clears it
     * after using it.
     */
    private var previousPage = 0
    /**
     * Holds the index of the selected tab, 0 to 2, taken from the tab's tag. Every status table
     * below uses it as its key.
     */
    private var tabPosition = 0
    /**
     * The page that the current or next request asks for, starting at 1. All lists share it.
     * Loaders read it to build the request and read it again in their callbacks to choose between
     * replacing and appending rows.
     */
    private var page = 1
    /**
     * Read once, on first use, from the PATH extra. The !! makes that first read throw if the
     * extra returns null. Because the value never changes afterwards, one screen serves exactly
     * one list for its whole life.
     */
    private val path: String by lazy { getStringExtra("PATH")!! }
    /**
     * Every adapter is created lazily, on first access. initListeners touches all fifteen when it
     * sets their click handlers, but only the adapter that matches path is attached to the
     * RecyclerView.
     */
    private val areaAdapter: AreaAccessAdapter by lazy { AreaAccessAdapter(mContext) }
    private val personalAdapter: PersonalAccessAdapter by lazy { PersonalAccessAdapter(mContext) }
    private val dedicatedLineAdapter: DedicatedLineAdapter by lazy { DedicatedLineAdapter(mContext) }
    private val appraiserAdapter: AppraiserAdapter by lazy { AppraiserAdapter(mContext) }
    private val supplyChainAdapter: AuditSupplyChainAdapter by lazy { AuditSupplyChainAdapter(mContext) }
    private val merchantAdapter: AuditMerchantAdapter by lazy { AuditMerchantAdapter(mContext) }
    private val logisticsMerchantAdapter: LogisticsMerchantAdapter by lazy { LogisticsMerchantAdapter(mContext) }
    private val disadvantagedAdapter: DisadvantagedAdapter by lazy { DisadvantagedAdapter(mContext) }
    private val charityAdapter: CharityAdapter by lazy { CharityAdapter(mContext) }
    private val brandMerchantAdapter: BrandMerchantAdapter by lazy { BrandMerchantAdapter(mContext) }
    /**
     * productAdapter holds goods rows for /auditProduct. Its rows come from the same response Bean
     * type as the approval-or-control user list API.
     */
    private val productAdapter: ProductAdapter by lazy { ProductAdapter(mContext) }
    private val packageAdapter: PackageAdapter by lazy { PackageAdapter(mContext) }
    private val realNameAdapter: RealNameAdapter by lazy { RealNameAdapter(mContext) }
    private val withdrawAdapter: WithdrawAdapter by lazy { WithdrawAdapter(mContext) }
    private val invoiceAdapter: InvoiceAdapter by lazy { InvoiceAdapter(mContext) }
    /**
     * There are three titles, one per tab. Each title's index becomes its tab's tag, which gives
     * the tabPosition values 0, 1 and 2 that the status tables expect.
     */
    private val tabTitles = arrayListOf("待审核", "已通过", "已驳回")

    /**
     * DataBindingUtil.setContentView inflates the layout and also makes it the activity's content.
     * So the first access to binding, from whichever method comes first, is what puts the layout
     * on screen.
     */
    private val binding: ActivityAuditManagementTypeListBinding by lazy {
        DataBindingUtil.setContentView(
            mContext, R.layout.activity_audit_management_type_list)
    }

    /**
     * Receives the result of the detail screens opened by item clicks and pass buttons. Only
     * RESULT_OK triggers a reload. Any other result code leaves both the list and the paging state
     * untouched.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            // This is the same reset as reloadFirstPage, written out inline. page goes back to 1
            // and previousPage keeps the old page for onFail.
            previousPage = page
            page = 1
            binding.refreshLayout.resetNoMoreData()
            binding.refreshLayout.setEnableLoadMore(true)
            // path alone decides which list reloads, and the tab decides only the status. A path
            // outside these branches reloads nothing, although the paging fields above have
            // already been reset.
            when (path) {
                "/auditArea" -> {
                    // The tab index is not sent as is. For this path, tab 0 sends 3, tab 1 sends 1
                    // and tab 2 sends 2. The same path-to-status table appears in the tab
                    // listener, in onRefresh and in onLoadMore, so a change to one has to be made in all four.
                    when (tabPosition) {
                        0 -> {
                            loadAreaList(3)
                        }
                        1 -> {
                            loadAreaList(1)
                        }
                        2 -> {
                            loadAreaList(2)
                        }
                    }
                }
                "/auditUser" -> {
                    when (tabPosition) {
                        0 -> {
                            loadUserList(3)
                        }
                        1 -> {
                            loadUserList(1)
                        }
                        2 -> {
                            loadUserList(2)
                        }
                    }
                }
                "/auditLogistics" -> {
                    when (tabPosition) {
                        0 -> {
                            loadLogisticsList(3)
                        }
                        1 -> {
                            loadLogisticsList(1)
                        }
                        2 -> {
                            loadLogisticsList(2)
                        }
                    }
                }
                "/auditSupply" -> {
                    when (tabPosition) {
                        0 -> {
                            loadSupplyChainList(3)
                        }
                        1 -> {
                            loadSupplyChainList(1)
                        }
                        2 -> {
                            loadSupplyChainList(2)
                        }
                    }
                }
                "/auditMerchant" -> {
                    // The merchant list sends the tab index unchanged: 0, 1 and 2. Real name,
                    // withdraw, charity, handicapped, package and logistics shop follow the same
                    // rule.
                    when (tabPosition) {
                        0 -> {
                            loadMerchantList(0)
                        }
                        1 -> {
                            loadMerchantList(1)
                        }
                        2 -> {
                            loadMerchantList(2)
                        }
                    }
                }
                "/auditInvoice" -> {
                    // Invoices are the one list whose pending tab sends 2 and whose third tab
                    // sends 3.
                    when (tabPosition) {
                        0 -> {
                            loadInvoiceList(2)
                        }
                        1 -> {
                            loadInvoiceList(1)
                        }
                        2 -> {
                            loadInvoiceList(3)
                        }
                    }
                }
                "/auditTaster" -> {
                    // The taster list maps tab 0 to 3, as do the area, user, logistics, supply and
                    // brand lists.
                    when (tabPosition) {
                        0 -> {
                            loadTasterList(3)
                        }
                        1 -> {
                            loadTasterList(1)
                        }
                        2 -> {
                            loadTasterList(2)
                        }
                    }
                }
                "/auditRealName" -> {
                    when (tabPosition) {
                        0 -> {
                            loadRealNameList(0)
                        }
                        1 -> {
                            loadRealNameList(1)
                        }
                        2 -> {
                            loadRealNameList(2)
                        }
                    }
                }

                "/auditWithdraw" -> {
                    when (tabPosition) {
                        0 -> {
                            loadWithdrawList(0)
                        }
                        1 -> {
                            loadWithdrawList(1)
                        }
                        2 -> {
                            loadWithdrawList(2)
                        }
                    }
                }
                "/auditCharity" -> {
                    when (tabPosition) {
                        0 -> {
                            loadCharityList(0)
                        }
                        1 -> {
                            loadCharityList(1)
                        }
                        2 -> {
                            loadCharityList(2)
                        }
                    }
                }
                "/auditHandicapped" -> {
                    when (tabPosition) {
                        0 -> {
                            loadHandicappedList(0)
                        }
                        1 -> {
                            loadHandicappedList(1)
                        }
                        2 -> {
                            loadHandicappedList(2)
                        }
                    }
                }
                "/auditBrand" -> {
                    when (tabPosition) {
                        0 -> {
                            loadBrandMerchantList(3)
                        }
                        1 -> {
                            loadBrandMerchantList(1)
                        }
                        2 -> {
                            loadBrandMerchantList(2)
                        }
                    }
                }
                "/auditProduct" -> {
                    // Parent goods type id depends on the TYPE extra
                    val id: Long
                    // A TYPE of 1 selects parent goods type 546, and every other value selects
                    // 545. The same choice is repeated in the tab listener, onRefresh and onLoadMore.
                    if (getIntExtra("TYPE") == 1) {
                        id = 546L
                    } else {
                        id = 545L
                    }
                    // Products use their own query types. The query type is the tab index plus 4,
                    // so tab 0 sends 4 and tab 2 sends 6, and each request also carries the goods
                    // type id chosen above.
                    when (tabPosition) {
                        0 -> {
                            loadProductList(4, id)
                        }
                        1 -> {
                            loadProductList(5, id)
                        }
                        2 -> {
                            loadProductList(6, id)
                        }
                    }
                }
                "/auditPackage" -> {
                    when (tabPosition) {
                        0 -> {
                            loadPackageList(0)
                        }
                        1 -> {
                            loadPackageList(1)
                        }
                        2 -> {
                            loadPackageList(2)
                        }
                    }
                }
                "/auditLogisticsShop" ->{
                    // The logistics shop branch is the last one matched here. It sends the tab
                    // index as the status.
                    when (tabPosition) {
                        0 -> {
                            loadLogisticsMerchantList(0)
                        }
                        1 -> {
                            loadLogisticsMerchantList(1)
                        }
                        2 -> {
                            loadLogisticsMerchantList(2)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns 0, so the base class is given no layout id. The content view comes from the lazy
     * binding instead.
     */
    override fun getLayoutId() = 0
    /**
     * Hands the base class the StatusLayout inside the bound layout. If nothing has read binding
     * yet, reading it here also sets the content view.
     */
    override fun getStatusLayout(): StatusLayout = binding.statusLayout

    /**
     * Builds the three tabs and then schedules selection of the tab at tabPosition, which is 0 on
     * a fresh start.
     */
    override fun initData() {
        for (index in tabTitles.indices) {
            val tabItem = binding.tabLayout.newTab().apply {
                // The tag stores the index as an Int. onTabSelected casts it back, so every tab
                // added here must carry an Int tag.
                setTag(index)
                setText(tabTitles[index])
            }
            // Passing false to addTab adds the tab without selecting it, so no listener fires and
            // no load starts while the tabs are still being added.
            binding.tabLayout.addTab(tabItem, false)
        }
        // post delays the selection until the current main-thread task has finished. The first
        // load comes from the onTabSelected that this selection fires, going from no selected tab
        // to tab 0, so the tab listener must be registered by the time the posted task runs.
        binding.tabLayout.post {
            binding.tabLayout.getTabAt(tabPosition)?.select()
        }
    }

    /**
     * Sets RESULT_OK before finishing, so the launcher that opened this screen always sees OK when
     * the user leaves through back.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        finish()
    }

    override fun initListeners() {
        // The back button on screen ends exactly as system back does, setting RESULT_OK and
        // finishing. The single-click listener wraps it.
        binding.backButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                setResult(RESULT_OK)
                finish()
            }
        })

        // The activity handles both pull-to-refresh and load-more itself. Both read path and
        // tabPosition to pick their request.
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            // Switching tabs starts a fresh list for the new status: page 1, no saved page, and
            // load-more enabled again.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The !! and the cast depend on TabLayout passing a non-null tab whose tag
                // initData set to an Int.
                tabPosition = tab!!.tag as Int
                // previousPage is cleared rather than saved. A failed first page of the new tab
                // then stays at page 1 instead of taking the old tab's page number.
                previousPage = 0
                page = 1
                binding.refreshLayout.resetNoMoreData()
                // setEnableLoadMore(true) reverses the setEnableLoadMore(false) a loader applies when a tab's first page is also
                // its last. This keeps one tab's state from carrying over to the next.
                binding.refreshLayout.setEnableLoadMore(true)
                // autoRefresh moves the refresh header into its refreshing state. Because page is
                // now 1, finishLoading closes the header when a response or a failure arrives.
                binding.refreshLayout.autoRefresh()
                // path stays fixed after launch, so from one tab change to the next only the
                // status code sent by these branches differs.
                when (path) {
                    "/auditArea" -> {
                        when (tabPosition) {
                            0 -> {
                                loadAreaList(3)
                            }
                            1 -> {
                                loadAreaList(1)
                            }
                            2 -> {
                                loadAreaList(2)
                            }
                        }
                    }
                    "/auditUser" -> {
                        when (tabPosition) {
                            0 -> {
                                loadUserList(3)
                            }
                            1 -> {
                                loadUserList(1)
                            }
                            2 -> {
                                loadUserList(2)
                            }
                        }
                    }
                    "/auditLogistics" -> {
                        when (tabPosition) {
                            0 -> {
                                loadLogisticsList(3)
                            }
                            1 -> {
                                loadLogisticsList(1)
                            }
                            2 -> {
                                loadLogisticsList(2)
                            }
                        }
                    }
                    "/auditSupply" -> {
                        when (tabPosition) {
                            0 -> {
                                loadSupplyChainList(3)
                            }
                            1 -> {
                                loadSupplyChainList(1)
                            }
                            2 -> {
                                loadSupplyChainList(2)
                            }
                        }
                    }
                    "/auditMerchant" -> {
                        when (tabPosition) {
                            0 -> {
                                loadMerchantList(0)
                            }
                            1 -> {
                                loadMerchantList(1)
                            }
                            2 -> {
                                loadMerchantList(2)
                            }
                        }
                    }
                    "/auditInvoice" -> {
                        // The invoice branch sends 2, 1 and 3 here as well, for tabs 0, 1 and 2.
                        when (tabPosition) {
                            0 -> {
                                loadInvoiceList(2)
                            }
                            1 -> {
                                loadInvoiceList(1)
                            }
                            2 -> {
                                loadInvoiceList(3)
                            }
                        }
                    }
                    "/auditTaster" -> {
                        when (tabPosition) {
                            0 -> {
                                loadTasterList(3)
                            }
                            1 -> {
                                loadTasterList(1)
                            }
                            2 -> {
                                loadTasterList(2)
                            }
                        }
                    }
                    "/auditRealName" -> {
                        when (tabPosition) {
                            0 -> {
                                loadRealNameList(0)
                            }
                            1 -> {
                                loadRealNameList(1)
                            }
                            2 -> {
                                loadRealNameList(2)
                            }
                        }
                    }

                    "/auditWithdraw" -> {
                        when (tabPosition) {
                            0 -> {
                                loadWithdrawList(0)
                            }
                            1 -> {
                                loadWithdrawList(1)
                            }
                            2 -> {
                                loadWithdrawList(2)
                            }
                        }
                    }
                    "/auditCharity" -> {
                        when (tabPosition) {
                            0 -> {
                                loadCharityList(0)
                            }
                            1 -> {
                                loadCharityList(1)
                            }
                            2 -> {
                                loadCharityList(2)
                            }
                        }
                    }
                    "/auditHandicapped" -> {
                        when (tabPosition) {
                            0 -> {
                                loadHandicappedList(0)
                            }
                            1 -> {
                                loadHandicappedList(1)
                            }
                            2 -> {
                                loadHandicappedList(2)
                            }
                        }
                    }
                    "/auditBrand" -> {
                        when (tabPosition) {
                            0 -> {
                                loadBrandMerchantList(3)
                            }
                            1 -> {
                                loadBrandMerchantList(1)
                            }
                            2 -> {
                                loadBrandMerchantList(2)
                            }
                        }
                    }
                    "/auditProduct" -> {
                        // Parent goods type id depends on the TYPE extra
                        val id: Long
                        if (getIntExtra("TYPE") == 1) {
                            id = 546L
                        } else {
                            id = 545L
                        }
                        // With the goods type id fixed by TYPE, switching tabs changes only the
                        // query type, from 4 to 6.
                        when (tabPosition) {
                            0 -> {
                                loadProductList(4, id)
                            }
                            1 -> {
                                loadProductList(5, id)
                            }
                            2 -> {
                                loadProductList(6, id)
                            }
                        }
                    }
                    "/auditPackage" -> {
                        when (tabPosition) {
                            0 -> {
                                loadPackageList(0)
                            }
                            1 -> {
                                loadPackageList(1)
                            }
                            2 -> {
                                loadPackageList(2)
                            }
                        }
                    }
                    "/auditLogisticsShop" ->{
                        when (tabPosition) {
                            0 -> {
                                loadLogisticsMerchantList(0)
                            }
                            1 -> {
                                loadLogisticsMerchantList(1)
                            }
                            2 -> {
                                loadLogisticsMerchantList(2)
                            }
                        }
                    }
                }
            }

            // Reselecting the current tab triggers no load. To reload the same tab, the user pulls
            // to refresh.
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
        // Status bar setup runs only when the base class reports immersion as enabled. If a title
        // bar exists, it is handed to ImmersionBar.setTitleBar so that it sits below the status
        // bar.
        if (immersionBarEnabled()) {
            getStatusBarConfig().init()
            if (getTitleBar() != null) {
                com.gyf.immersionbar.ImmersionBar.setTitleBar(this, getTitleBar()!!)
            }
        }

        // Area rows are identified by idAlt, both for the detail screen and for the reject
        // request.
        areaAdapter.apply {
            // Nothing is approved from this list. The row click and the pass button both just open
            // the detail screen with resultLauncher, whose RESULT_OK reloads page 1 of the current
            // tab.
            setOnItemClick { _, _, position -> AuditAreaAccessActivity.start(this@AuditManagementTypeListActivity, areaAdapter.getItem(position).idAlt, resultLauncher) }
            setOnChildClick(R.id.btn_pass) { _, _, position ->
                AuditAreaAccessActivity.start(this@AuditManagementTypeListActivity, areaAdapter.getItem(position).idAlt, resultLauncher)
            }
            // Reject first asks for a reason in an InputDialog. The request is sent only from
            // onConfirm.
            setOnChildClick(R.id.btn_reject) { _, _, position ->
                InputDialog(this@AuditManagementTypeListActivity, object : InputDialog.InputListener {
                    override fun onConfirm(reason: String) {
                        // An empty reason shows a toast and returns without sending anything. A
                        // reason made only of spaces is not empty, so it is sent.
                        if (reason.isEmpty()) {
                            toast(R.string.please_enter_the_reason_for_cancellation)
                            return
                        }
                        // The area reject sends the row's idAlt as the apply info id, the reason
                        // as the approval message and approval status 2, all set through
                        // with-style builders.
                        com.hjq.http.EasyHttp.post(this@AuditManagementTypeListActivity)
                            .api(AreaInNetworkExamineAndVerifyApi().withApplyInfoId(areaAdapter.getItem(position).idAlt)
                                .withApprovalMsg(reason).withApprovalStatus(2))
                            .request(object : com.hjq.http.listener.HttpCallback<Any>(this@AuditManagementTypeListActivity) {
                                override fun onSucceed(result: Any) {
                                    // autoRefresh, through the listener registered above, ends in
                                    // onRefresh, which reloads page 1 of the current tab. If the
                                    // request fails, nothing reloads.
                                    binding.refreshLayout.autoRefresh()
                                }
                            })
                    }
                }, getString(R.string.comment), getString(R.string.please_enter_your_comments)
                ).show()
            }
        }

        // Personal rows use id both to open the detail screen and as the apply info id when
        // rejecting.
        personalAdapter.apply {
            setOnItemClick { _, _, position -> AuditPersonalAccessActivity.start(this@AuditManagementTypeListActivity, personalAdapter.getItem(position).id, resultLauncher) }
            setOnChildClick(R.id.btn_pass) { _, _, position ->
                AuditPersonalAccessActivity.start(this@AuditManagementTypeListActivity, personalAdapter.getItem(position).id, resultLauncher)
            }
            setOnChildClick(R.id.btn_reject) { _, _, position ->
                InputDialog(this@AuditManagementTypeListActivity, object : InputDialog.InputListener {
                    override fun onConfirm(reason: String) {
                        if (reason.isEmpty()) {
                            toast(R.string.please_enter_the_reason_for_cancellation)
                            return
                        }
                        // The personal reject goes through ApprovalUserInNetWorkPayDataApi with
                        // set-style builders, approval status 2 and the reason.
                        com.hjq.http.EasyHttp.post(this@AuditManagementTypeListActivity)
                            .api(ApprovalUserInNetWorkPayDataApi().setApplyInfoId(personalAdapter.getItem(position).id)
                                .setApprovalMsg(reason).setApprovalStatus(2))
                            .request(object : com.hjq.http.listener.HttpCallback<Any>(this@AuditManagementTypeListActivity) {
                                override fun onSucceed(result: Any) {
                                    binding.refreshLayout.autoRefresh()
                                }
                            })
                    }
                }, getString(R.string.comment), getString(R.string.please_enter_your_comments)
                ).show()
            }
        }

        // Dedicated-line rows are the list shown for /auditLogistics. Like area rows, they are
        // identified by idAlt.
        dedicatedLineAdapter.apply {
            setOnItemClick { _, _, position -> AuditDedicatedLineLogisticsActivity.start(this@AuditManagementTypeListActivity, dedicatedLineAdapter.getItem(position).idAlt, resultLauncher) }
            setOnChildClick(R.id.btn_pass) { _, _, position ->
                AuditDedicatedLineLogisticsActivity.start(this@AuditManagementTypeListActivity, dedicatedLineAdapter.getItem(position).idAlt, resultLauncher)
            }
            setOnChildClick(R.id.btn_reject) { _, _, position ->
                InputDialog(this@AuditManagementTypeListActivity, object : InputDialog.InputListener {
                    override fun onConfirm(reason: String) {
                        if (reason.isEmpty()) {
                            toast(R.string.please_enter_the_reason_for_cancellation)
                            return
                        }
                        // SpecialLogisticsInNetworkExamineAndVerifyApi receives the reject, with
                        // the same apply id, status 2 and reason fields as the area list.
                        com.hjq.http.EasyHttp.post(this@AuditManagementTypeListActivity)
                            .api(SpecialLogisticsInNetworkExamineAndVerifyApi().setApplyInfoId(dedicatedLineAdapter.getItem(position).idAlt)
                                .setApprovalMsg(reason).setApprovalStatus(2))
                            .request(object : com.hjq.http.listener.HttpCallback<Any>(this@AuditManagementTypeListActivity) {
                                override fun onSucceed(result: Any) {
                                    binding.refreshLayout.autoRefresh()
                                }
                            })
                    }
                }, getString(R.string.comment), getString(R.string.please_enter_your_comments)
                ).show()
            }
        }

        // Appraiser rows are the list shown for /auditTaster and are identified by idAlias.
        appraiserAdapter.apply {
            setOnItemClick { _, _, position -> AuditAppraiserActivity.start(this@AuditManagementTypeListActivity, appraiserAdapter.getItem(position).idAlias, resultLauncher) }
            setOnChildClick(R.id.btn_pass) { _, _, position ->
                AuditAppraiserActivity.start(this@AuditManagementTypeListActivity, appraiserAdapter.getItem(position).idAlias, resultLauncher)
            }
            setOnChildClick(R.id.btn_reject) { _, _, position ->
                InputDialog(this@AuditManagementTypeListActivity, object : InputDialog.InputListener {
                    override fun onConfirm(reason: String) {
                        if (reason.isEmpty()) {
                            toast(R.string.please_enter_the_reason_for_cancellation)
                            return
                        }
                        // The taster reject goes through ApprovalBrandUserInNetWorkPayDataApi with
                        // status 2 and the reason.
                        com.hjq.http.EasyHttp.post(this@AuditManagementTypeListActivity)
                            .api(ApprovalBrandUserInNetWorkPayDataApi().setApplyInfoId(appraiserAdapter.getItem(position).idAlias)
                                .setApprovalMsg(reason).setApprovalStatus(2))
                            .request(object : com.hjq.http.listener.HttpCallback<Any>(this@AuditManagementTypeListActivity) {
                                override fun onSucceed(result: Any) {
                                    binding.refreshLayout.autoRefresh()
                                }
                            })
                    }
                }, getString(R.string.comment), getString(R.string.please_enter_your_comments)
                ).show()
            }
        }

        // Supply chain rows are shown for /auditSupply and are identified by id.
        supplyChainAdapter.apply {
            setOnItemClick { _, _, position -> AuditSupplyChainActivity.start(this@AuditManagementTypeListActivity, supplyChainAdapter.getItem(position).id, resultLauncher) }
            setOnChildClick(R.id.btn_pass) { _, _, position ->
                AuditSupplyChainActivity.start(this@AuditManagementTypeListActivity, supplyChainAdapter.getItem(position).id, resultLauncher)
            }
            setOnChildClick(R.id.btn_reject) { _, _, position ->
                InputDialog(this@AuditManagementTypeListActivity, object : InputDialog.InputListener {
                    override fun onConfirm(reason: String) {
                        if (reason.isEmpty()) {
                            toast(R.string.please_enter_the_reason_for_cancellation)
                            return
                        }
                        // Status and message are set in the opposite order from most other lists.
                        // The same two values are sent either way.
                        com.hjq.http.EasyHttp.post(this@AuditManagementTypeListActivity)
                            .api(SupplyInNetworkExamineAndVerifyApi().setApplyInfoId(supplyChainAdapter.getItem(position).id)
                                .setApprovalStatus(2).setApprovalMsg(reason))
                            .request(object : com.hjq.http.listener.HttpCallback<Any>(this@AuditManagementTypeListActivity) {
                                override fun onSucceed(result: Any) {
                                    binding.refreshLayout.autoRefresh()
                                }
                            })
                    }
                }, getString(R.string.comment), getString(R.string.please_enter_your_comments)
                ).show()
            }
        }

        // Merchant rows are identified by id. The reject handler also reads applyStatusValue to
        // choose which endpoint receives the rejection.
        merchantAdapter.apply {
            setOnItemClick { _, _, position -> AuditMerchantActivity.start(this@AuditManagementTypeListActivity, merchantAdapter.getItem(position).id, resultLauncher) }
            setOnChildClick(R.id.btn_pass) { _, _, position ->
                AuditMerchantActivity.start(this@AuditManagementTypeListActivity, merchantAdapter.getItem(position).id, resultLauncher)
            }
            setOnChildClick(R.id.btn_reject) { _, _, position ->
                InputDialog(this@AuditManagementTypeListActivity, object : InputDialog.InputListener {
                    override fun onConfirm(reason: String) {
                        if (reason.isEmpty()) {
                            toast(R.string.please_enter_the_reason_for_cancellation)
                            return
                        }
                        // One post builder is created and then given one of the two APIs below.
                        // Both branches send the same id, status 2 and reason.
                        val http = com.hjq.http.EasyHttp.post(this@AuditManagementTypeListActivity)
                        // Status 3 items are update requests, the others are network entry requests
                        if (merchantAdapter.getItem(position).applyStatusValue != 3) {
                            // Entries whose applyStatusValue is anything but 3 are rejected
                            // through VerifyMerchantInNetworkApi.
                            http.api(VerifyMerchantInNetworkApi().setApplyInfoId(merchantAdapter.getItem(position).id)
                                    .setApprovalStatus(2).setApprovalMsg(reason))
                                .request(object : com.hjq.http.listener.HttpCallback<Any>(this@AuditManagementTypeListActivity) {
                                    override fun onSucceed(result: Any) {
                                        binding.refreshLayout.autoRefresh()
                                    }
                                })
                        } else {
                            // Entries with applyStatusValue 3 go through VerifyMerchantUpdateApi
                            // instead. The status is read from the row at position when the reason
                            // is confirmed.
                            http.api(VerifyMerchantUpdateApi().setApplyInfoId(merchantAdapter.getItem(position).id)
                                    .setApprovalStatus(2).setApprovalMsg(reason))
                                .request(object : com.hjq.http.listener.HttpCallback<Any>(this@AuditManagementTypeListActivity) {
                                    override fun onSucceed(result: Any) {
                                        binding.refreshLayout.autoRefresh()
                                    }
                                })
                        }
                    }
                }, getString(R.string.comment), getString(R.string.please_enter_your_comments)
                ).show()
            }
        }


        // Logistics merchant rows are the list shown for /auditLogisticsShop and are identified by
        // id.
        logisticsMerchantAdapter.apply {
            setOnItemClick { _, _, position -> AuditLogisticsMerchantActivity.start(this@AuditManagementTypeListActivity, logisticsMerchantAdapter.getItem(position).id, resultLauncher) }
            setOnChildClick(R.id.btn_pass) { _, _, position ->
                AuditLogisticsMerchantActivity.start(this@AuditManagementTypeListActivity, logisticsMerchantAdapter.getItem(position).id, resultLauncher)
            }
            setOnChildClick(R.id.btn_reject) { _, _, position ->
                InputDialog(this@AuditManagementTypeListActivity, object : InputDialog.InputListener {
                    override fun onConfirm(reason: String) {
                        if (reason.isEmpty()) {
                            toast(R.string.please_enter_the_reason_for_cancellation)
                            return
                        }
                        // A single endpoint, VerifyLogisticsMerchantInNetworkApi, handles every
                        // logistics shop reject, whatever the row's state.
                        val http = com.hjq.http.EasyHttp.post(this@AuditManagementTypeListActivity)
                        http.api(VerifyLogisticsMerchantInNetworkApi().setApplyInfoId(logisticsMerchantAdapter.getItem(position).id)
                            .setApprovalStatus(2).setApprovalMsg(reason))
                            .request(object : com.hjq.http.listener.HttpCallback<Any>(this@AuditManagementTypeListActivity) {
                                override fun onSucceed(result: Any) {
                                    binding.refreshLayout.autoRefresh()
                                }
                            })

                    }
                }, getString(R.string.comment), getString(R.string.please_enter_your_comments)
                ).show()
            }
        }


        // Disadvantaged rows are shown for /auditHandicapped. The row and the pass button pass id
        // to the detail screen, while the reject request sends newApplyId as the apply info id.
        disadvantagedAdapter.apply {
            setOnItemClick { _, _, position -> AuditDisadvantagedGroupsActivity.start(this@AuditManagementTypeListActivity, disadvantagedAdapter.getItem(position).id, resultLauncher) }
            setOnChildClick(R.id.btn_pass) { _, _, position ->
                AuditDisadvantagedGroupsActivity.start(this@AuditManagementTypeListActivity, disadvantagedAdapter.getItem(position).id, resultLauncher)
            }
            setOnChildClick(R.id.btn_reject) { _, _, position ->
                InputDialog(this@AuditManagementTypeListActivity, object : InputDialog.InputListener {
                    override fun onConfirm(reason: String) {
                        if (reason.isEmpty()) {
                            toast(R.string.please_enter_the_reason_for_cancellation)
                            return
                        }
                        // DisabledExamineAndVerifyApi uses with-style builders, with approval
                        // status 2 and the reason.
                        com.hjq.http.EasyHttp.post(this@AuditManagementTypeListActivity)
                            .api(DisabledExamineAndVerifyApi().withApplyInfoId(disadvantagedAdapter.getItem(position).newApplyId)
                                .withApprovalStatus(2).withApprovalMsg(reason))
                            .request(object : com.hjq.http.listener.HttpCallback<Any>(this@AuditManagementTypeListActivity) {
                                override fun onSucceed(result: Any) {
                                    binding.refreshLayout.autoRefresh()
                                }
                            })
                    }
                }, getString(R.string.comment), getString(R.string.please_enter_your_comments)
                ).show()
            }
        }

        // Charity rows are shown for /auditCharity. Both navigation and the reject use id.
        charityAdapter.apply {
            setOnItemClick { _, _, position -> AuditCharityAmbassadorActivity.start(this@AuditManagementTypeListActivity, charityAdapter.getItem(position).id, resultLauncher) }
            setOnChildClick(R.id.btn_pass) { _, _, position ->
                AuditCharityAmbassadorActivity.start(this@AuditManagementTypeListActivity, charityAdapter.getItem(position).id, resultLauncher)
            }
            setOnChildClick(R.id.btn_reject) { _, _, position ->
                InputDialog(this@AuditManagementTypeListActivity, object : InputDialog.InputListener {
                    override fun onConfirm(reason: String) {
                        if (reason.isEmpty()) {
                            toast(R.string.please_enter_the_reason_for_cancellation)
                            return
                        }
                        // VerifyDisabledMessengerApi receives the charity reject, with status 2
                        // and the reason.
                        com.hjq.http.EasyHttp.post(this@AuditManagementTypeListActivity)
                            .api(VerifyDisabledMessengerApi().setApplyInfoId(charityAdapter.getItem(position).id)
                                .setApprovalStatus(2).setApprovalMsg(reason))
                            .request(object : com.hjq.http.listener.HttpCallback<Any>(this@AuditManagementTypeListActivity) {
                                override fun onSucceed(result: Any) {
                                    binding.refreshLayout.autoRefresh()
                                }
                            })
                    }
                }, getString(R.string.comment), getString(R.string.please_enter_your_comments)
                ).show()
            }
        }

        // Brand rows open the detail screen with idValue. The reject sends both idValue and
        // brandIdValue.
        brandMerchantAdapter.apply {
            setOnItemClick { _, _, position -> AuditBrandMerchantActivity.start(this@AuditManagementTypeListActivity, brandMerchantAdapter.getItem(position).idValue, resultLauncher) }
            setOnChildClick(R.id.btn_pass) { _, _, position ->
                AuditBrandMerchantActivity.start(this@AuditManagementTypeListActivity, brandMerchantAdapter.getItem(position).idValue, resultLauncher)
            }
            setOnChildClick(R.id.btn_reject) { _, _, position ->
                InputDialog(this@AuditManagementTypeListActivity, object : InputDialog.InputListener {
                    override fun onConfirm(reason: String) {
                        if (reason.isEmpty()) {
                            toast(R.string.please_enter_the_reason_for_cancellation)
                            return
                        }
                        // Besides the apply info id, the brand reject needs the brand id, which
                        // the row supplies as brandIdValue.
                        com.hjq.http.EasyHttp.post(this@AuditManagementTypeListActivity)
                            .api(VerifyBrandMerchantInNetworkApi().setApplyInfoId(brandMerchantAdapter.getItem(position).idValue)
                                .setBrandId(brandMerchantAdapter.getItem(position).brandIdValue)
                                .setApprovalStatus(2).setApprovalMsg(reason))
                            .request(object : com.hjq.http.listener.HttpCallback<Any>(this@AuditManagementTypeListActivity) {
                                override fun onSucceed(result: Any) {
                                    binding.refreshLayout.autoRefresh()
                                }
                            })
                    }
                }, this@AuditManagementTypeListActivity.getString(R.string.comment),
                    this@AuditManagementTypeListActivity.getString(R.string.please_enter_your_comments)
                ).show()
            }
        }

        // Inside apply, getItem refers to productAdapter itself, so the handlers below name no
        // adapter. The package, real name, withdraw and invoice blocks work the same way.
        productAdapter.apply {
            setOnItemClick { _, _, position -> AuditProductActivity.start(this@AuditManagementTypeListActivity, getItem(position).idValue, resultLauncher) }
            setOnChildClick(R.id.btn_pass) { _, _, position ->
                AuditProductActivity.start(this@AuditManagementTypeListActivity, getItem(position).idValue, resultLauncher)
            }
            setOnChildClick(R.id.btn_reject) { _, _, position ->
                InputDialog(this@AuditManagementTypeListActivity, object : InputDialog.InputListener {
                    override fun onConfirm(reason: String) {
                        if (reason.isEmpty()) {
                            toast(R.string.please_enter_the_reason_for_cancellation)
                            return
                        }
                        // The goods reject sends its own set of fields: the goods id,
                        // examine-and-verify type 2, examine-and-verify status 2, and the reason
                        // as message content.
                        com.hjq.http.EasyHttp.post(this@AuditManagementTypeListActivity)
                            .api(GoodsExamineAndVerifyApi().setGoodsId(getItem(position).idValue)
                                .setExamineAndVerifyType(2)
                                .setMsgContent(reason).setExamineAndVerifyStatus(2))
                            .request(object : com.hjq.http.listener.HttpCallback<Any>(this@AuditManagementTypeListActivity) {
                                override fun onSucceed(result: Any) {
                                    binding.refreshLayout.autoRefresh()
                                }
                            })
                    }
                }, this@AuditManagementTypeListActivity.getString(R.string.comment),
                    this@AuditManagementTypeListActivity.getString(R.string.please_enter_your_comments)
                ).show()
            }
        }

        // Package rows are identified by id.
        packageAdapter.apply {
            setOnItemClick { _, _, position -> AuditPackageActivity.start(this@AuditManagementTypeListActivity, getItem(position).id, resultLauncher) }
            setOnChildClick(R.id.btn_pass) { _, _, position ->
                AuditPackageActivity.start(this@AuditManagementTypeListActivity, getItem(position).id, resultLauncher)
            }
            setOnChildClick(R.id.btn_reject) { _, _, position ->
                InputDialog(this@AuditManagementTypeListActivity, object : InputDialog.InputListener {
                    override fun onConfirm(reason: String) {
                        if (reason.isEmpty()) {
                            toast(R.string.please_enter_the_reason_for_cancellation)
                            return
                        }
                        // The package reject sends the row id as the merchant package id, with
                        // approval status 2 and the reason.
                        com.hjq.http.EasyHttp.post(this@AuditManagementTypeListActivity)
                            .api(VerifyMerchantPackageDataApi().setMerchantPackageId(getItem(position).id)
                                .setApprovalStatus(2).setApprovalMsg(reason))
                            .request(object : com.hjq.http.listener.HttpCallback<Any>(this@AuditManagementTypeListActivity) {
                                override fun onSucceed(result: Any) {
                                    binding.refreshLayout.autoRefresh()
                                }
                            })
                    }
                }, this@AuditManagementTypeListActivity.getString(R.string.comment),
                    this@AuditManagementTypeListActivity.getString(R.string.please_enter_your_comments)
                ).show()
            }
        }

        // Real name rows are identified by id.
        realNameAdapter.apply {
            setOnItemClick { _, _, position -> AuditRealNameAuthenticationActivity.start(this@AuditManagementTypeListActivity, getItem(position).id, resultLauncher) }
            setOnChildClick(R.id.btn_pass) { _, _, position ->
                AuditRealNameAuthenticationActivity.start(this@AuditManagementTypeListActivity, getItem(position).id, resultLauncher)
            }
            setOnChildClick(R.id.btn_reject) { _, _, position ->
                InputDialog(this@AuditManagementTypeListActivity, object : InputDialog.InputListener {
                    override fun onConfirm(reason: String) {
                        if (reason.isEmpty()) {
                            toast(R.string.please_enter_the_reason_for_cancellation)
                            return
                        }
                        // UserAttestationVerifyApi handles the real name reject, with status 2 and
                        // the reason. The list itself comes from UserAttestationVerifyQueryApi.
                        com.hjq.http.EasyHttp.post(this@AuditManagementTypeListActivity)
                            .api(UserAttestationVerifyApi().setApplyInfoId(getItem(position).id)
                                .setApprovalStatus(2).setApprovalMsg(reason))
                            .request(object : com.hjq.http.listener.HttpCallback<Any>(this@AuditManagementTypeListActivity) {
                                override fun onSucceed(result: Any) {
                                    binding.refreshLayout.autoRefresh()
                                }
                            })
                    }
                }, this@AuditManagementTypeListActivity.getString(R.string.comment),
                    this@AuditManagementTypeListActivity.getString(R.string.please_enter_your_comments)
                ).show()
            }
        }

        // Withdraw rows are identified by id.
        withdrawAdapter.apply {
            setOnItemClick { _, _, position -> AuditWithdrawalActivity.start(this@AuditManagementTypeListActivity, getItem(position).id, resultLauncher) }
            setOnChildClick(R.id.btn_pass) { _, _, position ->
                AuditWithdrawalActivity.start(this@AuditManagementTypeListActivity, getItem(position).id, resultLauncher)
            }
            setOnChildClick(R.id.btn_reject) { _, _, position ->
                InputDialog(this@AuditManagementTypeListActivity, object : InputDialog.InputListener {
                    override fun onConfirm(reason: String) {
                        if (reason.isEmpty()) {
                            toast(R.string.please_enter_the_reason_for_cancellation)
                            return
                        }
                        // The withdraw reject sends only the id and the overrule message, and no
                        // status value is set.
                        com.hjq.http.EasyHttp.post(this@AuditManagementTypeListActivity)
                            .api(WeixinVerifyOverruleApi().setId(getItem(position).id).setOverruleMsg(reason))
                            .request(object : com.hjq.http.listener.HttpCallback<Any>(this@AuditManagementTypeListActivity) {
                                override fun onSucceed(result: Any) {
                                    binding.refreshLayout.autoRefresh()
                                }
                            })
                    }
                }, this@AuditManagementTypeListActivity.getString(R.string.comment),
                    this@AuditManagementTypeListActivity.getString(R.string.please_enter_your_comments)
                ).show()
            }
        }

        // Invoice rows are identified by id.
        invoiceAdapter.apply {
            setOnItemClick { _, _, position -> AuditInvoiceActivity.start(this@AuditManagementTypeListActivity, getItem(position).id, resultLauncher) }
            setOnChildClick(R.id.btn_pass) { _, _, position ->
                AuditInvoiceActivity.start(this@AuditManagementTypeListActivity, getItem(position).id, resultLauncher)
            }
            setOnChildClick(R.id.btn_reject) { _, _, position ->
                InputDialog(this@AuditManagementTypeListActivity, object : InputDialog.InputListener {
                    override fun onConfirm(reason: String) {
                        if (reason.isEmpty()) {
                            toast(R.string.please_enter_the_reason_for_cancellation)
                            return
                        }
                        // The invoice reject sends approval status 0 with the reason, where most
                        // other lists send 2.
                        com.hjq.http.EasyHttp.post(this@AuditManagementTypeListActivity)
                            .api(VerifyUserInvoiceApi().setApplyInfoId(getItem(position).id)
                                .setApprovalStatus(0).setApprovalMsg(reason))
                            .request(object : com.hjq.http.listener.HttpCallback<Any>(this@AuditManagementTypeListActivity) {
                                override fun onSucceed(result: Any) {
                                    // As in the other lists, a successful reject refreshes page 1
                                    // of the current invoice tab.
                                    binding.refreshLayout.autoRefresh()
                                }
                            })
                    }
                }, this@AuditManagementTypeListActivity.getString(R.string.comment),
                    this@AuditManagementTypeListActivity.getString(R.string.please_enter_your_comments)
                ).show()
            }
        }

        // Only the adapter for the current path is attached. The other adapters keep their
        // handlers but never show, and an unmatched path leaves the RecyclerView with no adapter.
        when (path) {

            "/auditArea" -> {
                binding.recyclerView.adapter = areaAdapter
            }
            "/auditUser" -> {
                binding.recyclerView.adapter = personalAdapter
            }
            "/auditLogistics" -> {
                // /auditLogistics shows dedicated-line rows, and these come from
                // loadLogisticsList.
                binding.recyclerView.adapter = dedicatedLineAdapter
            }
            "/auditTaster" -> {
                // /auditTaster shows appraiserAdapter, and loadTasterList fills it.
                binding.recyclerView.adapter = appraiserAdapter
            }
            "/auditSupply" -> {
                binding.recyclerView.adapter = supplyChainAdapter
            }
            "/auditMerchant" -> {
                binding.recyclerView.adapter = merchantAdapter
            }
            "/auditInvoice" -> {
                binding.recyclerView.adapter = invoiceAdapter
            }
            "/auditRealName" -> {
                binding.recyclerView.adapter = realNameAdapter
            }

            "/auditWithdraw" -> {
                binding.recyclerView.adapter = withdrawAdapter
            }
            "/auditCharity" -> {
                binding.recyclerView.adapter = charityAdapter
            }
            "/auditHandicapped" -> {
                // /auditHandicapped shows disadvantagedAdapter, and loadHandicappedList fills it.
                binding.recyclerView.adapter = disadvantagedAdapter
            }
            "/auditBrand" -> {
                binding.recyclerView.adapter = brandMerchantAdapter
            }
            "/auditProduct" -> {
                binding.recyclerView.adapter = productAdapter
            }
            "/auditPackage" -> {
                binding.recyclerView.adapter = packageAdapter
            }
            "/auditLogisticsShop" -> {
                // /auditLogisticsShop shows logisticsMerchantAdapter, and
                // loadLogisticsMerchantList fills it.
                binding.recyclerView.adapter = logisticsMerchantAdapter
            }
        }

    }


    /**
     * Runs for pull-to-refresh and for every autoRefresh, including the one after a successful
     * reject. It reloads page 1 of the current tab.
     */
    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // The page from before the refresh is kept so onFail can restore it. For example,
        // refreshing from page 5 and failing leaves page at 5, which matches the rows still on
        // screen.
        previousPage = page
        page = 1
        // A first page that was also the last turned load-more off; the refreshed list may have more.
        binding.refreshLayout.setEnableLoadMore(true)
        when (path) {
            "/auditArea" -> {
                when (tabPosition) {
                    0 -> {
                        loadAreaList(3)
                    }
                    1 -> {
                        loadAreaList(1)
                    }
                    2 -> {
                        loadAreaList(2)
                    }
                }
            }
            "/auditUser" -> {
                when (tabPosition) {
                    0 -> {
                        loadUserList(3)
                    }
                    1 -> {
                        loadUserList(1)
                    }
                    2 -> {
                        loadUserList(2)
                    }
                }
            }
            "/auditLogistics" -> {
                when (tabPosition) {
                    0 -> {
                        loadLogisticsList(3)
                    }
                    1 -> {
                        loadLogisticsList(1)
                    }
                    2 -> {
                        loadLogisticsList(2)
                    }
                }
            }
            "/auditSupply" -> {
                when (tabPosition) {
                    0 -> {
                        loadSupplyChainList(3)
                    }
                    1 -> {
                        loadSupplyChainList(1)
                    }
                    2 -> {
                        loadSupplyChainList(2)
                    }
                }
            }
            "/auditMerchant" -> {
                when (tabPosition) {
                    0 -> {
                        loadMerchantList(0)
                    }
                    1 -> {
                        loadMerchantList(1)
                    }
                    2 -> {
                        loadMerchantList(2)
                    }
                }
            }
            "/auditInvoice" -> {
                when (tabPosition) {
                    0 -> {
                        loadInvoiceList(2)
                    }
                    1 -> {
                        loadInvoiceList(1)
                    }
                    2 -> {
                        loadInvoiceList(3)
                    }
                }
            }
            "/auditTaster" -> {
                when (tabPosition) {
                    0 -> {
                        loadTasterList(3)
                    }
                    1 -> {
                        loadTasterList(1)
                    }
                    2 -> {
                        loadTasterList(2)
                    }
                }
            }
            "/auditRealName" -> {
                when (tabPosition) {
                    0 -> {
                        loadRealNameList(0)
                    }
                    1 -> {
                        loadRealNameList(1)
                    }
                    2 -> {
                        loadRealNameList(2)
                    }
                }
            }

            "/auditWithdraw" -> {
                when (tabPosition) {
                    0 -> {
                        loadWithdrawList(0)
                    }
                    1 -> {
                        loadWithdrawList(1)
                    }
                    2 -> {
                        loadWithdrawList(2)
                    }
                }
            }
            "/auditCharity" -> {
                when (tabPosition) {
                    0 -> {
                        loadCharityList(0)
                    }
                    1 -> {
                        loadCharityList(1)
                    }
                    2 -> {
                        loadCharityList(2)
                    }
                }
            }
            "/auditHandicapped" -> {
                when (tabPosition) {
                    0 -> {
                        loadHandicappedList(0)
                    }
                    1 -> {
                        loadHandicappedList(1)
                    }
                    2 -> {
                        loadHandicappedList(2)
                    }
                }
            }
            "/auditBrand" -> {
                when (tabPosition) {
                    0 -> {
                        loadBrandMerchantList(3)
                    }
                    1 -> {
                        loadBrandMerchantList(1)
                    }
                    2 -> {
                        loadBrandMerchantList(2)
                    }
                }
            }
            "/auditProduct" -> {
                // Parent goods type id depends on the TYPE extra
                val id: Long
                if (getIntExtra("TYPE") == 1) {
                    id = 546L
                } else {
                    id = 545L
                }
                // A refresh of the product list rebuilds the goods type id from TYPE and keeps the
                // current tab's query type.
                when (tabPosition) {
                    0 -> {
                        loadProductList(4, id)
                    }
                    1 -> {
                        loadProductList(5, id)
                    }
                    2 -> {
                        loadProductList(6, id)
                    }
                }
            }
            "/auditPackage" -> {
                when (tabPosition) {
                    0 -> {
                        loadPackageList(0)
                    }
                    1 -> {
                        loadPackageList(1)
                    }
                    2 -> {
                        loadPackageList(2)
                    }
                }
            }
            "/auditLogisticsShop" ->{
                when (tabPosition) {
                    0 -> {
                        loadLogisticsMerchantList(0)
                    }
                    1 -> {
                        loadLogisticsMerchantList(1)
                    }
                    2 -> {
                        loadLogisticsMerchantList(2)
                    }
                }
            }
        }

    }

    /**
     * Asks for the next page of the current tab. The loader appends the rows, because adapters are
     * cleared only when page is 1.
     */
    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // previousPage is cleared so that a failure takes onFail's page-- branch. For example, a
        // failed request for page 2 puts page back to 1.
        previousPage = 0
        // page is raised before the loader runs, because the loader reads the field to build its
        // request.
        page++
        when (path) {
            "/auditArea" -> {
                when (tabPosition) {
                    0 -> {
                        loadAreaList(3)
                    }
                    1 -> {
                        loadAreaList(1)
                    }
                    2 -> {
                        loadAreaList(2)
                    }
                }
            }
            "/auditUser" -> {
                when (tabPosition) {
                    0 -> {
                        loadUserList(3)
                    }
                    1 -> {
                        loadUserList(1)
                    }
                    2 -> {
                        loadUserList(2)
                    }
                }
            }
            "/auditLogistics" -> {
                when (tabPosition) {
                    0 -> {
                        loadLogisticsList(3)
                    }
                    1 -> {
                        loadLogisticsList(1)
                    }
                    2 -> {
                        loadLogisticsList(2)
                    }
                }
            }
            "/auditSupply" -> {
                when (tabPosition) {
                    0 -> {
                        loadSupplyChainList(3)
                    }
                    1 -> {
                        loadSupplyChainList(1)
                    }
                    2 -> {
                        loadSupplyChainList(2)
                    }
                }
            }
            "/auditMerchant" -> {
                when (tabPosition) {
                    0 -> {
                        loadMerchantList(0)
                    }
                    1 -> {
                        loadMerchantList(1)
                    }
                    2 -> {
                        loadMerchantList(2)
                    }
                }
            }
            "/auditInvoice" -> {
                when (tabPosition) {
                    0 -> {
                        loadInvoiceList(2)
                    }
                    1 -> {
                        loadInvoiceList(1)
                    }
                    2 -> {
                        loadInvoiceList(3)
                    }
                }
            }
            "/auditTaster" -> {
                when (tabPosition) {
                    0 -> {
                        loadTasterList(3)
                    }
                    1 -> {
                        loadTasterList(1)
                    }
                    2 -> {
                        loadTasterList(2)
                    }
                }
            }
            "/auditRealName" -> {
                when (tabPosition) {
                    0 -> {
                        loadRealNameList(0)
                    }
                    1 -> {
                        loadRealNameList(1)
                    }
                    2 -> {
                        loadRealNameList(2)
                    }
                }
            }

            "/auditWithdraw" -> {
                when (tabPosition) {
                    0 -> {
                        loadWithdrawList(0)
                    }
                    1 -> {
                        loadWithdrawList(1)
                    }
                    2 -> {
                        loadWithdrawList(2)
                    }
                }
            }
            "/auditCharity" -> {
                when (tabPosition) {
                    0 -> {
                        loadCharityList(0)
                    }
                    1 -> {
                        loadCharityList(1)
                    }
                    2 -> {
                        loadCharityList(2)
                    }
                }
            }
            "/auditHandicapped" -> {
                when (tabPosition) {
                    0 -> {
                        loadHandicappedList(0)
                    }
                    1 -> {
                        loadHandicappedList(1)
                    }
                    2 -> {
                        loadHandicappedList(2)
                    }
                }
            }
            "/auditBrand" -> {
                when (tabPosition) {
                    0 -> {
                        loadBrandMerchantList(3)
                    }
                    1 -> {
                        loadBrandMerchantList(1)
                    }
                    2 -> {
                        loadBrandMerchantList(2)
                    }
                }
            }
            "/auditProduct" -> {
                // Parent goods type id depends on the TYPE extra
                val id: Long
                if (getIntExtra("TYPE") == 1) {
                    id = 546L
                } else {
                    id = 545L
                }
                // Each load-more reads TYPE again. The extras are not changed here, so every page
                // of one screen asks under the same goods type id.
                when (tabPosition) {
                    0 -> {
                        loadProductList(4, id)
                    }
                    1 -> {
                        loadProductList(5, id)
                    }
                    2 -> {
                        loadProductList(6, id)
                    }
                }
            }
            "/auditPackage" -> {
                when (tabPosition) {
                    0 -> {
                        loadPackageList(0)
                    }
                    1 -> {
                        loadPackageList(1)
                    }
                    2 -> {
                        loadPackageList(2)
                    }
                }
            }
            "/auditLogisticsShop" ->{
                when (tabPosition) {
                    0 -> {
                        loadLogisticsMerchantList(0)
                    }
                    1 -> {
                        loadLogisticsMerchantList(1)
                    }
                    2 -> {
                        loadLogisticsMerchantList(2)
                    }
                }
            }
        }
    }

    /**
     * Fetches one page of goods for the given query type under parent goods type id, using the
     * shared page. The request goes through GetNetworkApprovalOrControlUserListDataApi2, while the
     * rows are typed as the Bean of GetNetworkApprovalOrControlUserListDataApi. Unlike the other
     * loaders, it is internal.
     */
    internal fun loadProductList(type : Int, id : Long) {
        // The status layout is hidden before the request. A later onEmpty in the success path can
        // bring it back.
        binding.statusLayout.hide()
        com.hjq.http.EasyHttp
            .get(this)
            .api(GetNetworkApprovalOrControlUserListDataApi2().withQueryType(type)
                .setGoodsTypePid(id)
                .withPage(page))
            .request(object :
                com.hjq.http.listener.HttpCallback<HttpListData<GetNetworkApprovalOrControlUserListDataApi.Bean>>(this) {
                override fun onSucceed(result: HttpListData<GetNetworkApprovalOrControlUserListDataApi.Bean>) {
                    // finishLoading runs before any row changes. It uses page to close either the
                    // refresh header or the load-more footer.
                    finishLoading()
                    // Rows are cleared only after a first page succeeds, so a failed refresh keeps
                    // the rows that were showing.
                    if (page == 1) {
                        productAdapter.clearItems()
                    }
                    // A null data body calls onEmpty, whatever the page. On page 1 the adapter was
                    // cleared just above.
                    if (result.data == null) {
                        onEmpty()
                        return
                    }
                    // Once data is known to be non-null, records is read directly, with no further
                    // check.
                    val list = result.data!!.records
                    if (list.isNotEmpty()) {
                        productAdapter.addItems(list)
                        // The last-page flag is read only when records came back. An empty first
                        // page goes to onEmpty instead, and an empty later page marks no more data.
                        if (result.data!!.isLastPage) {
                            // A last page reached after page 1 calls setNoMoreData(true). When the first page
                            // is already the last, setEnableLoadMore(false) is called instead, which the tab
                            // listener reverses with setEnableLoadMore(true).
                            if (page > 1) {
                                binding.refreshLayout.setNoMoreData(true)
                            } else {
                                binding.refreshLayout.setEnableLoadMore(false)
                            }
                        }
                    } else if (page > 1) {
                        binding.refreshLayout.setNoMoreData(true)
                    } else {
                        onEmpty()
                    }
                }

                override fun onFail(e: Exception?) {
                    // super.onFail runs first. finishLoading then closes the animation while page
                    // still holds the page of the failed request. If page were restored first, a
                    // failed refresh from page 3 would call finishLoadMore and leave the refresh
                    // header open.
                    super.onFail(e)
                    finishLoading()
                    // A saved page means the failure came from a first-page reload started by
                    // resultLauncher, reloadFirstPage or onRefresh. page returns to the saved
                    // page, and the saved value is cleared so it is used only once.
                    if (previousPage != 0) {
                        page = previousPage
                        previousPage = 0
                    } else if (page > 1) {
                        // With no saved page and page above 1, this failure came from a load-more,
                        // and onLoadMore had already advanced page; a failed first page stays at 1.
                        // Stepping back means the next attempt asks for the same page again. For
                        // example, a request for page 4 fails and page returns to 3.
                        page--
                    }
                }
            })
    }
    /**
     * Loads area entries for the given in-network status. The tab tables send 3, 1 or 2. Paging
     * and empty handling follow the same steps as loadProductList.
     */
    private fun loadAreaList(type: Int) {
        binding.statusLayout.hide()
        // setInNetworkStatus carries the status code, and setPage reads the shared page at the
        // moment the request is built.
        com.hjq.http.EasyHttp
            .get(this)
            .api(QueryAreaInNetworkInfoListApi().setInNetworkStatus(type).setPage(page))
            .request(object :
                com.hjq.http.listener.HttpCallback<HttpListData<QueryAreaInNetworkInfoListApi.Bean>>(this) {
                override fun onSucceed(result: HttpListData<QueryAreaInNetworkInfoListApi.Bean>) {
                    finishLoading()
                    if (page == 1) {
                        areaAdapter.clearItems()
                    }
                    if (result.data == null) {
                        onEmpty()
                        return
                    }
                    val list = result.data!!.records
                    if (list.isNotEmpty()) {
                        areaAdapter.addItems(list)
                        // isLastPage is read only when records came back. An empty page never
                        // switches off load-more here.
                        if (result.data!!.isLastPage) {
                            if (page > 1) {
                                binding.refreshLayout.setNoMoreData(true)
                            } else {
                                binding.refreshLayout.setEnableLoadMore(false)
                            }
                        }
                    } else if (page > 1) {
                        binding.refreshLayout.setNoMoreData(true)
                    } else {
                        onEmpty()
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    finishLoading()
                    if (previousPage != 0) {
                        page = previousPage
                        previousPage = 0
                    } else if (page > 1) {
                        // Only a load-more failure with no saved page reaches this step. For
                        // example, a failed page 2 sets page back to 1, so the next pull-up asks
                        // for page 2 again.
                        page--
                    }
                }
            })
    }
    /**
     * Fills brandMerchantAdapter for status 3, 1 or 2. Its rows provide the idValue and
     * brandIdValue that the brand reject needs.
     */
    private fun loadBrandMerchantList(type: Int) {
        binding.statusLayout.hide()
        com.hjq.http.EasyHttp
            .get(this)
            .api(QueryBrandMerchantVerifyListApi().setInNetworkStatus(type).setPage(page))
            .request(object :
                com.hjq.http.listener.HttpCallback<HttpListData<QueryBrandMerchantVerifyListApi.Bean>>(this) {
                override fun onSucceed(result: HttpListData<QueryBrandMerchantVerifyListApi.Bean>) {
                    finishLoading()
                    // On page 1 the brand list is emptied before the null check, so a null data
                    // body leaves it empty, with onEmpty called.
                    if (page == 1) {
                        brandMerchantAdapter.clearItems()
                    }
                    if (result.data == null) {
                        onEmpty()
                        return
                    }
                    val list = result.data!!.records
                    if (list.isNotEmpty()) {
                        brandMerchantAdapter.addItems(list)
                        if (result.data!!.isLastPage) {
                            if (page > 1) {
                                binding.refreshLayout.setNoMoreData(true)
                            } else {
                                binding.refreshLayout.setEnableLoadMore(false)
                            }
                        }
                    } else if (page > 1) {
                        binding.refreshLayout.setNoMoreData(true)
                    } else {
                        onEmpty()
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    finishLoading()
                    if (previousPage != 0) {
                        page = previousPage
                        previousPage = 0
                    } else if (page > 1) {
                        page--
                    }
                }
            })
    }
    /**
     * Loads dedicated-line entries for /auditLogistics through
     * GetSpecialInNetworkApplyForVerifyListApi, with status 3, 1 or 2.
     */
    private fun loadLogisticsList(status: Int) {
        binding.statusLayout.hide()
        com.hjq.http.EasyHttp
            .get(this)
            .api(GetSpecialInNetworkApplyForVerifyListApi().setInNetworkStatus(status).setPage(page))
            .request(object :
                com.hjq.http.listener.HttpCallback<HttpListData<GetSpecialInNetworkApplyForVerifyListApi.Bean>>(this) {
                override fun onSucceed(result: HttpListData<GetSpecialInNetworkApplyForVerifyListApi.Bean>) {
                    finishLoading()
                    if (page == 1) {
                        dedicatedLineAdapter.clearItems()
                    }
                    if (result.data == null) {
                        onEmpty()
                        return
                    }
                    val list = result.data!!.records
                    if (list.isNotEmpty()) {
                        dedicatedLineAdapter.addItems(list)
                        // When the first page is also the last, load-more is switched off. The tab
                        // listener, onRefresh, resultLauncher and reloadFirstPage all switch it
                        // back on before they reload.
                        if (result.data!!.isLastPage) {
                            if (page > 1) {
                                binding.refreshLayout.setNoMoreData(true)
                            } else {
                                binding.refreshLayout.setEnableLoadMore(false)
                            }
                        }
                    } else if (page > 1) {
                        binding.refreshLayout.setNoMoreData(true)
                    } else {
                        onEmpty()
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    finishLoading()
                    if (previousPage != 0) {
                        page = previousPage
                        previousPage = 0
                    } else if (page > 1) {
                        page--
                    }
                }
            })
    }
    /**
     * Loads logistics shop entries through QueryLogisticsMerchantVerifyListApi. The status is the
     * tab index itself.
     */
    private fun loadLogisticsMerchantList(status: Int) {
        binding.statusLayout.hide()
        com.hjq.http.EasyHttp
            .get(this)
            .api(QueryLogisticsMerchantVerifyListApi().setInNetworkStatus(status).setPage(page))
            .request(object :
                com.hjq.http.listener.HttpCallback<HttpListData<QueryLogisticsMerchantVerifyListApi.Bean>>(this) {
                override fun onSucceed(result: HttpListData<QueryLogisticsMerchantVerifyListApi.Bean>) {
                    finishLoading()
                    if (page == 1) {
                        logisticsMerchantAdapter.clearItems()
                    }
                    if (result.data == null) {
                        onEmpty()
                        return
                    }
                    val list = result.data!!.records
                    if (list.isNotEmpty()) {
                        logisticsMerchantAdapter.addItems(list)
                        if (result.data!!.isLastPage) {
                            if (page > 1) {
                                binding.refreshLayout.setNoMoreData(true)
                            } else {
                                binding.refreshLayout.setEnableLoadMore(false)
                            }
                        }
                    } else if (page > 1) {
                        // An empty page after the first keeps the rows already loaded and only
                        // marks that there is no more data. onEmpty is not called.
                        binding.refreshLayout.setNoMoreData(true)
                    } else {
                        onEmpty()
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    finishLoading()
                    if (previousPage != 0) {
                        page = previousPage
                        previousPage = 0
                    } else if (page > 1) {
                        page--
                    }
                }
            })
    }
    /**
     * Loads supply chain entries through GetSupplyInNetworkApplyForInfoListDataApi, which uses
     * with-style builders, with status 3, 1 or 2.
     */
    private fun loadSupplyChainList(type: Int) {
        binding.statusLayout.hide()
        // withPage takes the shared page just as setPage does in the other loaders, so
        // onLoadMore's increment reaches this request too.
        com.hjq.http.EasyHttp
            .get(this)
            .api(GetSupplyInNetworkApplyForInfoListDataApi().withInNetworkStatus(type).withPage(page))
            .request(object :
                com.hjq.http.listener.HttpCallback<HttpListData<GetSupplyInNetworkApplyForInfoListDataApi.Bean>>(this) {
                override fun onSucceed(result: HttpListData<GetSupplyInNetworkApplyForInfoListDataApi.Bean>) {
                    finishLoading()
                    if (page == 1) {
                        supplyChainAdapter.clearItems()
                    }
                    if (result.data == null) {
                        onEmpty()
                        return
                    }
                    val list = result.data!!.records
                    if (list.isNotEmpty()) {
                        supplyChainAdapter.addItems(list)
                        if (result.data!!.isLastPage) {
                            if (page > 1) {
                                binding.refreshLayout.setNoMoreData(true)
                            } else {
                                binding.refreshLayout.setEnableLoadMore(false)
                            }
                        }
                    } else if (page > 1) {
                        binding.refreshLayout.setNoMoreData(true)
                    } else {
                        onEmpty()
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    finishLoading()
                    if (previousPage != 0) {
                        page = previousPage
                        previousPage = 0
                    } else if (page > 1) {
                        page--
                    }
                }
            })
    }
    /**
     * Loads merchant entries, sending the tab index as the status. Each row carries
     * applyStatusValue, and the reject handler reads it to pick between the two merchant
     * endpoints.
     */
    private fun loadMerchantList(type: Int) {
        binding.statusLayout.hide()
        com.hjq.http.EasyHttp
            .get(this)
            .api(QueryMerchantVerifyListApi().setInNetworkStatus(type).setPage(page))
            .request(object :
                com.hjq.http.listener.HttpCallback<HttpListData<QueryMerchantVerifyListApi.Bean>>(this) {
                override fun onSucceed(result: HttpListData<QueryMerchantVerifyListApi.Bean>) {
                    finishLoading()
                    if (page == 1) {
                        merchantAdapter.clearItems()
                    }
                    if (result.data == null) {
                        onEmpty()
                        return
                    }
                    val list = result.data!!.records
                    if (list.isNotEmpty()) {
                        // Rows are appended in server order. On load-more, positions therefore
                        // keep growing, and getItem(position) in the click handlers points at the
                        // combined list.
                        merchantAdapter.addItems(list)
                        if (result.data!!.isLastPage) {
                            if (page > 1) {
                                binding.refreshLayout.setNoMoreData(true)
                            } else {
                                binding.refreshLayout.setEnableLoadMore(false)
                            }
                        }
                    } else if (page > 1) {
                        binding.refreshLayout.setNoMoreData(true)
                    } else {
                        onEmpty()
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    finishLoading()
                    if (previousPage != 0) {
                        page = previousPage
                        previousPage = 0
                    } else if (page > 1) {
                        page--
                    }
                }
            })
    }
    /**
     * Loads personal entries through GetUserInNetworkApplyVerifyListApi, with status 3, 1 or 2.
     */
    private fun loadUserList(type: Int) {
        binding.statusLayout.hide()
        com.hjq.http.EasyHttp
            .get(this)
            .api(GetUserInNetworkApplyVerifyListApi().setInNetworkStatus(type).setPage(page))
            .request(object :
                com.hjq.http.listener.HttpCallback<HttpListData<GetUserInNetworkApplyVerifyListApi.Bean>>(this) {
                override fun onSucceed(result: HttpListData<GetUserInNetworkApplyVerifyListApi.Bean>) {
                    finishLoading()
                    if (page == 1) {
                        personalAdapter.clearItems()
                    }
                    if (result.data == null) {
                        onEmpty()
                        return
                    }
                    val list = result.data!!.records
                    if (list.isNotEmpty()) {
                        personalAdapter.addItems(list)
                        if (result.data!!.isLastPage) {
                            if (page > 1) {
                                binding.refreshLayout.setNoMoreData(true)
                            } else {
                                binding.refreshLayout.setEnableLoadMore(false)
                            }
                        }
                    } else if (page > 1) {
                        binding.refreshLayout.setNoMoreData(true)
                    } else {
                        onEmpty()
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    finishLoading()
                    if (previousPage != 0) {
                        page = previousPage
                        previousPage = 0
                    } else if (page > 1) {
                        page--
                    }
                }
            })
    }
    /**
     * Loads invoice entries. The status goes through setRecordStatus instead of an in-network
     * status, with the values 2, 1 or 3 for the three tabs.
     */
    private fun loadInvoiceList(type: Int) {
        binding.statusLayout.hide()
        // setRecordStatus is the only status setter among the loaders that uses this name, and
        // setPage shares the same page field.
        com.hjq.http.EasyHttp
            .get(this)
            .api(GetUserInvoiceVerifyListApi().setRecordStatus(type).setPage(page))
            .request(object :
                com.hjq.http.listener.HttpCallback<HttpListData<GetUserInvoiceVerifyListApi.Bean>>(this) {
                override fun onSucceed(result: HttpListData<GetUserInvoiceVerifyListApi.Bean>) {
                    finishLoading()
                    if (page == 1) {
                        invoiceAdapter.clearItems()
                    }
                    if (result.data == null) {
                        onEmpty()
                        return
                    }
                    val list = result.data!!.records
                    if (list.isNotEmpty()) {
                        invoiceAdapter.addItems(list)
                        if (result.data!!.isLastPage) {
                            if (page > 1) {
                                binding.refreshLayout.setNoMoreData(true)
                            } else {
                                binding.refreshLayout.setEnableLoadMore(false)
                            }
                        }
                    } else if (page > 1) {
                        binding.refreshLayout.setNoMoreData(true)
                    } else {
                        onEmpty()
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    finishLoading()
                    if (previousPage != 0) {
                        page = previousPage
                        previousPage = 0
                    } else if (page > 1) {
                        page--
                    }
                }
            })
    }
    /**
     * Loads real name entries through UserAttestationVerifyQueryApi, sending the tab index as the
     * auth status.
     */
    private fun loadRealNameList(type: Int) {
        binding.statusLayout.hide()
        // setAuthStatus takes 0, 1 or 2 from the tab tables.
        com.hjq.http.EasyHttp
            .get(this)
            .api(UserAttestationVerifyQueryApi().setAuthStatus(type).setPage(page))
            .request(object :
                com.hjq.http.listener.HttpCallback<HttpListData<UserAttestationVerifyQueryApi.Bean>>(this) {
                override fun onSucceed(result: HttpListData<UserAttestationVerifyQueryApi.Bean>) {
                    finishLoading()
                    if (page == 1) {
                        realNameAdapter.clearItems()
                    }
                    if (result.data == null) {
                        onEmpty()
                        return
                    }
                    val list = result.data!!.records
                    if (list.isNotEmpty()) {
                        realNameAdapter.addItems(list)
                        if (result.data!!.isLastPage) {
                            if (page > 1) {
                                binding.refreshLayout.setNoMoreData(true)
                            } else {
                                binding.refreshLayout.setEnableLoadMore(false)
                            }
                        }
                    } else if (page > 1) {
                        binding.refreshLayout.setNoMoreData(true)
                    } else {
                        onEmpty()
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    finishLoading()
                    if (previousPage != 0) {
                        page = previousPage
                        previousPage = 0
                    } else if (page > 1) {
                        page--
                    }
                }
            })
    }
    /**
     * Loads taster entries for appraiserAdapter through GetBrandUserInNetworkApplyVerifyListApi,
     * with status 3, 1 or 2.
     */
    private fun loadTasterList(type: Int) {
        binding.statusLayout.hide()
        // Taster rows, identified by idAlias, come from this brand-user list API.
        com.hjq.http.EasyHttp
            .get(this)
            .api(GetBrandUserInNetworkApplyVerifyListApi().setInNetworkStatus(type).setPage(page))
            .request(object :
                com.hjq.http.listener.HttpCallback<HttpListData<GetBrandUserInNetworkApplyVerifyListApi.Bean>>(this) {
                override fun onSucceed(result: HttpListData<GetBrandUserInNetworkApplyVerifyListApi.Bean>) {
                    finishLoading()
                    if (page == 1) {
                        appraiserAdapter.clearItems()
                    }
                    if (result.data == null) {
                        onEmpty()
                        return
                    }
                    val list = result.data!!.records
                    if (list.isNotEmpty()) {
                        appraiserAdapter.addItems(list)
                        if (result.data!!.isLastPage) {
                            if (page > 1) {
                                binding.refreshLayout.setNoMoreData(true)
                            } else {
                                binding.refreshLayout.setEnableLoadMore(false)
                            }
                        }
                    } else if (page > 1) {
                        binding.refreshLayout.setNoMoreData(true)
                    } else {
                        onEmpty()
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    finishLoading()
                    if (previousPage != 0) {
                        page = previousPage
                        previousPage = 0
                    } else if (page > 1) {
                        page--
                    }
                }
            })
    }
    /**
     * Loads charity entries through GetDisabledMessengerVerifyListApi, sending the tab index as
     * the status.
     */
    private fun loadCharityList(type: Int) {
        binding.statusLayout.hide()
        // setInNetworkStatus gets 0, 1 or 2 here, where the area-style lists get 3, 1 or 2.
        com.hjq.http.EasyHttp
            .get(this)
            .api(GetDisabledMessengerVerifyListApi().setInNetworkStatus(type).setPage(page))
            .request(object :
                com.hjq.http.listener.HttpCallback<HttpListData<GetDisabledMessengerVerifyListApi.Bean>>(this) {
                override fun onSucceed(result: HttpListData<GetDisabledMessengerVerifyListApi.Bean>) {
                    finishLoading()
                    if (page == 1) {
                        charityAdapter.clearItems()
                    }
                    if (result.data == null) {
                        onEmpty()
                        return
                    }
                    val list = result.data!!.records
                    if (list.isNotEmpty()) {
                        charityAdapter.addItems(list)
                        if (result.data!!.isLastPage) {
                            if (page > 1) {
                                binding.refreshLayout.setNoMoreData(true)
                            } else {
                                binding.refreshLayout.setEnableLoadMore(false)
                            }
                        }
                    } else if (page > 1) {
                        binding.refreshLayout.setNoMoreData(true)
                    } else {
                        onEmpty()
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    finishLoading()
                    if (previousPage != 0) {
                        page = previousPage
                        previousPage = 0
                    } else if (page > 1) {
                        page--
                    }
                }
            })
    }
    /**
     * Loads handicapped entries for disadvantagedAdapter through GetDisabledVerifyListApi. The
     * status is the tab index.
     */
    private fun loadHandicappedList(status: Int) {
        binding.statusLayout.hide()
        // Rows from this API carry both id and newApplyId. Navigation uses id, and the reject uses
        // newApplyId.
        com.hjq.http.EasyHttp
            .get(this)
            .api(GetDisabledVerifyListApi().setInNetworkStatus(status).setPage(page))
            .request(object :
                com.hjq.http.listener.HttpCallback<HttpListData<GetDisabledVerifyListApi.Bean>>(this) {
                override fun onSucceed(result: HttpListData<GetDisabledVerifyListApi.Bean>) {
                    finishLoading()
                    if (page == 1) {
                        disadvantagedAdapter.clearItems()
                    }
                    if (result.data == null) {
                        onEmpty()
                        return
                    }
                    val list = result.data!!.records
                    if (list.isNotEmpty()) {
                        disadvantagedAdapter.addItems(list)
                        if (result.data!!.isLastPage) {
                            if (page > 1) {
                                binding.refreshLayout.setNoMoreData(true)
                            } else {
                                binding.refreshLayout.setEnableLoadMore(false)
                            }
                        }
                    } else if (page > 1) {
                        binding.refreshLayout.setNoMoreData(true)
                    } else {
                        onEmpty()
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    finishLoading()
                    if (previousPage != 0) {
                        page = previousPage
                        previousPage = 0
                    } else if (page > 1) {
                        page--
                    }
                }
            })
    }
    /**
     * Loads merchant package entries through GetListYunMerchantPackageDataVoApi, sending the tab
     * index as the status.
     */
    private fun loadPackageList(status : Int) {
        binding.statusLayout.hide()
        // This API's builders have no set or with prefix, but inNetworkStatus and page carry the
        // same values as in the other loaders.
        com.hjq.http.EasyHttp
            .get(this)
            .api(GetListYunMerchantPackageDataVoApi().inNetworkStatus(status)
                .page(page))
            .request(object :
                com.hjq.http.listener.HttpCallback<HttpListData<GetListYunMerchantPackageDataVoApi.Bean>>(this) {
                override fun onSucceed(result: HttpListData<GetListYunMerchantPackageDataVoApi.Bean>) {
                    finishLoading()
                    if (page == 1) {
                        packageAdapter.clearItems()
                    }
                    if (result.data == null) {
                        onEmpty()
                        return
                    }
                    val list = result.data!!.records
                    if (list.isNotEmpty()) {
                        packageAdapter.addItems(list)
                        if (result.data!!.isLastPage) {
                            if (page > 1) {
                                binding.refreshLayout.setNoMoreData(true)
                            } else {
                                binding.refreshLayout.setEnableLoadMore(false)
                            }
                        }
                    } else if (page > 1) {
                        binding.refreshLayout.setNoMoreData(true)
                    } else {
                        onEmpty()
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    finishLoading()
                    if (previousPage != 0) {
                        page = previousPage
                        previousPage = 0
                    } else if (page > 1) {
                        page--
                    }
                }
            })
    }
    /**
     * Loads withdraw entries through GetAdminRemitListApi. The tab index is sent as the out
     * status.
     */
    private fun loadWithdrawList(status: Int) {
        binding.statusLayout.hide()
        // setOutStatus receives 0, 1 or 2, and setPage receives the shared page.
        com.hjq.http.EasyHttp
            .get(this)
            .api(GetAdminRemitListApi().setOutStatus(status).setPage(page))
            .request(object :
                com.hjq.http.listener.HttpCallback<HttpListData<GetAdminRemitListApi.Bean>>(this) {
                override fun onSucceed(result: HttpListData<GetAdminRemitListApi.Bean>) {
                    finishLoading()
                    if (page == 1) {
                        withdrawAdapter.clearItems()
                    }
                    if (result.data == null) {
                        onEmpty()
                        return
                    }
                    val list = result.data!!.records
                    if (list.isNotEmpty()) {
                        withdrawAdapter.addItems(list)
                        if (result.data!!.isLastPage) {
                            if (page > 1) {
                                binding.refreshLayout.setNoMoreData(true)
                            } else {
                                binding.refreshLayout.setEnableLoadMore(false)
                            }
                        }
                    } else if (page > 1) {
                        binding.refreshLayout.setNoMoreData(true)
                    } else {
                        onEmpty()
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    finishLoading()
                    if (previousPage != 0) {
                        page = previousPage
                        previousPage = 0
                    } else if (page > 1) {
                        page--
                    }
                }
            })
    }

    // Ends the refresh on the first page, otherwise the load-more
    private fun finishLoading() {
        // Must run while page still names the page that was just requested, so both onSucceed and
        // onFail call it before they change page. After a failed load-more, page is still above 1
        // at that point, so finishLoadMore is the call made.
        if (page == 1) {
            binding.refreshLayout.finishRefresh()
        } else {
            binding.refreshLayout.finishLoadMore()
        }
    }
}
