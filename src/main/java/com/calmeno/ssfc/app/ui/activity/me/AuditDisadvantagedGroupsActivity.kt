/*
 * Shows one disability-certificate verification request and lets the reviewer approve or reject
 * it. start passes the request id under the key "ID", and loadDetail reads it back to fetch the
 * record, keep it in detailBean, bind it to the layout, set up the video player and load four
 * images. The approve and reject buttons confirm through a dialog and then post a
 * DisabledExamineAndVerifyApi request built from detailBean, so they do nothing until the detail
 * has loaded. The back button and both successful submissions set RESULT_OK before finishing.
 */
package com.calmeno.ssfc.app.ui.activity.me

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
import com.calmeno.ssfc.app.http.api.DisabledExamineAndVerifyApi
import com.calmeno.ssfc.app.http.api.GetDisabledVerifyByIdApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.util.ActivityBarHelper
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.databinding.ActivityAuditDisadvantagedGroupsBinding
import com.calmeno.ssfc.app.util.ImageUrlHelper
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.hjq.http.EasyHttp
import com.calmeno.ssfc.app.util.ActivityLauncher
import com.hjq.http.listener.HttpCallback
import com.calmeno.ssfc.app.ui.adapter.ImageAdapter
import xyz.doikki.videocontroller.StandardVideoController

/**
 * 残障证件认证详情页
 */
class AuditDisadvantagedGroupsActivity : BaseActivity() {

    companion object {
        /**
         * The launcher passed in receives this screen's result. The id is stored under "ID", the
         * same key loadDetail reads with getLong, so the two strings must stay identical.
         */
        fun start(context: Context, id: Long, result: ActivityResultLauncher<Intent>) {
            ActivityLauncher.start(context, "context", result, "result", context, AuditDisadvantagedGroupsActivity::class.java, "ID", id)
        }
    }

    /**
     * The layout is installed by DataBindingUtil.setContentView the first time binding is
     * accessed, not through getLayoutId.
     */
    private val binding: ActivityAuditDisadvantagedGroupsBinding  by lazy { DataBindingUtil.setContentView(getActivity(), R.layout.activity_audit_disadvantaged_groups) }

    /**
     * 详情
     */
    var detailBean: GetDisabledVerifyByIdApi.Bean? = null

    /**
     * 大图List
     */
    private var imageUrls = ArrayList<String>()

    /**
     * 视频地址
     */
    private var videoUrl: String? = ""

    /**
     * 图片适配器
     */
    private val imageAdapter: ImageAdapter by lazy { ImageAdapter(getActivity()) }

    /**
     * Returns 0; the content view comes from the lazy binding above.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun initData() {
        //详情
        loadDetail()
    }

    /**
     * 详情
     */
    private fun loadDetail() {
        // Fetches the record for the id passed to start and fills the whole screen from the
        // response.
        EasyHttp.get(this)
            .api(GetDisabledVerifyByIdApi().setId(getLong("ID")))
            .request(object : HttpCallback<HttpData<GetDisabledVerifyByIdApi.Bean>>(this) {
                override fun onSucceed(data: HttpData<GetDisabledVerifyByIdApi.Bean>?) {
                    // When the response has no data, nothing is bound and detailBean stays null,
                    // so both audit buttons silently do nothing.
                    if (data?.data != null) {
                        imageUrls.clear()
                        detailBean = data.data

                        // Passes the record to the layout's data binding; the explicit view
                        // updates below handle only the video and images.
                        binding.setBean(data.data)

                        //视频
                        videoUrl = data.data?.userVideoValue

                        // The player is shown and the empty-video placeholders are hidden only
                        // when userVideoValue holds an address; otherwise the placeholders show.
                        val hasVideo = !videoUrl.isNullOrEmpty()
                        // With a non-empty address the player shows and the three placeholder
                        // views hide; with a null or empty one it is the reverse. INVISIBLE rather
                        // than GONE keeps the hidden views' space in the layout.
                        binding.videoPlayer.visibility = if (hasVideo) View.VISIBLE else View.INVISIBLE
                        binding.emptyVideoView.visibility = if (hasVideo) View.INVISIBLE else View.VISIBLE
                        binding.emptyVideoIcon.visibility = if (hasVideo) View.INVISIBLE else View.VISIBLE
                        binding.emptyVideoHint.visibility = if (hasVideo) View.INVISIBLE else View.VISIBLE

                        // The URL is set even when there is no video; in that case the player is
                        // only hidden.
                        binding.videoPlayer.setUrl(ImageUrlHelper.getFullUrl(videoUrl))
                        val controller = StandardVideoController(context)

                        // Receives the raw videoUrl, not the full URL built by ImageUrlHelper on
                        // the line above.
                        controller.addDefaultControlComponent(videoUrl, false)
                        binding.videoPlayer.setVideoController(controller)

                        // Each image address, like the video, goes through
                        // ImageUrlHelper.getFullUrl before Glide loads it.
                        Glide.with(context)
                            .load(ImageUrlHelper.getFullUrl(data.data?.userPhotoUrlValue))
                            .into(binding.ivUserPhoto)

                        Glide.with(context)
                            .load(ImageUrlHelper.getFullUrl(data.data?.disableCardImg))
                            .into(binding.ivDisableCard)

                        Glide.with(context)
                            .load(ImageUrlHelper.getFullUrl(data.data?.idCardPositive))
                            .into(binding.ivIdCardFront)

                        Glide.with(context)
                            .load(ImageUrlHelper.getFullUrl(data.data?.idCardBack))
                            .into(binding.ivIdCardBack)
                    }

                }
            })
    }


    override fun initView() {
        //返回按钮
        binding.backButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // Reports RESULT_OK even when no audit was submitted, so the caller cannot tell a
                // plain exit from a decision.
                setResult(RESULT_OK)
                finish()
            }
        })

        //图片列表
        imageAdapter.setData(imageUrls)

        //不通过
        binding.rejectButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // The dialog collects the reviewer's comment, which is sent as the approval
                // message.
                InputDialog(this@AuditDisadvantagedGroupsActivity, object : InputDialog.InputListener {
                    override fun onConfirm(reason: String) {
                        // An empty comment shows a toast and sends nothing.
                        if (reason.isEmpty()) {
                            toast(R.string.please_enter_the_reason_for_cancellation)
                            return
                        }
                        if (detailBean != null) {
                            // The reject request uses approval status 2 and the typed comment; the
                            // approve request below differs only in status 1 and an empty message.
                            EasyHttp.post(this@AuditDisadvantagedGroupsActivity)
                                .api(
                                    DisabledExamineAndVerifyApi()
                                        .withApplyInfoId(detailBean!!.idValue)
                                        .withApprovalStatus(2)
                                        .withApprovalMsg(reason)
                                )
                                .request(object : HttpCallback<HttpData<Void>>(this@AuditDisadvantagedGroupsActivity) {
                                    // Shows the server's message for 2000 ms. The result is set
                                    // and the screen closed only after the tip is dismissed.
                                    override fun onSucceed(dataa: HttpData<Void>?) {
                                        PaySuccessTip.Builder(getActivity())
                                            .setIcon(R.drawable.tips_finish_ic)
                                            .setMessage(dataa?.message)
                                            .setDuration(2000)
                                            .addOnDismissListener{
                                                setResult(RESULT_OK, null)
                                                finish()
                                            }
                                            .show()
                                    }
                                })
                        }
                    }
                }, getString(R.string.comment), getString(R.string.please_enter_your_comments)).show()
            }
        })

        //通过
        binding.approveButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // The reviewer must confirm first; cancelling leaves the request unchanged.
                ConfirmDialog(this@AuditDisadvantagedGroupsActivity,
                    "通知", "此操作将会通过该审核，是否继续？",
                    "取消", "确认", object : ConfirmDialog.ConfirmListener {
                        override fun onConfirm() {
                            // Guards against a tap before loadDetail has stored the record,
                            // because idValue is read with a non-null assertion.
                            if (detailBean != null) {
                                EasyHttp.post(this@AuditDisadvantagedGroupsActivity)
                                    .api(
                                        DisabledExamineAndVerifyApi()
                                            .withApplyInfoId(detailBean!!.idValue)
                                            .withApprovalStatus(1)
                                            .withApprovalMsg("")
                                    )
                                    .request(object : HttpCallback<HttpData<Void>>(this@AuditDisadvantagedGroupsActivity) {
                                        // Same closing sequence as the reject path: the tip is
                                        // shown, and its dismissal sets RESULT_OK and finishes.
                                        override fun onSucceed(data: HttpData<Void>?) {
                                            PaySuccessTip.Builder(getActivity())
                                                .setIcon(R.drawable.tips_finish_ic)
                                                .setMessage(data?.message)
                                                .setDuration(2000)
                                                .addOnDismissListener{
                                                    setResult(RESULT_OK, null)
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

        // Sets up the status bar only when status-bar handling is enabled, and the title bar only
        // when one exists.
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init()
            if (getTitleBar() != null) {
                ActivityBarHelper.setTitleBar(this, getTitleBar())
            }
        }
    }
}
