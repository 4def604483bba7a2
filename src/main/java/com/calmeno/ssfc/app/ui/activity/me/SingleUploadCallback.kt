package com.calmeno.ssfc.app.ui.activity.me

import android.util.Log
import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.calmeno.ssfc.app.http.api.GetFileBlockReqDataApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.util.ImageUrlHelper
import com.hjq.http.listener.OnUpdateListener

/**
 * Handles the single-block upload. fileUrl comes from the block-request response, not from this
 * reply. On failure it is logged and shown to the user, so fileUrl stays empty and submit remains blocked.
 */
class SingleUploadCallback(
    private val activity: WebsiteConversionActivity,
    private val result: HttpData<GetFileBlockReqDataApi.Bean?>
) : OnUpdateListener<Void?> {
    override fun onUpdateSuccess(v: Void?) {
        activity.binding.uploadTip.visibility = View.INVISIBLE
        activity.fileUrl = result.data!!.fileUrl

        Glide.with(activity.context)
            .load(ImageUrlHelper.getImageUrl(activity.fileUrl))
            .into(activity.binding.ivGoodsImage)
    }

    override fun onUpdateProgressChange(progress: Int) {}

    override fun onUpdateFail(e: Exception) {
        Log.i("TAG", "onUpdateSuccess: 失败")
        Toast.makeText(activity.context, "上传失败", Toast.LENGTH_SHORT).show()
    }
}
