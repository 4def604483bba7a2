/*
 * Shows the user's network-entry record and lets the user pay for it. initView inflates the layout
 * with DataBinding and wires the pay button. initData fetches the record, fills the binding and
 * keeps its id in payId. A button press calls fetchPayData, which uses payId to load payData and
 * then opens a confirm dialog. The confirm, method-choice and balance-password dialogs can call
 * one another, and each path ends in submitOrder. submitOrder maps the method to payTypeCode and
 * posts an order built from payData, then either shows a success tip and reloads or opens
 * WaitPayActivity. payId stays 0 unless initData has succeeded before the button is pressed.
 */
package com.calmeno.ssfc.app.ui.activity.network

import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import com.calmeno.ssfc.app.ui.dialog.ChannelPayDialog
import com.calmeno.ssfc.app.ui.dialog.InputDialog2
import com.calmeno.ssfc.app.ui.dialog.InputDialog3
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.bumptech.glide.Glide
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.GetAreaInNetworkApplyForPageListApi
import com.calmeno.ssfc.app.http.api.GetOnLoadUserInNetWorkDataApi
import com.calmeno.ssfc.app.http.api.GetUserInNetWorkPayDataApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.ui.activity.pay.WaitPayActivity
import com.calmeno.ssfc.app.base.BaseActivity
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.calmeno.ssfc.app.databinding.ActivityPromotionSetupPersonageBinding
import com.calmeno.ssfc.app.util.DateUtils
import com.calmeno.ssfc.app.util.ImageUrlHelper
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.calmeno.ssfc.app.util.PasswordEncryptor
import com.calmeno.ssfc.app.base.BaseDialog
import com.calmeno.ssfc.app.config.CharsetConfig
import com.calmeno.ssfc.app.ui.dialog.TipDialog
import java.io.UnsupportedEncodingException

class PromotionSetupPersonageActivity:BaseActivity() {

    /**
     * Assigned in initView. The request callbacks dereference it with !!, so they rely on initView
     * having run first.
     */
    var binding : ActivityPromotionSetupPersonageBinding? = null

    /**
     * Set only by fetchPayData; submitOrder sends nothing while it is null.
     */
    var payData: GetUserInNetWorkPayDataApi.Bean? = null
    /**
     * An unrecognised method string leaves the previous value in place (0 at first).
     */
    var payTypeCode:Long = 0     //491 - 余额支付    992 - 微信    993 - 支付宝
    /**
     * 0 until initData succeeds; it is sent as the record id when pay data is requested.
     */
    var payId:Long = 0

    override fun getLayoutId(): Int {
        // 布局在 initView 中通过 DataBinding 设置
        return 0
    }

    override fun initData() {
        // GET request; the callback is tied to this activity.
        com.hjq.http.EasyHttp.get(this).api(GetOnLoadUserInNetWorkDataApi())
            .request(object : com.hjq.http.listener.HttpCallback<HttpData<GetOnLoadUserInNetWorkDataApi.Bean?>?>(this){

                override fun onSucceed(data: HttpData<GetOnLoadUserInNetWorkDataApi.Bean?>?) {
                    // The avatar comes from getUserInfo() rather than the response, so it loads
                    // even when the response carries no data.
                    Glide.with(context)
                        .load(ImageUrlHelper.getImageUrl(getUserInfo()?.headUrl))
                        .transform(RoundedCorners(resources.getDimension(R.dimen.dp_80).toInt()))
                        .into(binding!!.ivAvatar)

                    if (data != null) {
                        if (data.data != null) {
                            binding!!.setBean(data.data)


                            // Keeps the first 10 characters, the date part of a "yyyy-MM-dd
                            // HH:mm:ss" value. A null time shows as "null" through Kotlin's
                            // nullable string concatenation, and a value shorter than 10
                            // characters throws StringIndexOutOfBoundsException.
                            binding!!.tvValidity.setText(data.data?.startDateTime?.substring(0,10)
                                    + " 至 " + data.data?.endDateTime?.substring(0,10))

                            // The current time is formatted in the same "yyyy-MM-dd HH:mm:ss"
                            // pattern before it is compared with endDateTime. A null endDateTime
                            // leaves the remaining days unset.
                            data.data?.endDateTime?.let { endDateTime ->
                                binding!!.tvRemainingDays.setText(DateUtils.getDaysBetween(
                                    DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"),endDateTime).toString())
                            }

                            Glide.with(context)
                                .load(ImageUrlHelper.getImageUrl(data.data?.idCardPositive))
                                .into(binding!!.ivIdCardPositive)



                            Glide.with(context)
                                .load(ImageUrlHelper.getImageUrl(data.data?.idCardBack))
                                .into(binding!!.ivIdCardBack)

                            // Stored for fetchPayData. The !! holds because this runs inside the
                            // data.data != null check.
                            payId = data.data!!.id
                        }
                    }

                }
            })
    }

    override fun initView() {
        // 使用 DataBindingUtil 动态设置布局文件
        binding = DataBindingUtil.setContentView(
            getActivity(),
            R.layout.activity_promotion_setup_personage
        )

        // Status bar and title bar setup is done here, right after setContentView.
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init()

            if (getTitleBar() != null) {
                com.gyf.immersionbar.ImmersionBar
                    .setTitleBar(this, getTitleBar())
            }
        }

        // Every accepted tap fetches the pay data again and opens a new confirm dialog.
        binding!!.btnPay.setOnClickListener(object : OnSingleClickListener() {

            override fun onSingleClick(view: View?) {
                fetchPayData()
            }
        })

    }


    /**
     * Posts payId to get the amount and order fields. On success it stores them in payData and
     * opens the confirm dialog with "alipay" preselected.
     */
    private fun fetchPayData() {
        com.hjq.http.EasyHttp.post(this)
            .api(GetUserInNetWorkPayDataApi().setUserInNetWorkId(payId))
            .request(object : com.hjq.http.listener.HttpCallback<HttpData<GetUserInNetWorkPayDataApi.Bean>>(this){

                override fun onSucceed(result: HttpData<GetUserInNetWorkPayDataApi.Bean>) {
                    payData = result.data
                    // The amount shown is ImageUrlHelper.getYuan applied to payMoney. A response
                    // with null data throws at the !! before any dialog opens.
                    showPayConfirmDialog(ImageUrlHelper.getYuan(result.data!!.payMoney),"alipay")
                }
            })
    }

    /**
     * Only the balance path passes a password. It is encrypted with CharsetConfig.getEncryptKey()
     * before sending, while null or empty passwords are sent unchanged.
     */
    private fun submitOrder(paymentMethod: String, amount: String, password: String?) {

        var password = password
        if (!TextUtils.isEmpty(password)) {
            try {
                password = PasswordEncryptor.encrypt(password,CharsetConfig.getEncryptKey())
            } catch (e: UnsupportedEncodingException) {
                // The checked encoding exception is rethrown unchecked.
                throw RuntimeException(e)
            }
        }

        when(paymentMethod){
            "balance" ->{
                payTypeCode = 491
            }
            "wechat" ->{
                payTypeCode = 992
            }
            "alipay" ->{
                payTypeCode = 993
            }
        }

        // Normally already set, since the dialogs only open after fetchPayData succeeds.
        if (payData == null) return

        com.hjq.http.EasyHttp.post(this)
            .api(GetAreaInNetworkApplyForPageListApi()
                .setDataId(payData!!.dataId)
                .setFlageValue(payData!!.flageValue)
                .setPayMoney(payData!!.payMoney)
                .setPayType(payTypeCode)
                .setPassword(password))
            .request(object : com.hjq.http.listener.HttpCallback<HttpData<GetAreaInNetworkApplyForPageListApi.Bean>>(this){
                override fun onSucceed(result: HttpData<GetAreaInNetworkApplyForPageListApi.Bean>) {

                    when {
                        paymentMethod === "balance" ->{ //余额支付直接显示成功
                            TipDialog.setup(PaySuccessTip.Builder(getActivity()),
                                R.drawable.tips_finish_ic, R.string.pay_success, 2000)
                                .addOnDismissListener{
                                    // Dismissing the success tip reloads the record so the new
                                    // validity period and remaining days appear.
                                    initData()
                                }.show()

                        }
                        // A successful "wechat" order gets no follow-up action on this screen.
                        paymentMethod === "wechat" -> {
                        }
                        paymentMethod === "alipay" ->{
                            //跳转到支付页面去进行支付
                            //延迟1s后跳转
                            postDelayed({
                                // After 1000 ms, WaitPayActivity receives the order number, the
                                // pay info and the method, and this screen closes.
                                WaitPayActivity.startWaitPayActivity(getActivity(),result.data!!.orderNo,result.data!!.payInfo,paymentMethod)
                                finish()
                            }, 1000)
                        }
                    }


                }

            })
    }

    // 弹出支付确认对话框的方法
    fun showPayConfirmDialog(amount: String, paymentMethod: String) {
        // Confirming submits without a password; this dialog is used only for the "alipay" and
        // "wechat" methods.
        InputDialog2.MessageDialogBuilder(this)
            .setAmount(amount)
            .setPaymentMethod(paymentMethod)
            .setListener(object : InputDialog2.MessageDialogListener{
                override fun onConfirm(dialog: BaseDialog, amount: String, paymentMethod: String) {
                    submitOrder(paymentMethod,amount,null)
                }

                // Changing the method closes this dialog and opens the method-choice dialog with
                // the same amount.
                override fun onChangeMethod(dialog: BaseDialog, amount: String, paymentMethod: String) {
                    dialog.dismiss()
                    showPayResultDialog(amount,paymentMethod)

                }
            }).show()

    }

    // 弹出选择支付方式对话框的方法
    fun showPayResultDialog(amount: String, paymentMethod: String) {
        // The chosen method routes to the balance password dialog or back to the confirm dialog.
        // Any other value opens nothing, because the choice dialog is dismissed first.
        ChannelPayDialog.ChoiceDialogBuilder(this)
            .setAmount(amount)
            .setPaymentMethod(paymentMethod)
            .setListener { dialog, amount, paymentMethod ->
                dialog.dismiss()

                when(paymentMethod){

                    "balance" -> {
                        //弹出输入框
                        showBalancePayDialog(amount)
                    }
                    "alipay","wechat" ->{
                        showPayConfirmDialog(amount,paymentMethod)
                    }

                }
            }
            .show()

    }

    // 弹出余额支付对话框的方法
    fun showBalancePayDialog(amount: String) {
        // An empty amount opens no dialog.
        if(TextUtils.isEmpty(amount)) return

        // Auto-dismiss is off, so each listener closes the dialog itself before moving on.
        InputDialog3.InputDialogBuilder(this)
            .setAmount(amount)
            .setPaymentMethod(getString(R.string.payment_balance))
            .setAutoDismiss(false)
            .setListener(object : InputDialog3.InputDialogListener{
                override fun onChangeMethod(dialog: BaseDialog, amount: String) {
                    dialog.dismiss()
                    showPayResultDialog(amount,"balance")
                }

                // The entered password is submitted with the "balance" method and encrypted inside
                // submitOrder.
                override fun onConfirm(dialog: BaseDialog, password: String) {
                    dialog.dismiss()
                    submitOrder("balance",amount,password)
                }

            }).show()
    }

}
