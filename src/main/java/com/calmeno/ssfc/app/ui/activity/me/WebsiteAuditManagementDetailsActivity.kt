/*
 * Shows one goods record under area network review and lets the reviewer approve it or send it
 * back with a comment. initData loads the record by the "ID" extra into goodsInfo and then fills
 * the layout, the region title, the video player, the cover image and the picture and spec lists.
 * Each button opens a dialog and then posts a GoodsExamineAndVerifyApi request built from
 * goodsInfo. The comment path sends status 2 with the typed text, and approve sends status 1. Both
 * success paths and the back button set RESULT_OK and finish, and neither button sends anything
 * before goodsInfo has loaded.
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
import com.google.gson.Gson
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.GetUserGoodsInfoApi
import com.calmeno.ssfc.app.http.api.GoodsExamineAndVerifyApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.util.ActivityBarHelper
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.databinding.ActivityWebsiteAuditManagementDetailsBinding
import com.calmeno.ssfc.app.util.ImageUrlHelper
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.hjq.http.EasyHttp
import com.calmeno.ssfc.app.util.ActivityLauncher
import com.calmeno.ssfc.app.ui.dialog.TipDialog
import com.hjq.http.listener.HttpCallback
import com.calmeno.ssfc.app.ui.adapter.SpecAdapter
import com.calmeno.ssfc.app.ui.adapter.ImageAdapter
import xyz.doikki.videocontroller.StandardVideoController
import java.util.ArrayList

/**
 * 网点审核管理 - 详情
 */
class WebsiteAuditManagementDetailsActivity: BaseActivity() {

    companion object {
        /**
         * The id is stored under the key "ID", which must match the key that loadGoodsInfo reads
         * with getLong("ID").
         */
        fun start(context: Context, result: ActivityResultLauncher<Intent>, id: Long) {
            ActivityLauncher.start(context, "context", result, "result", context, WebsiteAuditManagementDetailsActivity::class.java, "ID", id)
        }
    }

    /**
     * Stays null until loadGoodsInfo succeeds; both button handlers use let on it, so a tap made
     * before the load finishes has no effect.
     */
    var goodsInfo: GetUserGoodsInfoApi.Bean? = null

    private var coverUrl: String? = ""

    /**
     * Holds the raw video value from the record; the player gets it through ImageUrlHelper.getUrl,
     * while the controller gets it unchanged.
     */
    private var videoUrl: String? = ""

    /**
     * This same list instance is handed to pictureAdapter, so the items loadGoodsInfo appends here
     * are the ones the adapter shows.
     */
    private var pictures = ArrayList<String>()

    /**
     * The content view is set here on first access to binding, which happens in initView, instead
     * of through getLayoutId.
     */
    private val binding: ActivityWebsiteAuditManagementDetailsBinding by lazy {
        DataBindingUtil.setContentView(
            activity,
            R.layout.activity_website_audit_management_details
        )
    }

    private val pictureAdapter: ImageAdapter by lazy { ImageAdapter(activity) }

    private val specAdapter: SpecAdapter by lazy { SpecAdapter(activity) }

    /**
     * Returns 0 because the lazy binding above sets the content view.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun initView() {

        binding.backButton.setOnClickListener(object :OnSingleClickListener(){
            override fun onSingleClick(view: View?) {
                setResult(RESULT_OK)
                finish()
            }

        })

        // Assigning the shared list now means later appends only need the reassignment in
        // loadGoodsInfo to appear.
        pictureAdapter.data = pictures
        binding.picturesList.setAdapter(pictureAdapter)

        binding.specList.setAdapter(specAdapter)

        binding.commentButton.setOnClickListener(object :OnSingleClickListener(){
            override fun onSingleClick(view: View?) {
                InputDialog(this@WebsiteAuditManagementDetailsActivity, object : InputDialog.InputListener {
                    override fun onConfirm(reason: String) {
                        // Only a zero-length reason is rejected here; text made only of spaces
                        // passes this check.
                        if (reason.isEmpty()) {
                            toast(R.string.please_enter_the_reason_for_cancellation)
                            return
                        }
                        goodsInfo?.let {
                            // Each spec becomes a BodyBean of its id and unit price, and Gson
                            // turns the list into a JSON array string. For example, two specs give
                            // a two-element array.
                            val specs: MutableList<GoodsExamineAndVerifyApi.BodyBean> = mutableListOf()
                            // The double-bang throws if the record came back without a spec list.
                            for (spec in it.goodsSpecListAlias!!) {
                                specs.add(
                                    GoodsExamineAndVerifyApi.BodyBean(
                                        spec.getIdAlias(),
                                        spec.getSpecUnitPriceAlias()
                                    )
                                )
                            }
                            // The examine type is 1 and the status is 2 here, with the reason sent
                            // as the message content; the approve path differs only in status 1
                            // and having no message.
                            EasyHttp.post(this@WebsiteAuditManagementDetailsActivity)
                                .api(
                                    GoodsExamineAndVerifyApi()
                                        .setGoodsId(it.getIdAlias())
                                        .setExamineAndVerifyType(1)
                                        .setMsgContent(reason)
                                        .setAreaNetworkApprovalId(it.areaNetworkApprovalId)
                                        .setAreaNetworkApprovalName(it.getAreaNetworkApprovalNameAlias())
                                        .setExamineAndVerifyStatus(2)
                                        .setGoodsSpecIds(Gson().toJson(specs))
                                ).request(object : HttpCallback<HttpData<String>>(this@WebsiteAuditManagementDetailsActivity) {
                                    override fun onSucceed(data: HttpData<String>?) {
                                        // Shows the message string the server returned for 2000
                                        // ms; its listener then passes RESULT_OK back and closes
                                        // the screen.
                                        PaySuccessTip.Builder(this@WebsiteAuditManagementDetailsActivity.activity)
                                            .setIcon(R.drawable.tips_finish_ic)
                                            .setMessage(data?.data)
                                            .setDuration(2000)
                                            .setListener {
                                                setResult(RESULT_OK,null)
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

        binding.approveButton.setOnClickListener(object :OnSingleClickListener(){
            override fun onSingleClick(view: View?) {
                ConfirmDialog(this@WebsiteAuditManagementDetailsActivity,"通知","此操作将会通过该审核，是否继续？","取消", "确认", object :ConfirmDialog.ConfirmListener{
                    override fun onConfirm() {
                        goodsInfo?.let {
                            val specs: MutableList<GoodsExamineAndVerifyApi.BodyBean> = mutableListOf()
                            for (spec in it.goodsSpecListAlias!!) {
                                specs.add(
                                    GoodsExamineAndVerifyApi.BodyBean(
                                        spec.getIdAlias(),
                                        spec.getSpecUnitPriceAlias()
                                    )
                                )
                            }

                            // Sends the same goods id, approval id and name, and spec JSON as the
                            // comment path, but with status 1 and no message content.
                            EasyHttp.post(this@WebsiteAuditManagementDetailsActivity)
                                .api(
                                    GoodsExamineAndVerifyApi()
                                        .setGoodsId(it.getIdAlias())
                                        .setExamineAndVerifyType(1)
                                        .setAreaNetworkApprovalId(it.areaNetworkApprovalId)
                                        .setAreaNetworkApprovalName(it.getAreaNetworkApprovalNameAlias())
                                        .setExamineAndVerifyStatus(1)
                                        .setGoodsSpecIds(Gson().toJson(specs))
                                ).request(object : HttpCallback<HttpData<Void>>(this@WebsiteAuditManagementDetailsActivity) {
                                    override fun onSucceed(data: HttpData<Void>?) {
                                        TipDialog.show(PaySuccessTip.Builder(this@WebsiteAuditManagementDetailsActivity.activity), R.drawable.tips_finish_ic, R.string.common_submit_success, 2000)
                                            .setListener {
                                                setResult(RESULT_OK,null)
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

        // Status bar and title bar setup runs only when the base class reports that the status bar
        // is enabled.
        if (isStatusBarEnabled()) {
            statusBarConfig.init()
            if (titleBar != null) {
                ActivityBarHelper.setTitleBar(this, titleBar)
            }
        }
    }

    override fun initData() {
        loadGoodsInfo()
    }

    /**
     * The request is tied to this activity through EasyHttp and the HttpCallback owner; only a
     * successful response with non-null data changes any state.
     */
    private fun loadGoodsInfo() {
        EasyHttp.get(this)
            .api(GetUserGoodsInfoApi().setId(getLong("ID")))
            .request(object :HttpCallback<HttpData<GetUserGoodsInfoApi.Bean>>(this){
                override fun onSucceed(data: HttpData<GetUserGoodsInfoApi.Bean>?) {
                    data?.getData()?.let {
                        goodsInfo = it
                        binding.bean = it

                        videoUrl = it.getGoodsVideoAlias()
                        coverUrl = it.getGoodsCoverImgUrlAlias()

                        // Once data arrives, the player and bottom bar are shown, the cover view
                        // is hidden, and the status layout is hidden.
                        binding.videoPlayer.visibility = View.VISIBLE
                        binding.coverView.visibility = View.INVISIBLE
                        binding.bottomBar.visibility = View.VISIBLE

                        binding.statusLayout.visibility = View.INVISIBLE

                        // 按地区级别拼接地区名称
                        when (it.getAreaNetworkLevelAlias()) {
                            1 -> binding.titleText.text = it.provinceName
                            2 -> binding.titleText.text =
                                it.provinceName + "-" + it.cityName
                            3 -> binding.titleText.text =
                                it.provinceName + "-" + it.cityName + "-" + it.countyName
                            4, 5, 6 -> binding.titleText.text =
                                it.provinceName + "-" + it.cityName + "-" + it.countyName + "-" + it.townshipName
                        }

                        binding.videoPlayer.setUrl(ImageUrlHelper.getUrl(videoUrl))
                        val controller = StandardVideoController(context)
                        // The controller receives the raw videoUrl, not the URL resolved for the
                        // player.
                        controller.addDefaultControlComponent(videoUrl, false)
                        binding.videoPlayer.setVideoController(controller)

                        // The cover is loaded straight from the record's field, not from the
                        // coverUrl property set above.
                        Glide.with(context).load(ImageUrlHelper.getUrl(it.getGoodsCoverImgUrlAlias())).into(binding.coverImage)

                        // Splits on commas, so "a.jpg,b.jpg" gives two entries and an empty string
                        // gives one empty entry. A null field throws.
                        val list= it.goodsImgsUrl!!.split(",")
                        for(item in list) {
                            // Entries are appended to the existing list without clearing it first.
                            pictures.add(item)
                        }
                        // Setting editable to false puts the picture adapter in display-only mode
                        // for the review screen.
                        pictureAdapter.editable = false
                        pictureAdapter.data = pictures

                        // The spec list from the record goes to the adapter as it is; the button
                        // handlers read prices from goodsInfo, not from this adapter.
                        specAdapter.data = it.goodsSpecList
                    }
                }

            })
    }

}
