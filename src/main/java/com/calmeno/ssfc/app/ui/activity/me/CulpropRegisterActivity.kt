/*
 * Shows the current user's registration form, loads any existing record, and switches the screen
 * between register, edit and read-only modes based on that record's status. The submit button's
 * text also serves as the mode flag. loadMyRegData sets it, and the click handler compares it to
 * choose between the add request and the update request; both reload the record when they succeed.
 * The pay button opens a chain of dialogs (method, channel choice, balance password) that all end
 * in pay, which maps the method to a channel code and posts a payment for the loaded record.
 * culpropBean is the shared state: it locks gender edits, supplies the update id and the pay
 * amount, and is replaced on every successful reload.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import com.calmeno.ssfc.app.ui.adapter.GenderAdapter
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.CleanMyCulpropRegDataApi
import com.calmeno.ssfc.app.http.api.GetAreaInNetworkApplyForPageListApi
import com.calmeno.ssfc.app.http.api.GetMyCulpropRegDataApi
import com.calmeno.ssfc.app.http.api.GetTreeConfigListApi
import com.calmeno.ssfc.app.http.api.UpdateMyCulpropRegDataApi
import com.calmeno.ssfc.app.http.api.WeixinInNetworkCulpropUserAddApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.ui.activity.pay.WaitPayActivity
import com.calmeno.ssfc.app.config.CharsetConfig
import com.calmeno.ssfc.app.databinding.ActivityCulpropRegisterBinding
import com.calmeno.ssfc.app.ui.dialog.ChannelPayDialog
import com.calmeno.ssfc.app.ui.dialog.ConfirmDialog
import com.calmeno.ssfc.app.ui.dialog.DateDialog
import com.calmeno.ssfc.app.ui.dialog.InputDialog2
import com.calmeno.ssfc.app.ui.dialog.InputDialog3
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.gyf.immersionbar.ImmersionBar
import com.calmeno.ssfc.app.base.BaseDialog
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.calmeno.ssfc.app.util.ImageUrlHelper as MoneyUtils
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.calmeno.ssfc.app.util.PasswordEncryptor
import java.io.UnsupportedEncodingException

@Suppress("UNUSED_PARAMETER", "REDUNDANT_ELSE_IN_WHEN", "REDUNDANT_ELSE_IN_WHEN")
/**
 * 用户注册
 */
class CulpropRegisterActivity : BaseActivity() {
    companion object {
        /**
         * 启动Activity
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, CulpropRegisterActivity::class.java))
        }
    }

    /**
     * DataBindingUtil.setContentView both inflates the layout and installs it as the activity's
     * content. The first read of binding, at the top of initView, is therefore what puts the
     * screen on display, and getLayoutId returns 0.
     */
    private val binding by lazy {
        DataBindingUtil.setContentView<ActivityCulpropRegisterBinding>(getActivity(), R.layout.activity_culprop_register)
    }

    private val genderAdapter by lazy { GenderAdapter(this) }

    /**
     * Record from the last successful load. It is null until then, and stays unchanged when the
     * server returns no data. The gender lock, the update id, the pay button's amount and pay all
     * read it.
     */
    private var culpropBean: GetMyCulpropRegDataApi.Bean? = null
    /**
     * Set by pay from the method name. It is a field kept between calls, so an unrecognised method
     * sends whatever code the previous call set, or 0 if none has.
     */
    private var payChannelCode: Long = 0

    /**
     * Index into genderNames that is sent as sex. Only taps in the gender list change it, so it
     * stays 0, 1 or 2.
     */
    private var selectedGenderIndex = 0
    /**
     * The list position of each label is the sex value used in requests and when restoring the
     * checked item.
     */
    private val genderNames = arrayListOf("未知", "男", "女")
    private val genderItems = ArrayList<GetTreeConfigListApi.Bean>()

    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * 方法[初始化控件]
     */
    override fun initView() {
        binding!!.backButton.setOnClickListener(
            object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    finish()
                }
            })

        // Builds one unchecked item per label in the same order as genderNames, so adapter
        // positions match sex values; the first is then checked as the default.
        for (name in genderNames) {
            val item = GetTreeConfigListApi.Bean(0, "", name)
            item.setChecked(false)
            genderItems.add(item)
        }
        genderItems[0].setChecked(true)
        genderAdapter.setData(genderItems)
        genderAdapter.setOnItemClickListener { _, _, position ->
            val culprop = culpropBean
            // A paid record (status 1) ignores taps, matching the fields that loadMyRegData
            // disables for that status.
            if (culprop != null && culprop.status == 1) return@setOnItemClickListener
            selectedGenderIndex = position
            genderAdapter.getData()!!.forEach { it.setChecked(false) }
            genderAdapter.getItem(position).setChecked(true)
            genderAdapter.notifyDataSetChanged()
        }
        binding!!.genderRecycler.setAdapter(genderAdapter)

        // The picked date is shown as year-month-day with no zero padding: 1990, 5, 3 becomes
        // "1990-5-3". This text is sent as the birthday.
        binding!!.birthDateView.setOnClickListener {
            DateDialog.Builder(this)
                    .setListener { _, year, month, day ->
                        binding!!.birthDateView.text = "$year-$month-$day"
                    }.show()
        }

        binding!!.submitButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // The mode comes from the button text that loadMyRegData set. If the text matches
                // neither register_member nor alter, the click does nothing.
                val isRegister = binding!!.submitButton.text == getString(R.string.register_member)

                if (isRegister) {
                    if (binding!!.userNameEdit.text.isEmpty()) { toast(R.string.please_enter_username); return }
                    if (binding!!.phoneEdit.text.isEmpty()) { toast(R.string.please_enter_phone_number); return }
                    // Only lengths are checked here: a 10-digit phone number is rejected, while
                    // any 11 characters pass, and the ID card must be exactly 18 characters.
                    if (binding!!.phoneEdit.text.toString().length != 11) { toast(R.string.please_enter_phone_number_correctly); return }
                    if (binding!!.idCardEdit.text.isEmpty()) { toast(R.string.please_enter_id_card); return }
                    if (binding!!.idCardEdit.text.toString().length != 18) { toast(R.string.please_enter_id_card_correctly); return }
                    if (binding!!.birthDateView.text.isEmpty()) { toast(R.string.please_enter_your_date_of_birth); return }
                    if (binding!!.ageEdit.text.isEmpty()) { toast(R.string.please_enter_your_age); return }

                    // toInt throws on age text that is not a whole number, and the request is
                    // never built in that case. Sex comes from the last tapped gender position.
                    val request = EasyHttp.post(this@CulpropRegisterActivity)
                        .api(WeixinInNetworkCulpropUserAddApi()
                            .setUserId(getUserInfo().getUserId())
                            .setBirthday(binding!!.birthDateView.text.toString())
                            .setSex(selectedGenderIndex)
                            .setUserName(binding!!.userNameEdit.text.toString())
                            .setUserMobile(binding!!.phoneEdit.text.toString())
                            .setAge(binding!!.ageEdit.text.toString().toInt())
                            .setIdNo(binding!!.idCardEdit.text.toString())
                        )

                    request.request(object : HttpCallback<HttpData<GetMyCulpropRegDataApi.Bean>>(this@CulpropRegisterActivity) {

                        override fun onSucceed(data: HttpData<GetMyCulpropRegDataApi.Bean>?) {
                            val dialog: PaySuccessTip.Builder = PaySuccessTip.Builder(getActivity())
                            dialog.setIcon(R.drawable.tips_finish_ic)
                            dialog.setMessage(data?.getMessage())
                            dialog.setDuration(2000)
                            // Reloading after the tip closes brings back the new record, so the
                            // button text changes from register_member to alter.
                            dialog.addOnDismissListener {
                                initData()
                            }.show()
                        }
                    })

                } else if (binding!!.submitButton.text == getString(R.string.alter)) {
                    if (binding!!.userNameEdit.text.isEmpty()) { toast(R.string.please_enter_username); return }
                    if (binding!!.phoneEdit.text.isEmpty()) { toast(R.string.please_enter_phone_number); return }
                    if (binding!!.phoneEdit.text.toString().length != 11) { toast(R.string.please_enter_phone_number_correctly); return }
                    if (binding!!.idCardEdit.text.isEmpty()) { toast(R.string.please_enter_id_card); return }
                    if (binding!!.idCardEdit.text.toString().length != 18) { toast(R.string.please_enter_id_card_correctly); return }
                    if (binding!!.birthDateView.text.isEmpty()) { toast(R.string.please_enter_your_date_of_birth); return }
                    if (binding!!.ageEdit.text.isEmpty()) { toast(R.string.please_enter_your_age); return }

                    val request = EasyHttp.post(this@CulpropRegisterActivity)
                        .api(UpdateMyCulpropRegDataApi()
                            .setId(culpropBean?.id!!)
                            .setBirthday(binding!!.birthDateView.text.toString())
                            .setSex(selectedGenderIndex)
                            .setUserName(binding!!.userNameEdit.text.toString())
                            .setUserMobile(binding!!.phoneEdit.text.toString())
                            .setAge(binding!!.ageEdit.text.toString().toInt())
                            .setIdNo(binding!!.idCardEdit.text.toString())
                        )

                    request.request(object : HttpCallback<HttpData<GetMyCulpropRegDataApi.Bean>>(this@CulpropRegisterActivity) {

                        override fun onSucceed(data: HttpData<GetMyCulpropRegDataApi.Bean>?) {
                            val dialog: PaySuccessTip.Builder = PaySuccessTip.Builder(getActivity())
                            dialog.setIcon(R.drawable.tips_finish_ic)
                            dialog.setMessage(data?.getMessage())
                            dialog.setDuration(2000)
                            // Same refresh as after registering, so the status and controls
                            // reflect the updated record.
                            dialog.addOnDismissListener {
                                initData()
                            }.show()
                        }
                    })
                }
            }
        })

        binding!!.payButton.setOnClickListener(
            object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    // A missing amount becomes 0 before MoneyUtils.getYuan formats it. The dialog
                    // opens with "alipay" preselected.
                    val money: String = MoneyUtils.getYuan(culpropBean?.payMoneyNum ?: 0)
                    showPaymentMethodDialog(
                        money, "alipay"
                    )
                }
            })

        binding!!.cancelButton.setOnClickListener(
            object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    val dialog = ConfirmDialog(this@CulpropRegisterActivity,
                        "通知",
                        "确认取消自己的注册信息？",
                        "取消",
                        "确认",
                        object : ConfirmDialog.ConfirmListener {
                            override fun onConfirm() {
                                // On confirm, clears the user's registration on the server. The
                                // success tip shows the response's data string and closes the
                                // screen when dismissed.
                                val request = EasyHttp.post(this@CulpropRegisterActivity)
                                    .api(CleanMyCulpropRegDataApi()
                                    )

                                request.request(object : HttpCallback<HttpData<String>>(this@CulpropRegisterActivity) {

                                    override fun onSucceed(data: HttpData<String>?) {
                                        val dialog: PaySuccessTip.Builder = PaySuccessTip.Builder(getActivity())
                                        dialog.setIcon(R.drawable.tips_finish_ic)
                                        dialog.setMessage(data?.getData())
                                        dialog.setDuration(2000)
                                        dialog.addOnDismissListener {
                                            finish()
                                        }.show()
                                    }
                                })
                            }
                        })
                    dialog.show()
                }
            })

        // 判断是否需要沉浸式状态栏
        if (isStatusBarEnabled()) {
            // Status bar setup and the title bar lookup come from BaseActivity; the title bar is
            // only adjusted when one exists.
            getStatusBarConfig().init()
            if (getTitleBar() != null) {
                ImmersionBar.setTitleBar(this, this.getTitleBar())
            }
        }
    }

    override fun initData() {
        // Also called after each successful add, update or balance payment, so every change is
        // followed by a fresh load.
        loadMyRegData()
    }

    private fun loadMyRegData() {
        val request = EasyHttp.get(this)
            .api(GetMyCulpropRegDataApi()
            )

        request.request(object : HttpCallback<HttpData<GetMyCulpropRegDataApi.Bean>>(this@CulpropRegisterActivity) {
            override fun onSucceed(data: HttpData<GetMyCulpropRegDataApi.Bean>?) {
                // No record in the response means the user is not registered yet, which leads to
                // the else branch and register mode.
                if (data?.getData() != null) {
                    culpropBean = data.getData()
                    binding!!.setBean(data.getData())

                    binding!!.apply {
                        // Status 0 awaits payment and allows editing, paying and cancelling.
                        // Status 1 is paid and read-only. Status 2 only allows editing. Any other
                        // status leaves the controls as they were.
                        when (data?.getData()?.status) {
                            0 -> {
                                payButton.visibility = View.VISIBLE
                                submitButton.text = getString(R.string.alter)
                                cancelButton.visibility = View.VISIBLE
                                statusLabel.visibility = View.VISIBLE
                                statusView.visibility = View.VISIBLE
                                statusView.text = "待支付"
                                statusView.setTextColor(resources.getColor(R.color._FF1A1A))
                            }
                            // Fields are disabled and made unfocusable so that a paid record
                            // cannot be edited. The gender lock in initView covers the list.
                            1 -> {
                                payButton.visibility = View.GONE
                                submitButton.visibility = View.GONE
                                userNameEdit.isEnabled = false
                                userNameEdit.isFocusable = false
                                phoneEdit.isEnabled = false
                                phoneEdit.isFocusable = false
                                idCardEdit.isEnabled = false
                                idCardEdit.isFocusable = false
                                birthDateView.isEnabled = false
                                birthDateView.isFocusable = false
                                ageEdit.isEnabled = false
                                ageEdit.isFocusable = false
                                statusLabel.visibility = View.VISIBLE
                                statusView.visibility = View.VISIBLE
                                statusView.text = "已支付"
                                statusView.setTextColor(resources.getColor(R.color._3FA863))
                            }
                            // Only hides pay and switches to edit mode. The status views and the
                            // cancel button keep their previous visibility.
                            2 -> {
                                payButton.visibility = View.GONE
                                submitButton.text = getString(R.string.alter)
                            }
                            else -> null
                        }
                    }

                    genderAdapter.getData()!!.forEach { it.setChecked(false) }
                    // sex is used as the adapter position of the three-item list, so a value
                    // outside 0..2 throws. A null sex checks the first item.
                    genderAdapter.getItem(data.getData()?.sex ?: 0).setChecked(true)
                    genderAdapter.notifyDataSetChanged()
                } else {
                    binding!!.submitButton.text = getString(R.string.register_member)
                }
            }
        })
    }

    /**
     * First step of payment. Confirming pays with the chosen method and no password, while
     * changing method closes this dialog and opens the channel choice.
     */
    private fun showPaymentMethodDialog(balance: String, rechargeType: String) {
        val dialog: InputDialog2.MessageDialogBuilder = InputDialog2.MessageDialogBuilder(this)
        dialog.setAmount(balance)
        dialog.setPaymentMethod(rechargeType)
        dialog.setListener(object : InputDialog2.MessageDialogListener {

            override fun onConfirm(dialog: BaseDialog, amountStr: String, payment: String) {
                // Non-balance payments send a null password, which pay leaves unencrypted.
                pay(payment, amountStr, null)
            }

            override fun onChangeMethod(dialog: BaseDialog, amountStr: String, payment: String) {
                dialog.dismiss()
                // The choice dialog reopens this dialog for alipay or wechat, or opens the balance
                // password dialog.
                showMessageDialog(amountStr, payment)
            }
        })
            .show()
    }

    private fun showBalancePaymentDialog(balance: String) {
        // An empty amount opens nothing, so the payment flow ends there.
        if (TextUtils.isEmpty(balance)) {
            return
        }
        InputDialog3.InputDialogBuilder(this)
            .setAmount(balance)
            .setTitle(getString(R.string.payment_balance))
            .setAutoDismiss(false)
            .setListener(object : InputDialog3.InputDialogListener {
                override fun onChangeMethod(dialog: BaseDialog, amountStr: String) {
                    dialog.dismiss()
                    showMessageDialog(amountStr, "balance")
                }

                override fun onConfirm(dialog: BaseDialog, password: String) {
                    dialog.dismiss()
                    // Pays using the amount this dialog was opened with, together with the entered
                    // password.
                    pay("balance", balance, password)
                }
            })
            .show()
    }

    private fun showMessageDialog(money: String, type: String) {
        val dialog: ChannelPayDialog.ChoiceDialogBuilder = ChannelPayDialog.ChoiceDialogBuilder(this)
        dialog.setAmount(money)
        dialog.setPaymentMethod(type)
        dialog.setListener { choiceDialog, amount, paymentMethod ->
            choiceDialog.dismiss()
            // Any other method name only closes the choice dialog, which ends the flow.
            when (paymentMethod) {
                "alipay" -> showPaymentMethodDialog(amount, "alipay")
                "wechat" -> showPaymentMethodDialog(amount, "wechat")
                "balance" -> showBalancePaymentDialog(amount)
            }
        }
            .show()
    }

    private fun pay(method: String, money: String, payPassword: String?) {
        var payPassword = payPassword
        // Only a non-empty password is encrypted with the configured key. Null or empty passwords
        // are sent as they are.
        if (!TextUtils.isEmpty(payPassword)) {
            try {
                payPassword = PasswordEncryptor.encrypt(payPassword, CharsetConfig.getKey())
            } catch (e: UnsupportedEncodingException) {
                // The checked encoding exception is rethrown unchecked, so the request below is
                // not sent.
                throw RuntimeException(e)
            }
        }

        // 支付方式对应的渠道编码
        if (method == "alipay") {
            // Channel codes by method: alipay 993, wechat 992, balance 491.
            payChannelCode = 993
        } else if (method == "wechat") {
            payChannelCode = 992
        } else if (method == "balance") {
            payChannelCode = 491
        }

        // Without a loaded record nothing is sent and the user gets no feedback. Despite its name,
        // dialog holds the record.
        val dialog = culpropBean?: return
        // The amount posted comes from the record's payMoneyNum, not from the money argument. The
        // !! throws if that amount is null. The service name is passed along with the record id.
        val request = EasyHttp.post(this)
            .api(GetAreaInNetworkApplyForPageListApi().setId(dialog.id).setServiceName("yunInNetworkCulpropUserServiceImpl")
                    .setPayMoney(culpropBean?.payMoneyNum!!)
                    .setPayType(payChannelCode)
                    .setPayPassword(payPassword)
            )
        request.request(object : HttpCallback<HttpData<GetAreaInNetworkApplyForPageListApi.Bean>>(this) {

            override fun onSucceed(result: HttpData<GetAreaInNetworkApplyForPageListApi.Bean>) {
                // A balance payment completes immediately: a success tip is shown, then the screen
                // reloads to show the paid status.
                if (method === "balance") {
                    val builder: PaySuccessTip.Builder = PaySuccessTip.Builder(this@CulpropRegisterActivity.getActivity())
                    builder.setIcon(R.drawable.tips_finish_ic)
                    builder.setMessage(getString(R.string.pay_success))
                    builder.setDuration(2000)
                    builder.addOnDismissListener {
                        this@CulpropRegisterActivity.initData()
                    }.show()
                } else if (method === "alipay") {
                    // For alipay, after a 1000 ms delay the wait-for-payment screen opens with the
                    // returned action URL and order number, and this screen closes. A wechat
                    // success matches neither branch, so nothing visible happens.
                    postDelayed({
                        WaitPayActivity.startWaitPayActivity(this@CulpropRegisterActivity.getActivity(), result.getData()!!.getActionUrl(), result.getData()!!.getOrderNo(), method)
                        this@CulpropRegisterActivity.finish()
                    }, 1000)
                }
            }
        })
    }

}
