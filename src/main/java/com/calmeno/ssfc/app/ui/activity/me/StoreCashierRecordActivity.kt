/*
 * Shows a pull-to-refresh, load-more list of records for the merchant whose id arrives in the "ID"
 * extra, ten records per request. initView inflates the data-bound layout and hooks the refresh
 * layout to this class, so a pull calls onRefresh and reaching the end calls onLoadMore; each of
 * these moves the page counter and then calls loadData. loadData fills the adapter on success and,
 * on failure, winds the page counter back so it again matches the last page shown. Tapping a row
 * opens the store details for that row's merchant.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.GetMerchantPackageBuyListRecordByMerchantIdApi
import com.calmeno.ssfc.app.http.model.HttpListData
import com.calmeno.ssfc.app.ui.adapter.StoreCashierRecordAdapter
import com.calmeno.ssfc.app.util.ActivityBarHelper
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.widget.StatusLayout
import com.calmeno.ssfc.app.action.StatusCallback
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.calmeno.ssfc.app.util.RefreshLoadListener
import com.hjq.http.listener.HttpCallback
import com.hjq.http.EasyHttp
import com.calmeno.ssfc.app.databinding.ActivityStoreCashierRecordBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 *  门店收银记录列表
 */
class StoreCashierRecordActivity : BaseActivity(),RefreshLoadListener,StatusCallback {

    /**
     * Set in initView; the other methods dereference it with !!, so initView has to run before
     * loadData, the request callbacks or getStatusLayout.
     */
    var binding: ActivityStoreCashierRecordBinding? = null
    private val adapter: StoreCashierRecordAdapter by lazy { StoreCashierRecordAdapter(getActivity()) }
    /**
     * The page the current or next request asks for, starting at 1.
     */
    private var page = 1
    /**
     * Holds the page that was showing when a refresh reset page to 1, so onFail can restore it; 0
     * means no refresh is waiting to be undone.
     */
    private var lastPage = 0

    companion object {
        fun start(context: Context, id: Long) {
            // The id goes in under "ID", the key that loadData reads back with getLongExtra.
            context.startActivity(Intent(context, StoreCashierRecordActivity::class.java).putExtra("ID",id))
        }
    }

    override fun loadData(){
        binding!!.statusLayout.showLoading()
        EasyHttp.get(this)
            .api(GetMerchantPackageBuyListRecordByMerchantIdApi().setMerchantId(getLongExtra("ID")).setPage(page).setLimtnum(10))
            .request(object : HttpCallback<HttpListData<GetMerchantPackageBuyListRecordByMerchantIdApi.Bean>>(this) {

                override fun onSucceed(result: HttpListData<GetMerchantPackageBuyListRecordByMerchantIdApi.Bean>) {
                    binding!!.recyclerView.adapter = adapter
                    finishRefreshOrLoadMore()
                    val data = result.data;
                    // A reply arrived, so any page saved by a refresh is no longer needed.
                    lastPage = 0
                    // A first page replaces the whole list, and load more is switched back on in
                    // case an earlier one-page result switched it off.
                    if (page == 1) {
                        adapter.clear()
                        binding!!.refreshLayout.setEnableLoadMore(true)
                    }
                    if (data == null){
                        if (page == 1) {
                            showEmpty()
                        }
                        return
                    }
                    val list = data.records
                    if (list.isNotEmpty()) {
                        adapter.addAll(list)
                        // If a load more brings the last page, the footer shows that no more data
                        // remains; if the first page is already the last, load more is switched
                        // off altogether.
                        if (data.isLastPage) {
                            if (page > 1) {
                                binding!!.refreshLayout.setNoMoreData(true)
                            } else {
                                binding!!.refreshLayout.setEnableLoadMore(false)
                            }
                        }
                    } else if (page == 1) {
                        showEmpty()
                    }
                }

                override fun onFail(e: Exception) {
                    super.onFail(e)
                    finishRefreshOrLoadMore()
                    // Roll the page number back to the one before the failed request
                    if (lastPage != 0) {
                        // For example, with pages 1 to 3 shown, a refresh sets lastPage to 3 and
                        // page to 1; if that fails, page goes back to 3, so the next load more
                        // asks for page 4.
                        page = lastPage
                        lastPage = 0
                    } else if (page > 1) {
                        // A failed load more of page 4 drops page back to 3, so the next load more
                        // asks for page 4 again.
                        page--
                    }
                }
            })
    }

    private fun finishRefreshOrLoadMore(){
        // the reply is in: the loading state that the request showed gives way to the list
        showComplete()
        // page tells which gesture started the request: 1 means a refresh or the first load, and
        // anything higher means a load more.
        if (page == 1){
            binding!!.refreshLayout.finishRefresh()
        }else{
            binding!!.refreshLayout.finishLoadMore()
        }
    }
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Advanced before the request is sent; onFail undoes this step if the request fails.
        page++
        loadData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        lastPage = page
        page = 1
        loadData()
    }

    override fun getLayoutId(): Int {
        // Returns 0; the content view is set through data binding in initView instead.
        return 0
    }


    override fun initData() {
        // the first page loads in loadData, which BaseActivity calls right after initData
    }

    override fun initView() {

        binding = DataBindingUtil.setContentView(getActivity(), R.layout.activity_store_cashier_record)

        if (isBarEnabled()) {
            barHelper().init()
            titleBar?.let { ActivityBarHelper.setTitleBar(this, titleBar!!) }
        }

        adapter.setOnItemClickListener { rv, itemView, position ->
            onItemClick(rv, itemView, position)
        }

        binding!!.refreshLayout.setOnRefreshLoadMoreListener(this)
        binding!!.backView.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(view: View?) {
                finish()
            }
        })
    }

    private fun onItemClick(rv: RecyclerView, itemView: View, position: Int) {
        // Opens the store details using the merchant id and name of the tapped record.
        StoreDetailsActivity.start(this,adapter.getItem(position).merchantId,adapter.getItem(position).merchantNameValue)
    }

    override fun getStatusLayout(): StatusLayout? {
        return binding!!.statusLayout
    }
}
