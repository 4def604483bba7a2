/*
 * Lets the user create, edit or delete an invoice header through a form that switches between two
 * header types. initView builds the form, fills a two-item type selector from typeNames, and wires
 * up back, delete and submit. loadInvoice reads the INVOICE_ID extra and, if it is present,
 * fetches the saved header to fill the fields and check the matching type. invoiceId chooses
 * between edit and add mode, and selectedIndex, shared by the selector, the loader and submit,
 * controls which rows are shown, which fields are checked and which are sent. Every successful
 * delete, add or update shows a tip for 2000 ms and then finishes with RESULT_OK, which callers
 * receive through the launcher passed to launchForEdit or launchForAdd.
 */
package com.calmeno.ssfc.app.ui.activity.me

import com.calmeno.ssfc.app.ui.adapter.TreeAdapter
import android.graphics.Paint
import android.view.View
import androidx.databinding.DataBindingUtil
import com.calmeno.ssfc.app.base.BaseActivity
import com.hjq.http.listener.HttpCallback
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.GetTreeConfigListApi
import com.calmeno.ssfc.app.http.api.UserInvoiceHeaderAddApi
import com.calmeno.ssfc.app.http.api.UserInvoiceHeaderDeleteByIdApi
import com.calmeno.ssfc.app.http.api.UserInvoiceHeaderQueryByIdApi
import com.calmeno.ssfc.app.http.api.UserInvoiceHeaderUpdateApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.databinding.ActivityStoreInvoiceAddBinding
import com.calmeno.ssfc.app.ui.dialog.ConfirmDialog
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.calmeno.ssfc.app.base.BaseDialog
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.hjq.http.EasyHttp
import com.calmeno.ssfc.app.util.ActivityBarHelper
import com.calmeno.ssfc.app.util.TextUtils2
import com.calmeno.ssfc.app.ui.dialog.TipDialog

class StoreInvoiceAddActivity : BaseActivity() {

    /**
     * Created in initView by data binding. Every later access uses !!, so nothing may touch it
     * before initView has run.
     */
    var binding: ActivityStoreInvoiceAddBinding? = null
    /**
     * Null means add mode. It is set from the INVOICE_ID extra in loadInvoice, picks the add or
     * update request on submit, and is the id passed to delete and to the detail query.
     */
    private var invoiceId: Int? = null
    /**
     * Index of the checked type item, 0 or 1, kept in step with the adapter's isCheck flags.
     * Requests send selectedIndex + 1 as riseType, so 0 becomes 1 and 1 becomes 2, the reverse of
     * the mapping in loadInvoice.
     */
    private var selectedIndex: Int = 0

    /**
     * Shared ending for every successful delete, add or edit. It runs when the tip dialog is
     * dismissed, so the result reaches the caller only after the message has been shown.
     */
    private fun finishWithResult(dialog: BaseDialog) {
        setResult(RESULT_OK)
        finish()
    }

    private val typeNames = arrayListOf("个人", "企业")
    /**
     * Backing list for the selector, with one Bean per entry of typeNames in the same order, so a
     * list position is also a selectedIndex.
     */
    private val treeItems = ArrayList<GetTreeConfigListApi.Bean>()
    /**
     * Built on first use in initView, once the activity exists, so getActivity() has a context to
     * hand over.
     */
    private val adapter: TreeAdapter by lazy { TreeAdapter(getActivity()) }

    override fun getLayoutId(): Int = 0
    override fun initView() {
        // Binding the layout this way also sets it as the content view, so every view used in the
        // setup below exists from here on.
        binding = DataBindingUtil.setContentView<ActivityStoreInvoiceAddBinding>(getActivity(), R.layout.activity_store_invoice_add)
        // status bar setup
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init()
            if (getTitleBar() != null) {
                ActivityBarHelper.setTitleBar(this, getTitleBar())
            }
        }
        // Back also reports RESULT_OK, so the caller gets the same result whether or not anything
        // was saved.
        binding!!.btnBack.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                setResult(RESULT_OK)
                finish()
            }
        })

        // tree
        for (typeName in typeNames) {
            // Only the name is used for display here; the other constructor values are fixed and
            // are never read in this class.
            val typeItem = GetTreeConfigListApi.Bean(0, "", typeName)
            typeItem.isCheck = false
            treeItems.add(typeItem)
        }
        // Checks the first item to match the default selectedIndex of 0.
        treeItems[0].isCheck = true
        adapter.setData(treeItems)
        // Single-choice logic: clear every flag, check the tapped item, show or hide the five
        // extra rows, then redraw. Tapping position 1 sets selectedIndex to 1, shows rows 1 to 5,
        // and makes submit demand their fields.
        adapter.setOnItemClickListener { _, _, position ->
            selectedIndex = position
            for (item in adapter.getData()!!) {
                item.isCheck = false
            }
            adapter.getItem(position).isCheck = true
            when (position) {
                0 -> {
                    binding!!.layoutRow1.visibility = View.GONE
                    binding!!.layoutRow2.visibility = View.GONE
                    binding!!.layoutRow3.visibility = View.GONE
                    binding!!.layoutRow4.visibility = View.GONE
                    binding!!.layoutRow5.visibility = View.GONE
                }
                1 -> {
                    binding!!.layoutRow1.visibility = View.VISIBLE
                    binding!!.layoutRow2.visibility = View.VISIBLE
                    binding!!.layoutRow3.visibility = View.VISIBLE
                    binding!!.layoutRow4.visibility = View.VISIBLE
                    binding!!.layoutRow5.visibility = View.VISIBLE
                }
            }
            // Needed because the flags were changed in place; without it the old check mark stays
            // on screen.
            adapter.notifyDataSetChanged()
        }
        binding!!.rvTree.adapter = adapter

        // delete
        binding!!.tvDelete.apply {
            // Assigns the flags outright rather than adding to them, so any other paint flags on
            // this view are replaced by the underline.
            paintFlags = Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View?) {
                    // Does nothing in add mode, when invoiceId is null; otherwise it asks for
                    // confirmation before sending the delete.
                    invoiceId?.let { id ->
                        ConfirmDialog(
                            this@StoreInvoiceAddActivity,
                            "提示",
                            "此操作会删除当前抬头，请问是否要继续？",
                            "取消",
                            "确认",
                            object : ConfirmDialog.ConfirmListener {
                                override fun onConfirm() {
                                    // Sent only after the user confirms, using the id captured
                                    // from invoiceId when the link was tapped.
                                    EasyHttp
                                        .post(this@StoreInvoiceAddActivity)
                                        .api(
                                            UserInvoiceHeaderDeleteByIdApi()
                                                .setId(id)
                                        )
                                        .request(object : HttpCallback<HttpData<String>>(this@StoreInvoiceAddActivity) {
                                            override fun onSucceed(data: HttpData<String>?) {
                                                // Shows the text the server returned in data for
                                                // 2000 ms; dismissing the tip finishes the screen.
                                                PaySuccessTip
                                                    .Builder(getActivity())
                                                    .setIcon(R.drawable.tips_finish_ic)
                                                    .setMessage(data?.data)
                                                    .setDuration(2000)
                                                    .addOnDismissListener { dialog -> finishWithResult(dialog) }
                                                    .show()
                                            }
                                        })
                                }
                            }
                        ).show()
                    }
                }
            })
        }

        // submit
        binding!!.btnSubmit.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // Checks the fields in order and stops at the first empty one with a toast. The
                // second type needs all six fields; the first needs only the header name.
                when (selectedIndex) {
                    0 -> {
                        // personal
                        if (TextUtils2.textLength(binding!!.etRiseName) == 0) { toast(R.string.please_enter_the_header_name); return }
                    }
                    1 -> {
                        // enterprise
                        if (TextUtils2.textLength(binding!!.etRiseName) == 0) { toast(R.string.please_enter_the_header_name); return }
                        if (TextUtils2.textLength(binding!!.etRiseCode) == 0) { toast(R.string.please_enter_the_header_number); return }
                        if (TextUtils2.textLength(binding!!.etBankAccount) == 0) { toast(R.string.please_enter_your_bank_account); return }
                        if (TextUtils2.textLength(binding!!.etBankOfDeposit) == 0) { toast(R.string.please_enter_your_account_bank); return }
                        if (TextUtils2.textLength(binding!!.etContactMobile) == 0) { toast(R.string.please_enter_contact_number); return }
                        if (TextUtils2.textLength(binding!!.etUnitAddress) == 0) { toast(R.string.please_enter_the_business_address); return }
                    }
                }

                // Both branches build the same fields the same way. For the first type, the five
                // enterprise fields are sent as null even if they hold text, for example text
                // loaded from an earlier second-type header. isDefault is sent as 1 when the
                // switch is on and 0 otherwise.
                if (invoiceId == null) {
                    // add
                    EasyHttp.post(this@StoreInvoiceAddActivity)
                        .api(
                            UserInvoiceHeaderAddApi()
                                .setBankAccount(if (selectedIndex == 1) binding!!.etBankAccount.text.toString() else null)
                                .setContactMobile(if (selectedIndex == 1) binding!!.etContactMobile.text.toString() else null)
                                .setIsDefault(if (binding!!.switchDefault.isChecked()) 1 else 0)
                                .setBankOfDeposit(if (selectedIndex == 1) binding!!.etBankOfDeposit.text.toString() else null)
                                .setRiseCode(if (selectedIndex == 1) binding!!.etRiseCode.text.toString() else null)
                                .setRiseName(binding!!.etRiseName.text.toString())
                                .setRiseType(selectedIndex + 1)
                                .setUnitAddress(if (selectedIndex == 1) binding!!.etUnitAddress.text.toString() else null)
                        )
                        .request(object : HttpCallback<HttpData<Void?>>(this@StoreInvoiceAddActivity) {
                            // Shows the fixed added message for 2000 ms, then finishes with
                            // RESULT_OK through finishWithResult.
                            override fun onSucceed(data: HttpData<Void?>?) {
                                TipDialog
                                    .setup(PaySuccessTip.Builder(getActivity()), R.drawable.tips_finish_ic, R.string.successfully_added, 2000)
                                    .addOnDismissListener { dialog -> finishWithResult(dialog) }
                                    .show()
                            }
                        })
                } else {
                    // edit
                    EasyHttp.post(this@StoreInvoiceAddActivity)
                        .api(
                            UserInvoiceHeaderUpdateApi()
                                .setId(invoiceId!!)
                                .setBankAccount(if (selectedIndex == 1) binding!!.etBankAccount.text.toString() else null)
                                .setContactMobile(if (selectedIndex == 1) binding!!.etContactMobile.text.toString() else null)
                                .setIsDefault(if (binding!!.switchDefault.isChecked()) 1 else 0)
                                .setBankOfDeposit(if (selectedIndex == 1) binding!!.etBankOfDeposit.text.toString() else null)
                                .setRiseCode(if (selectedIndex == 1) binding!!.etRiseCode.text.toString() else null)
                                .setRiseName(binding!!.etRiseName.text.toString())
                                .setRiseType(selectedIndex + 1)
                                .setUnitAddress(if (selectedIndex == 1) binding!!.etUnitAddress.text.toString() else null)
                        )
                        .request(object : HttpCallback<HttpData<Void?>>(this@StoreInvoiceAddActivity) {
                            // Same ending as add, but with the modify message.
                            override fun onSucceed(data: HttpData<Void?>?) {
                                TipDialog
                                    .setup(PaySuccessTip.Builder(getActivity()), R.drawable.tips_finish_ic, R.string.common_modify_success, 2000)
                                    .addOnDismissListener { dialog -> finishWithResult(dialog) }
                                    .show()
                            }
                        })
                }
            }
        })
    }

    /**
     * Precondition: initView must already have run, because this uses binding and the adapter's
     * two items through !!.
     */
    override fun loadInvoice() {
        // The key must match the extra put by launchForEdit. launchForAdd puts none, and the add
        // path relies on getExtra giving null for a missing key.
        invoiceId = getExtra("INVOICE_ID")
        // In edit mode this fetches the saved header; in add mode the form keeps the defaults set
        // in initView.
        if (invoiceId != null) {
            // load detail then preselect radio
            EasyHttp.post(this)
                .api(
                    UserInvoiceHeaderQueryByIdApi()
                        .setId(invoiceId!!)
                )
                .request(object : HttpCallback<HttpData<UserInvoiceHeaderQueryByIdApi.Bean?>>(this) {
                    override fun onSucceed(data: HttpData<UserInvoiceHeaderQueryByIdApi.Bean?>?) {
                        // A response without data leaves the form exactly as it was.
                        val header = data?.data ?: return
                        // reset check
                        for (item in adapter.getData()!!) item.isCheck = false
                        // All six fields are filled whatever the type, so the hidden rows of a
                        // first-type header still hold the server's values.
                        binding!!.etBankAccount.setText(header.bankAccount)
                        binding!!.etContactMobile.setText(header.contactMobile)
                        binding!!.etBankOfDeposit.setText(header.bankOfDeposit)
                        binding!!.etRiseCode.setText(header.riseCode)
                        binding!!.etRiseName.setText(header.riseName)
                        binding!!.etUnitAddress.setText(header.unitAddress)
                        binding!!.switchDefault.setChecked(header.isDefault == 1)
                        // Maps riseType back to an index: 1 becomes 0 and 2 becomes 1. Any other
                        // value leaves every item unchecked, the rows unchanged, and selectedIndex
                        // as it was.
                        when (header.riseType) {
                            1 -> {
                                binding!!.layoutRow1.visibility = View.GONE
                                binding!!.layoutRow2.visibility = View.GONE
                                binding!!.layoutRow3.visibility = View.GONE
                                binding!!.layoutRow4.visibility = View.GONE
                                binding!!.layoutRow5.visibility = View.GONE
                                selectedIndex = 0
                                adapter.getItem(0).isCheck = true
                            }
                            2 -> {
                                binding!!.layoutRow1.visibility = View.VISIBLE
                                binding!!.layoutRow2.visibility = View.VISIBLE
                                binding!!.layoutRow3.visibility = View.VISIBLE
                                binding!!.layoutRow4.visibility = View.VISIBLE
                                binding!!.layoutRow5.visibility = View.VISIBLE
                                selectedIndex = 1
                                adapter.getItem(1).isCheck = true
                            }
                        }
                        // Redraws the selector because the flags were changed in place above.
                        adapter.notifyDataSetChanged()
                    }
                })
        }
    }

    companion object {
        /**
         * Puts the id as an Int extra under the key loadInvoice reads, which opens the screen in
         * edit mode.
         */
        fun launchForEdit(context: android.content.Context, invoiceId: Int, starter: androidx.activity.result.ActivityResultLauncher<android.content.Intent>) {
            starter.launch(
                android.content.Intent(context, StoreInvoiceAddActivity::class.java)
                    .putExtra("INVOICE_ID", invoiceId)
            )
        }

        /**
         * Adds no extra, so loadInvoice finds no id and the screen stays in add mode.
         */
        fun launchForAdd(context: android.content.Context, starter: androidx.activity.result.ActivityResultLauncher<android.content.Intent>) {
            starter.launch(android.content.Intent(context, StoreInvoiceAddActivity::class.java))
        }
    }
}
