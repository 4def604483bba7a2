/*
 * On a successful request, shows a tip with the response message. After the tip is dismissed, the
 * activity reports RESULT_OK with no Intent and closes itself, so nothing reloads here.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.app.Activity
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.base.BaseDialog
import com.hjq.http.listener.HttpCallback

class FinishAfterTipCallback(private val activity: AuditManagementTypeListActivity) : HttpCallback<HttpData<String>>(activity) {

    companion object {
        /**
         * setResult must come before finish, or the calling activity will not receive RESULT_OK.
         */
        fun onTipDismissed(context: AuditManagementTypeListActivity, dialog: BaseDialog) {
            context.setResult(Activity.RESULT_OK, null)
            context.finish()
        }
    }

    override fun onSucceed(data: HttpData<String>?) {
        // Uses message rather than the String payload, and a null response gives a null message.
        PaySuccessTip.Builder(activity.getContext())
            .setIcon(R.drawable.tips_finish_ic)
            .setMessage(data?.message)
            .setDuration(2000)
            .addOnDismissListener { dialog: BaseDialog ->
                onTipDismissed(activity, dialog)
            }
            .show()
    }
}
