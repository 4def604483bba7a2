/*
 * Sends the approval once the user confirms it, with approval status 1 and the ratio from
 * etProportion. The merchant's applyStatusValue picks one of two APIs, and each API has its own
 * callback that shows a tip and then closes AuditMerchantActivity.
 */
package com.calmeno.ssfc.app.ui.activity.me

import com.calmeno.ssfc.app.ui.dialog.ConfirmDialog
import com.calmeno.ssfc.app.databinding.ActivityAuditMerchantBinding
import com.calmeno.ssfc.app.http.api.VerifyMerchantInNetworkApi
import com.calmeno.ssfc.app.http.api.VerifyMerchantUpdateApi
import com.hjq.http.EasyHttp
import com.calmeno.ssfc.app.util.NumberUtils
import com.calmeno.ssfc.app.util.TextUtils2

class ApproveConfirmListener(private val activity: AuditMerchantActivity, private val binding: ActivityAuditMerchantBinding) : ConfirmDialog.ConfirmListener {
    override fun onConfirm() {
        // If merchantInfo has not loaded yet, confirming does nothing and no request is sent.
        activity.merchantInfo?.let {
            // An empty input falls back to the default ratio
            val approveRatio = if (TextUtils2.textLength(binding.etProportion) == 0) 0.85 else NumberUtils.toDouble(binding.etProportion)
            // Any status other than 3 goes to VerifyMerchantInNetworkApi with
            // ApproveInNetworkCallback; status 3 goes to VerifyMerchantUpdateApi with
            // ApproveUpdateCallback.
            if (it.applyStatusValue!=3){
                EasyHttp.post(activity).api(
                    VerifyMerchantInNetworkApi().setApplyInfoId(activity.merchantInfo!!.id)
                        .setApprovalStatus(1).setProportional(approveRatio)
                ).request(ApproveInNetworkCallback(activity))
            }else{
                EasyHttp.post(activity).api(
                    VerifyMerchantUpdateApi().setApplyInfoId(activity.merchantInfo!!.id)
                        .setApprovalStatus(1).setProportional(approveRatio)
                ).request(ApproveUpdateCallback(activity))
            }
        }
    }

}
