/*
 * Receives the reply for one block of a chunked image upload, and each block request gets its own
 * instance. The upload is committed only when a reply's data is the server's exact merge-completed
 * text. Committing hides the upload tip, copies fileUrl from the earlier block-request result into
 * the activity and loads the image into ivGoodsImage. A failure is logged and shown as a toast.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.util.Log
import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.calmeno.ssfc.app.http.api.GetFileBlockReqDataApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.util.ImageUrlHelper
import com.hjq.http.listener.OnUpdateListener

class MergeCompleteCallback(
    private val activity: WebsiteConversionActivity,
    private val result: HttpData<GetFileBlockReqDataApi.Bean?>
) : OnUpdateListener<HttpData<String>> {
    override fun onUpdateSuccess(str: HttpData<String>) {
        Log.i("TAG", "onUpdateSuccess: 成功${str.data}")
        // Replies for blocks that do not finish the merge carry other text and are only logged.
        if (str.data == "文件合并完成") {
            activity.binding.uploadTip.visibility = View.INVISIBLE
            // The URL comes from the block-request reply held in result, not from this reply.
            activity.fileUrl = result.data!!.fileUrl

            Glide.with(activity.context)
                .load(ImageUrlHelper.getImageUrl(activity.fileUrl))
                .into(activity.binding.ivGoodsImage)
        }
    }

    override fun onUpdateProgressChange(progress: Int) {}

    override fun onUpdateFail(e: Exception) {
        Log.e("TAG", "onUpdateFail: 失败", e)
        Toast.makeText(activity.context, e.message ?: e.toString(), Toast.LENGTH_SHORT).show()
    }
}
