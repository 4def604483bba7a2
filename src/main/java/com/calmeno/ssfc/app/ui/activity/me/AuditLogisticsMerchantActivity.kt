/*
 * Shows one logistics merchant's application for review and lets the reviewer approve or reject
 * it. start opens the screen with the application id under the extra key "ID", and initData uses
 * that id to fetch the record. The fetched record fills the data-bound layout, four Glide image
 * views and the image list adapter. initView wires the buttons: reject collects a reason and posts
 * approval status 2, while pass checks the ratio field and posts status 1 with a ratio.
 * merchantInfo holds the fetched record, so neither submit path sends anything until the fetch has
 * succeeded; the back button and both success paths set RESULT_OK before finishing.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.InputFilter
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import com.calmeno.ssfc.app.ui.dialog.ConfirmDialog
import com.calmeno.ssfc.app.ui.dialog.InputDialog
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.bumptech.glide.Glide
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.QueryLogisticsMerchantInfoByIdApi
import com.calmeno.ssfc.app.http.api.VerifyLogisticsMerchantInNetworkApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.util.ActivityBarHelper
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.databinding.ActivityAuditLogisticsMerchantBinding
import com.calmeno.ssfc.app.util.ImageUrlHelper
import com.calmeno.ssfc.app.util.NumberInputFilter
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.hjq.http.EasyHttp
import com.calmeno.ssfc.app.util.ActivityLauncher
import com.calmeno.ssfc.app.util.NumberUtils
import com.calmeno.ssfc.app.util.TextUtils2
import com.hjq.http.listener.HttpCallback
import com.calmeno.ssfc.app.ui.adapter.ImageAdapter

class AuditLogisticsMerchantActivity : BaseActivity(){
    companion object {
        /**
         * The id passed here is stored under the extra key "ID", which loadMerchantInfo reads
         * back, and the launcher lets the caller receive the RESULT_OK this screen sets when it
         * closes.
         */
        fun start(context: Context, id: Long,
                      result: ActivityResultLauncher<Intent>){
            ActivityLauncher.start(context, "context", result, "result", context,
                AuditLogisticsMerchantActivity::class.java, "ID", id)
        }
    }
    override fun getLayoutId(): Int = 0

    /**
     * Lazy, so the first access inflates activity_audit_logistics_merchant and makes it the
     * content view, and later accesses reuse the same binding.
     */
    val binding: ActivityAuditLogisticsMerchantBinding by lazy {
        DataBindingUtil.setContentView(hostActivity, R.layout.activity_audit_logistics_merchant)
    }

    private val adapter : ImageAdapter by lazy { ImageAdapter(hostActivity) }
    /**
     * Null until loadMerchantInfo succeeds; the reject and pass handlers check it and send nothing
     * while it is null.
     */
    private var merchantInfo:QueryLogisticsMerchantInfoByIdApi.Bean? = null

    private fun loadMerchantInfo() {
        // Reads the id that start put under "ID" and passes it through setApplyIfoId.
        val api = QueryLogisticsMerchantInfoByIdApi().setApplyIfoId(getLongExtra("ID"))
        EasyHttp.get(this).api(api).request(object :
            HttpCallback<HttpData<QueryLogisticsMerchantInfoByIdApi.Bean>>(this) {
            override fun onSucceed(data: HttpData<QueryLogisticsMerchantInfoByIdApi.Bean>?) {
                // A response with no data leaves the screen and merchantInfo untouched.
                data?.data?.let { bean ->
                    merchantInfo = bean
                    binding.bean = bean
                    // When applyStatusAlt is 0 the ratio field is left empty and editable, so the
                    // reviewer can type a ratio or leave it blank and get the 0.85 default on
                    // pass.
                    if (bean.applyStatusAlt == 0){
                        binding.etProportional.isFocusable = true
                    }else {
                        // The field shows the stored ratio as it is, so 0.85 appears as 0.85. It
                        // is locked here and editable only while applyStatusAlt is 0.
                        binding.etProportional.setText(bean.proportionalAlt.toString())
                        binding.etProportional.isFocusable = false
                    }
                    // Each image field goes through ImageUrlHelper.toFullUrl before Glide loads it
                    // into its own view.
                    Glide.with(context).load(ImageUrlHelper.toFullUrl(bean.logoUrl)).into(binding.ivLogo)
                    Glide.with(context).load(ImageUrlHelper.toFullUrl(bean.extBusinessLicenseFileUrl)).into(binding.ivBusinessLicense)
                    Glide.with(context).load(ImageUrlHelper.toFullUrl(bean.idCardPositive)).into(binding.ivIdCardPositive)
                    Glide.with(context).load(ImageUrlHelper.toFullUrl(bean.idCardBack)).into(binding.ivIdCardBack)
                    // imgListUrl is a comma-joined list, so "a.jpg,b.jpg" becomes two items; when
                    // it is null, items and the adapter's editable flag keep their current values.
                    val imageUrls:List<String>? = bean.imgListUrl?.split(",")
                    if (imageUrls != null) {
                        items.clear()
                        items.addAll(imageUrls)
                        // Once the server's images are shown, the adapter is set to not editable.
                        adapter.editable = false
                    }
                    // Runs even when imgListUrl is null, redrawing whatever items already holds.
                    adapter.notifyDataSetChanged()
                }
            }

        })
    }

    override fun initData() {
        loadMerchantInfo()
    }

    /**
     * Backing list handed to the adapter in initView and refilled by loadMerchantInfo.
     */
    private val items = arrayListOf<String>()
    override fun initView() {
        binding.btnBack.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // The caller gets RESULT_OK even when nothing was submitted.
                setResult(RESULT_OK)
                finish()
            }
        })
        // Installs NumberInputFilter as the ratio field's only input filter, replacing any filters
        // set in the layout.
        val filter = arrayOf<InputFilter>(NumberInputFilter())
        binding.etProportional.filters = filter
        binding.rvImages.adapter = adapter
        adapter.data = items
        binding.btnReject.setOnClickListener(object :OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                InputDialog(this@AuditLogisticsMerchantActivity, object : InputDialog.InputListener {
                    override fun onConfirm(reason: String) {
                        // An empty reason only shows a toast and sends nothing; with no fetched
                        // record, confirming does nothing at all.
                        if (reason.length == 0) {
                            showToast(R.string.please_enter_the_reason_for_cancellation)
                        } else if (merchantInfo != null) {
                            // Approval status 2 carries the typed reason as the approval message
                            // and no ratio.
                            EasyHttp.post(this@AuditLogisticsMerchantActivity)
                                .api(
                                    VerifyLogisticsMerchantInNetworkApi()
                                    .setApplyInfoId(merchantInfo!!.id)
                                    .setApprovalStatus(2)
                                    .setApprovalMsg(reason)).
                                request(object : HttpCallback<HttpData<String>>(this@AuditLogisticsMerchantActivity) {
                                    override fun onSucceed(data: HttpData<String>?) {
                                        // On success the server's message is shown in a tip with
                                        // duration 2000, and when the tip's listener fires the
                                        // screen returns RESULT_OK and finishes.
                                        PaySuccessTip.Builder(hostActivity)
                                            .setIcon(R.drawable.tips_finish_ic)
                                            .setMessage(data?.message)
                                            .setDuration(2000)
                                            .setListener { dialog->
                                                setResult(Activity.RESULT_OK, null)
                                                finish()
                                            }
                                            .show()
                                    }
                                })
                        }
                    }
                },
                getString(R.string.comment),
                getString(R.string.please_enter_your_comments)).show()
            }
        })

        binding.btnPass.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(view: View?) {
                // A non-empty value of 1 or more stops here with a message: 1 or 1.2 is refused,
                // 0.9 goes on to the dialog, and an empty field also goes on.
                if (TextUtils2.lengthOf(binding.etProportional) > 0 && NumberUtils.parseDouble(binding.etProportional) >= 1){
                    showMessage("获得现金比例不能大于等于1")
                    return
                }
                ConfirmDialog(this@AuditLogisticsMerchantActivity,
                    "通知", "此操作将会通过该审核，是否继续？", "取消",
                    "确认",
                    object : ConfirmDialog.ConfirmListener {
                        override fun onConfirm() {
                            if (merchantInfo != null){
                                // An empty input falls back to a ratio of 0.85
                                val proportional = if (TextUtils2.lengthOf(binding.etProportional) == 0) 0.85 else
                                        NumberUtils.parseDouble(binding.etProportional)
                                // Approval status 1 sends the ratio, for example 0.9 as typed or
                                // 0.85 when the field is blank.
                                EasyHttp.post(this@AuditLogisticsMerchantActivity)
                                    .api(
                                        VerifyLogisticsMerchantInNetworkApi()
                                            .setApplyInfoId(merchantInfo!!.id)
                                            .setApprovalStatus(1)
                                            .setProportional(proportional))
                                    .request(object : HttpCallback<HttpData<String>>(this@AuditLogisticsMerchantActivity) {
                                        override fun onSucceed(data: HttpData<String>?) {
                                            // Same closing sequence as the reject path: a tip with
                                            // the server's message, then RESULT_OK and finish from
                                            // its listener.
                                            PaySuccessTip.Builder(hostActivity)
                                                .setIcon(R.drawable.tips_finish_ic)
                                                .setMessage(data?.message)
                                                .setDuration(2000)
                                                .setListener { dialog->
                                                    setResult(Activity.RESULT_OK, null)
                                                    finish()
                                                }
                                                .show()
                                        }
                                    })
                            }
                        }
                    }).show()
            }
        })

        // Status bar and title bar setup happen only when the base class enables the status bar,
        // and ActivityBarHelper runs only if a title bar exists.
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init()
            if (getTitleBar() != null)
                ActivityBarHelper.setup(this, getTitleBar()!!)
        }
    }
}
