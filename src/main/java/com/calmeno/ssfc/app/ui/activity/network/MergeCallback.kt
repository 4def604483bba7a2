package com.calmeno.ssfc.app.ui.activity.network

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.calmeno.ssfc.app.http.api.GetFileBlockReqDataApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.util.UploadCallback

/**
 * Attached to every block of a split upload. Only the response whose data is exactly the
 * merge-complete text returns the URL and finishes the activity. Responses for the other blocks
 * are only logged.
 */
class MergeCallback(
    private val activity: SignatureActivity, // Capture the context from the activity
    private val data: HttpData<GetFileBlockReqDataApi.Bean> // Pass the response data as well
) : UploadCallback<HttpData<String>> {

    override fun onUpdateSuccess(result: HttpData<String>) {
        Log.i("TAG", "onUpdateSuccess: 成功" + result.data)

        if (result.data == "文件合并完成") {

            val filePath = data.data!!.fileUrl // Get the file path from the response data
            activity.signaturePath = filePath // Set the signature path in the activity
            val returnIntent =
                Intent().putExtra("SIGNATURE_PATH", activity.signaturePath) // Put the signature path into the intent
            activity.setResult(Activity.RESULT_OK, returnIntent) // Set the result with the intent
            activity.finish() // Finish the activity and return the result
        }
    }

    /**
     * Logs and tells the user; the other blocks are neither stopped nor resent.
     */
    override fun onUpdateFail(e: Exception) {
        Log.i("TAG", "onUpdateSuccess: 失败")
        activity.toast("上传失败")
    }

    override fun onUpdateProgress(progress: Int) {}
}
