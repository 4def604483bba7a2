/*
 * Dashboard for one supply chain that shows statistics and routes taps to the management screens.
 * start packs the id, title, village name, village code and address into extras, and initView
 * reads them back when wiring the buttons. initData calls loadStatistics, which fetches the
 * statistics for the id and fills the data-bound layout. Every navigation passes the same "ID"
 * extra on, and the order screens also get the village and address extras.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.databinding.ActivitySupplyChainDetailsBinding
import com.hjq.http.listener.HttpCallback
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.GetShopAdminStatisticsApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.ui.dialog.TipDialog
import com.hjq.http.EasyHttp
import com.calmeno.ssfc.app.util.ActivityBarHelper
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.calmeno.ssfc.app.util.OnSingleClickListener

class SupplyChainDetailsActivity : BaseActivity() {

    /**
     * Assigned in initView and dereferenced with !! everywhere else, including loadStatistics, so
     * the statistics request relies on initView having run first.
     */
    var binding: ActivitySupplyChainDetailsBinding? = null

    override fun initView() {
        binding = DataBindingUtil.setContentView(getActivity(), R.layout.activity_supply_chain_details)
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init()
            if (getTitleBar() != null) {
                ActivityBarHelper.setTitleBar(this, getTitleBar())
            }
        }
        // The title bar shows the "TITLE" extra, and tapping it closes the screen.
        binding!!.topTitle.apply {
            setTitle(getString("TITLE"))
            setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    finish()
                }
            })
        }
        binding!!.thirdPartyPayment.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Shows a warning tip built from the functional_development string instead of
                // opening a screen; cargoStore and cargoDelivery show the same tip.
                TipDialog.createTip(PaySuccessTip.Builder(getActivity()), R.drawable.tips_warning_ic, R.string.functional_development, 1000)
                        .addOnDismissListener { }.show()
            }
        })
        binding!!.cargoOrders.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Opens order management with 0, the same as orderDeliver; orderPending opens it
                // with 1.
                SupplyChainOrderManagementActivity.start(this@SupplyChainDetailsActivity, getLong("ID"), 0, getString("VILLAGE_NAME"), getString("VILLAGE_CODE"), getString("ADDRESS"))
            }
        })
        binding!!.cargoPlan.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                SupplyChainProductManagementActivity.start(this@SupplyChainDetailsActivity, getLong("ID"))
            }
        })
        binding!!.cargoInventory.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                SupplyChainInventoryManagementActivity.start(this@SupplyChainDetailsActivity, getLong("ID"))
            }
        })
        binding!!.cargoStore.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                TipDialog.createTip(PaySuccessTip.Builder(getActivity()), R.drawable.tips_warning_ic, R.string.functional_development, 1000)
                        .addOnDismissListener { }.show()
            }
        })
        binding!!.cargoDelivery.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                TipDialog.createTip(PaySuccessTip.Builder(getActivity()), R.drawable.tips_warning_ic, R.string.functional_development, 1000)
                        .addOnDismissListener { }.show()
            }
        })
        binding!!.cargoSource.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Opens SupplyChainSettingActivity with only the id; the order screens are the
                // only ones that also receive the village and address extras.
                SupplyChainSettingActivity.start(this@SupplyChainDetailsActivity, getLong("ID"))
            }
        })
        binding!!.orderDeliver.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                SupplyChainOrderManagementActivity.start(this@SupplyChainDetailsActivity, getLong("ID"), 0, getString("VILLAGE_NAME"), getString("VILLAGE_CODE"), getString("ADDRESS"))
            }
        })
        binding!!.orderPending.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                SupplyChainOrderManagementActivity.start(this@SupplyChainDetailsActivity, getLong("ID"), 1, getString("VILLAGE_NAME"), getString("VILLAGE_CODE"), getString("ADDRESS"))
            }
        })
    }

    /**
     * Returns 0 because the content view is set in initView through DataBindingUtil rather than
     * from this id.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun initData() {
        loadStatistics()
    }

    fun loadStatistics() {
        // Queries statistics filtered by the supply id taken from the "ID" extra.
        EasyHttp.get(this).api(GetShopAdminStatisticsApi().withSupplyId(getLong("ID")))
            .request(object : HttpCallback<HttpData<GetShopAdminStatisticsApi.Bean>>(this) {
            override fun onSucceed(result: HttpData<GetShopAdminStatisticsApi.Bean>) {
                binding!!.bean = result.data
                // Amounts are divided by 100 and shown with two decimals, so a turnover of 12345
                // becomes "123.45". String.format uses the default locale, so the separator can be
                // a comma. data!! throws if the response carries no data.
                binding!!.turnoverAlias.text = String.format("%.2f", result.data!!.turnover / 100.00f)
                // Passenger unit price is scaled the same way, so 990 shows as "9.90".
                binding!!.unitAlias.text = String.format("%.2f", result.data!!.passengerUnitPrice / 100.00f)
            }
        })
    }

    companion object {

        /**
         * Every extra set here is read back by getLong or getString in initView's title or click
         * handlers.
         */
        fun start(context: Context, id: Long, title: String, villageName: String, villageCode: String, address: String) {
            val intent = Intent(context, SupplyChainDetailsActivity::class.java)
                .putExtra("ID", id)
                .putExtra("TITLE", title)
                .putExtra("VILLAGE_NAME", villageName)
                .putExtra("VILLAGE_CODE", villageCode)
                .putExtra("ADDRESS", address)
            context.startActivity(intent)
        }

    }

}
