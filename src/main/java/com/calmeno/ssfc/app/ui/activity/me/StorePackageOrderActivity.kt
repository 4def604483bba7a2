/*
 * Shows a paged list of package orders for the id passed in the ID extra, split into three tabs
 * that each query one order status. Tab selection, pull-to-refresh and load-more each set the
 * shared page counter and then call loadOrders with the status code for tabIndex. The reply either
 * replaces or extends the adapter's rows and updates the refresh layout's header and footer state.
 * A failed request rolls page back, using lastPage when the request came from a refresh. Tapping a
 * row opens the details screen for that order.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.YunMerchantPackageDataOrderRecordQueryApi
import com.calmeno.ssfc.app.http.model.HttpListData
import com.calmeno.ssfc.app.widget.StatusLayout
import com.calmeno.ssfc.app.action.StatusCallback
import com.gyf.immersionbar.ImmersionBar
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.databinding.ActivityStorePackageOrderBinding as StorePackageOrderBinding
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.hjq.http.EasyHttp
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.hjq.http.listener.HttpCallback
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.calmeno.ssfc.app.ui.adapter.StorePackageOrderAdapter

/**
 * packageOrder 订单
 */
class StorePackageOrderActivity : BaseActivity(), OnRefreshLoadMoreListener ,StatusCallback{

  companion object OrderLauncher {
    /**
     * Puts the id under the ID extra, which loadOrders reads back on every request.
     */
    fun start(context: Context, id:Long) {
      context.startActivity(
        Intent(context, StorePackageOrderActivity::class.java).putExtra("ID", id))
    }
  }
  /**
   * Index of the selected tab; every load path maps it to a status code (0, 1, 2 to 1, 3, 4).
   */
  private var tabIndex = 0
  /**
   * The order of these titles fixes each tab's index, and so the status code that tab queries.
   */
  private var tabTitles = arrayListOf("待核销","已使用","已过期")
  var binding: StorePackageOrderBinding? = null
  private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
    onOrderResult(it)
  }
  /**
   * On an OK result, restarts from page 1 of the selected tab so the list is reloaded; any other
   * result code leaves the list as it is.
   */
  private fun onOrderResult(result: ActivityResult) {
    if (result.resultCode == Activity.RESULT_OK) {
      page = 1
      // tab 0/1/2 -> order status 1/3/4
      val type: Int = when (tabIndex) {
        0 -> 1
        1 -> 3
        2 -> 4
        else -> return
      }
      loadOrders(type)
    }

  }

  private val adapter: StorePackageOrderAdapter by lazy {
    StorePackageOrderAdapter(getActivity())
  }

  /**
   * Opens the details screen with the order object at the tapped position.
   */
  private fun onItemClick(recyclerView: RecyclerView, itemView: View, position: Int) {
      val order = adapter.getItem(position)
      StorePackageOrderDetailsActivity.start(this,order)

  }

  override fun getTitleBarId(): Int {
    return 0
  }

  override fun getStatusLayout(): StatusLayout {
    return binding!!.statusLayout
  }

  /**
   * Tabs are added unselected so that the later select() is a real change and fires onTabSelected,
   * which starts the first load. The selection is posted, so it runs after the current setup work
   * rather than immediately.
   */
  override fun initData() {
    val count = tabTitles.size
    for (i in 0 until count) {
      val tab = binding!!.tabLayout1.newTab()
      tab.tag = i // set the tag
      tab.text = tabTitles[i]
     binding!!.tabLayout1.addTab(tab, false)
    }

    binding!!.tabLayout1.post {
      selectCurrentTab()
    }
  }

  override fun initView() {
    binding = DataBindingUtil.setContentView(getActivity(),R.layout.activity_store_package_order)
    if (hasTitleBar()) {
      immersionBar.init()
      if (titleBar != null) {
        ImmersionBar.setTitleBar(this, titleBar)
      }
    }
    binding!!.refreshLayout.setOnRefreshLoadMoreListener(this)
    adapter.setOnItemClickListener { recyclerView, itemView, position -> onItemClick(recyclerView,itemView,position)  }
    binding!!.recyclerView.adapter = adapter
    binding!!.tabLayout1.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabUnselected(tab: TabLayout.Tab?) {
      }

      // Each tab change starts over at page 1 and reopens load-more, which an earlier single-page
      // reply may have turned off.
      override fun onTabSelected(tab: TabLayout.Tab?) {
        // The tag set in initData is the tab's index, so it is read back as an Int.
        tabIndex = tab!!.tag as Int
        page = 1
        binding!!.refreshLayout.resetNoMoreData()
        binding!!.refreshLayout.setEnableLoadMore(true)
        binding!!.refreshLayout.autoRefresh()
        val type:Int = when(tabIndex){
           0 -> 1
           1 -> 3
           2 -> 4
         else ->  return
        }
        loadOrders(type)

      }

      override fun onTabReselected(tab: TabLayout.Tab?) {

      }

    })
    binding!!.backView.setOnClickListener(object : OnSingleClickListener(){
      override fun onSingleClick(v: View?) {
       finish()
      }
    })
  }
  private var page = 1
  /**
   * type is the status code: 1, 3 or 4 for tabs 0, 1 and 2. The id comes from the ID extra and the
   * page number from the shared counter.
   */
  private fun loadOrders(type:Int){
    binding!!.statusLayout.showLoading()
    EasyHttp.get(this)
      .api(YunMerchantPackageDataOrderRecordQueryApi()
        .id(getLongExtra("ID"))
        .page(page)
        .type(type))
      .request(object : HttpCallback<HttpListData<YunMerchantPackageDataOrderRecordQueryApi.Bean>>(this) {
        override fun onSucceed(result: HttpListData<YunMerchantPackageDataOrderRecordQueryApi.Bean>) {
          finishLoading()
          // A reply arrived, so the page saved by onRefresh is dropped; onFail only restores it
          // while it is non-zero.
          lastPage = 0
          // A page 1 reply replaces the list; replies for later pages append to it.
          if (page == 1) {
            adapter.clear()
            binding!!.refreshLayout.setEnableLoadMore(true)
          }
          if (result.data == null) {
            if (page == 1) showEmpty()
            return
          }
          val orders = result.data!!.records
          // An empty page 1 shows the empty state, while an empty later page marks the end of the
          // data.
          if (orders.isEmpty()) {
            if (page == 1) showEmpty() else binding!!.refreshLayout.setNoMoreData(true)
          } else {
            adapter.addData(orders)
            // On the last page, a later page shows the no-more-data footer, while a single page of
            // results turns load-more off entirely.
            if (result.data!!.isLastPage) {
              if (page > 1) {
                binding!!.refreshLayout.setNoMoreData(true)
              } else {
                binding!!.refreshLayout.setEnableLoadMore(false)
              }
            }
          }
        }

        override fun onFail(e: Exception?) {
          super.onFail(e)
          finishLoading()
          // A failed refresh puts back the page saved in onRefresh; a failed load-more undoes its
          // own increment. For example, a load-more from page 2 asks for 3, and on failure page
          // returns to 2.
          if (lastPage != 0) {
            page = lastPage
            lastPage = 0
          } else if (page > 1) {
            --page
          }
        }
      })
  }
  // page before the last refresh, restored if the request fails
  private var lastPage = 0
  private fun finishLoading() {
    // the reply is in: the loading state that the request showed gives way to the list
    showComplete()
    // Page 1 means the request came from a refresh or a tab change, so the refresh header is
    // closed; otherwise the load-more footer is.
    if (page == 1) {
      binding!!.refreshLayout.finishRefresh()
    } else {
      binding!!.refreshLayout.finishLoadMore()
    }
  }
  private fun selectCurrentTab() {
    val tab = binding!!.tabLayout1.getTabAt(tabIndex)
    tab?.select()
  }


  /**
   * Advances page before the request, and onFail steps it back if the load fails. For example,
   * with page 2 shown, this asks for page 3.
   */
  override fun onLoadMore(refreshLayout: RefreshLayout) {
    ++page
    when(tabIndex) {
      0 -> loadOrders(1)
      1 -> loadOrders(3)
      2 -> loadOrders(4)
      else -> return
    }
  }

  /**
   * Saves the current page in lastPage before restarting at 1, so that a failed refresh can return
   * to where the list was.
   */
  override fun onRefresh(refreshLayout: RefreshLayout) {
    lastPage = page
    page = 1
    val type:Int = when(tabIndex){
      0 -> 1
      1 -> 3
      2 -> 4
      else ->  return
    }
    loadOrders(type)
  }
}
