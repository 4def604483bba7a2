/*
 * Shows statistics for one supply chain, identified by the "ID" extra, and links to that supply
 * chain's order, product, inventory and settings screens. start passes the id, title and village
 * fields as extras, and the buttons read them back under the same keys. initView inflates the
 * layout through DataBindingUtil, sets the title and wires every button. initData then fetches
 * statistics once with OfficialGetShopAdminStatisticsApi. The response is bound to the layout as a
 * whole, and the turnover and passenger unit price texts are also set as amounts divided by 100.
 * Three buttons only show the functional_development tip dialog.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.databinding.ActivityOfficialSupplyChainDetailsBinding
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.OfficialGetShopAdminStatisticsApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.calmeno.ssfc.app.ui.dialog.TipDialog
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.hjq.http.EasyHttp
import com.calmeno.ssfc.app.util.ActivityBarHelper
import com.hjq.http.listener.HttpCallback

class OfficialSupplyChainDetailsActivity : BaseActivity() {


    companion object {
        /**
         * Uses startActivity, so no result comes back; the extra keys here must match the ones
         * read by getLong and getString in initView and loadDetails.
         */
        fun start(
            context: Context,
            id: Long,
            title: String,
            villageName: String,
            villageCode: String,
            address: String,
        ) {
            context.startActivity(
                Intent(
                    context,
                    OfficialSupplyChainDetailsActivity::class.java
                )
                    .putExtra(
                        "ID",
                        id
                    )
                    .putExtra(
                        "TITLE",
                        title
                    )
                    .putExtra(
                        "VILLAGE_NAME",
                        villageName
                    )
                    .putExtra(
                        "VILLAGE_CODE",
                        villageCode
                    )
                    .putExtra(
                        "ADDRESS",
                        address
                    )
            )
        }
    }

    /**
     * Assigned in initView; the click handlers and the loadDetails callback dereference it with
     * !!, so they need initView to have run first.
     */
    var binding: ActivityOfficialSupplyChainDetailsBinding? = null


    override fun getLayoutId(): Int {
        // The content view is set by DataBindingUtil in initView instead of through this layout
        // id.
        return 0
    }

    override fun initData() {
        // The only call to loadDetails, so the statistics are not fetched again while this screen
        // stays open.
        loadDetails()
    }


    override fun initView() {
        binding = DataBindingUtil.setContentView(
            getActivity(),
            R.layout.activity_official_supply_chain_details
        )
        if (isStatusBarEnabled()){
            getStatusBarConfig().init()
            if (getTitleBar()!=null){
                ActivityBarHelper.setTitleBar(
                    this,
                    getTitleBar()
                )
            }
        }
        // The title comes from the TITLE extra passed to start.
        binding!!.titleBar.setTitle(getString("TITLE"))
        // A click anywhere on the title bar closes the screen.
        binding!!.titleBar.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                finish()
            }

        })

        binding!!.tipButton.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(view: View?) {
                // tipButton, tipButton2 and tipButton3 each show this same tip with the
                // functional_development string and an empty listener.
                TipDialog.setup(PaySuccessTip.Builder(getActivity()), R.drawable.tips_warning_ic, R.string.functional_development, 1000)
                    .setListener(){

                    }
                    .show()
            }
        })

        // This button and orderManagementButton2 open order management with selectIndex 0.
        // orderManagementButton3 opens it with selectIndex 1. All three pass the same id and village
        // fields.
        binding!!.orderManagementButton.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(view: View?) {
                OfficialSupplyChainOrderManagementActivity.start(
                    this@OfficialSupplyChainDetailsActivity,
                    getLong("ID"),
                    selectIndex = 0,
                    villageName = getString("VILLAGE_NAME"),
                    villageCode = getString("VILLAGE_CODE"),
                    address = getString("ADDRESS"),
                )
            }
        })

        binding!!.productManagementButton.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(view: View?) {
                // Product management and inventory management receive only the id, without the
                // village fields.
                OfficialSupplyChainProductManagementActivity.start(
                    this@OfficialSupplyChainDetailsActivity,
                    getLong("ID")
                )
            }
        })

        binding!!.inventoryManagementButton.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(view: View?) {
                OfficialSupplyChainInventoryManagementActivity.start(
                    this@OfficialSupplyChainDetailsActivity,
                    getLong("ID")
                )
            }
        })

        binding!!.tipButton2.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(view: View?) {
                TipDialog.setup(PaySuccessTip.Builder(getActivity()), R.drawable.tips_warning_ic, R.string.functional_development, 1000)
                    .setListener(){

                    }
                    .show()
            }
        })

        binding!!.tipButton3.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(view: View?) {
                TipDialog.setup(PaySuccessTip.Builder(getActivity()), R.drawable.tips_warning_ic, R.string.functional_development, 1000)
                    .setListener(){

                    }
                    .show()
            }
        })

        binding!!.settingButton.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(view: View?) {
                // Opens settings for the same id with state passed as false.
                SupplyChainSettingActivity.start(
                    this@OfficialSupplyChainDetailsActivity,
                    getLong("ID"),
                    state = false,)
            }
        })

        binding!!.orderManagementButton2.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(view: View?) {
                OfficialSupplyChainOrderManagementActivity.start(
                    this@OfficialSupplyChainDetailsActivity,
                    getLong("ID"),
                    selectIndex = 0,
                    villageName = getString("VILLAGE_NAME"),
                    villageCode = getString("VILLAGE_CODE"),
                    address = getString("ADDRESS"),
                )
            }
        })

        binding!!.orderManagementButton3.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(view: View?) {
                OfficialSupplyChainOrderManagementActivity.start(
                    this@OfficialSupplyChainDetailsActivity,
                    getLong("ID"),
                    selectIndex = 1,
                    villageName = getString("VILLAGE_NAME"),
                    villageCode = getString("VILLAGE_CODE"),
                    address = getString("ADDRESS"),
                )
            }
        })
    }


    private fun loadDetails(){

        // Only onSucceed is overridden, so a failed request leaves the views as they were.
        EasyHttp.get(this)
            .api(OfficialGetShopAdminStatisticsApi()
                .setSupplyId(getLong("ID")))
            .request(object : HttpCallback<HttpData<OfficialGetShopAdminStatisticsApi.Bean>>(this) {

                override fun onSucceed(result: HttpData<OfficialGetShopAdminStatisticsApi.Bean>) {
                    val b = binding!!
                    // Binds the whole bean to the layout; the two text views below are then set
                    // explicitly with formatted amounts.
                    b.setBean(result.data)

                    // 营业额 分转元
                    val turnover = String.format("%.2f",result.data!!.turnover /100.0f)
                    b.turnoverText.setText(turnover)
                    // 过客单价 分转元
                    val passengerUnitPrice = String.format("%.2f",result.data!!.passengerUnitPrice /100.0f)
                    b.passengerUnitPriceText.setText(passengerUnitPrice)
                }
            })
    }

}
