/*
 * Shows one real-name attestation record for review and lets the reviewer approve or reject it.
 * initData fetches the record using the "ID" extra, keeps it in attestation, and binds it along
 * with the two ID card images. Both decision handlers post a verify request that uses the stored
 * record's idValue, so they need that fetch to have succeeded first. After the server accepts a
 * decision, a tip appears for 2000 ms, and when it closes the activity returns RESULT_OK and
 * finishes, just as the back button does.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import com.calmeno.ssfc.app.ui.dialog.ConfirmDialog
import com.calmeno.ssfc.app.ui.dialog.InputDialog
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.bumptech.glide.Glide
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.UserAttestationVerifyApi
import com.calmeno.ssfc.app.http.api.UserAttestationVerifyQueryByIdApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.util.ActivityBarHelper
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.databinding.ActivityAuditRealNameAuthenticationBinding
import com.calmeno.ssfc.app.util.ImageUrlHelper
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.hjq.http.EasyHttp
import com.calmeno.ssfc.app.util.ActivityLauncher
import com.hjq.http.listener.HttpCallback

class AuditRealNameAuthenticationActivity : BaseActivity() {
    companion object {
        /**
         * The id is passed under the "ID" key that loadAttestation later reads with getLong, and
         * the launcher lets the caller receive the RESULT_OK this screen sets.
         */
        fun start(context: Context, id: Long, result: ActivityResultLauncher<Intent>) {
            ActivityLauncher.start(context, "context", result, "result", context, AuditRealNameAuthenticationActivity::class.java, "ID", id)
        }
    }

    /**
     * The layout is inflated and installed as the content view on first access, so whichever
     * method touches binding first sets up the screen.
     */
    private val binding: ActivityAuditRealNameAuthenticationBinding by lazy { DataBindingUtil.setContentView(getActivity(), R.layout.activity_audit_real_name_authentication) }
    /**
     * Stays null until the query succeeds; the approve and reject handlers return early while it
     * is null, so a tap before loading finishes sends nothing.
     */
    var attestation: UserAttestationVerifyQueryByIdApi.Bean? = null

    // The content view is set through data binding
    override fun getLayoutId(): Int = 0

    override fun initData() {
        this.loadAttestation()
    }

    private fun loadAttestation() {
        EasyHttp.post(this).api(UserAttestationVerifyQueryByIdApi().setId(getLong("ID")))
            .request(object : HttpCallback<HttpData<UserAttestationVerifyQueryByIdApi.Bean>>(this) {
                override fun onSucceed(result: HttpData<UserAttestationVerifyQueryByIdApi.Bean>?) {
                    // A null response or missing data leaves attestation null and the views
                    // unbound.
                    val res = result?.data ?: return
                    attestation = res
                    binding.setBean(res)
                    // Both image values go through ImageUrlHelper before Glide loads them into the
                    // two ID card views.
                    Glide.with(getContext()).load(ImageUrlHelper.getImageUrl(res.idCardPositive)).into(binding.ivIdCardPositive)
                    Glide.with(getContext()).load(ImageUrlHelper.getImageUrl(res.idCardBackValue)).into(binding.ivIdCardBack)
                }
            })
    }

    override fun initView() {
        val b = binding
        b.btnBack.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // RESULT_OK is set here even when no decision was made, the same result the
                // approve and reject paths return.
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
        b.btnReject.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                InputDialog(this@AuditRealNameAuthenticationActivity, object : InputDialog.InputListener {
                    override fun onConfirm(value: String) {
                        // An empty comment gets a toast, and no request is sent; text made only of
                        // spaces still passes this check.
                        if (value.isEmpty()) {
                            toast(R.string.please_enter_the_reason_for_cancellation)
                            return
                        }
                        val attestation = this@AuditRealNameAuthenticationActivity.attestation ?: return
                        // The reject path sends approval status 2 with the typed text as the
                        // approval message.
                        EasyHttp.post(this@AuditRealNameAuthenticationActivity)
                            .api(UserAttestationVerifyApi().setApplyInfoId(attestation.idValue).setApprovalStatus(2).setApprovalMsg(value))
                            .request(object : HttpCallback<HttpData<Void>>(this@AuditRealNameAuthenticationActivity) {
                                override fun onSucceed(result: HttpData<Void>?) {
                                    // The tip shows the server's message, and the activity
                                    // finishes only when the tip is dismissed, so the result
                                    // reaches the caller after the tip closes.
                                    PaySuccessTip.Builder(this@AuditRealNameAuthenticationActivity.getActivity())
                                        .setIcon(R.drawable.tips_finish_ic)
                                        .setMessage(result?.message)
                                        .setDuration(2000)
                                        .addOnDismissListener {
                                            setResult(Activity.RESULT_OK, null)
                                            finish()
                                        }.show()

                                }
                            })


                    }
                }, getString(R.string.comment), getString(R.string.please_enter_your_comments)).show()
            }
        })

        b.btnApprove.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                ConfirmDialog(this@AuditRealNameAuthenticationActivity, "通知", "此操作将会通过该审核，是否继续？", "取消", "确认", object : ConfirmDialog.ConfirmListener {
                    override fun onConfirm() {
                        val attestation = this@AuditRealNameAuthenticationActivity.attestation ?: return
                        // The approve path runs only after the confirm dialog's confirm button is
                        // pressed, and it sends approval status 1 with an empty message.
                        EasyHttp.post(this@AuditRealNameAuthenticationActivity)
                            .api(UserAttestationVerifyApi().setApplyInfoId(attestation.idValue).setApprovalStatus(1).setApprovalMsg(""))
                            .request(object : HttpCallback<HttpData<Void>>(this@AuditRealNameAuthenticationActivity) {
                                override fun onSucceed(result: HttpData<Void>?) {
                                    PaySuccessTip.Builder(this@AuditRealNameAuthenticationActivity.getActivity())
                                        .setIcon(R.drawable.tips_finish_ic)
                                        .setMessage(result?.message)
                                        .setDuration(2000)
                                        .addOnDismissListener {
                                            setResult(Activity.RESULT_OK, null)
                                            finish()
                                        }.show()

                                }
                            })

                    }
                }).show()
            }
        })

        // The status bar is configured only when it is enabled, and the title bar helper is
        // skipped when no title bar exists.
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init()
            if (getTitleBar() != null) {
                ActivityBarHelper.setTitleBar(this, getTitleBar())
            }
        }
    }
}
