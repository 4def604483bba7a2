/*
 * Shows one merchant package for review and lets the reviewer reject it with a reason or approve
 * it with two proportions. The package is fetched by the "ID" extra and kept in auditBean. Both
 * actions read auditBean, post VerifyMerchantPackageDataApi with approval status 2 or 1, and on
 * success show a two-second tip before finishing with RESULT_OK. The image list dataList is handed
 * to the adapter once and then refilled in place when the package loads.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.InputFilter
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import com.calmeno.ssfc.app.ui.dialog.ConfirmDialog
import com.calmeno.ssfc.app.ui.dialog.InputDialog
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.bumptech.glide.Glide
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.GetListYunMerchantPackageDataVoApi
import com.calmeno.ssfc.app.http.api.GetYunMerchantPackageDataVoByPackageIdApi
import com.calmeno.ssfc.app.http.api.VerifyMerchantPackageDataApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.util.ActivityBarHelper
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.databinding.ActivityAuditPackageBinding
import com.calmeno.ssfc.app.util.NumberInputFilter
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.calmeno.ssfc.app.util.toImageUrl
import com.hjq.http.EasyHttp
import com.calmeno.ssfc.app.util.double
import com.calmeno.ssfc.app.util.inputLength
import com.calmeno.ssfc.app.util.start
import com.hjq.http.listener.HttpCallback
import com.calmeno.ssfc.app.ui.adapter.ImageAdapter

/**
 * Its buttons always close the screen with RESULT_OK, whether the reviewer pressed back, rejected
 * or approved.
 */
class AuditPackageActivity : BaseActivity() {
    private val adapter by lazy { ImageAdapter(activity) }
    /**
     * The layout is inflated and set here on first access, whichever method touches binding first,
     * which is why getLayoutId returns 0.
     */
    private val binding: ActivityAuditPackageBinding by lazy {
        DataBindingUtil.setContentView(
            activity, R.layout.activity_audit_package
        )
    }
    /**
     * Stays null until a load succeeds with data, and reject and approve silently do nothing while
     * it is null.
     */
    private var auditBean: GetListYunMerchantPackageDataVoApi.Bean? = null
    /**
     * The adapter receives this same list instance through setData, so clearing and refilling it
     * changes what the adapter shows without another setData call.
     */
    private val dataList = arrayListOf<String>()
    override fun getLayoutId(): Int = 0

    override fun initData() {
        loadPackageData()
    }

    /**
     * Fetches the package whose id is the Long extra "ID". A success whose data is null returns
     * early and leaves auditBean and the views untouched.
     */
    private fun loadPackageData() {
        EasyHttp.get(this).api(
            GetYunMerchantPackageDataVoByPackageIdApi().setMerchantPackageId(getLong("ID"))
        ).request(object: HttpCallback<HttpData<GetListYunMerchantPackageDataVoApi.Bean>>(this) {
            override fun onSucceed(result: HttpData<GetListYunMerchantPackageDataVoApi.Bean>?) {
                val bean = result?.data ?: return
                auditBean = bean
                binding.bean = bean
                // 价格：分转元
                binding.tvPrice.text = String.format("%.2f", (bean.priceNum ?: 0).toFloat() / 100f)

                // Unless packageStatus is 2, both proportions are prefilled from the bean as they are
                // and locked against focus, so 0.85 shows as "0.85". Only when packageStatus is 2 can they
                // be typed in.
                if (bean.packageStatus != 2) {
                    // A null proportion is shown as "0.0", so a locked field is never empty and
                    // the approve defaults below never apply to it.
                    binding.etCashProportion.setText((bean.digProportional ?: 0.0).toString())
                    binding.etCertProportion.setText((bean.moneyProportional ?: 0.0).toString())
                    binding.etCashProportion.isFocusable = false
                    binding.etCertProportion.isFocusable = false
                } else {
                    binding.etCashProportion.isFocusable = true
                    binding.etCertProportion.isFocusable = true
                }

                // Case 1 builds the range from the raw fields, so a null start or end day shows as
                // the text "null".
                when (bean.playTermRule) {
                    1 -> {
                        binding.tvValidityLabel.text = "范围期限"
                        binding.tvValidityValue.text = "${bean.startPlayDay} - ${bean.endPlayDay}"
                    }
                    2 -> {
                        binding.tvValidityLabel.text = getString(R.string.deadline)
                        binding.tvValidityValue.text = "${bean.termDayNum}天"
                    }
                    // Only this case hides the range row. Cases 1 and 2 do not make it visible
                    // again, and any other playTermRule leaves the labels unchanged.
                    3 -> {
                        binding.tvValidityLabel.text = "无限期"
                        binding.llValidityRange.visibility = View.GONE
                    }
                }

                binding.tvDescription.text = Html.fromHtml(bean.contentMsg)
                binding.tvRemark.text = Html.fromHtml(bean.buyNoticeContentMsg)
                // The cover URL goes through toImageUrl before Glide loads it into ivLogo.
                Glide.with(context).load(bean.merchantPackageCoverUrl.toImageUrl()).into(binding.ivLogo)
                // A null merchantPackageIntroduceImgUrl keeps the previous list and empty state. An empty string still
                // splits into one empty entry.
                val categories = bean.merchantPackageIntroduceImgUrl?.split(",")
                if (categories != null) {
                    dataList.clear()
                    dataList.addAll(categories)
                    // The loaded images are shown with editing turned off.
                    adapter.editable = false
                }
                // The adapter is notified even when merchantPackageIntroduceImgUrl is null.
                adapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Everything that talks to the adapter or the buttons is wired here. The adapter is attached
     * and given dataList before any load result can refill it.
     */
    override fun bindListeners() {
        binding.btnBack.setOnClickListener(object: OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                setResult(RESULT_OK)
                finish()
            }
        })
        // Both proportion fields share one filter array holding a single NumberInputFilter.
        val filters = arrayOf<InputFilter>(NumberInputFilter())
        binding.etCashProportion.filters = filters
        binding.etCertProportion.filters = filters
        binding.rvCategories.adapter = adapter
        adapter.setData(dataList)
        binding.btnReject.setOnClickListener(object: OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                val dialog = InputDialog(this@AuditPackageActivity, object: InputDialog.InputListener{
                    override fun onConfirm(reason: String) {
                        // An empty reason only shows a toast and sends nothing.
                        if (reason.isEmpty()) {
                            toast(R.string.please_enter_the_reason_for_cancellation)
                            return
                        }
                        if (auditBean == null) return
                        // Rejection sends approval status 2 with the typed reason, and no
                        // proportions.
                        EasyHttp.post(this@AuditPackageActivity).api(
                            VerifyMerchantPackageDataApi().setMerchantPackageId(auditBean!!.id)
                                .setApprovalStatus(2).setApprovalMsg(reason)
                        ).request(object: HttpCallback<HttpData<String>>(this@AuditPackageActivity){
                            override fun onSucceed(result: HttpData<String>?) {
                                // The tip shows the server's data string for 2000 ms, and only its
                                // listener sets the result and finishes, so the screen stays open
                                // until the tip ends.
                                PaySuccessTip.Builder(activity)
                                    .setIcon(R.drawable.tips_finish_ic)
                                    .setMessage(result?.data)
                                    .setDuration(2000).setListener { dialog ->
                                        setResult(RESULT_OK, null)
                                        finish()
                                    }.show()
                            }
                        })
                    }
                }, getString(R.string.comment),
                    getString(R.string.please_enter_your_comments)
                )
                dialog.show()
            }
        })
        binding.btnApprove.setOnClickListener(object: OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // The checks only run on fields that have text. Cash must stay below 1, so 0.99
                // passes and 1.0 is refused. Cert may equal 1, so 1.0 passes and 1.01 is refused.
                // Neither field has a lower bound checked.
                if (binding.etCashProportion.inputLength() > 0 && binding.etCashProportion.double >= 1.0) {
                    toastMessage("获得现金比例不能大于等于1")
                    return
                }
                if (binding.etCertProportion.inputLength() > 0 && binding.etCertProportion.double > 1.0) {
                    toastMessage("获得数证比例不能大于1")
                    return
                }
                // Approval only happens after the reviewer confirms in this dialog. The
                // proportions are read from the fields at confirm time, not when the button was
                // pressed.
                val dialog = ConfirmDialog(this@AuditPackageActivity,
                    "通知", "此操作将会通过该审核，是否继续？", "取消", "确认",
                    object: ConfirmDialog.ConfirmListener{
                        override fun onConfirm() {
                            // Checked again here because the load may not have succeeded before
                            // the dialog was confirmed.
                            if (auditBean == null) return
                            // Approval sends status 1 and both proportions. A blank cash field
                            // sends 0.85 and a blank cert field sends 0.0. Blank is only possible
                            // when packageStatus was 2 and the fields were left editable.
                            EasyHttp.post(this@AuditPackageActivity).api(
                                VerifyMerchantPackageDataApi().setMerchantPackageId(auditBean!!.id)
                                    .setApprovalStatus(1)
                                    .setDigProportional(
                                        if (binding.etCashProportion.inputLength() == 0)
                                            0.85 else binding.etCashProportion.double
                                    ).setMoneyProportional(
                                        if (binding.etCertProportion.inputLength() == 0)
                                            0.0 else binding.etCertProportion.double
                                    )
                            ).request(object: HttpCallback<HttpData<String>>(this@AuditPackageActivity){
                                override fun onSucceed(result: HttpData<String>?) {
                                    // This is the same tip-then-finish flow as rejection, so the
                                    // caller gets RESULT_OK only after the tip's listener runs.
                                    PaySuccessTip.Builder(activity)
                                        .setIcon(R.drawable.tips_finish_ic)
                                        .setMessage(result?.data)
                                        .setDuration(2000).setListener { dialog ->
                                            setResult(RESULT_OK, null)
                                            finish()
                                        }.show()
                                }
                            })
                        }
                    }
                )
                dialog.show()
            }
        })
        // The status bar and title bar are configured only when the base class reports the status
        // bar as enabled.
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init()
            getTitleBar()?.let { ActivityBarHelper.setTitleBar(this, it) }
        }
    }

    companion object {
        /**
         * The id is stored under "ID", the same key loadPackageData reads. The launcher is passed
         * so the RESULT_OK set on every exit reaches the caller.
         */
        fun start(context: Context, id: Long, result: ActivityResultLauncher<Intent>) {
            context.start(
                AuditPackageActivity::class.java, result,
                "ID" to id
            )
        }
    }
}
