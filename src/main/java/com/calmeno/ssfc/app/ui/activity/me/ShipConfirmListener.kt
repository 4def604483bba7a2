/*
 * Takes the address, village code and third-party logistics number entered in the shipment dialog
 * and posts them, with the order id from the activity's "ID" extra, as a send-out-goods request
 * whose result goes to ShipResultCallback.
 */
package com.calmeno.ssfc.app.ui.activity.me

import com.calmeno.ssfc.app.ui.dialog.ShipmentDialog
import com.calmeno.ssfc.app.http.api.SendOutGoodsByOrderIdApi
import com.hjq.http.EasyHttp

class ShipConfirmListener(private val activity: SupplyChainOrderDetailsActivity) : ShipmentDialog.Listener {
    override fun onConfirm(
        address: String,
        villageCode: String,
        thirdPartyLogisticsOrderNumber: String
    ) {
        EasyHttp.post(activity)
            .api(
                SendOutGoodsByOrderIdApi().withDeliveryAddress(address)
                    .withDeliveryOrgCode(villageCode)
                    .withThirdPartyLogisticsOrderNo(thirdPartyLogisticsOrderNumber)
                    .withId(activity.getLong("ID"))
            )
            .request(ShipResultCallback(activity))
    }

}
