/*
 * Shows one goods record, picked by the "ID" extra: it binds the response to the data-bound
 * layout, plays the record's video when there is one, loads the cover image and fills a picture
 * list from comma-separated image URLs. initView creates the binding, and every other member
 * dereferences it with !!, so initView has to run before any of them. The video view is paused,
 * resumed and released along with the activity's lifecycle. When the edit page returns RESULT_OK,
 * the result launcher calls initData again, so the same fetch runs a second time.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.GetUserGoodsInfoApi
import com.calmeno.ssfc.app.http.api.GetUserGoodsInfoApi.Bean
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.util.ActivityBarHelper
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.databinding.ActivitySupplyChainProductDetailBinding
import com.calmeno.ssfc.app.util.ImageUrlHelper
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.calmeno.ssfc.app.ui.adapter.PictureAdapter
import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videoplayer.player.BaseVideoView

/**
 * 供应链详情
 */
class SupplyChainProductDetailsActivity : BaseActivity() {
    /**
     * Stays null until initView inflates the layout.
     */
    var binding: ActivitySupplyChainProductDetailBinding? = null

    /**
     * Returns 0 because the layout is inflated by DataBindingUtil.setContentView in initView.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * Runs both on first load and again after the edit page reports RESULT_OK.
     */
    public override fun initData() {
        loadGoodsInfo()
    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(
            activityContext(),
            R.layout.activity_supply_chain_product_detail
        )
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init()
            if (getTitleBar() != null) {
                ActivityBarHelper.bindTitleBar(this@SupplyChainProductDetailsActivity, getTitleBar())
            }
        }
        // Gives the layout an AlterNavigator, so bound views can open the edit page.
        binding!!.setClick(AlterNavigator())
        binding!!.recyclerView.adapter = adapter
        binding!!.videoView.addOnStateChangeListener(PlayStateListener())

        binding!!.backButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Always reports RESULT_OK, so the launcher that started this screen can treat the
                // visit as a success.
                setResult(RESULT_OK)
                finish()
            }
        })
        // start() sends true for "STATE" unless a caller passes something else.
        binding!!.statusView.visibility =
            if (getBoolean("STATE")) View.VISIBLE else View.GONE
    }

    override fun onBackPressed() {
        // If the video view handles back itself and returns true, the activity stays open.
        if (binding!!.videoView.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding!!.videoView.release()
    }

    override fun onPause() {
        super.onPause()
        binding!!.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        binding!!.videoView.resume()
    }

    inner class AlterNavigator {
        /**
         * Passes this screen's resultLauncher, so a RESULT_OK from the edit page triggers a
         * reload.
         */
        fun openAlterPage() {
            SupplyChainProductDetailsAlterActivity.launch(
                this@SupplyChainProductDetailsActivity,
                resultLauncher,
                getLong("ID")
            )
        }
    }

    /**
     * Created lazily on first use in initView, with the activity context.
     */
    private val adapter: PictureAdapter by lazy { PictureAdapter(activityContext()) }
    private fun loadGoodsInfo() {
        EasyHttp.get(this@SupplyChainProductDetailsActivity)
            .api(
                GetUserGoodsInfoApi()
                    .setId(getLong("ID"))
            )
            .request(object : HttpCallback<HttpData<Bean?>?>(this@SupplyChainProductDetailsActivity) {
                override fun onSucceed(data: HttpData<Bean?>?) {
                    // A null bean is bound as-is.
                    binding!!.bean = data?.data
                    val videoUrl = data?.data?.goodsVideo
                    // With a null or empty URL the video view keeps its visibility from the
                    // layout.
                    if (!videoUrl.isNullOrEmpty()) {
                        binding!!.videoView.visibility = View.VISIBLE

                        binding!!.videoView.setUrl(ImageUrlHelper.toFullUrl(videoUrl))
                        val controller = StandardVideoController(context)
                        // The raw relative URL is passed here, not the full URL built above.
                        controller.addDefaultControlComponent(videoUrl, false)
                        binding!!.videoView.setVideoController(controller)

                        // Releasing first drops any player left from an earlier load, so a reload
                        // after editing starts playback afresh.
                        binding!!.videoView.release()
                        binding!!.videoView.start()
                    }
                    Glide.with(context)
                        .load(ImageUrlHelper.toFullUrl(data?.data?.goodsCoverImgUrl)).into(binding!!.coverImage)

                    // For example, "a.jpg,b.jpg" becomes ["a.jpg", "b.jpg"] and an empty string
                    // becomes [""]; a missing field gives null, which is passed to setData
                    // unchanged.
                    val list = data?.data?.goodsImgsUrl?.split(",")
                    adapter.setData(list)
                    adapter.notifyDataSetChanged()
                }
            })
    }

    /**
     * Registered as a property initializer, because registerForActivityResult must be called
     * before the activity is started.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                initData()
            }
        }

    /**
     * Attached to the video view but reacts to no state change.
     */
    private class PlayStateListener : BaseVideoView.SimpleOnStateChangeListener() {
        override fun onPlayStateChanged(playState: Int) {
        }
    }

    companion object {
        /**
         * The "ID" and "STATE" extras set here are read back in loadGoodsInfo and initView.
         */
        fun start(
            context: Context,
            resultLauncher: ActivityResultLauncher<Intent>,
            id: Long,
            state: Boolean? = true
        ) {
            resultLauncher.launch(
                Intent(context, SupplyChainProductDetailsActivity::class.java)
                    .putExtra("ID", id)
                    .putExtra("STATE", state)
            )
        }
    }
}
