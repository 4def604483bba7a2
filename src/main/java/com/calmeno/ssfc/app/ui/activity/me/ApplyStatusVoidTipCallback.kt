/*
 * When a request succeeds, shows a tip with the response message. When the tip is dismissed, the
 * companion's onTipDismissed calls reloadBrandPage with the activity and 3.
 */
package com.calmeno.ssfc.app.ui.activity.me

import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.base.BaseDialog
import com.hjq.http.listener.HttpCallback

class ApplyStatusVoidTipCallback(
    private val activity: AuditManagementTypeListActivity
): HttpCallback<HttpData<Void>>(activity) {

    companion object {
        /**
         * Kept in the companion so the listener can call it with just the activity and the dialog.
         */
        fun onTipDismissed(context: AuditManagementTypeListActivity, dialog: BaseDialog) {
            AuditManagementTypeListActivity.reloadBrandPage(context, 3)
        }
    }

    override fun onSucceed(data: HttpData<Void>?) {
        // A null response passes null to setMessage.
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
