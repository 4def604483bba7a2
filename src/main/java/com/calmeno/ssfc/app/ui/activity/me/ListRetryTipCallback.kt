/*
 * On success, shows a tip with the response message. Dismissing the tip runs the companion's
 * onTipDismissed, which calls reloadMerchantPage with the activity and 0.
 */
package com.calmeno.ssfc.app.ui.activity.me

import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.base.BaseDialog
import com.hjq.http.listener.HttpCallback

class ListRetryTipCallback(private val activity: AuditManagementTypeListActivity) : HttpCallback<HttpData<String>>(activity) {

    companion object {
        /**
         * This is reached only through the dismiss listener added in onSucceed.
         */
        fun onTipDismissed(context: AuditManagementTypeListActivity, dialog: BaseDialog) {
            AuditManagementTypeListActivity.reloadMerchantPage(context, 0)
        }
    }

    override fun onSucceed(data: HttpData<String>?) {
        // The tip shows message, not the String payload; a null response gives null.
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
