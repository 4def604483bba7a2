package com.calmeno.ssfc.app.ui.activity.me

import com.calmeno.ssfc.app.ui.dialog.InputDialog
import com.calmeno.ssfc.app.http.api.SupplyCancelOrderByOrderNoApi
import com.hjq.http.EasyHttp

class CancelReasonListener(private val activity: SupplyChainOrderDetailsActivity) : InputDialog.InputListener {
override fun onReasonChosen(reason: String) {
    // orderNo!! throws when the loaded order returned no serverOrderNoValue.
    EasyHttp.k(activity).h(
        SupplyCancelOrderByOrderNoApi().setOrderNo(activity.orderNo!!).setCancelCause(reason)
    )
        .H(
            CancelResultCallback(
                activity
            )
        )
}
}
