/*
 * Lists the spec entries of a goods record, fetched by the "ID" extra, and lets the user shelve or
 * unshelve each one. Each row has two buttons, and each opens a confirmation dialog; on confirm,
 * GoodsSpecHighAndLowShelvesApi is posted with that spec's id and shelves type 1 (paired with the
 * shelf_success message) or 2 (paired with removed_successfully). When the request succeeds a tip
 * dialog appears, and closing it calls initData, which fetches the list again. Leaving through the
 * back button or system back always returns RESULT_OK. initView creates the binding and registers
 * the adapter's row handlers before the adapter is attached.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.calmeno.ssfc.app.ui.dialog.GoodsShelfConfirmDialog
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.GetUserGoodsInfoApi
import com.calmeno.ssfc.app.http.api.GetUserGoodsInfoApi.Bean
import com.calmeno.ssfc.app.http.api.GoodsSpecHighAndLowShelvesApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.util.ActivityBarHelper
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.databinding.ActivitySupplyChainProductDetailSpecificationBinding
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.hjq.http.EasyHttp
import com.calmeno.ssfc.app.ui.dialog.TipDialog
import com.hjq.http.listener.HttpCallback
import com.calmeno.ssfc.app.ui.adapter.GoodsSpecAdapter

/**
 * 供应链规格详情
 */
class SupplyChainProductDetailsSpecificationActivity : BaseActivity() {
    /**
     * Stays null until initView inflates the layout.
     */
    var binding: ActivitySupplyChainProductDetailSpecificationBinding? = null

    /**
     * Returns 0 because the layout is inflated by DataBindingUtil.setContentView in initView.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * Also called when a success tip is dismissed, so the shelf status shown in each row is
     * refreshed.
     */
    public override fun initData() {
        loadGoodsInfo()
    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(
            activityContext(),
            R.layout.activity_supply_chain_product_detail_specification
        )
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init()
            if (getTitleBar() != null) {
                ActivityBarHelper.bindTitleBar(this@SupplyChainProductDetailsSpecificationActivity, getTitleBar())
            }
        }

        // Returns RESULT_OK so the launching screen's launcher sees a successful visit.
        binding!!.backButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                setResult(RESULT_OK)
                finish()
            }
        })

        // A tap on a row's tv_grounding child goes to onGroundingClick, and a tap on tv_sold_out
        // goes to onSoldOutClick, each with the row position.
        adapter.setOnChildClickListener(R.id.tv_grounding) { recyclerView, childView, position ->
            onGroundingClick(recyclerView,childView,position)
        }
        adapter.setOnChildClickListener(R.id.tv_sold_out) { recyclerView, childView, position ->
            onSoldOutClick(recyclerView,childView,position)
        }
        binding!!.recyclerView.adapter = adapter
    }

    private fun onGroundingClick(recyclerView: RecyclerView, childView: View?, position: Int) {
        // Opens the dialog for any status other than 1, including a missing one; a row whose
        // status is 1 ignores the tap.
        if (adapter.data?.get(position)?.goodsStatus !=1){
            GoodsShelfConfirmDialog(
                this@SupplyChainProductDetailsSpecificationActivity
                , adapter.getItem(position),
                object : GoodsShelfConfirmDialog.OnConfirmListener{
                    override fun onConfirm() {
                        // The spec id is read from the adapter when the user confirms, not when
                        // the row was tapped.
                        EasyHttp.post(this@SupplyChainProductDetailsSpecificationActivity)
                            .api(GoodsSpecHighAndLowShelvesApi()
                                .setShelvesType(1)
                                .setSpecId(adapter.data?.get(position)!!.id)
                            )
                            .request(object : HttpCallback<HttpData<String?>?>(this@SupplyChainProductDetailsSpecificationActivity){
                                override fun onSucceed(data: HttpData<String?>?) {
                                    // Shows tips_finish_ic with shelf_success; 1000 is passed as
                                    // the last argument of TipDialog.create.
                                    TipDialog.create(
                                        PaySuccessTip.Builder(
                                            activityContext()
                                        ), R.drawable.tips_finish_ic, R.string.shelf_success, 1000)
                                        .setOnDismissListener {
                                            // Reloads only after the tip closes, so the list is
                                            // refreshed after the message has been seen.
                                            initData()
                                        }.show()
                                }
                            })
                    }

                }).show()
        }
    }
    private fun onSoldOutClick(recyclerView: RecyclerView, childView: View?, position: Int) {
        // The reverse of onGroundingClick: only a row whose status is exactly 1 opens the dialog.
        if (adapter.data?.get(position)?.goodsStatus ==1){
            GoodsShelfConfirmDialog(
                this@SupplyChainProductDetailsSpecificationActivity
                , adapter.getItem(position),
                object : GoodsShelfConfirmDialog.OnConfirmListener{
                    override fun onConfirm() {
                        // Same request as onGroundingClick but with shelves type 2.
                        EasyHttp.post(this@SupplyChainProductDetailsSpecificationActivity)
                            .api(GoodsSpecHighAndLowShelvesApi()
                                .setShelvesType(2)
                                .setSpecId(adapter.data?.get(position)!!.id)
                            )
                            .request(object : HttpCallback<HttpData<String?>?>(this@SupplyChainProductDetailsSpecificationActivity){
                                // Shows removed_successfully, and the list is reloaded when this
                                // tip is dismissed.
                                override fun onSucceed(data: HttpData<String?>?) {
                                    TipDialog.create(
                                        PaySuccessTip.Builder(
                                            activityContext()
                                        ), R.drawable.tips_finish_ic, R.string.removed_successfully, 1000)
                                        .setOnDismissListener {
                                            initData()
                                        }.show()
                                }
                            })
                    }

                }).show()
        }
    }

    /**
     * Does not call super; it always finishes with RESULT_OK, matching the back button.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Created lazily on first use in initView, with the activity context.
     */
    private val adapter: GoodsSpecAdapter by lazy { GoodsSpecAdapter(activityContext()) }
    private fun loadGoodsInfo() {
        EasyHttp.get(this@SupplyChainProductDetailsSpecificationActivity)
            .api(
                GetUserGoodsInfoApi()
                    .setId(getLong("ID"))
            )
            .request(object : HttpCallback<HttpData<Bean?>?>(this@SupplyChainProductDetailsSpecificationActivity) {
                override fun onSucceed(data: HttpData<Bean?>?) {
                    // Replaces the whole list with goodsSpecList, which may be null, then redraws
                    // every row.
                    adapter.setData( data?.data?.goodsSpecList)
                    adapter.notifyDataSetChanged()
                }})
    }

    companion object {
        /**
         * Only the "ID" extra is set; loadGoodsInfo reads it.
         */
        fun start(
            context: Context,
            resultLauncher: ActivityResultLauncher<Intent>,
            id: Long
        ) {
            resultLauncher.launch(
                Intent(context, SupplyChainProductDetailsSpecificationActivity::class.java)
                    .putExtra("ID", id)
            )
        }
    }
}
