/*
 * Shows a success tip whose text is the response's data string. Once the tip is dismissed, the
 * companion's onTipDismissed calls reloadSupplyChainPage with the activity and 3.
 */
package com.calmeno.ssfc.app.ui.activity.me

import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.base.BaseDialog
import com.hjq.http.listener.HttpCallback

class ApplyStatusStringTipCallback(
    private val activity: AuditManagementTypeListActivity
): HttpCallback<HttpData<String>>(activity) {

    companion object {
        fun onTipDismissed(context: AuditManagementTypeListActivity, dialog: BaseDialog) {
            AuditManagementTypeListActivity.reloadSupplyChainPage(context, 3)
        }
    }

    override fun onSucceed(data: HttpData<String>?) {
        // The text comes from data?.data, not message, because the response carries a String
        // payload. A null response gives a null text.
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
