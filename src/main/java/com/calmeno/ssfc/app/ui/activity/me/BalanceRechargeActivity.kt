/*
 * Lists recharge rules page by page in a refreshable list, lets the user check one, and pays for
 * it through a chain of dialogs. Pull-to-refresh, load-more and reload all go through loadRules,
 * which keeps page and previousPage in step so that a failed request can roll the page counter
 * back. The pay button stores the checked rule in selectedRule and opens the confirm dialog. From
 * there ChannelPayDialog lets the user switch method, and the "balance" key adds a password
 * dialog. startPayment reads selectedRule, so the pay button must have set it before any dialog in
 * the chain reaches confirm.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import com.calmeno.ssfc.app.action.StatusCallback
import com.calmeno.ssfc.app.ui.adapter.BalanceRuleAdapter
import com.calmeno.ssfc.app.util.ActivityBarHelper
import com.calmeno.ssfc.app.base.BaseActivity
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.GetAreaInNetworkApplyForPageListApi
import com.calmeno.ssfc.app.http.api.QueryConfigUserMoneyRechargeRuleApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.http.model.HttpListData
import com.calmeno.ssfc.app.ui.activity.pay.WaitPayActivity
import com.calmeno.ssfc.app.widget.StatusLayout
import com.calmeno.ssfc.app.config.CharsetConfig
import com.calmeno.ssfc.app.base.BaseDialog
import com.calmeno.ssfc.app.databinding.ActivityBalanceRechargeBinding
import com.calmeno.ssfc.app.ui.dialog.ChannelPayDialog
import com.calmeno.ssfc.app.ui.dialog.InputDialog2
import com.calmeno.ssfc.app.ui.dialog.InputDialog3
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.calmeno.ssfc.app.ui.dialog.TipDialog
import com.calmeno.ssfc.app.util.ImageUrlHelper
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.calmeno.ssfc.app.util.PasswordEncryptor
import java.io.UnsupportedEncodingException

/**
 * desc   : 充值余额
 */
class BalanceRechargeActivity : BaseActivity(), OnRefreshLoadMoreListener, StatusCallback {
    private val adapterHolder by lazy { BalanceRuleAdapter(getActivity()) }
    /**
     * Page number held just before a refresh reset page to 1, and 0 when no refresh is pending.
     * For example, on page 3 a refresh sets this to 3 and page to 1; if that request fails, page
     * goes back to 3.
     */
    private var previousPage = 0
    /**
     * 1-based page sent with the next request; onLoadMore raises it before the request is made.
     */
    private var page = 1
    var binding: ActivityBalanceRechargeBinding? = null

    /**
     * Set by startPayment from the method key; it keeps its old value if the key matches none of
     * the three cases.
     */
    private var payType = 0L
    /**
     * Set only by the pay button and read with !! in startPayment.
     */
    private var selectedRule: QueryConfigUserMoneyRechargeRuleApi.Bean? = null

    /**
     * The content view is set in initView through DataBindingUtil, so no layout id is given here.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(
            getActivity(),
            R.layout.activity_balance_recharge
        )

        if (isStatusBarEnabled()) {
            getStatusBarConfig().init()
            getTitleBar()?.let { ActivityBarHelper.setTitleBar(this, it) }
        }
        // Clears every check flag, then sets the tapped one and redraws the whole list, so at most
        // one rule is checked at a time.
        adapterHolder.setOnItemClickListener { _, _, position ->
            adapterHolder.data!!.forEach {
                it.check = false
            }
            adapterHolder.getItem(position).apply { check = true }
            adapterHolder.notifyDataSetChanged()
        }
        binding!!.refreshLayout.setOnRefreshLoadMoreListener(this)
        binding!!.recyclerView.adapter = adapterHolder
        binding!!.payButton.setOnClickListener(object : OnSingleClickListener() {
            // Takes the first checked rule and stops there; if none is checked, nothing happens.
            // The amount passes through ImageUrlHelper.getYuan, and the dialog opens with the
            // "alipay" key.
            override fun onSingleClick(view: View?) {
                // 以选中的充值规则发起支付
                for (rule in adapterHolder.data!!) {
                    if (rule.check!!) {
                        selectedRule = rule
                        val payMoney = ImageUrlHelper.getYuan(rule.payMoney)
                        showAlipayConfirmDialog(payMoney, "alipay")
                        break
                    }
                }
            }
        })

    }

    override fun getStatusLayout(): StatusLayout {
        return binding!!.statusLayout
    }

    override fun reload() {
        loadRules()
    }

    override fun onRefresh(
        refreshLayout: RefreshLayout
    ) {
        // The old page is saved so onFail can restore it if the page-1 request fails.
        this.previousPage = page
        this.page = 1
        loadRules()
    }

    /**
     * The page is raised before the request; onFail lowers it again if the request fails.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        this.page++
        loadRules()
    }

    private fun loadRules() {
        binding!!.statusLayout.showLoading()
        EasyHttp.get(this)
            .api(QueryConfigUserMoneyRechargeRuleApi()
                .setPage(page))
            .request(object : HttpCallback<HttpListData<QueryConfigUserMoneyRechargeRuleApi.Bean>>(this) {
                override fun onSucceed(result: HttpListData<QueryConfigUserMoneyRechargeRuleApi.Bean>) {
                    updateLoadState()
                    previousPage = 0
                    // A first-page reply replaces the list and re-enables load-more, which an
                    // earlier last page may have turned off.
                    if (page == 1) {
                        adapterHolder.clear()
                        binding!!.refreshLayout.setNoMoreData(false)
                        binding!!.refreshLayout.setEnableLoadMore(true)
                    }

                    // Null data shows the empty state and adds nothing.
                    if (result.data == null) {
                        showEmpty()
                        return
                    }

                    val list = result.data!!.records

                    // Each new record starts unchecked, which also gives the pay button's check!!
                    // a non-null value.
                    list.forEach {
                        it.check = false
                    }

                    if (list.isNotEmpty()) {
                        adapterHolder.addData(list)

                        // On the last page, a single-page result turns load-more off, while a
                        // later page shows the no-more-data footer instead.
                        if (result.data!!.lastPage) {
                            if (page > 1) {
                                binding!!.refreshLayout.setNoMoreData(true)
                            } else {
                                binding!!.refreshLayout.setEnableLoadMore(false)
                            }
                        }
                    } else if (page == 1) {
                        showEmpty()
                    } else {
                        binding!!.refreshLayout.setNoMoreData(true)
                    }
                }

                // updateLoadState runs before the rollback so it still sees the page that was
                // requested. For example, load-more from 2 to 3 fails, load-more is finished, and
                // then page goes back to 2.
                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    updateLoadState()
                    if (previousPage != 0) {
                        page = previousPage
                        previousPage = 0
                    } else if (page > 1) {
                        page--
                    }
                }
            })
    }


    /**
     * Used for both the "alipay" and "wechat" keys. Confirm pays with no password, and
     * change-method reopens the channel chooser with the current amount and method.
     */
    private fun showAlipayConfirmDialog(
        it: String, payMethod: String
    ) {
        InputDialog2.MessageDialogBuilder(this)
            .setAmount(it)
            .setPaymentMethod(payMethod)
            .setListener(object : InputDialog2.MessageDialogListener {
                override fun onConfirm(
                    dialog: BaseDialog,
                    amount: String,
                    paymentMethod: String
                ) {
                    startPayment(paymentMethod, amount, null)
                }

                override fun onChangeMethod(dialog: BaseDialog, amount: String, paymentMethod: String) {
                    dialog.dismiss()
                    showRechargeConfirm(amount, paymentMethod)
                }
            })
            .show()
    }

    /**
     * Returns without a dialog for an empty amount. Auto-dismiss is off, so the dialog stays open
     * until a listener dismisses it.
     */
    private fun showBalancePayDialog(money: String) {
        if (TextUtils.isEmpty(money)) {
            return
        }
        InputDialog3.InputDialogBuilder(this)
            .setPayAmount(money)
            .setTitleText(getString(R.string.payment_balance))
            .setAutoDismiss(false)
            .setPasswordListener(object : InputDialog3.InputDialogListener {
                override fun onChangeMethod(dialog: BaseDialog, amount: String) {
                    dialog.dismiss()
                    showRechargeConfirm(amount, "balance")
                }

                // Pays with the money given to this method, with the entered password.
                override fun onConfirm(dialog: BaseDialog, password: String) {
                    dialog.dismiss()
                    startPayment("balance", money, password)
                }
            })
            .show()
    }

    /**
     *
     * @param money 充值金额
     * @param payMethodKey 充值方式
     */
    private fun showRechargeConfirm(money: String, payMethodKey: String) {
        // Routes the chosen method to its dialog; a key other than the three listed does nothing.
        ChannelPayDialog.ChoiceDialogBuilder(this)
            .setMoney(money)
            .setSelectedMethod(payMethodKey)
            .setup()
            .setChannelListener { dialog, amount, paymentMethod ->
                dialog.dismiss()
                // 余额支付需要输入密码，其余方式走确认弹窗
                when (paymentMethod) {
                    "balance" -> showBalancePayDialog(amount)
                    "wechat" -> showAlipayConfirmDialog(amount, "wechat")
                    "alipay" -> showAlipayConfirmDialog(amount, "alipay")
                }
            }
            .show()
    }

    /**
     * The id and amount posted both come from selectedRule, not from the parameters; the
     * parameters only decide the method, the password and what happens on success.
     */
    private fun startPayment(
        payMethodKey: String, rechargeKey: String, password: String?
    ) {
        var pwd = password
        // Only a non-empty password goes through PasswordEncryptor with the key from
        // CharsetConfig; a null or empty one is posted as it is.
        if (!TextUtils.isEmpty(password)) {
            try {
                pwd = PasswordEncryptor.encrypt(
                    password!!,
                    CharsetConfig.getEncryptKey()
                )
            } catch (e: UnsupportedEncodingException) {
                // An encoding failure is rethrown unchecked, which ends the payment attempt.
                throw RuntimeException(e)
            }
        }

        when (payMethodKey) {
            "balance" -> {
                payType = 491
            }
            "wechat" -> {
                payType = 992
            }
            "alipay" -> {
                payType = 993
            }
        }
        EasyHttp.post(this)
            .api(
                GetAreaInNetworkApplyForPageListApi()
                    .setId(selectedRule!!.idCopy)
                    .setServiceName("yunUserMoneyRechargeRecordServiceImpl")
                    .setPayMoney(selectedRule!!.payMoney)
                    .setPayType(payType)
                    .setPassword(pwd)
            )
            .request(object : HttpCallback<HttpData<GetAreaInNetworkApplyForPageListApi.Bean>>(this) {
                override fun onSucceed(result: HttpData<GetAreaInNetworkApplyForPageListApi.Bean>) {
                    when {
                        // Shows the success tip for 2000 ms, then reloads the rules when it is
                        // dismissed.
                        payMethodKey === "balance" -> {
                            TipDialog.configure(
                                PaySuccessTip.Builder(getActivity()),
                                R.drawable.tips_finish_ic,
                                R.string.pay_success
                                , 2000
                            )
                                .addOnDismissListener { reload() }
                                .show()
                        }
                        payMethodKey === "wechat" -> {
                        }
                        payMethodKey === "alipay" -> {
                            // After 1000 ms, open the waiting screen with the returned action URL
                            // and order number, then close this screen.
                            postDelayed({
                                // Reads result.data with !!, so this branch needs the reply to
                                // carry data.
                                WaitPayActivity.startWaitPayActivity(
                                    getActivity(),
                                    result.data!!.actionUrl,
                                    result.data!!.orderNo,
                                    payMethodKey
                                )
                                finish()
                            }, 1000
                            )
                        }
                    }
                }
            })
    }

    /**
     * Closes whichever indicator the current page started: page 1 means a refresh, any later page
     * means load-more.
     */
    private fun updateLoadState() {
        // the reply is in: the loading state that the request showed gives way to the list
        showComplete()
        if (page == 1) {
            binding!!.refreshLayout.finishRefresh()
        } else {
            binding!!.refreshLayout.finishLoadMore()
        }
    }

}
