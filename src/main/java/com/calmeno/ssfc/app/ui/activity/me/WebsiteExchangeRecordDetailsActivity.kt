/*
 * Shows one exchange order handed over through the intent and lists its child orders. start() puts
 * the order bean under the "BEAN" extra, and mBean reads it back lazily. initView fills the views
 * from that bean and sets up the back and copy buttons. loadChildOrders requests the child orders
 * by the bean's main order number and passes the returned records to the adapter.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.databinding.DataBindingUtil

import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.GetUserCommodityDigSaleOrderApi
import com.calmeno.ssfc.app.http.api.QueryChildOrderDataByMainServerOrderNoApi
import com.calmeno.ssfc.app.http.model.HttpListData

import com.calmeno.ssfc.app.util.ActivityBarHelper

import com.calmeno.ssfc.app.base.BaseActivity

import com.calmeno.ssfc.app.databinding.ActivityWebsiteExchangeRecordDetailsBinding

import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.calmeno.ssfc.app.util.PhoneCallHelper

import com.hjq.http.EasyHttp

import com.hjq.http.listener.HttpCallback

import com.calmeno.ssfc.app.ui.adapter.ChildOrderAdapter

class WebsiteExchangeRecordDetailsActivity : BaseActivity() {
    companion object {
        fun start(context: Context, bean: GetUserCommodityDigSaleOrderApi.Bean) {
            context.startActivity(
                Intent(
                    context,
                    WebsiteExchangeRecordDetailsActivity::class.java
                ).putExtra("BEAN", bean)
            )
        }
    }

    /**
     * Read on first use; if the extra is missing or of another type, the cast throws.
     */
    private val mBean by lazy { getExtra<Any>("BEAN") as GetUserCommodityDigSaleOrderApi.Bean }
    private val adapter by lazy { ChildOrderAdapter(activity) }
    /**
     * The layout is inflated and set as content here, on first access of binding, not through
     * getLayoutId.
     */
    private val binding: ActivityWebsiteExchangeRecordDetailsBinding by lazy { DataBindingUtil.setContentView(activity,
        R.layout.activity_website_exchange_record_details) }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun initView() {
        val binding = binding
        binding.ivBack.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                finish()
            }
        })
        binding.bean = mBean
        // Price is divided by 100 and shown with two decimals, so 1999 becomes "19.99"; a null
        // price throws.
        binding.tvPrice.text = "%.2f".format(mBean.price!! / 100f)
        // Unknown status codes leave the status text unchanged
        when (mBean.status) {
            0 -> binding.tvStatus.text = "待支付"
            1 -> binding.tvStatus.text = "已支付"
            2 -> binding.tvStatus.text = "已取消"
            3 -> binding.tvStatus.text = "退款退货"
            9 -> binding.tvStatus.text = "超时取消"
        }
        // Copies whatever text the order number view currently shows.
        binding.tvCopy.setOnClickListener { PhoneCallHelper.copyText(this@WebsiteExchangeRecordDetailsActivity, binding.tvOrderNumber.text.toString()) }
        binding.recyclerView.adapter = adapter
        // The title is applied only when the bar is enabled and titleText is non-null.
        if (isBarEnabled) {
            barHelper.init()
            if (titleText != null) {
                ActivityBarHelper.setTitle(this, titleText)
            }
        }

    }

    override fun initData() {
        loadChildOrders()
    }

    private fun loadChildOrders() {
        // A null main order number throws before any request is sent.
        EasyHttp.get(this)
            .api(QueryChildOrderDataByMainServerOrderNoApi().withMainServerOrderNo(mBean.mainServerOrderNo!!))
            .request(object :
                HttpCallback<HttpListData<QueryChildOrderDataByMainServerOrderNoApi.Bean>>(this) {
                override fun onSucceed(data: HttpListData<QueryChildOrderDataByMainServerOrderNoApi.Bean>?) {
                    // Records replace the adapter's list; a null response or null data leaves the
                    // list as it was.
                    data?.data?.let { adapter.setList(it.records) }
                }
            })
    }
}
