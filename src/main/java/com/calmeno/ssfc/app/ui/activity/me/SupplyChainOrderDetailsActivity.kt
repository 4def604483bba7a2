/*
 * Shows one supply-chain order, found by the Long "ID" extra, and lets the user ship or cancel it.
 * loadOrderDetails binds the fetched bean and formats the prices. It also loads the cover image,
 * stores the order number and buyer phone in fields, and shows or hides the action buttons by
 * order status. The ship and cancel buttons open dialogs whose listeners post requests; on
 * success, their callbacks set RESULT_OK and finish. start launches the screen through an
 * ActivityResultLauncher so the caller gets that result; its village and address extras are passed
 * to the shipment dialog.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import com.calmeno.ssfc.app.ui.dialog.InputDialog
import com.calmeno.ssfc.app.ui.dialog.ShipmentDialog
import com.bumptech.glide.Glide
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.GetMerchantOrderSpecificsApi
import com.calmeno.ssfc.app.http.api.SupplyCancelOrderByOrderNoApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.util.ActivityBarHelper
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.databinding.ActivitySupplyChainOrderDetailBinding
import com.calmeno.ssfc.app.util.ImageUrlHelper
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.calmeno.ssfc.app.util.PhoneCallHelper
import com.calmeno.ssfc.app.config.CharsetConfig
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback

class SupplyChainOrderDetailsActivity : BaseActivity()  {

    /**
     * Set from serverOrderNo when details load; CancelReasonListener needs it to be non-null
     * at cancel time.
     */
    var orderNo: String? = ""
    /**
     * Holds shippUserMobile from the loaded order, which the call-buyer button dials.
     */
    var address:String?= ""
    /**
     * Assigned in initViews; the click handlers and the load callback read it, so they depend on
     * initViews having run first.
     */
    lateinit var binding:ActivitySupplyChainOrderDetailBinding
    /**
     * Returns 0; the layout is set through DataBindingUtil in initViews instead.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun loadData() {
        loadOrderDetails()
    }

    override fun initViews() {
        binding= DataBindingUtil.setContentView(
            getActivity(),
            R.layout.activity_supply_chain_order_detail
        )
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init()
            getTitleBar()?.let {
                ActivityBarHelper.setTitleBar(this, it)
            }
        }
        // Joins receiver name, phone and address with single spaces, taken from the text views, so
        // it copies whatever the bound bean put there.
        binding.btnCopyAddress.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                PhoneCallHelper.copyText(
                    this@SupplyChainOrderDetailsActivity,
                    binding.tvReceiverName.text.toString() + " " + binding.tvReceiverPhone.text + " " + binding.tvReceiverAddress.text
                )
            }

        })
        binding.btnCopyOrderNo.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                PhoneCallHelper.copyText(
                    this@SupplyChainOrderDetailsActivity,
                    binding.tvOrderNo.text.toString()
                )
            }

        })
        // Dials the address field, which stays an empty string until the order details have
        // loaded.
        binding.btnCallBuyer.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                PhoneCallHelper.callPhone(this@SupplyChainOrderDetailsActivity, address);
            }

        })
        binding.btnCallService.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                PhoneCallHelper.callPhone(this@SupplyChainOrderDetailsActivity, CharsetConfig.getServicePhone())
            }

        })
        // The village name, code and address shown in the dialog come from the extras given to
        // start, not from the loaded order.
        binding.btnShip.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                val listener = ShipConfirmListener(this@SupplyChainOrderDetailsActivity)
                ShipmentDialog(this@SupplyChainOrderDetailsActivity,
                        getString("VILLAGE_NAME"), getString("VILLAGE_CODE"),
                        getString("ADDRESS"), listener).show()
            }

        })
        binding.btnCancelOrder.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // CancelReasonListener reads orderNo only when a reason is confirmed, not when the
                // dialog opens.
                InputDialog(this@SupplyChainOrderDetailsActivity, CancelReasonListener(this@SupplyChainOrderDetailsActivity)).show()
            }

        })
    }

    /**
     * Fetches the order for the "ID" extra. Fields and views change only in onSucceed, so until
     * then orderNo and address keep their empty defaults.
     */
    private fun loadOrderDetails() {
        EasyHttp.get(this)
            .api(GetMerchantOrderSpecificsApi().withOrderId(this@SupplyChainOrderDetailsActivity.getLong("ID")))
            .request(object :HttpCallback<HttpData<GetMerchantOrderSpecificsApi.Bean>>(this) {
                override fun onSucceed(result: HttpData<GetMerchantOrderSpecificsApi.Bean>) {
                    // setBean fills the data-bound views; the two price texts below are then
                    // overwritten with hand-formatted strings.
                    binding.setBean(result.data)
                    orderNo = result.data?.serverOrderNo
                    address = result.data?.shippUserMobile
                    // Prices are integer hundredths of the displayed unit: specUnitPrice 1250
                    // shows "单价：￥12.50 元".
                    binding.tvUnitPrice.setText("单价：￥" + String.format("%.2f", result.data!!.specUnitPrice / 100f) + " 元")
                    // goodsNum 3 with specSumPrice 3750 shows "共 3 件商品，合计￥37.50 元".
                    binding.tvTotalPrice.setText("共 " + result.data!!.goodsNum + " 件商品，合计￥" + String.format("%.2f", result.data!!.specSumPrice / 100f) + " 元")
                    Glide.with(context).load(ImageUrlHelper.getImageUrl(result.data?.goodsCoverImgUrl)).into(binding.ivCover)
                    val status = result.data?.orderFormStatus
                    // Status 0, 4 and 5 hide the actions, 1 offers shipping; any other status leaves the views as they are
                    if (status == 0) {
                        binding.btnCancelOrder.visibility = View.GONE
                        binding.btnShip.visibility = View.GONE
                    } else if (status == 1) {
                        binding.btnCancelOrder.visibility = View.VISIBLE
                        binding.btnShip.visibility = View.VISIBLE
                        // The ship button's text is set to the shipments string only in the status
                        // 1 branch.
                        binding.btnShip.text =
                            getString(R.string.shipments)
                    } else if (status == 4 || status == 5) {
                        binding.btnCancelOrder.visibility = View.GONE
                        binding.btnShip.visibility = View.GONE
                    }
                }

            })

    }
    /**
     * A nested class rather than an inner one, so it holds the activity explicitly. It posts the
     * cancel with the typed reason and hands the response to CancelResultCallback.
     */
    class CancelReasonListener(private val activity: SupplyChainOrderDetailsActivity) : InputDialog.InputListener {
    override fun onConfirm(reason: String) {
        // orderNo!! throws when the loaded order returned no serverOrderNo.
        EasyHttp.post(activity).api(
            SupplyCancelOrderByOrderNoApi().setOrderNo(activity.orderNo!!).setCancelCause(reason)
        )
            .request(
                CancelResultCallback(
                    activity
                )
            )
    }
    }

    companion object {
        /**
         * The extras are keyed "ID", "VILLAGE_NAME", "VILLAGE_CODE" and "ADDRESS". The activity
         * reads them back with getLong and getString under the same keys, so renaming a key on one
         * side alone breaks the lookup.
         */
        fun start(
            context: Context,
            result: ActivityResultLauncher<Intent>,
            id: Long,
            villageName: String,
            villageCode: String,
            address: String
        ) {
            result.launch(Intent(context, SupplyChainOrderDetailsActivity::class.java)
                .putExtra("ID", id)
                .putExtra("VILLAGE_NAME", villageName)
                .putExtra("VILLAGE_CODE", villageCode)
                .putExtra("ADDRESS", address)
            )
        }
    }
}
