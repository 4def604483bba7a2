/*
 * Handles the reply to the submit request. When its bean is present, it opens the QR scanner with
 * the bean's serverOrderNoValue. A null reply or null data does nothing.
 */
package com.calmeno.ssfc.app.ui.activity.me

import com.calmeno.ssfc.app.http.api.AddYunOfflineDigNumPayRecordApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.hjq.http.listener.HttpCallback

class OfflineRecordCallback(
    private val activity: WebsiteConversionActivity
) : HttpCallback<HttpData<AddYunOfflineDigNumPayRecordApi.Bean?>?>(
    activity
) {
    override fun onSucceed(data: HttpData<AddYunOfflineDigNumPayRecordApi.Bean?>?) {
        if (data?.data != null) {
            activity.openQrScanner(data.data!!.serverOrderNoValue)
        }
    }

}
