/*
 * Shows the user's invoice headers in two lists, one for companies and one for individuals, and
 * hands the chosen entry back to the screen that opened it. loadInvoiceTitles fetches every
 * header, empties both shared lists, and refills them in place by type before telling both
 * adapters to redraw. initView gives the same two list objects to the adapters. Tapping a row ends
 * the screen with RESULT_OK and the entry's value2 under "INVOICE_ID". The add button and each
 * row's edit icon open StoreInvoiceAddActivity through addInvoiceLauncher, and an OK result from
 * there triggers a fresh load.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.GetUserInvoiceHeaderPullDownApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.util.ActivityBarHelper
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.databinding.ActivityStoreInvoiceTitleSelectionBinding
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.calmeno.ssfc.app.ui.adapter.InvoiceTitleAdapter

/**
 * 门店模块 - 发票抬头
 *
 */
class StoreInvoiceTitleSelectionActivity : BaseActivity() {

    /**
     * Set only in initView; the later binding!! calls assume initView has already run.
     */
    var binding: ActivityStoreInvoiceTitleSelectionBinding? = null

    val personalTitleAdapter: InvoiceTitleAdapter by lazy { InvoiceTitleAdapter(this) }
    val companyTitleAdapter: InvoiceTitleAdapter by lazy { InvoiceTitleAdapter(this) }
    /**
     * These exact list objects are given to the adapters through setData, so loads clear and
     * refill them rather than replace them.
     */
    private var personalTitles: ArrayList<GetUserInvoiceHeaderPullDownApi.Bean> = arrayListOf()
    private var companyTitles: ArrayList<GetUserInvoiceHeaderPullDownApi.Bean> = arrayListOf()

    companion object {

        /**
         * 跳转到发票抬头选择页面
         * @param context 上下文对象
         * @param result 跳转结果
         */
        fun start(context: Context, result: ActivityResultLauncher<Intent>) {
            // The caller's launcher gets RESULT_OK either with an "INVOICE_ID" extra when a row is
            // picked, or with no data when the back button is used.
            result.launch(Intent(context, StoreInvoiceTitleSelectionActivity::class.java))
        }
    }

    override fun getTitleLayoutId(): Int {
        return 0
    }

    override fun initData() {
        loadInvoiceTitles()
    }

    /**
     * 加载已有发票抬头
     */
    private fun loadInvoiceTitles() {
        val viewCallback = object : HttpCallback<HttpData<List<GetUserInvoiceHeaderPullDownApi.Bean>>>(this) {

            override fun onSucceed(result: HttpData<List<GetUserInvoiceHeaderPullDownApi.Bean>>?) {
                // Both lists are emptied first so that a reload after an add or edit does not
                // append the same headers a second time.
                personalTitles.clear()
                companyTitles.clear()
                result?.data?.let {
                    if (it.isNotEmpty()) {
                        // Entries are sorted by mapData2.type: 2 goes to the company list and 1 to
                        // the personal list. Any other type is dropped, so a reply of types [1, 2,
                        // 3] leaves one row in each list.
                        it.forEach { detailsInvoiceTitle ->
                            when (detailsInvoiceTitle.mapData2.type) {
                                //公司
                                2 -> companyTitles.add(detailsInvoiceTitle)
                                //个人
                                1 -> personalTitles.add(detailsInvoiceTitle)
                            }
                        }
                    }
                }
                // Also when nothing came back, so the cleared lists no longer show old rows.
                companyTitleAdapter.notifyDataSetChanged()
                personalTitleAdapter.notifyDataSetChanged()
            }
        }
        // Runs once from initData and again after each OK result from the add/edit screen.
        EasyHttp.get(this).api(GetUserInvoiceHeaderPullDownApi()).request(viewCallback)
    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(
            getActivity(),
            R.layout.activity_store_invoice_title_selection
        )

        if (isStatusBarEnabled()) {
            getStatusBarConfig().init()
            if (getTitleBar() != null) {
                ActivityBarHelper.setTitleBar(this, getTitleBar())
            }
        }

        // Finishes with RESULT_OK but no intent, so the caller has to cope with a missing
        // INVOICE_ID.
        binding!!.btnBack.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                setResult(RESULT_OK)
                finish()
            }

        })

        binding!!.btnAddInvoice.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // This screen stays open; an OK result from the add screen comes back through
                // onAddInvoiceResult and reloads both lists.
                StoreInvoiceAddActivity.launchForAdd(this@StoreInvoiceTitleSelectionActivity, addInvoiceLauncher)
            }

        })


        companyTitleAdapter.setOnItemClickListener { recyclerView: RecyclerView, itemView: View, position: Int ->
            selectCompanyTitle(recyclerView, itemView, position)
        }
        // Only a tap on the iv_edit child opens editing, and it does not finish this screen; a tap
        // elsewhere on the row selects the entry.
        companyTitleAdapter.setOnChildClickListener(R.id.iv_edit) { recyclerView: RecyclerView, itemView: View, position: Int ->
            editCompanyTitle(recyclerView, itemView, position)
        }
        companyTitleAdapter.setData(companyTitles)

        binding!!.rvCompanyTitles.adapter = companyTitleAdapter

        personalTitleAdapter.setOnItemClickListener { recyclerView: RecyclerView, itemView: View, position: Int ->
            selectPersonalTitle(recyclerView, itemView, position)
        }
        personalTitleAdapter.setOnChildClickListener(R.id.iv_edit) { recyclerView: RecyclerView, itemView: View, position: Int ->
            editPersonalTitle(recyclerView, itemView, position)
        }
        personalTitleAdapter.setData(personalTitles)

        binding!!.rvPersonalTitles.adapter = personalTitleAdapter
    }

    /**
     * 选择公司
     */
    private fun selectCompanyTitle(recyclerView: RecyclerView, itemView: View, position: Int) {
        val invoiceTitle = companyTitleAdapter.getItem(position)

        val intent = Intent()
        // Only value2 is returned; the caller receives no other field of the header.
        intent.putExtra("INVOICE_ID", invoiceTitle.value2)

        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * 编辑公司
     */
    private fun editCompanyTitle(recyclerView: RecyclerView, itemView: View, position: Int) {
        val invoiceTitle = companyTitleAdapter.getItem(position)
        // Edit uses the same launcher as add, so a saved edit also reloads the lists.
        StoreInvoiceAddActivity.launchForEdit(this@StoreInvoiceTitleSelectionActivity, invoiceTitle.value2, addInvoiceLauncher)
    }

    /**
     * 选择个人
     */
    private fun selectPersonalTitle(recyclerView: RecyclerView, itemView: View, position: Int) {
        val invoiceTitle = personalTitleAdapter.getItem(position)

        val intent = Intent()
        intent.putExtra("INVOICE_ID", invoiceTitle.value2)

        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * 编辑个人
     */
    private fun editPersonalTitle(recyclerView: RecyclerView, itemView: View, position: Int) {
        val invoiceTitle = personalTitleAdapter.getItem(position)
        StoreInvoiceAddActivity.launchForEdit(this@StoreInvoiceTitleSelectionActivity, invoiceTitle.value2, addInvoiceLauncher)
    }

    /**
     * Registered as a property initializer, that is during construction, which meets the Activity
     * Result API's rule that registration happen before the activity is started.
     */
    private val addInvoiceLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onAddInvoiceResult(result)
        }

    private fun onAddInvoiceResult(result: ActivityResult) {
        // Any other result code leaves the current lists unchanged.
        if (result.resultCode == RESULT_OK) {
            loadInvoiceTitles()
        }
    }
}
