/*
 * Shows the details of one store invoice, chosen by the ID extra. After the layout is bound in
 * initView, initData loads the record and passes it to the data-binding layout through setInfo.
 * The numeric recordStatus is then mapped to a status label and color.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import com.calmeno.ssfc.app.base.BaseActivity
import com.hjq.http.listener.HttpCallback
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.UserGetUserInvoiceInfoApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.databinding.ActivityStoreInvoiceDetailsBinding
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.hjq.http.EasyHttp
import com.calmeno.ssfc.app.util.ActivityBarHelper

class StoreInvoiceDetailsActivity : BaseActivity() {
    companion object {
        /**
         * Uses plain startActivity, so the screen returns no result to its caller.
         */
        fun launch(context: Context, id: Long) {
            context.startActivity(
                Intent(context, StoreInvoiceDetailsActivity::class.java)
                    .putExtra("ID", id)
            )
        }
    }

    var binding: ActivityStoreInvoiceDetailsBinding? = null

    /**
     * The content view comes from DataBindingUtil in initView rather than from this id.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(getActivity(), R.layout.activity_store_invoice_details)

        if (isStatusBarEnabled) {
            statusBarConfig.init()
            // 标题栏适配沉浸式状态栏
            if (titleBar != null) {
                ActivityBarHelper.setTitleBar(this, titleBar)
            }
        }

        binding!!.ivBack.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                finish()
            }
        })
    }

    /**
     * Runs after initView, which loadDetails needs because it writes through binding with !!.
     */
    override fun initData() {
        loadDetails()
    }

    fun loadDetails() {
        EasyHttp.get(this)
            .api(UserGetUserInvoiceInfoApi().setId(getLong("ID")))
            .request(object : HttpCallback<HttpData<UserGetUserInvoiceInfoApi.Bean>>(this) {
                override fun onSucceed(result: HttpData<UserGetUserInvoiceInfoApi.Bean>) {
                    // The whole record goes to the layout variable, and only the status text is
                    // set in code below.
                    binding!!.setInfo(result.getData())
                    // Codes 0 to 4 mean pending submission, approved, applying, rejected and
                    // cancelled or voided; 0 and 2 share one color and 3 and 4 share another. Any
                    // other value or a null record leaves the status view as the layout set it.
                    when (result.getData()?.recordStatus) {
                        0 -> {
                            binding!!.tvStatus.text = "待提交"
                            binding!!.tvStatus.setTextColor(resources.getColor(R.color._E6A23C))
                        }

                        1 -> {
                            binding!!.tvStatus.text = "通过"
                            binding!!.tvStatus.setTextColor(resources.getColor(R.color._3FA863))
                        }

                        2 -> {
                            binding!!.tvStatus.text = "申请中"
                            binding!!.tvStatus.setTextColor(resources.getColor(R.color._E6A23C))
                        }

                        3 -> {
                            binding!!.tvStatus.text = "驳回"
                            binding!!.tvStatus.setTextColor(resources.getColor(R.color._FF1A1A))
                        }

                        4 -> {
                            binding!!.tvStatus.text = "取消作废"
                            binding!!.tvStatus.setTextColor(resources.getColor(R.color._FF1A1A))
                        }
                    }
                }
            })
    }
}
