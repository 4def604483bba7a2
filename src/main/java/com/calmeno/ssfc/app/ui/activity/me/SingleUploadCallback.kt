package com.calmeno.ssfc.app.ui.activity.me

import android.util.Log
import android.view.View
import com.bumptech.glide.Glide
import com.calmeno.ssfc.app.http.api.GetFileBlockReqDataApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.util.ImageUrlHelper
import com.hjq.http.listener.OnHttpListener

/**
 * Handles the single-block upload. fileUrl comes from the block-request response, not from this
 * reply. On failure it is only logged, so fileUrl stays empty and submit remains blocked.
 */
class SingleUploadCallback(
    private val activity: WebsiteConversionActivity,
    private val result: HttpData<GetFileBlockReqDataApi.Bean?>
) : OnHttpListener<Void?> {
    override fun F(v: Void?) {
        activity.binding.uploadTip.visibility = View.INVISIBLE
        activity.fileUrl = result.data!!.fileUrl

        Glide.with(activity.context)
            .load(ImageUrlHelper.getImageUrl(activity.fileUrl))
            .into(activity.binding.ivGoodsImage)
    }

    override fun Q(progress: Int) {}

    override fun s(e: Exception) {
        Log.i("TAG", "onUpdateSuccess: 失败")
    }
}
