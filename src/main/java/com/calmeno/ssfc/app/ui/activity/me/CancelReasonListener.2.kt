package com.calmeno.ssfc.app.ui.activity.me

import dialog.InputDialog
import com.calmeno.ssfc.app.http.api.SupplyCancelOrderByOrderNoApi
import mi.b_2

class CancelReasonListener(private val activity: SupplyChainOrderDetailsActivity) : InputDialog.InputListener {
override fun onReasonChosen(reason: String) {
    // orderNo!! throws when the loaded order returned no serverOrderNoValue.
    b_2.k(activity).h(
        SupplyCancelOrderByOrderNoApi().setOrderNo(activity.orderNo!!).setCancelCause(reason)
    )
        .H(
            CancelResultCallback(
                activity
            )
        )
}
}
