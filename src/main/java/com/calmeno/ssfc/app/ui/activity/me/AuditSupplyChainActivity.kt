/*
 * Shows one supply-chain network application for review and lets the reviewer pass or reject it.
 * start passes the application id under the "ID" extra, and loadApplyInfo reads it back, fetches
 * the record, keeps it in applyInfo, binds it to the layout and loads seven document images. Both
 * buttons send the same examine request: status 2 with a typed comment for reject, or status 1
 * with a money proportion for pass. Neither button sends anything until applyInfo has loaded.
 * After a successful response a tip is shown, and when it ends the activity returns RESULT_OK to
 * its launcher and closes.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.content.Context
import android.content.Intent
import android.text.InputFilter
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import com.calmeno.ssfc.app.ui.dialog.ConfirmDialog
import com.calmeno.ssfc.app.ui.dialog.InputDialog
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.bumptech.glide.Glide
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.GetSupplyInNetworkApplyForInfoByIdApi
import com.calmeno.ssfc.app.http.api.SupplyInNetworkExamineAndVerifyApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.util.ActivityBarHelper
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.databinding.ActivityAuditSupplyChainBinding
import com.calmeno.ssfc.app.util.ImageUrlHelper
import com.calmeno.ssfc.app.util.NumberInputFilter
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.hjq.http.EasyHttp
import com.calmeno.ssfc.app.util.ActivityLauncher
import com.calmeno.ssfc.app.util.NumberUtils
import com.calmeno.ssfc.app.util.TextUtils2
import com.hjq.http.listener.HttpCallback

class AuditSupplyChainActivity : BaseActivity() {


    /**
     * The first access to binding calls setContentView, so the layout is attached by whichever of
     * initView or initData touches binding first.
     */
    private val binding by lazy { DataBindingUtil.setContentView<ActivityAuditSupplyChainBinding>(hostActivity,R.layout.activity_audit_supply_chain) }
    /**
     * Stays null until the fetch succeeds with data. Both approval handlers check it and skip the
     * request while it is null.
     */
    private var applyInfo : GetSupplyInNetworkApplyForInfoByIdApi.Bean? = null
    /**
     * Returns 0 because the layout is attached through the binding rather than by id.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun initData() {
        loadApplyInfo()
    }

    /**
     * The id comes from the "ID" extra that start puts on the intent, so the two keys must stay
     * equal.
     */
    private fun loadApplyInfo() {
        EasyHttp.get(this)
            .api(GetSupplyInNetworkApplyForInfoByIdApi().setSupplyInNetworkInfoId(getLongParam("ID")))
            .request(object : HttpCallback<HttpData<GetSupplyInNetworkApplyForInfoByIdApi.Bean>>(this) {
                override fun onSucceed(data: HttpData<GetSupplyInNetworkApplyForInfoByIdApi.Bean>?) {
                    // When the response has no data, nothing is bound and applyInfo stays null,
                    // which leaves both approval buttons without effect.
                    if (data?.data!=null){
                        applyInfo = data.data
                        binding.bean = data.data
                        // Each image URL goes through ImageUrlHelper.toFullUrl before Glide loads
                        // it into its view.
                        Glide.with(context).load(ImageUrlHelper.toFullUrl(data.data?.logoImgUrl2)).into(binding.ivLogo)
                        Glide.with(context).load(ImageUrlHelper.toFullUrl(data.data?.extAuthFileUrl)).into(binding.ivAuthFile)
                        Glide.with(context).load(ImageUrlHelper.toFullUrl(data.data?.extBusinessLicenseFileUrl2)).into(binding.ivBusinessLicense)
                        Glide.with(context).load(ImageUrlHelper.toFullUrl(data.data?.extCirculationFileUrl2)).into(binding.ivCirculationFile)
                        Glide.with(context).load(ImageUrlHelper.toFullUrl(data.data?.extProductionFileUrl)).into(binding.ivProductionFile)
                        Glide.with(context).load(ImageUrlHelper.toFullUrl(data.data?.idCardBack)).into(binding.ivIdCardBack)
                        Glide.with(context).load(ImageUrlHelper.toFullUrl(data.data?.idCardPositive)).into(binding.ivIdCardPositive)
                        // A null status also differs from 0, so it takes this branch. The field is
                        // then filled with the stored value, or 0.0 when that is missing, and
                        // locked.
                        if (data.data?.inNetworkStatus!= 0){
                            // The stored proportion is shown as the fraction the pass check reads,
                            // so 0.5 appears as "0.5".
                            binding.etProportion.setText((data.data?.moneyProportional?:0.0).toString())
                            binding.etProportion.isFocusable = false
                        }else{
                            // Only status 0 leaves the proportion editable for the reviewer.
                            binding.etProportion.isFocusable = true
                        }
                    }
                }
            })
    }

    override fun initView() {

        binding.btnBack.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                finish()
            }
        })
        // Restricts what can be typed into the proportion field, and the pass handler parses that
        // text.
        val filters = arrayOf<InputFilter>(NumberInputFilter())
        binding.etProportion.filters = filters

        binding.btnReject.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                InputDialog(
                    this@AuditSupplyChainActivity,
                    object : InputDialog.InputListener {
                        override fun onConfirm(inputContent: String) {
                            // An empty comment shows a toast and returns, so no reject request is
                            // sent.
                            if (inputContent.isEmpty()){
                                toast(R.string.please_enter_the_reason_for_cancellation)
                                return
                            }
                            if (applyInfo!=null){
                                // Reject sends approval status 2 together with the typed comment
                                // as the approval message.
                                EasyHttp.post(this@AuditSupplyChainActivity)
                                    .api(SupplyInNetworkExamineAndVerifyApi()
                                        .setApplyInfoId(applyInfo!!.id)
                                        .setApprovalStatus(2)
                                        .setApprovalMsg(inputContent)
                                    ).request(object : HttpCallback<HttpData<String>>(this@AuditSupplyChainActivity){
                                        override fun onSucceed(data: HttpData<String>?) {
                                            PaySuccessTip.Builder(hostActivity)
                                                .setIcon(R.drawable.tips_finish_ic)
                                                .setMessage(data?.data)
                                                .setDuration(2000)
                                                .setListener {
                                                    // RESULT_OK goes back through the
                                                    // ActivityResultLauncher given to start, and only
                                                    // after the 2000 ms tip ends.
                                                    setResult(RESULT_OK)
                                                    finish()
                                                }
                                                .show()
                                        }
                                    })
                            }
                        }
                    },
                    getString(R.string.comment),
                    getString(R.string.please_enter_your_comments)
                )
                    .show()
            }
        })
        binding.btnPass.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // An empty field skips the range check here, and the request later sends the 0.85
                // default.
                if (TextUtils2.getTextLength(binding.etProportion) > 0){
                    // For example, "1.2" shows the toast and stops, while "1" and "0.5" go on to
                    // the confirmation dialog.
                    if (NumberUtils.getNumber(binding.etProportion) > 1){
                        toast("获得数证比例不能大于1")
                        return
                    }
                }
                ConfirmDialog(this@AuditSupplyChainActivity, "通知", "此操作将会通过该审核，是否继续？", "取消", "确认", object : ConfirmDialog.ConfirmListener{
                    override fun onConfirm() {
                        // The proportion is read again when the dialog is confirmed, not when the
                        // button was pressed.
                        if(applyInfo!=null){
                            // Pass sends approval status 1. An empty field sends 0.85, and "0.6"
                            // sends 0.6.
                            EasyHttp.post(this@AuditSupplyChainActivity)
                                .api(SupplyInNetworkExamineAndVerifyApi()
                                    .setApplyInfoId(applyInfo!!.id)
                                    .setApprovalStatus(1)
                                    .setMoneyProportional( if (TextUtils2.getTextLength(binding.etProportion)==0) 0.85 else  NumberUtils.getNumber(binding.etProportion) )
                                ).request(object : HttpCallback<HttpData<String>>(this@AuditSupplyChainActivity){
                                    override fun onSucceed(data: HttpData<String>?) {
                                        PaySuccessTip.Builder(hostActivity)
                                            .setIcon(R.drawable.tips_finish_ic)
                                            .setMessage(data?.data)
                                            .setDuration(2000)
                                            .setListener {
                                                // Same completion path as reject: the tip ends, then
                                                // the result is set and the activity closes.
                                                setResult(RESULT_OK)
                                                finish()
                                            }
                                            .show()
                                    }
                                })
                        }
                    }

                }).show()
            }
        })
        // Apply the status bar settings and pad the title bar below it
        if (isStatusBarEnabled()) {
            // The title bar is adjusted only when status-bar handling is enabled and a title bar
            // exists.
            getStatusBarConfig().init()
            if (getTitleBar() != null) {
                ActivityBarHelper.setTitleBar(this, getTitleBar())
            }
        }
    }
    companion object{
        fun start(context: Context,id:Long,result: ActivityResultLauncher<Intent>){
            // The id is stored under "ID", the key loadApplyInfo reads, and the launcher receives
            // the RESULT_OK set after a successful pass or reject.
            ActivityLauncher.start(context,"context",result,"result",context,AuditSupplyChainActivity::class.java,"ID",id)
        }
    }
}
