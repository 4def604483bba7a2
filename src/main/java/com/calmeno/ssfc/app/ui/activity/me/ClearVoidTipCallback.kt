/*
 * On success, shows a tip with the response message. Once the tip is dismissed, the companion's
 * onTipDismissed calls reloadWithdrawPage with the activity and 0.
 */
package com.calmeno.ssfc.app.ui.activity.me

import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.base.BaseDialog
import com.hjq.http.listener.HttpCallback

class ClearVoidTipCallback(
    private val activity: AuditManagementTypeListActivity
): HttpCallback<HttpData<Void>>(activity) {

    companion object {
        /**
         * Called only from the dismiss listener added in onSucceed, so the reload waits for the
         * tip to close.
         */
        fun onTipDismissed(context: AuditManagementTypeListActivity, dialog: BaseDialog) {
            AuditManagementTypeListActivity.reloadWithdrawPage(context, 0)
        }
    }

    override fun onSucceed(data: HttpData<Void>?) {
        // A null response gives the tip a null message.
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
