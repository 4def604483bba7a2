/*
 * On a successful request, shows a tip with the response message. After it is dismissed, the
 * companion's onTipDismissed calls reloadCharityPage with the activity and 0.
 */
package com.calmeno.ssfc.app.ui.activity.me

import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.base.BaseDialog
import com.hjq.http.listener.HttpCallback

class ResetVoidTipCallback(
    private val activity: AuditManagementTypeListActivity
): HttpCallback<HttpData<Void>>(activity) {

    companion object {
        /**
         * Runs only from the dismiss listener, so the reload waits until the tip has closed.
         */
        fun onTipDismissed(context: AuditManagementTypeListActivity, dialog: BaseDialog) {
            AuditManagementTypeListActivity.reloadCharityPage(context, 0)
        }
    }

    override fun onSucceed(data: HttpData<Void>?) {
        // If the response is null, the tip message is null.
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
