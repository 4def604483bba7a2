/*
 * Shows a store's management screen for a merchant, started through start with an ID and a title
 * as intent extras. initView inflates the data-bound layout, sets up the status bar and title bar,
 * and points each menu entry at a store sub-screen that receives the same ID. initData then loads
 * the shop's figures over HTTP and binds them to the layout. Because binding is assigned in
 * initView and used with !! in the request callback, initView must run before that callback fires.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.databinding.DataBindingUtil

import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip

import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.GetServiceShopAdministerDataApi
import com.calmeno.ssfc.app.http.model.HttpData

import com.calmeno.ssfc.app.base.BaseActivity

import com.calmeno.ssfc.app.databinding.ActivityStoreDetailsBinding

import com.calmeno.ssfc.app.base.BaseDialog

import com.calmeno.ssfc.app.ui.dialog.TipDialog

import com.calmeno.ssfc.app.util.OnSingleClickListener

class StoreDetailsActivity : BaseActivity() {
    var binding: ActivityStoreDetailsBinding? = null

    companion object {

        /**
         * Puts the ID under "ID" and the title under "TITLE"; initView and loadShopData read these
         * same keys back.
         */
        fun start(context: Context, id: Long, title: String) {
            context.startActivity(Intent(context, StoreDetailsActivity::class.java).putExtra("ID", id).putExtra("TITLE", title))
        }
    }

    override fun getLayoutId(): Int {
        // Returns 0 because the content view is set through DataBindingUtil in initView instead.
        return 0;
    }


    override fun initView() {
        binding = DataBindingUtil.setContentView<ActivityStoreDetailsBinding>(getActivity(), R.layout.activity_store_details)
        // This runs after setContentView, so the title bar it looks up belongs to the inflated
        // layout.
        if (isStatusBarEnabled()) {
            statusBarConfig().init()
            if (getTitleBar() != null) {
                com.gyf.immersionbar.ImmersionBar.setTitleBar(this, getTitleBar())
            };

        }
        // Shadows the field with a non-null local so the listeners below need no repeated !!.
        val binding = binding!!
        binding.titleBar.setTitle(getString("TITLE"))
        binding.titleBar.setOnClickListener(object : OnSingleClickListener() {

            override fun onSingleClick(view: View?) {
                finish()
            }
        })
        binding.btnInDevelopment.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // The button only shows a warning tip with the functional_development text, and
                // its listener does nothing.
                TipDialog.create(PaySuccessTip.Builder(getActivity()), R.drawable.tips_warning_ic, R.string.functional_development, 1000)
                        .setListener { d: BaseDialog? -> }.show()
            }
        })
        binding.cashierRecord.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                StoreCashierRecordActivity.start(this@StoreDetailsActivity, getLong("ID"))
            }
        })
        binding.packageOrder.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {

                StorePackageOrderActivity.start(this@StoreDetailsActivity, getLong("ID"))
            }
        })
        binding.commodityPackage.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                StoreCommodityPackageActivity.start(this@StoreDetailsActivity, getLong("ID"))
            }
        })
        binding.invoiceManagement.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // Unlike its siblings, this screen is opened through launch rather than start.
                StoreInvoiceManagementActivity.launch(this@StoreDetailsActivity, getLong("ID"))
            }
        })
        binding.storeSetting.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                StoreSettingActivity.start(this@StoreDetailsActivity, getLong("ID"))
            }
        })
    }

    override fun initData() {
        loadShopData()
    }

    fun loadShopData() {
        com.hjq.http.EasyHttp.get(this)
                .api(GetServiceShopAdministerDataApi().withMerchantId(getLong("ID")))
                .request(object : com.hjq.http.listener.HttpCallback<HttpData<GetServiceShopAdministerDataApi.Bean?>>(this) {
                    override fun onSucceed(result: HttpData<GetServiceShopAdministerDataApi.Bean?>) {
                        // Binds the whole bean, and the two lines below assume data is non-null.
                        binding!!.setBean(result.data)
                        // Amounts arrive in hundredths, so 12345 shows as 123.45, with the
                        // separator following the default locale.
                        binding!!.tvTurnover.text = String.format("%.2f", result.data!!.turnoverAlias / 100F)
                        binding!!.tvPassengerUnitPrice.text = String.format("%.2f", result.data!!.passengerUnitPriceAlias / 100F)
                    }
                })
    }
}
