/*
 * Lets the user confirm an invoice request for a store order total and submit it. On start,
 * initData loads the user's default invoice header. The user can replace it through a
 * header-selection screen, whose returned id is queried again by loadInvoiceHeader. Both paths
 * store the header id in invoiceId and show or hide the enterprise-only rows. The invoice type
 * comes from a tree dialog and is kept in selectedBean. Submitting checks that a header, a type
 * and a description are all set, asks for confirmation, then posts the application and returns
 * RESULT_OK to the caller.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.calmeno.ssfc.app.base.BaseActivity
import com.hjq.http.listener.HttpCallback
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.ByPidGetListTreeNodeApi
import com.calmeno.ssfc.app.http.api.GetUserDefaultHeaderApi
import com.calmeno.ssfc.app.http.api.UserAddInvoiceApplyApi
import com.calmeno.ssfc.app.http.api.UserInvoiceHeaderQueryByIdApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.databinding.ActivityStoreInvoiceConfirmationInformationBinding
import com.calmeno.ssfc.app.ui.dialog.InvoiceConfirmDialog
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.hjq.http.EasyHttp
import com.calmeno.ssfc.app.util.ActivityBarHelper
import com.calmeno.ssfc.app.util.TextUtils2
import com.calmeno.ssfc.app.ui.dialog.TipDialog

class StoreInvoiceConfirmationInformationActivity : BaseActivity() {
    companion object {
        /**
         * The screen is started through the caller's ActivityResultLauncher so that the caller
         * receives the RESULT_OK set on submit or on back; TOTAL, ID and IDS are read back in
         * initView and in the submit request.
         */
        fun launch(context: Context, total: Int, id: Long, ids: ArrayList<Long>, result: ActivityResultLauncher<Intent>) {
            result.launch(
                Intent(context, StoreInvoiceConfirmationInformationActivity::class.java)
                    .putExtra("TOTAL", total)
                    .putExtra("ID", id)
                    .putExtra("IDS", ids)
            )
        }
    }

    var binding: ActivityStoreInvoiceConfirmationInformationBinding? = null

    /**
     * Sent as the pid of the tree query in showHeaderDialog, so the type dialog lists the children
     * of this node.
     */
    val parentId: Long = 1008

    /**
     * Set only by the type dialog; submit is refused while it is null.
     */
    var selectedBean: ByPidGetListTreeNodeApi.Bean? = null
    /**
     * Set by whichever header load finished last, the default header or a re-queried selected
     * header; submit is refused while it is null.
     */
    var invoiceId: Long? = null

    var content: String = ""

    /**
     * Receives the result of StoreInvoiceTitleSelectionActivity; any result code other than
     * RESULT_OK leaves the current header unchanged.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            // 选择抬头返回后，按返回的抬头 id 重新查询
            if (result.data != null && result.data?.getIntExtra("INVOICE_ID", -1) != -1) {
                // The extra is read with -1 as its default, so an id is queried only when the
                // returned intent actually carries one.
                loadInvoiceHeader(result.data?.getIntExtra("INVOICE_ID", -1)!!)
            }
        }
    }

    /**
     * The content view comes from DataBindingUtil in initView rather than from this id.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun initView() {
        // binding is created here and used with !! everywhere else, so every other method assumes
        // initView has already run.
        binding = DataBindingUtil.setContentView(getActivity(), R.layout.activity_store_invoice_confirmation_information)

        if (isStatusBarEnabled) {
            statusBarConfig.init()
            // 标题栏适配沉浸式状态栏
            if (titleBar != null) {
                ActivityBarHelper.setTitleBar(this, titleBar)
            }
        }


        binding!!.ivBack.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // Going back also reports RESULT_OK, so the caller gets the same result code
                // whether or not an invoice was submitted.
                setResult(RESULT_OK)
                finish()
            }
        })

        // TOTAL is an integer count of hundredths shown with two decimals, for example 12345
        // becomes 123.45 followed by the currency suffix.
        val currency = String.format("%.2f", getInt("TOTAL").toFloat() / 100f) + "元"
        binding!!.tvTotal.text = currency

        binding!!.llSelectHeader.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                StoreInvoiceTitleSelectionActivity.start(this@StoreInvoiceConfirmationInformationActivity, resultLauncher)
            }
        })

        // Each click fetches the type tree again rather than caching it.
        binding!!.tvInvoiceType.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                showHeaderDialog()
            }
        })


        // The checks run in a fixed order, header, then type, then description, and only the first
        // failing one is reported.
        binding!!.btnSubmit.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                if (invoiceId == null) {
                    toast(R.string.please_select_header)
                    return
                }
                if (selectedBean == null) {
                    toast(R.string.please_enter_the_requested_invoice_type)
                    return
                }
                if (TextUtils2.textLength(binding!!.etContent) == 0) {
                    toast(R.string.please_enter_invoice_description)
                    return
                }

                // IDS is read with a safe cast, so a missing or differently typed extra yields
                // null here.
                val ids: java.util.ArrayList<Long>? = intent.getSerializableExtra("IDS") as? ArrayList<Long>
                // The dialog shows the total together with the header type and name that are
                // currently displayed, which come from the latest header load.
                InvoiceConfirmDialog(this@StoreInvoiceConfirmationInformationActivity, getInt("TOTAL"), binding!!.tvRiseType.text.toString(), binding!!.tvRiseName.text.toString(), object : InvoiceConfirmDialog.OnConfirmListener {
                    override fun onConfirm() {
                        // The request sends the raw TOTAL integer, not the formatted amount, along
                        // with the ID extra as merchant id, the chosen type id and name, invoiceId
                        // and a fixed record status of 1.
                        EasyHttp.post(this@StoreInvoiceConfirmationInformationActivity)
                                .api(UserAddInvoiceApplyApi().setMerchantId(getLong("ID")).setInvoiceTypeId(
                                    selectedBean!!.id
                                )
                                    .setInvoiceTypeName(selectedBean!!.name)
                                    .setInvoiceHeaderId(invoiceId!!)
                                    .setRecordStatus(1)
                                    .setMoneyNum(getInt("TOTAL"))
                                    .setOrderIds(ids!!.toList())
                                    .setContentMsg(binding!!.etContent.text.toString())
                                )
                            .request(object : HttpCallback<HttpData<Void?>?>(this@StoreInvoiceConfirmationInformationActivity) {
                                override fun onSucceed(data: HttpData<Void?>?) {
                                    // The screen finishes only after the success tip is dismissed,
                                    // and the caller then receives RESULT_OK.
                                    TipDialog.create(PaySuccessTip.Builder(getActivity()), R.drawable.tips_finish_ic, R.string.common_submit_success, 2000).addOnDismissListener {
                                        setResult(RESULT_OK)
                                        finish()
                                    }.show()
                                }
                            })
                    }
                }).show()

            }
        })
    }

    /**
     * Only the default header is loaded at start; the invoice type is fetched when its label is
     * clicked.
     */
    override fun initData() {

        loadDefaultHeader()


    }

    fun showHeaderDialog() {
        EasyHttp.get(this)
            .api(ByPidGetListTreeNodeApi().setPid(parentId))
            .request(object : HttpCallback<HttpData<MutableList<ByPidGetListTreeNodeApi.Bean>>>(this) {

                override fun onSucceed(result: HttpData<MutableList<ByPidGetListTreeNodeApi.Bean>>) {
                    if (result.getData() != null) {
                        // A null list in the response shows no dialog at all.
                        TreeSelectDialog(this@StoreInvoiceConfirmationInformationActivity, result.getData()!!, object : TreeSelectDialog.OnSelectListener {
                            override fun onSelected(bean: ByPidGetListTreeNodeApi.Bean?) {
                                // A null selection clears both the label and selectedBean, which
                                // makes submit refuse again.
                                binding!!.tvInvoiceType.text = bean?.name
                                selectedBean = bean
                            }
                        }).show()
                    }
                }
            })
    }

    /**
     * Fills the header area from the user's default header. riseType 1 hides the five enterprise
     * rows and shows only the name; riseType 2 shows and fills them from the fields ending in 2.
     * Any other value still sets invoiceId but changes no views. An empty response leaves
     * invoiceId null.
     */
    fun loadDefaultHeader() {
        EasyHttp.get(this)
            .api(GetUserDefaultHeaderApi())
            .request(object : HttpCallback<HttpData<GetUserDefaultHeaderApi.Bean?>?>(this) {
                override fun onSucceed(data: HttpData<GetUserDefaultHeaderApi.Bean?>?) {
                    if (data?.getData() != null) {
                        val bean = data.getData()
                        invoiceId = bean?.id
                        when (bean?.riseType) {
                            1 -> {
                                binding!!.llRiseCode.visibility = View.GONE
                                binding!!.llBankAccount.visibility = View.GONE
                                binding!!.llBankOfDeposit.visibility = View.GONE
                                binding!!.llContactMobile.visibility = View.GONE
                                binding!!.llUnitAddress.visibility = View.GONE
                                binding!!.tvRiseType.text = getString(R.string.personage)
                                binding!!.tvRiseName.text = bean?.riseName
                            }

                            2 -> {
                                binding!!.llRiseCode.visibility = View.VISIBLE
                                binding!!.llBankAccount.visibility = View.VISIBLE
                                binding!!.llBankOfDeposit.visibility = View.VISIBLE
                                binding!!.llContactMobile.visibility = View.VISIBLE
                                binding!!.llUnitAddress.visibility = View.VISIBLE
                                binding!!.tvRiseType.text = getString(R.string.enterprise)
                                binding!!.tvRiseName.text = bean?.riseName
                                binding!!.tvRiseCode.text = bean?.riseCode
                                binding!!.tvBankAccount.text = bean?.bankAccount2
                                binding!!.tvBankOfDeposit.text = bean?.bankOfDeposit2
                                binding!!.tvContactMobile.text = bean?.contactMobile2
                                binding!!.tvUnitAddress.text = bean?.unitAddress
                            }

                            else -> {}
                        }
                    }
                }
            })

    }

    /**
     * Queries the header chosen on the selection screen and replaces invoiceId with the id in the
     * response.
     */
    fun loadInvoiceHeader(invoiceId: Int) {
        EasyHttp.post(this)
            .api(UserInvoiceHeaderQueryByIdApi().setId(invoiceId))
            .request(object : HttpCallback<HttpData<UserInvoiceHeaderQueryByIdApi.Bean?>?>(this) {

                override fun onSucceed(data: HttpData<UserInvoiceHeaderQueryByIdApi.Bean?>?) {
                    if (data?.getData() != null) {
                        val bean = data.getData()
                        this@StoreInvoiceConfirmationInformationActivity.invoiceId = bean?.id
                        // All text fields are filled before the type is known, so for a personal
                        // header (riseType 1) the enterprise values are set but their rows are
                        // hidden.
                        binding!!.tvBankAccount.text = bean!!.bankAccount
                        binding!!.tvContactMobile.text = bean.contactMobile
                        binding!!.tvBankOfDeposit.text = bean.bankOfDeposit
                        binding!!.tvRiseCode.text = bean.riseCode
                        binding!!.tvRiseName.text = bean.riseName
                        binding!!.tvUnitAddress.text = bean.unitAddress
                        when (bean.riseType) {
                            1 -> {
                                binding!!.llRiseCode.visibility = View.GONE
                                binding!!.llBankAccount.visibility = View.GONE
                                binding!!.llBankOfDeposit.visibility = View.GONE
                                binding!!.llContactMobile.visibility = View.GONE
                                binding!!.llUnitAddress.visibility = View.GONE
                                binding!!.tvRiseType.text = getString(R.string.personage)
                            }

                            2 -> {
                                binding!!.llRiseCode.visibility = View.VISIBLE
                                binding!!.llBankAccount.visibility = View.VISIBLE
                                binding!!.llBankOfDeposit.visibility = View.VISIBLE
                                binding!!.llContactMobile.visibility = View.VISIBLE
                                binding!!.llUnitAddress.visibility = View.VISIBLE
                                binding!!.tvRiseType.text = getString(R.string.enterprise)
                            }

                            else -> {}
                        }
                    }
                }
            })
    }

    /**
     * Picks an invoice type from the config tree (a CategoryTreeDialog over ByPidGetListTreeNodeApi
     * nodes). Not the merchant application's TreeSelectDialog, which lists another kind of entry.
     */
    class TreeSelectDialog(context: Context, data: List<ByPidGetListTreeNodeApi.Bean>, listener: OnSelectListener) :
        com.calmeno.ssfc.app.ui.dialog.CategoryTreeDialog(context, data, null, object : com.calmeno.ssfc.app.ui.dialog.CategoryTreeDialog.OnListener {
            /**
             * Adapts the base dialog's callback by passing the chosen node on and dropping its
             * path name.
             */
            override fun onSelected(bean: ByPidGetListTreeNodeApi.Bean?, pathName: String?) {
                listener.onSelected(bean)
            }
        }) {

        interface OnSelectListener {
            fun onSelected(bean: ByPidGetListTreeNodeApi.Bean?)
        }
    }
}
