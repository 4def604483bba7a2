/*
 * Shows a submitted goods item for audit and lets the reviewer approve it, reject it with a
 * comment, or change the proportions of one of its specifications. The detail is fetched by the ID
 * extra passed to start, kept in bean and bound to the layout, and it also feeds the video player,
 * cover, image list and specification list. Approve and reject both read bean, so they do nothing
 * until a load has succeeded. Each sends the same per-spec list and closes the screen with
 * RESULT_OK on success. A proportion change reloads the detail once its tip dialog is dismissed.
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
import com.calmeno.ssfc.app.ui.dialog.ProportionDialog
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.AdminUpDataGoodsSpecProportionalApi
import com.calmeno.ssfc.app.http.api.GoodsExamineAndVerifyApi
import com.calmeno.ssfc.app.http.api.QueryGoodsSpecificsApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.util.ActivityBarHelper
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.databinding.ActivityAuditProductBinding
import com.calmeno.ssfc.app.util.ImageUrlHelper
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.hjq.http.EasyHttp
import com.calmeno.ssfc.app.util.ActivityLauncher
import com.calmeno.ssfc.app.ui.dialog.TipDialog
import com.hjq.http.listener.HttpCallback
import com.calmeno.ssfc.app.ui.adapter.SpecificationAdapter
import com.calmeno.ssfc.app.ui.adapter.ImageAdapter
import xyz.doikki.videocontroller.StandardVideoController
import java.util.Locale

class AuditProductActivity : BaseActivity() {

    /**
     * The first access installs the layout through DataBindingUtil.setContentView. The layout is
     * never supplied through getLayoutId, which returns 0.
     */
    private val binding: ActivityAuditProductBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_audit_product)
    }
    private val imageAdapter: ImageAdapter by lazy { ImageAdapter(this) }
    private val specificationAdapter: SpecificationAdapter by lazy { SpecificationAdapter(this) }
    override fun getLayoutId(): Int {
        return 0
    }

    private var coverUrl: String? = ""
    private var videoUrl: String? = ""
    /**
     * Backing list for imageAdapter. loadDetail clears and refills it on every successful load.
     */
    private val imageUrls = ArrayList<String>()

    /**
     * Also called again after a proportion change succeeds, so it has to stay repeatable.
     * loadDetail clears imageUrls first for that reason.
     */
    override fun initData() {
        loadDetail()
    }
    override fun initListeners() {

        binding.btnBack.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // Going back also reports RESULT_OK, the same result that approve and reject set,
                // so the caller sees OK whichever way this screen is left.
                setResult(RESULT_OK)
                finish()
            }
        })
        imageAdapter.setData(imageUrls)
        binding.rvImages.adapter = imageAdapter
        // Tapping a specification opens ProportionDialog for that item. The three integers it
        // returns are converted before they are sent.
        specificationAdapter.setOnItemClickListener { recyclerView, itemView, position ->
                val spec: QueryGoodsSpecificsApi.GoodsSpecs = specificationAdapter.getItem(position)
                ProportionDialog(this, spec, object : ProportionDialog.ProportionListener {
                    override fun onConfirm(areaProportion: Int, carbonProportion: Int, digProportion: Int) {
                        EasyHttp.post(this@AuditProductActivity)
                            .api(
                                AdminUpDataGoodsSpecProportionalApi()
                                    .setGoodsSpecId(spec.idValue)
                                    .setSpceUnitDigNum(areaProportion * 100)
                                    .setProportional(String.format(Locale.ROOT, "%.2f", carbonProportion / 100f).toDouble())
                                    .setDigProportional(String.format(Locale.ROOT, "%.2f", digProportion / 100f).toDouble())
                            )
                            .request(object : HttpCallback<HttpData<Void?>>(this@AuditProductActivity){
                                override fun onSucceed(data: HttpData<Void?>?) {
                                    TipDialog.create(
                                        PaySuccessTip.Builder(this@AuditProductActivity),
                                        R.drawable.tips_finish_ic,
                                        R.string.common_modify_success,
                                        1000
                                    )
                                        .setOnDismissListener {
                                            // Refetches the whole detail after the 1000 ms tip
                                            // closes, so the specification list is rebuilt from
                                            // the server's data.
                                            initData()
                                        }
                                        .show()
                                }
                            })
                    }
                }).show()
            }
        binding.rvSpecifications.adapter = specificationAdapter

        binding.btnReject.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                InputDialog(this@AuditProductActivity,
                    object : InputDialog.InputListener {
                        override fun onConfirm(reason: String) {
                            // An empty reason only shows a toast and sends no request. A reason
                            // made only of spaces is not empty and is sent.
                            if (reason.isEmpty()) {
                                toast(R.string.please_enter_the_reason_for_cancellation)
                                return
                            }
                            // If the detail has not loaded yet, bean is null and nothing happens.
                            bean?.let {
                                // Each spec contributes its id and spceUnitDigNum, and Gson sends
                                // the list as one JSON string. A null spec list leaves it empty,
                                // which serializes as "[]".
                                val list = java.util.ArrayList<GoodsExamineAndVerifyApi.BodyBean>()
                                it.goodsSpecsValue?.forEach { spec ->
                                    list.add(
                                        GoodsExamineAndVerifyApi.BodyBean(
                                            spec.idValue,
                                            spec.spceUnitDigNum
                                        )
                                    )
                                }
                                // Reject uses type 2 and status 2 and carries the reason as
                                // msgContent. Approve sends the same other fields with status 1
                                // and no message.
                                EasyHttp.post(this@AuditProductActivity)
                                    .api(
                                        GoodsExamineAndVerifyApi()
                                            .setGoodsId(it.idValue)
                                            .setExamineAndVerifyType(2)
                                            .setMsgContent(reason)
                                            .setAreaNetworkApprovalId(it.areaNetworkApprovalIdValue)
                                            .setAreaNetworkApprovalName(it.areaNetworkApprovalNameValue)
                                            .setExamineAndVerifyStatus(2)
                                            .setGoodsSpecIds(Gson().toJson(list))
                                    )
                                    .request(object : HttpCallback<HttpData<String?>>(this@AuditProductActivity) {
                                        override fun onSucceed(data: HttpData<String?>?) {
                                            // The text shown comes from the server response's
                                            // data. The screen finishes only when this 2000 ms tip
                                            // is dismissed.
                                            PaySuccessTip.Builder(this@AuditProductActivity)
                                                .setIcon(R.drawable.tips_finish_ic)
                                                .setMessage(data?.data)
                                                .setDuration(2000)
                                                .setOnDismissListener {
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
        binding.btnApprove.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // Approval requires this confirmation before any request is built.
                ConfirmDialog(this@AuditProductActivity, "通知", "此操作将会通过该审核，是否继续？","取消","确认",object :ConfirmDialog.ConfirmListener{
                    override fun onConfirm() {
                        bean?.let {
                            val list = java.util.ArrayList<GoodsExamineAndVerifyApi.BodyBean>()
                            it.goodsSpecsValue?.forEach { spec ->
                                list.add(
                                    GoodsExamineAndVerifyApi.BodyBean(
                                        spec.idValue,
                                        spec.spceUnitDigNum
                                    )
                                )
                            }
                            EasyHttp.post(this@AuditProductActivity)
                                .api(
                                    GoodsExamineAndVerifyApi()
                                        .setGoodsId(it.idValue)
                                        .setExamineAndVerifyType(2)
                                        .setAreaNetworkApprovalId(it.areaNetworkApprovalIdValue)
                                        .setAreaNetworkApprovalName(it.areaNetworkApprovalNameValue)
                                        .setExamineAndVerifyStatus(1)
                                        .setGoodsSpecIds(Gson().toJson(list))
                                )
                                .request(object : HttpCallback<HttpData<Void?>>(this@AuditProductActivity) {
                                    // Unlike reject, this tip shows a fixed string resource
                                    // instead of server text. It then finishes with RESULT_OK once
                                    // dismissed.
                                    override fun onSucceed(data: HttpData<Void?>?) {
                                        TipDialog.create(
                                            PaySuccessTip.Builder(this@AuditProductActivity),
                                            R.drawable.tips_finish_ic,
                                            R.string.common_submit_success,
                                            2000
                                        )
                                            .setOnDismissListener {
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
        // Only when the status bar is enabled: initialize its config, and if getTitleBar returns
        // non-null, pass that value to ActivityBarHelper.setStatusBarColor.
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init()
            val color = getTitleBar()
            if (color != null) {
                ActivityBarHelper.setStatusBarColor(this, color)
            }
        }
    }

    /**
     * Last successfully loaded detail, also set on binding. It stays null until the first load
     * succeeds and is read by approve and reject.
     */
    var bean: QueryGoodsSpecificsApi.Bean? = null

    /**
     * Fetches the detail for the ID extra. A response whose data is null leaves bean and every
     * view unchanged.
     */
    private fun loadDetail() {
        EasyHttp.get(this)
            .api(QueryGoodsSpecificsApi().setId(getLongExtra("ID")))
            .request(object : HttpCallback<HttpData<QueryGoodsSpecificsApi.Bean?>?>(this@AuditProductActivity) {
                override fun onSucceed(result: HttpData<QueryGoodsSpecificsApi.Bean?>?) {
                    if (result?.data != null) {
                        // Cleared before refilling, so a reload does not append duplicates.
                        imageUrls.clear()
                        bean = result.data
                        binding.bean = result.data
                        videoUrl = result.data?.goodsVideo
                        coverUrl = result.data?.goodsCoverImgUrlValue
                        // The video player is shown when a video URL is present. Otherwise the
                        // other three views are shown as the empty state.
                        val hasVideo = !videoUrl.isNullOrEmpty()
                        // INVISIBLE rather than GONE keeps the hidden views' space in the layout,
                        // so switching between video and empty state does not shift it.
                        binding.videoPlayer.visibility = if (hasVideo) View.VISIBLE else View.INVISIBLE
                        binding.emptyVideoView.visibility = if (hasVideo) View.INVISIBLE else View.VISIBLE
                        binding.emptyVideoIcon.visibility = if (hasVideo) View.INVISIBLE else View.VISIBLE
                        binding.emptyVideoHint.visibility = if (hasVideo) View.INVISIBLE else View.VISIBLE

                        // Region path shown up to the network level
                        when (result.data?.areaNetworkLevelValue) {
                            1 -> {
                                binding.tvRegion.text = result.data!!.provinceName
                            }

                            2 -> {
                                binding.tvRegion.text =
                                    result.data!!.provinceName + "-" + result.data!!.cityNameValue
                            }

                            3 -> {
                                binding.tvRegion.text =
                                    result.data?.provinceName + "-" + result.data!!.cityNameValue + "-" + result.data!!.countyNameValue
                            }

                            4, 5, 6 -> {
                                binding.tvRegion.text =
                                    result.data?.provinceName + "-" + result.data!!.cityNameValue + "-" + result.data!!.countyNameValue + "-" + result.data!!.townshipName
                            }
                        }
                        // The URL and controller are set even when there is no video. In that case
                        // the player simply stays invisible.
                        binding.videoPlayer.setUrl(ImageUrlHelper.fullUrl(videoUrl))
                        val controller = StandardVideoController(this@AuditProductActivity)
                        controller.addDefaultControlComponent(videoUrl, false)
                        binding.videoPlayer.setVideoController(controller)


                        Glide.with(this@AuditProductActivity).load(ImageUrlHelper.fullUrl(result.data?.goodsCoverImgUrlValue))
                            .into(binding.ivCover)

                        // Comma-separated paths: "a.jpg,b.jpg" becomes two entries, while an empty
                        // string yields one empty entry.
                        result.data!!.goodsImgsUrlValue!!.split(",")
                            .forEachIndexed { index, s ->
                                imageUrls.add(s)
                            }
                        // Images are shown read-only on this screen.
                        imageAdapter.editable = false
                        imageAdapter.setData(imageUrls)

                        // The spec list goes to the adapter as is, including when it is null.
                        specificationAdapter.setData(result.data?.goodsSpecsValue)


                    }
                }
            })
    }
    companion object {
        // 启动页面，传入商品ID
        fun start(context: Context, id: Long, result: ActivityResultLauncher<Intent>) {
            ActivityLauncher.start(
                context, "context", result, "result",
                context,
                AuditProductActivity::class.java,
                "ID", id
            )
        }
    }

}
