/*
 * After a successful request, shows a tip whose text is the response's data string. Dismissing the
 * tip makes the companion's onTipDismissed call reloadPackagePage with the activity and 0.
 */
package com.calmeno.ssfc.app.ui.activity.me

import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.base.BaseDialog
import com.hjq.http.listener.HttpCallback

class ReloadStringTipCallback(
    private val activity: AuditManagementTypeListActivity
): HttpCallback<HttpData<String>>(activity) {

    companion object {
        /**
         * Because it runs only on dismissal, the reload never happens before the tip closes.
         */
        fun onTipDismissed(context: AuditManagementTypeListActivity, dialog: BaseDialog) {
            AuditManagementTypeListActivity.reloadPackagePage(context, 0)
        }
    }

    override fun onSucceed(data: HttpData<String>?) {
        // A null response leaves the tip text null.
        PaySuccessTip.Builder(activity.getContext())
            .setIcon(R.drawable.tips_finish_ic)
            .setMessage(data?.data)
            .setDuration(2000)
            .addOnDismissListener { dialog: BaseDialog ->
                onTipDismissed(activity, dialog)
            }
            .show()
    }

}
