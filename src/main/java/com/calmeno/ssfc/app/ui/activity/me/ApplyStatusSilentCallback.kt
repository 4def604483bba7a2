/*
 * When a request succeeds, calls reloadInvoicePage with the activity and 2 straight away. It shows
 * no tip and never reads the response.
 */
package com.calmeno.ssfc.app.ui.activity.me

import com.calmeno.ssfc.app.http.model.HttpData
import com.hjq.http.listener.HttpCallback

class ApplyStatusSilentCallback(
    private val activity: AuditManagementTypeListActivity
): HttpCallback<HttpData<Void>>(activity) {

    override fun onSucceed(data: HttpData<Void>?) {
        AuditManagementTypeListActivity.reloadInvoicePage(activity, 2)
    }


}
