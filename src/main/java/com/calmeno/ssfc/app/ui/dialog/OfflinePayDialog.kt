package com.calmeno.ssfc.app.ui.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.base.BaseDialog
import com.calmeno.ssfc.app.http.api.GetUserAreaApplyForApi
import com.calmeno.ssfc.app.util.ImageUrlHelper
import java.lang.ref.WeakReference

/**
 * 线下缴费: the area application's fee, paid offline. Tapping the picture asks the listener for a
 * proof picture (the screen uploads it and shows it here through [setProofImage]); submitting is
 * the listener's.
 */
class OfflinePayDialog(
    activity: Activity,
    bean: GetUserAreaApplyForApi.Bean?,
    private val listener: Listener
) : BaseDialog(activity) {

    interface Listener {
        fun onSelectImage()
        fun onSubmit()
    }

    private val proofView: ImageView
    private val hintView: TextView

    init {
        setContentView(R.layout.network_offline_pay_dialog)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        findViewById<TextView>(R.id.tv_offline_pay_amount)!!.text =
            "缴费金额：" + ImageUrlHelper.formatPrice(bean?.payMoneyNum ?: 0L) + "元"
        proofView = findViewById(R.id.iv_offline_pay_proof)!!
        hintView = findViewById(R.id.tv_offline_pay_hint)!!
        proofView.setOnClickListener { listener.onSelectImage() }
        findViewById<View>(R.id.tv_offline_pay_submit)!!.setOnClickListener { listener.onSubmit() }
        findViewById<View>(R.id.tv_offline_pay_cancel)!!.setOnClickListener { dismiss() }
        showing = WeakReference(this)
    }

    companion object {

        private var showing: WeakReference<OfflinePayDialog>? = null

        /** Shows the uploaded proof (a server path) in the dialog the activity has open. */
        fun setProofImage(activity: Activity, path: String?) {
            val dialog = showing?.get() ?: return
            if (dialog.activity !== activity) return
            dialog.hintView.text = "已上传缴费凭证"
            Glide.with(activity).load(ImageUrlHelper.getImageUrl(path)).into(dialog.proofView)
        }
    }
}
