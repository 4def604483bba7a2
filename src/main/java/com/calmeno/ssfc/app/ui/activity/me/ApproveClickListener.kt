/*
 * Checks the cash ratio typed into etProportion before an approval and, if it passes, opens a
 * confirmation dialog whose confirm button hands off to ApproveConfirmListener, which sends the
 * request.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.view.View
import com.calmeno.ssfc.app.ui.dialog.ConfirmDialog
import com.calmeno.ssfc.app.databinding.ActivityAuditMerchantBinding
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.calmeno.ssfc.app.util.NumberUtils
import com.calmeno.ssfc.app.util.TextUtils2

class ApproveClickListener(private val binding: ActivityAuditMerchantBinding, private val activity: AuditMerchantActivity) : OnSingleClickListener(){
    override fun onSingleClick(v: View?) {
       // Only a non-empty value of 1 or more is blocked; for example "1.2" stops here, while
       // "0.85" or an empty field goes on to the dialog.
       if (TextUtils2.textLength(binding.etProportion) > 0 && NumberUtils.toDouble(binding.etProportion) >= 1){
           activity.toast("获得现金比例不能大于等于1")
           return
       }
        val cancelReasonDialog = ConfirmDialog(
            activity, "通知",
            "此操作将会通过该审核，是否继续？", "取消",
            "确认",ApproveConfirmListener(activity,binding)
        )
        cancelReasonDialog.show()
    }
}
