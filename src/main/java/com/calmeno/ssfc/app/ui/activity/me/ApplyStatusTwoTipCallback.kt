/*
 * Shows a success tip with the response message when a request succeeds. After the tip is
 * dismissed, the companion's onTipDismissed calls reloadAreaPage with the activity and 3.
 */
package com.calmeno.ssfc.app.ui.activity.me

import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.base.BaseDialog
import com.hjq.http.listener.HttpCallback

class ApplyStatusTwoTipCallback(
    private val activity: AuditManagementTypeListActivity
) : HttpCallback<HttpData<Void>>(activity) {

    companion object {
        /**
         * Runs only from the dismiss listener, so the reload always comes after the tip closes.
         */
        fun onTipDismissed(context: AuditManagementTypeListActivity, dialog: BaseDialog) {
            AuditManagementTypeListActivity.reloadAreaPage(context, 3)
        }
    }

    override fun onSucceed(data: HttpData<Void>?) {
        // A null response yields a null tip message.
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
