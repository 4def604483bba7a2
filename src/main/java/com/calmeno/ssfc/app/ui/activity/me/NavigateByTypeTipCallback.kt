/*
 * Shows a success tip with the response's String payload when a request succeeds. After dismissal,
 * onTipDismissed reads the activity's "TYPE" value and calls loadProductList with 4 and an id
 * chosen from it.
 */
package com.calmeno.ssfc.app.ui.activity.me

import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.base.BaseDialog
import com.hjq.http.listener.HttpCallback

class NavigateByTypeTipCallback(
    private val activity: AuditManagementTypeListActivity
) : HttpCallback<HttpData<String>>(activity) {

    companion object {
        fun onTipDismissed(context: AuditManagementTypeListActivity, dialog: BaseDialog) {
            // Type 1 selects 546L. Every other value, for example 2 or 0, selects 545L.
            val type = context.getInt("TYPE")
            context.loadProductList(4, if (type == 1) 546L else 545L)
        }
    }

    override fun onSucceed(data: HttpData<String>?) {
        // A null response gives the tip null text.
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
