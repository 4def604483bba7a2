/*
 * Shows a supplier's inventory in two tabs, all stock specs and early-warning specs, loaded page
 * by page for the supplier id passed in the "ID" extra. Tab selection, keyword edits,
 * pull-to-refresh and a confirmed stock edit all reset pageNum to 1 and call the loader for the
 * current tabType, while load-more raises pageNum first. Each loader snapshots the keyword and
 * ignores a success whose tab or keyword no longer matches, then installs its adapter, clears it
 * on page 1 and appends records. pageNum, tabType and savedPage are shared by all these callbacks,
 * and on failure pageNum is rolled back. binding is assigned in initView, so that must have run
 * before initData or any loader dereferences binding!!.
 */
package com.calmeno.ssfc.app.ui.activity.me

import com.calmeno.ssfc.app.ui.adapter.StockAdapter
import com.calmeno.ssfc.app.ui.adapter.WarningAdapter
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import com.calmeno.ssfc.app.base.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.GetShopStockAdminEarlyWarningListApi
import com.calmeno.ssfc.app.http.api.GetShopStockAdminListApi
import com.calmeno.ssfc.app.http.api.OfficialGetShopStockAdminEarlyWarningListApi
import com.calmeno.ssfc.app.http.api.OfficialGetShopStockAdminListApi
import com.calmeno.ssfc.app.http.api.UpdateGoodsSpecStockNumApi
import com.calmeno.ssfc.app.http.model.HttpListData
import com.calmeno.ssfc.app.widget.StatusLayout
import com.calmeno.ssfc.app.databinding.ActivitySupplyChainInventoryManagementBinding
import com.calmeno.ssfc.app.ui.dialog.StockModifyDialog
import com.gyf.immersionbar.ImmersionBar
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.hjq.http.EasyHttp
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.calmeno.ssfc.app.action.StatusCallback
import com.hjq.http.listener.HttpCallback
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class OfficialSupplyChainInventoryManagementActivity : BaseActivity(),OnRefreshLoadMoreListener,StatusCallback{

    /**
     * Selected tab index, 0 for the stock list and 1 for the warning list; it equals the tab tag
     * set in initData and is also read by UpdateStockCallback.
     */
    internal var tabType=0

    /**
     * Null until initView; left public so UpdateStockCallback can reach refreshLayout.
     */
    var binding:ActivitySupplyChainInventoryManagementBinding?=null

    /**
     * 1-based page for the next request; page 1 replaces the adapter's items, any higher page
     * appends, and updateRefreshState uses it to pick which indicator to finish.
     */
    internal var pageNum=1

    /**
     * Latest search text, sent with every request and compared again when the response arrives.
     */
    private var keyword=""

    /**
     * One instance is kept across tab switches, so its rows stay until a page-1 success calls
     * clearData.
     */
    private val stockAdapter:StockAdapter by lazy {
        StockAdapter(getActivity(),true)
    }

    private val warningAdapter:WarningAdapter by lazy {
        WarningAdapter(getActivity(),true)
    }

    /**
     * A title's position is its tab tag and therefore its tabType value.
     */
    private val tabTitles = arrayListOf("库存规格", "预警规格")

    companion object{
        // The id is stored under "ID", the same key both loaders read with getSerializable.
        fun start(context: Context,id:Long){
            context.startActivity(Intent(context,OfficialSupplyChainInventoryManagementActivity::class.java)
                .putExtra("ID",id))
        }
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun getStatusLayout(): StatusLayout {
        return binding!!.statusLayout
    }

    /**
     * Tabs are added unselected so nothing loads while building them; the posted select then fires
     * onTabSelected, which performs the first load for tabType.
     */
    override fun initData() {
        // 初始化 TabLayout
        tabTitles.forEachIndexed { index, title ->
            val tab = binding!!.tabLayout1.newTab()
            tab.tag = index
            tab.text = title
            binding!!.tabLayout1.addTab(tab, false)
        }
        // 让 Tab 默认选中第一个
        binding!!.tabLayout1.post {
            binding!!.tabLayout1.getTabAt(tabType)?.select()
        }
    }

    override fun initView() {
        // Inflates the layout, sets it as the content view and returns the binding every other
        // method relies on.
        binding = DataBindingUtil.setContentView(getActivity(), R.layout.activity_supply_chain_inventory_management)
        if (isStatusBarEnabled()) {
            // 设置沉浸式状态栏
            getStatusBarConfig().init()
            if (getTitleBar() != null) {
                ImmersionBar.setTitleBar(this, getTitleBar())
            }
        }
        binding!!.refreshLayout.setOnRefreshLoadMoreListener(this)

        stockAdapter.setOnModifyClickListener {
        }

        // Tapping tv_alter in a warning row opens the stock dialog for that row's spec.
        warningAdapter.setOnChildClickListener(R.id.tv_alter) { _, _, position ->
            val goodsSpecId = warningAdapter.getItem(position).id
            StockModifyDialog(this@OfficialSupplyChainInventoryManagementActivity,warningAdapter.getItem(
                position).let {
                // StockModifyDialog takes the stock-list bean, so the warning row is copied field by
                // field into one.
                GetShopStockAdminListApi.GoodsSpecsBean(
                    it.id,
                    it.goodsId,
                    it.goodsName,
                    it.goodsTypePname,
                    it.goodsTypeName,
                    it.goodsCoverImgUrl,
                    it.specUnitPrice,
                    it.specContentMsg,
                    it.stockNum
                )
            },object : StockModifyDialog.OnConfirmListener{
                // The id is read from the clicked row when the dialog opens, so it stays with
                // that row.
                override fun onConfirm(stock: Int) {
                    // Sends the new stock count for the spec; UpdateStockCallback reloads page 1
                    // of the current tab after its tip closes.
                    EasyHttp.post(this@OfficialSupplyChainInventoryManagementActivity)
                        .api(UpdateGoodsSpecStockNumApi()
                            .setGoodsSpecId(goodsSpecId)
                            .setStockNum(stock))
                        .request(UpdateStockCallback(this@OfficialSupplyChainInventoryManagementActivity))
                }

            }).show()
        }

        binding!!.tabLayout1.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tag is the Int index from initData, e.g. tapping "预警规格" gives 1 and routes
                // to loadWarningList.
                tabType = tab!!.tag as Int
                pageNum = 1
                // Clears any earlier end-of-data state so load-more works again for the new tab.
                binding!!.refreshLayout.resetNoMoreData()
                binding!!.refreshLayout.setEnableLoadMore(true)
                binding!!.refreshLayout.closeHeaderOrFooter()
                when(tabType){
                    0->{
                        loadStockList()
                    }
                    1->{
                        loadWarningList()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

        })

        binding!!.keywordEdit.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Every keystroke restarts the current tab at page 1, so requests overlap: typing "ab"
            // sends "a" then "ab", and a reply for "a" arriving after keyword became "ab" is
            // dropped by the check in onSucceed.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                keyword=s.toString()
                pageNum = 1
                binding!!.refreshLayout.resetNoMoreData()
                binding!!.refreshLayout.setEnableLoadMore(true)
                binding!!.refreshLayout.closeHeaderOrFooter()
                when(tabType){
                    0->{
                        loadStockList()
                    }
                    1->{
                        loadWarningList()
                    }
                }
            }
        })

        binding!!.backButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                finish()
            }

        })
    }

    /**
     * The page before the refresh is remembered so a failed refresh can restore it: at pageNum 3 a
     * failed refresh sets pageNum back to 3, and the next load-more asks for 4.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        savedPage=pageNum
        pageNum=1
        binding!!.refreshLayout.resetNoMoreData()
        binding!!.refreshLayout.setEnableLoadMore(true)
      when(tabType){
          0->{
              loadStockList()
          }
          1->{
              loadWarningList()
          }
      }
    }
    /**
     * 0 means there is nothing to restore; any non-zero value is the page current before a
     * refresh, cleared on every success or after a restore.
     */
    private var savedPage = 0


    /**
     * The page is raised before the request; onFail lowers it again if the request fails.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageNum++
        when(tabType){
            0->{
                loadStockList()
            }
            1->{
                loadWarningList()
            }
        }
    }



    /**
     * Must run while pageNum still equals the page just requested, so page 1 finishes the refresh
     * header and any later page the load-more footer.
     */
    private fun updateRefreshState() {
        if(pageNum==1){
            binding!!.refreshLayout.finishRefresh()
        }else{
            binding!!.refreshLayout.finishLoadMore()
        }
    }

    /**
     * Hides the status view before requesting; requestKeyword captures the search text this
     * request was sent with.
     */
    fun loadWarningList(){
        binding!!.statusLayout.hide()
        val requestKeyword = keyword
        EasyHttp.get(this)
            .api(OfficialGetShopStockAdminEarlyWarningListApi()
                .setSupplyId(getSerializable<Long>("ID"))
                .setPage(pageNum)
                .setKeyWord(keyword))
            .request(object :
                HttpCallback<HttpListData<GetShopStockAdminEarlyWarningListApi.Bean>>(this) {
                override fun onSucceed(result: HttpListData<GetShopStockAdminEarlyWarningListApi.Bean>) {
                    // Drops a reply that arrives after the user switched tabs or changed the
                    // keyword, leaving the list for the newer request.
                    if (tabType != 1 || keyword != requestKeyword) return
                    updateRefreshState()
                    savedPage = 0
                    // A late response for another tab or keyword was dropped above, so the list
                    // shows the selected tab's adapter.
                    binding!!.recyclerView.adapter = warningAdapter

                    // A first-page result replaces the rows instead of appending to them.
                    if(pageNum==1){
                        warningAdapter.clearData()
                    }
                    // A response with no data shows the empty view and stops before the records
                    // are read.
                    result.getData()
                        ?: // 异常回调
                        return showEmpty()

                    val dataList: List<GetShopStockAdminEarlyWarningListApi.Bean> =
                        result.getData()!!.getRecords()
                    if (!dataList.isEmpty()) {
                        warningAdapter.addData(dataList)
                        // On the last page: from page 1 load-more is turned off entirely, from a
                        // later page the no-more-data footer is shown instead.
                        if (result.getData()!!.isLastPage()) {
                            // 如果是加载更多的情况下，关闭刷新加载控件
                            if (pageNum > 1) {
                                binding!!.refreshLayout.setNoMoreData(true)
                            } else {
                                binding!!.refreshLayout.setEnableLoadMore(false)
                            }
                        }
                    } else if (pageNum > 1) {
                        binding!!.refreshLayout.setNoMoreData(true)
                    } else {
                        showEmpty()
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    updateRefreshState()
                    // 恢复成上一页，若无记录，则说明是第一页请求；否则就是加载更多请求
                    if (savedPage != 0) {
                        pageNum = savedPage
                        savedPage = 0
                    } else if (pageNum > 1) {
                        pageNum-- // 只需要减一次就好
                    }
                }
            })

    }


    /**
     * Same flow as loadWarningList, but uses the stock API with its with* setters, stockAdapter,
     * and tab 0 for the stale check.
     */
    fun loadStockList(){
        binding!!.statusLayout.hide()
        val requestKeyword = keyword
        EasyHttp.get(this)
            .api(OfficialGetShopStockAdminListApi()
                .withSupplyId(getSerializable<Long>("ID"))
                .withPage(pageNum)
                .withKeyWord(keyword))
            .request(object :
                HttpCallback<HttpListData<GetShopStockAdminListApi.Bean>>(this) {
                override fun onSucceed(result: HttpListData<GetShopStockAdminListApi.Bean>) {
                    if (tabType != 0 || keyword != requestKeyword) return
                    updateRefreshState()
                    savedPage = 0
                    // Installed only after the stale check, so the list never switches to the
                    // adapter of a tab that is no longer selected.
                    binding!!.recyclerView.adapter=stockAdapter

                    if(pageNum==1){
                        stockAdapter.clearData()
                    }
                    result.getData()
                        ?: // 异常回调
                        return showEmpty()

                    val dataList: List<GetShopStockAdminListApi.Bean> =
                        result.getData()!!.getRecords()
                    // Records are appended; on page 1 the adapter was already cleared above, so
                    // the result replaces the old list.
                    if (!dataList.isEmpty()) {
                        stockAdapter.addData(dataList)
                        if (result.getData()!!.isLastPage()) {
                            // 如果是加载更多的情况下，关闭刷新加载控件
                            if (pageNum > 1) {
                                binding!!.refreshLayout.setNoMoreData(true)
                            } else {
                                binding!!.refreshLayout.setEnableLoadMore(false)
                            }
                        }
                    } else if (pageNum > 1) {
                        binding!!.refreshLayout.setNoMoreData(true)
                    } else {
                        showEmpty()
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    updateRefreshState()
                    // 恢复成上一页，若无记录，则说明是第一页请求；否则就是加载更多请求
                    if (savedPage != 0) {
                        pageNum = savedPage
                        savedPage = 0
                    } else if (pageNum > 1) {
                        pageNum-- // 只需要减一次就好
                    }
                }
            })

    }
}
