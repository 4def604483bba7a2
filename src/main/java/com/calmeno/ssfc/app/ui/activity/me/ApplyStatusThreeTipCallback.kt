/*
 * On a successful request, shows a tip with the response message. The dismiss listener then hands
 * off to onTipDismissed, which calls reloadUserPage with the activity and 3.
 */
package com.calmeno.ssfc.app.ui.activity.me

import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.base.BaseDialog
import com.hjq.http.listener.HttpCallback

class ApplyStatusThreeTipCallback(
    private val activity: AuditManagementTypeListActivity
) : HttpCallback<HttpData<Void>>(activity) {

    companion object {
        /**
         * The dialog argument is not read; only the activity decides what reloads.
         */
        fun onTipDismissed(context: AuditManagementTypeListActivity, dialog: BaseDialog) {
            AuditManagementTypeListActivity.reloadUserPage(context, 3)
        }
    }

    override fun onSucceed(data: HttpData<Void>?) {
        // A null response passes a null message to the tip.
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
