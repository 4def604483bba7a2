/*
 * Reacts to a successful shipping request by showing the goods_have_been_shipped string with the
 * finish icon for two seconds, without reading the response body. Dismissing that tip sets
 * RESULT_OK and finishes the order details activity.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.app.Activity
import com.calmeno.ssfc.app.ui.dialog.TipDialog
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.SendOutGoodsByOrderIdApi
import com.calmeno.ssfc.app.http.model.HttpListData
import com.calmeno.ssfc.app.base.BaseDialog
import com.calmeno.ssfc.app.util.TipDialogHelper
import com.hjq.http.listener.HttpCallback

class ShipResultCallback(private val activity: SupplyChainOrderDetailsActivity) :
    HttpCallback<HttpListData<SendOutGoodsByOrderIdApi.Bean>>(activity) {
    override fun onSucceed(data: HttpListData<SendOutGoodsByOrderIdApi.Bean>?) {
            TipDialogHelper.configure(
                TipDialog.Builder(activity.getActivity()),
                R.drawable.tips_finish_ic, R.string.goods_have_been_shipped, 2000
            )
                .addOnDismissListener { d: BaseDialog? ->
                    activity.setResult(Activity.RESULT_OK, null)
                    activity.finish()
                }
                .show()
    }
}
