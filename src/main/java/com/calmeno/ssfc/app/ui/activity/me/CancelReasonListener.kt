/*
 * Sends a rejection with the reviewer's comment from the InputDialog that the reject button opens.
 * It follows the same pattern as ApproveConfirmListener: approval status 2, with the comment as
 * the approval message, and applyStatusValue choosing the API and its callback.
 */
package com.calmeno.ssfc.app.ui.activity.me

import com.calmeno.ssfc.app.ui.dialog.InputDialog
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.VerifyMerchantInNetworkApi
import com.calmeno.ssfc.app.http.api.VerifyMerchantUpdateApi
import com.hjq.http.EasyHttp

class CancelReasonListener(private val activity: AuditMerchantActivity) : InputDialog.InputListener {
    override fun onConfirm(content: String) {
       // An empty comment only shows a toast and sends nothing.
       if (content.length == 0){
           activity.toast(R.string.please_enter_the_reason_for_cancellation)
       }else{
          // Nothing is sent while merchantInfo is still null.
          activity.merchantInfo?.let {
              if (it.applyStatusValue!=3){
                  EasyHttp.post(activity).api(VerifyMerchantInNetworkApi().setApplyInfoId(activity.merchantInfo!!.id).setApprovalStatus(2).setApprovalMsg(content))
                      .request(VerifyInNetworkCallback(activity))
              }else{
                  EasyHttp.post(activity).api(VerifyMerchantUpdateApi().setApplyInfoId(activity.merchantInfo!!.id).setApprovalStatus(2).setApprovalMsg(content))
                      .request(VerifyUpdateCallback(activity))
              }
          }


       }
    }
}
