/*
 * Loads one brand merchant application by the id passed in the launching intent, shows its fields
 * and images through data binding, and lets the user reject it with a reason or approve it with a
 * proportion. initData calls loadBrandInfo, which stores the response in brandInfo; both the
 * reject and approve paths return early while brandInfo is null, so they only send a request after
 * a successful load. Rejecting runs InputDialog, then ReasonConfirmListener, then a POST with
 * approval status 2. Approving runs ApproveClickListener, then ConfirmDialog, then
 * PassVerifyListener, then a POST with status 1. On success either path shows a tip and, when it
 * is dismissed, sets RESULT_OK and finishes.
 */
package com.calmeno.ssfc.app.ui.activity.me

import com.calmeno.ssfc.app.ui.adapter.ImageAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.InputFilter
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import com.calmeno.ssfc.app.base.BaseActivity
import com.bumptech.glide.Glide
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.QueryBrandMerchantInfoByIdApi
import com.calmeno.ssfc.app.http.api.VerifyBrandMerchantInNetworkApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.util.ImageUrlHelper
import com.calmeno.ssfc.app.util.NumberInputFilter
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.calmeno.ssfc.app.databinding.ActivityAuditBrandMerchantBinding
import com.calmeno.ssfc.app.ui.dialog.ConfirmDialog
import com.calmeno.ssfc.app.ui.dialog.InputDialog
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.gyf.immersionbar.ImmersionBar
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.calmeno.ssfc.app.util.NumberUtils
import com.calmeno.ssfc.app.util.TextUtils2
import com.calmeno.ssfc.app.ui.dialog.TipDialog

class AuditBrandMerchantActivity : BaseActivity() {

    companion object {
        /**
         * The id is stored under the key "ID", which loadBrandInfo reads back with getLong("ID").
         * Launching through the given launcher lets the caller receive the RESULT_OK set after a
         * successful review.
         */
        fun start(context: Context, id: Long, result: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, AuditBrandMerchantActivity::class.java)
            intent.putExtra("ID", id)
            result.launch(intent)
        }
    }

    private val adapter: ImageAdapter by lazy {
        ImageAdapter(getActivity())
    }

    /**
     * Passed to the adapter in initView; loadBrandInfo refills this same list in place and then
     * notifies the adapter.
     */
    private val selectedItems: ArrayList<String> = ArrayList()
    private var brandInfo: QueryBrandMerchantInfoByIdApi.Bean? = null

    /**
     * The first access calls DataBindingUtil.setContentView, which inflates the layout and makes
     * it the activity's content.
     */
    private val binding: ActivityAuditBrandMerchantBinding by lazy {
        DataBindingUtil.setContentView<ActivityAuditBrandMerchantBinding>(
            getActivity(),
            R.layout.activity_audit_brand_merchant
        )
    }

    override fun initData() {
        loadBrandInfo()
    }

    /**
     * Returns 0, since the layout is set through the binding's setContentView on its first access.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun initView() {
        binding.ivBack.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
               finish()
            }

        })



        // Assigning this one-element array replaces every filter already on etProportional with a
        // single NumberInputFilter.
        val filters = arrayOfNulls<InputFilter>(1)
        filters[0] = NumberInputFilter()
        binding.etProportional.filters = filters

        binding.rvImages.adapter = adapter

        adapter.setData(selectedItems)

        // Rejecting opens an input dialog whose confirm callback is ReasonConfirmListener.
        binding.btnReject.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                InputDialog(
                    this@AuditBrandMerchantActivity, ReasonConfirmListener(this@AuditBrandMerchantActivity),
                    getString(R.string.comment), getString(R.string.please_enter_your_comments)
                ).show()
            }

        })

        binding.btnPass.setOnClickListener(ApproveClickListener(binding, this))


        //设置沉浸式
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init()
            if (getTitleBar() != null) {
                ImmersionBar.setTitleBar(this, getTitleBar())
            }
        }
    }


    private fun loadBrandInfo() {
        EasyHttp.get(this)
            .api(QueryBrandMerchantInfoByIdApi().setApplyIfoId(getLong("ID")))
            .request(object : HttpCallback<HttpData<QueryBrandMerchantInfoByIdApi.Bean?>>(this) {

                override fun onSucceed(data: HttpData<QueryBrandMerchantInfoByIdApi.Bean?>?) {
                    // With no data, brandInfo stays null, so the reject and approve paths will not
                    // send any request.
                    if (data?.data == null) {
                        return
                    }
                    brandInfo = data.data
                    binding.setBean(data.data)
                    // Each image path goes through ImageUrlHelper.toFullUrl before Glide loads it
                    // into its view.
                    Glide.with(context).load(ImageUrlHelper.toFullUrl(data.data?.logoUrlValue)).into(binding.ivLogo)
                    Glide.with(context).load(ImageUrlHelper.toFullUrl(data.data?.extBusinessLicenseFileUrlValue)).into(binding.ivBusinessLicense)
                    Glide.with(context).load(ImageUrlHelper.toFullUrl(data.data?.idCardBackValue)).into(binding.ivIdCardBack)
                    Glide.with(context).load(ImageUrlHelper.toFullUrl(data.data?.idCardPositiveValue)).into(binding.ivIdCardPositive)
                    // Status 0 leaves the proportion editable. Any other status shows the stored
                    // fraction as it is and locks the field, so 0.85 is shown as "0.85".
                    if (data.data?.inNetworkStatusValue == 0) {
                        binding.etProportional.isFocusable = true
                    } else {
                        binding.etProportional.setText((data.data?.proportionalValue ?: 0.0).toString())
                        binding.etProportional.setFocusable(false)
                    }
                    // imgListUrlValue holds comma-separated paths; for example "a.jpg,b.jpg"
                    // becomes two items. The adapter is then set to read-only. When the value is
                    // empty, the list keeps its earlier contents.
                    if (data.data!!.imgListUrlValue.isNotEmpty()) {
                        var items: List<String>? = data.data!!.imgListUrlValue?.let { it.split(",") }
                        if (items != null) {
                            selectedItems.clear()
                            selectedItems.addAll(items.toList())
                            adapter.editable = false
                        }
                    }
                    // The adapter is notified even when the image list was not changed.
                    adapter.notifyDataSetChanged()
                }

            })
    }

    /**
     * A nested class can read the activity's private brandInfo. It is built with the activity so
     * that it can show toasts and start requests for it.
     */
    private class ReasonConfirmListener(private val activity: AuditBrandMerchantActivity) :
        InputDialog.InputListener {
        override fun onConfirm(reason: String) {
            // A blank reason gets a toast and sends no request.
            if (reason.isEmpty()) {
                activity.toastRes(R.string.please_enter_the_reason_for_cancellation)
                return
            }
            if (activity.brandInfo == null) {
                return
            }

            // Approval status 2 marks the rejection, and the entered reason is sent as the
            // approval message.
            EasyHttp.post(activity)
                .api(
                    VerifyBrandMerchantInNetworkApi()
                        .setApplyInfoId(activity.brandInfo!!.idValue)
                        .setBrandId(activity.brandInfo!!.brandIdValue)
                        .setApprovalStatus(2)
                        .setApprovalMsg(reason)
                )
                .request(CancelVerifyCallback(activity))
        }

        private class CancelVerifyCallback(private val activity: AuditBrandMerchantActivity) :
            HttpCallback<HttpData<Void>>(activity) {

            /**
             * Shows the server's message for 2000 ms. Only after the tip is dismissed does the
             * activity report RESULT_OK and close.
             */
            override fun onSucceed(data: HttpData<Void>?) {
                PaySuccessTip.Builder(activity.getActivity())
                    .setIcon(R.drawable.tips_finish_ic)
                    .setMessage(data?.message)
                    .setDuration(2000)
                    .addOnDismissListener {
                        activity.setResult(Activity.RESULT_OK, null);
                        activity.finish();
                    }
                    .show()
            }
        }
    }


    private class ApproveClickListener(
        private val binding: ActivityAuditBrandMerchantBinding,
        private val activity: AuditBrandMerchantActivity
    ) : OnSingleClickListener() {
        override fun onSingleClick(view: View?) {
            // The upper bound is checked only when the field has text. For example, 1.2 is blocked
            // with a toast, while 1 and 0.85 go on to the confirm dialog. An empty field skips the
            // check and later falls back to the default.
            if (TextUtils2.textLength(binding.etProportional) > 0) {
                if (NumberUtils.parseDouble(binding.etProportional) > 1) {
                    activity.toast("获得数证比例不能大于1")
                    return
                }
            }
            // The confirm dialog needs an explicit confirmation before the approval is sent.
            ConfirmDialog(
                activity,
                "通知", "此操作将会通过该审核，是否继续？", "取消", "确认",
                PassVerifyListener(activity, binding)
            ).show()
        }

        private class PassVerifyListener(
            private val activity: AuditBrandMerchantActivity,
            private val binding: ActivityAuditBrandMerchantBinding
        ) : ConfirmDialog.ConfirmListener {
            /**
             * The proportion is read here, at confirm time, so the value sent is whatever the
             * field holds when the user confirms.
             */
            override fun onConfirm() {
                if (activity.brandInfo == null) {
                    return
                }
                // An empty field falls back to the default proportion
                val proportional: Double =
                    if (TextUtils2.textLength(binding.etProportional) == 0) 0.85 else NumberUtils.parseDouble(
                        binding.etProportional
                    )
                // Approval status 1 marks the pass, and the proportion is sent along with it. For
                // example, an empty field sends 0.85 and "0.6" sends 0.6.
                EasyHttp.post(activity)
                    .api(
                        VerifyBrandMerchantInNetworkApi()
                            .setBrandId(activity.brandInfo!!.brandIdValue)
                            .setApplyInfoId(activity.brandInfo!!.idValue)
                            .setApprovalStatus(1)
                            .setProportional(proportional)
                    )
                    .request(SubmitVerifyCallback(activity))
            }

            private class SubmitVerifyCallback(private val activity: AuditBrandMerchantActivity) :
                HttpCallback<HttpData<Void>>(activity) {

                /**
                 * TipDialog.configure sets up the builder with the finish icon, the submit-success
                 * text and a 2000 ms duration. Dismissing the tip sets RESULT_OK and finishes, in
                 * the same way as the reject path.
                 */
                override fun onSucceed(data: HttpData<Void>?) {
                    TipDialog
                        .configure(
                            PaySuccessTip.Builder(activity.getActivity()),
                            R.drawable.tips_finish_ic, R.string.common_submit_success, 2000
                        )
                        .addOnDismissListener {
                            activity.setResult(Activity.RESULT_OK, null);
                            activity.finish();
                        }
                        .show()
                }
            }
        }
    }

}
