package com.calmeno.ssfc.app.ui.activity.me

import com.calmeno.ssfc.app.ui.dialog.ShipConfirmDialog
import com.calmeno.ssfc.app.http.api.SendOutGoodsByOrderIdApi
import com.hjq.http.EasyHttp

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
        EasyHttp.k(activity)
            .h(
                SendOutGoodsByOrderIdApi().withDeliveryAddress(address)
                    .withDeliveryOrgCode(villageCode)
                    .withThirdPartyLogisticsOrderNo(thirdPartyLogisticsOrderNumber)
                    .withId(activity.getLong("ID"))
            )
            .H(ShipResultCallback(activity))
    }

}
