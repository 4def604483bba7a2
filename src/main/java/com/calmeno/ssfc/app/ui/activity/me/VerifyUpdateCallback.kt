/*
 * Handles a successful rejection sent through VerifyMerchantUpdateApi, the status 3 path. It shows
 * the server's message in a tip for 2000 ms, and the dismiss listener then returns RESULT_OK and
 * closes AuditMerchantActivity, in that order.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.app.Activity
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.base.BaseDialog
import com.hjq.http.listener.HttpCallback

class VerifyUpdateCallback(private val activity: AuditMerchantActivity) : HttpCallback<HttpData<String>>(activity) {
    companion object {
        /**
         * The result is set before finish so that the caller's ActivityResultLauncher receives
         * RESULT_OK with no data.
         */
        private fun finishWithResult(activity: AuditMerchantActivity, dialog: BaseDialog) {
            activity.setResult(Activity.RESULT_OK, null)
            activity.finish()
        }
    }

    public override fun onSucceed(data: HttpData<String>?) {
        PaySuccessTip.Builder(activity.activity)

            .setIcon(R.drawable.tips_finish_ic)
            .setMessage(data?.getMessage())
            .setDuration(2*1000)
            .addOnDismissListener({ dialog -> finishWithResult(activity, dialog) })
            .show()
    }
}
