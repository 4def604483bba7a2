package com.calmeno.ssfc.app.ui.activity.network

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.calmeno.ssfc.app.http.api.GetFileBlockReqDataApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.util.UploadCallback

/**
 * Used for a single-block upload. The upload returns nothing, so the URL handed back is the
 * fileUrl from the earlier block-request response.
 */
class UploadSuccessCallback(
    private val activity: SignatureActivity, // Capture the context from the activity
    private val data: HttpData<GetFileBlockReqDataApi.Bean> // Pass the response data as well
) : UploadCallback<Void> {

    override fun onUpdateSuccess(result: Void?) {
        Log.i("TAG", "onUpdateSuccess: 成功")
        val filePath = data.data!!.fileUrl // Get the file path from the response data
        activity.signaturePath = filePath // Set the signature path in the activity
        val returnIntent = Intent().putExtra("SIGNATURE_PATH", activity.signaturePath) // Put the signature path into the intent
        activity.setResult(Activity.RESULT_OK, returnIntent) // Set the result with the intent
        activity.finish() // Finish the activity and return the result
    }

    /**
     * Logs and tells the user, and the activity stays open.
     */
    override fun onUpdateFail(e: Exception) {
        Log.i("TAG", "onUpdateSuccess: 失败")
        activity.toast("上传失败")
    }

    override fun onUpdateProgress(progress: Int) {}
}
