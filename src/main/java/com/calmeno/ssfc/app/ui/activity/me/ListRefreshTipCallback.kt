/*
 * Shows a success tip with the response message when a request succeeds. After the tip is
 * dismissed, the companion's onTipDismissed calls reloadMerchantPage with the activity and 0.
 */
package com.calmeno.ssfc.app.ui.activity.me

import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.base.BaseDialog
import com.hjq.http.listener.HttpCallback

class ListRefreshTipCallback(private val activity: AuditManagementTypeListActivity) : HttpCallback<HttpData<String>>(activity) {

    companion object {
        /**
         * Runs from the dismiss listener, so the reload follows the tip.
         */
        fun onTipDismissed(context: AuditManagementTypeListActivity, dialog: BaseDialog) {
            AuditManagementTypeListActivity.reloadMerchantPage(context, 0)
        }
    }

    override fun onSucceed(data: HttpData<String>?) {
        // The String payload is not shown; the tip uses message, which is null when the response
        // is null.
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
