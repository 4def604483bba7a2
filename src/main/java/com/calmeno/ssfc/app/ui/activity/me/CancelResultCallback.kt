/*
 * Handles a successful order-cancel response by showing the server's message with the finish icon
 * in a two-second tip dialog. Once that dialog is dismissed, it sets RESULT_OK on the order
 * details activity and finishes it.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.app.Activity
import com.calmeno.ssfc.app.ui.dialog.TipDialog
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.base.BaseDialog
import com.hjq.http.listener.HttpCallback

class CancelResultCallback(private val activity: SupplyChainOrderDetailsActivity) :
    HttpCallback<HttpData<String?>?>(activity) {
    override fun onSucceed(data: HttpData<String?>?) {
        TipDialog.Builder(activity.getActivity())
            .setIcon(R.drawable.tips_finish_ic)
            .setMessage(data?.getData())
            .setDuration(2000)
            .addOnDismissListener { d: BaseDialog? ->
                activity.setResult(Activity.RESULT_OK, null)
                activity.finish()
            }
            .show()
    }
}
