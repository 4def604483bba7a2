/*
 * Handles a successful approval sent through VerifyMerchantInNetworkApi. It shows a two-second tip
 * with the server's message, and only when that tip is dismissed does finishWithResult report
 * RESULT_OK and close AuditMerchantActivity.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.app.Activity
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.base.BaseDialog
import com.hjq.http.listener.HttpCallback

class ApproveInNetworkCallback(private val activity: AuditMerchantActivity) : HttpCallback<HttpData<String>>(activity) {
    public override fun onSucceed(data: HttpData<String>?) {
        PaySuccessTip.Builder(activity.activity)

            .setIcon(R.drawable.tips_finish_ic)
            .setMessage(data?.getMessage())
            .setDuration(2*1000)
            .addOnDismissListener(({ dialog -> finishWithResult(activity, dialog) }))
            .show()
    }

    companion object {
        /**
         * setResult runs before finish so that the result reaches the launcher passed to
         * AuditMerchantActivity.start.
         */
        private fun finishWithResult(activity: AuditMerchantActivity, dialog: BaseDialog) {
            activity.setResult(Activity.RESULT_OK, null)
            activity.finish()
        }
    }
}
