/*
 * Shows one disabled-messenger application for review and lets the reviewer approve or reject it.
 * initData fetches the record by the "ID" extra, binds it to the layout and fills the shared
 * imageUrls list that the image grid shows. The fetched bean must be present before either
 * decision does anything, because both listeners read its id for the verify request. A successful
 * verify shows a short tip, and its dismissal finishes the screen with RESULT_OK.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import com.calmeno.ssfc.app.ui.dialog.ConfirmDialog
import com.calmeno.ssfc.app.ui.dialog.InputDialog
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.bumptech.glide.Glide
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.GetDisabledMessengerInfoApi
import com.calmeno.ssfc.app.http.api.VerifyDisabledMessengerApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.util.ActivityBarHelper
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.databinding.ActivityAuditCharityAmbassadorBinding
import com.calmeno.ssfc.app.util.ImageUrlHelper
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.calmeno.ssfc.app.base.BaseDialog
import com.hjq.http.EasyHttp
import com.calmeno.ssfc.app.util.ActivityLauncher
import com.hjq.http.listener.HttpCallback
import com.calmeno.ssfc.app.ui.adapter.ImageAdapter

class AuditCharityAmbassadorActivity : BaseActivity() {
    /**
     * Lazy, so the layout is set as content view only once, by whichever of initView or the load
     * callback first touches binding; getLayoutId returning 0 leaves inflation to this delegate.
     */
    private val binding : ActivityAuditCharityAmbassadorBinding by  lazy {
        DataBindingUtil.setContentView(getActivity(),R.layout.activity_audit_charity_ambassador)
    }
    companion object Launcher {
        /**
         * The id travels as the "ID" extra; loadInfo reads it back with getLong("ID"), so both
         * keys must match.
         */
        fun start(context: Context,id :Long, result:ActivityResultLauncher<Intent?>) {
            ActivityLauncher.start(
                context,
                "context",
                result,
                "result",
                context,
                AuditCharityAmbassadorActivity::class.java,
                "ID",
                id
            )
        }

        /**
         * Shared by both result callbacks so that approve and reject end the same way: the
         * caller's ActivityResultLauncher receives RESULT_OK with no data intent.
         */
        private fun finishWithResult(owner:AuditCharityAmbassadorActivity, dialog: BaseDialog) {
            owner.setResult(Activity.RESULT_OK,null)
            owner.finish()
        }
    }
    /**
     * Stays null until loadInfo succeeds with data; until then the approve and reject listeners
     * quietly do nothing.
     */
    private var bean:GetDisabledMessengerInfoApi.Bean?=null

    private val imageAdapter: ImageAdapter by lazy {
        ImageAdapter(getActivity())
    }
    /**
     * The same list instance is handed to the adapter in initView and refilled in loadInfo, so the
     * grid shows whatever is here after notifyDataSetChanged.
     */
    private val imageUrls = mutableListOf<String>()
    override fun getLayoutId(): Int {
        return 0
    }

    override fun initData() {
        loadInfo()
    }

    private fun loadInfo() {
        // Posts the id from the launch extras; a response with null data leaves bean null and the
        // screen unfilled.
        EasyHttp.post(this).api(GetDisabledMessengerInfoApi().setId(getLong("ID")))
            .request(object :
                HttpCallback<HttpData<GetDisabledMessengerInfoApi.Bean>>(this) {
                override fun onSucceed(data: HttpData<GetDisabledMessengerInfoApi.Bean>?) {
                    // Only a non-null payload updates state, so a failed or empty response keeps
                    // any earlier bean.
                    if (data?.data != null) {
                        bean = data.data
                        binding.setBean(data.data)
                        Glide.with(this@AuditCharityAmbassadorActivity.context)
                            .load(ImageUrlHelper.getImageUrl(data.data?.otherAuthFileUrlOrNull())).into(binding.ivOtherAuthFile)
                        Glide.with(this@AuditCharityAmbassadorActivity.context).load(
                            ImageUrlHelper.getImageUrl(
                            data.data?.idCardBack
                        )
                        ).into(binding.ivIdCardBack)
                        //多图
                        data.data!!.otherAuthFileUrl?.split(",")?.let {
                            //显示图片列表
                            imageUrls.clear()
                            imageUrls.addAll(it)
                            // Review mode: the grid only displays the applicant's files and offers
                            // no editing.
                            imageAdapter.editable = false
                        }
                        // Runs after any non-null payload, even when no URL string was present.
                        imageAdapter.notifyDataSetChanged()
                    }
                }
            })

    }

    override fun initView() {
        binding.btnBack.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // Leaving by the back button also reports RESULT_OK, the same as after a decision.
                setResult(RESULT_OK)
                finish()
            }
        })
        binding.rvImages.apply {
            adapter = imageAdapter
            imageAdapter.setData(imageUrls)
        }
        // Captured so the listener objects below can pass the activity itself rather than the
        // anonymous click listener.
        val activity = this
        binding.btnReject.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                InputDialog(
                    activity,
                    RejectConfirmListener(activity),
                    getString(R.string.comment),
                    activity.getString(R.string.please_enter_your_comments)
                )
                    .show()
            }
        })
        binding.btnApprove.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                ConfirmDialog(
                    activity,
                    "通知",
                    "此操作将会通过该审核，是否继续？",
                    "取消",
                    "确认",
                    ApproveConfirmListener(activity)
                )
                    .show()
            }
        })
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init()
            if (getTitleBar() != null) {
                ActivityBarHelper.setTitleBar(this, getTitleBar())
            }
        }
    }

    /**
     * Runs when the input dialog is confirmed. An empty reason only shows a toast and sends
     * nothing. A single space is not empty, so it passes. A null bean also sends nothing.
     */
    class RejectConfirmListener(private val activity: AuditCharityAmbassadorActivity) : InputDialog.InputListener {

        override fun onConfirm(reason: String) {
            if (reason.isEmpty()) {
                activity.toast(R.string.please_enter_the_reason_for_cancellation)
            } else if (activity.bean != null) {
                EasyHttp.post(activity)
                    .api(
                        VerifyDisabledMessengerApi()
                            .setApplyInfoId(activity.bean!!.id)
                            .setApprovalStatus(2) //1通过  2驳回
                            .setApprovalMsg(reason)
                    )
                    .request(RejectResultCallback(activity))
            }
        }
    }

    /**
     * Approval sends an empty message, since only rejection collects a comment from the reviewer.
     */
    class ApproveConfirmListener(private val activity: AuditCharityAmbassadorActivity) : ConfirmDialog.ConfirmListener {
        override fun onConfirm() {
            if (activity.bean != null) {
                EasyHttp.post(activity)
                    .api(
                        VerifyDisabledMessengerApi()
                            .setApplyInfoId(activity.bean!!.id)
                            .setApprovalStatus(1) //1通过  2驳回
                            .setApprovalMsg("")
                    )
                    .request(ApproveResultCallback(activity))
            }
        }
    }

    /**
     * On success, shows the server's message for 2000 ms, then finishWithResult closes the screen
     * when the tip is dismissed.
     */
    class RejectResultCallback(private val activity: AuditCharityAmbassadorActivity) : HttpCallback<HttpData<Void>>(activity){
        override  fun onSucceed(data: HttpData<Void>?) {
            PaySuccessTip.Builder(activity.getActivity())
                .setIcon(R.drawable.tips_finish_ic)
                .setMessage(data?.message)
                .setDuration(2000)
                .addOnDismissListener { dialog -> finishWithResult(activity, dialog) }
                .show()
        }
    }

    /**
     * Identical to RejectResultCallback: it shows the message for 2000 ms, and dismissal finishes
     * with RESULT_OK.
     */
    class ApproveResultCallback(private val activity: AuditCharityAmbassadorActivity) : HttpCallback<HttpData<Void>>(activity){
        override  fun onSucceed(data: HttpData<Void>?) {
            PaySuccessTip.Builder(activity.getActivity())
                .setIcon(R.drawable.tips_finish_ic)
                .setMessage(data?.message)
                .setDuration(2000)
                .addOnDismissListener { dialog -> finishWithResult(activity, dialog) }
                .show()
        }
    }
}
