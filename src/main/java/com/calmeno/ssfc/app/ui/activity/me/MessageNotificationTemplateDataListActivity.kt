/*
 * Shows a paged list of notification records for the template id passed in the "ID" extra, loaded
 * through EasyHttp into MessageNotificationTemplateAdapter. Pull-to-refresh and load-more both
 * adjust page and then call loadNotifications. Its callback reads page to decide whether to clear
 * the list, which refresh animation to finish and how to end paging. page and savedPage are shared
 * across these calls so that a failed request can put back the previous page. Leaving by back
 * press or by the back button always returns RESULT_OK to the launcher.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.databinding.ActivityMessageNotificationTemplateDataListBinding
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.GetUserUnreadNoticeMessageStatisticsApi
import com.calmeno.ssfc.app.http.model.HttpListData
import com.calmeno.ssfc.app.widget.StatusLayout
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.hjq.http.EasyHttp
import com.calmeno.ssfc.app.ui.adapter.MessageNotificationTemplateAdapter
import com.calmeno.ssfc.app.util.RefreshLoadListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.calmeno.ssfc.app.action.StatusCallback
import com.calmeno.ssfc.app.util.ActivityBarHelper
import com.hjq.http.listener.HttpCallback

class MessageNotificationTemplateDataListActivity : BaseActivity(), RefreshLoadListener,
    StatusCallback {

    companion object {
        /**
         * Starts this screen through an ActivityResultLauncher, so the caller receives the
         * RESULT_OK set on exit; id is read back with getLong("ID") as the template bus id for
         * every request.
         */
        fun start(
            context: Context,
            id: Long,
            result: ActivityResultLauncher<Intent>,
        ){
            result.launch(
                Intent(context, MessageNotificationTemplateDataListActivity::class.java)
                    .putExtra("ID", id)
            )
        }
    }


    /**
     * Assigned in initView, and every binding!! below depends on initView having run first.
     */
    var binding: ActivityMessageNotificationTemplateDataListBinding? = null

    private val adapter : MessageNotificationTemplateAdapter by lazy { MessageNotificationTemplateAdapter(getActivity()) }


    /**
     * Holds the page that was showing before a pull-to-refresh, so a failed refresh can put it
     * back. It is set to 0 when a request succeeds or a failed request uses it.
     */
    private var savedPage = 0
    /**
     * One-based page for the next request; 1 means the response replaces the list instead of being
     * appended to it.
     */
    private var page : Int = 1

    override fun getTitleLayoutId(): Int {
        return 0
    }

    // 实现状态与视图
    override fun getStatusLayout(): StatusLayout {
        return binding!!.statusLayout
    }

    // 加载数据
    override fun reload() {
        loadNotifications()
    }

    /**
     * Returns RESULT_OK the same way the back button does, so both exits look alike to the
     * launcher.
     */
    override fun onBackPressed(){
        setResult(AppCompatActivity.RESULT_OK)
        finish()
    }


    override fun initView() {
        binding = DataBindingUtil.setContentView(getActivity(), R.layout.activity_message_notification_template_data_list)
        binding!!.refreshLayout.setOnRefreshLoadMoreListener(this)
        adapter.setOnItemClickListener { recyclerView, itemView, position ->
            onItemClick(recyclerView, itemView, position)
        }
        binding!!.recyclerView.setAdapter(adapter)
        if (isStatusBarEnabled()){
            getStatusBarConfig().init()
            if (getTitleBar()!=null){
                ActivityBarHelper.setTitleBar(this, getTitleBar())
            }
        }
        binding!!.backButton.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(view: View?) {
                setResult(AppCompatActivity.RESULT_OK)
                finish()
            }
        })
    }

    private fun onItemClick(recyclerView: RecyclerView, itemView: View, position: Int) {
    }

    private fun loadNotifications() {
        // Hides any empty or error state before the request goes out.
        binding!!.statusLayout.hide()
        EasyHttp.get(this)
            .api(GetUserUnreadNoticeMessageStatisticsApi()
                .setPage(page)
                .setTemplateBusId(getLong("ID")))
            .request(object : HttpCallback<HttpListData<GetUserUnreadNoticeMessageStatisticsApi.Bean>>(this) {

                override fun onSucceed(result: HttpListData<GetUserUnreadNoticeMessageStatisticsApi.Bean>) {
                    // Runs first so the refresh or load-more animation stops even when the
                    // response turns out to be empty.
                    finishRefreshOrLoadMore()
                    savedPage = 0
                    if (page == 1) {
                        adapter.clearData()
                        // Turns load-more back on, since an earlier first page that was also the
                        // last page switched it off.
                        binding!!.refreshLayout.setEnableLoadMore(true)
                    }
                    // 检查 data 是否为 null
                    if (result.data == null) {
                        showEmpty()
                        return
                    }
                    val list : List<GetUserUnreadNoticeMessageStatisticsApi.Bean>? = result.data!!.records
                    if (list!!.isNotEmpty()) {
                        adapter.addData(list)
                        // Example: if page 1 is already the last page, load-more is disabled
                        // entirely; if page 3 is last, the footer only shows that there is no more
                        // data.
                        if (result.data!!.isLastPage){
                            // 没有更多数据了
                            if (page > 1) {
                                binding!!.refreshLayout.setNoMoreData(true)
                            } else {
                                binding!!.refreshLayout.setEnableLoadMore(false)
                            }
                        }
                    } else {
                        // An empty records list shows the empty state only on the first page.
                        if (page == 1) {
                            showEmpty()
                        } else {
                            binding!!.refreshLayout.setNoMoreData(true)
                        }
                    }
                }
                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    finishRefreshOrLoadMore()
                    // 请求失败后回滚页码
                    if (savedPage!=0){
                        page = savedPage
                        savedPage = 0
                    }else if (page > 1){
                        page--
                    }

                }
            })
    }

    private fun finishRefreshOrLoadMore(){
        // Page must still hold the value of the request that just ended, and page 1 counts as a
        // refresh.
        if (page == 1){
            binding!!.refreshLayout.finishRefresh()
        }else{
            binding!!.refreshLayout.finishLoadMore()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Page is never below 1, so savedPage is non-zero after this line and onFail can tell a
        // failed refresh apart.
        savedPage = page
        page = 1
        loadNotifications()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before the request so it asks for the next page; onFail undoes this if the
        // request fails.
        page++
        loadNotifications()
    }
}
