/*
 * Shows a success tip with the response message when a request succeeds. Once the tip is
 * dismissed, the companion's onTipDismissed calls reloadHandicappedPage with the activity and 0.
 */
package com.calmeno.ssfc.app.ui.activity.me

import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.base.BaseDialog
import com.hjq.http.listener.HttpCallback

class ReloadVoidTipCallback(
    private val activity: AuditManagementTypeListActivity
): HttpCallback<HttpData<Void>>(activity) {

    companion object {
        /**
         * Triggered by the dismiss listener, so the reload comes after the tip.
         */
        fun onTipDismissed(context: AuditManagementTypeListActivity, dialog: BaseDialog) {
            AuditManagementTypeListActivity.reloadHandicappedPage(context, 0)
        }
    }

    override fun onSucceed(data: HttpData<Void>?) {
        // A null response passes null as the tip message.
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
