package com.calmeno.ssfc.app.ui.activity.me

import dialog.ShipConfirmDialog
import com.calmeno.ssfc.app.http.api.SendOutGoodsByOrderIdApi
import mi.b_2

/**
 * Ships the order under the activity's "ID" extra; ShipResultCallback reports the outcome and
 * closes the screen.
 */
class ShipConfirmListener(private val activity: SupplyChainOrderDetailsActivity) : ShipConfirmDialog.Listener {
    override fun onConfirmShip(
        address: String,
        villageCode: String,
        thirdPartyLogisticsOrderNumber: String
    ) {
        b_2.k(activity)
            .h(
                SendOutGoodsByOrderIdApi().withDeliveryAddress(address)
                    .withDeliveryOrgCode(villageCode)
                    .withThirdPartyLogisticsOrderNo(thirdPartyLogisticsOrderNumber)
                    .withId(activity.getLong("ID"))
            )
            .H(ShipResultCallback(activity))
    }

}
