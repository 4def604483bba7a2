/*
 * Shows one official-store order, fetched by the "ID" extra. It lets the store copy details, call
 * the buyer or customer service, ship the order or cancel it. initData binds the order and keeps
 * its order number and buyer mobile in fields, which the cancel request and the call-buyer button
 * read later. Shipping opens ShipmentDialog, prefilled from the village and address extras that
 * start put in the intent. Cancelling first asks for a reason in InputDialog. Each action posts
 * its request, shows a finish tip for 2000 ms, and then finishWithResult sets RESULT_OK for the
 * launcher that start used.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.config.CharsetConfig
import com.calmeno.ssfc.app.databinding.ActivitySupplyChainOrderDetailBinding
import com.calmeno.ssfc.app.http.api.GetMerchantOrderSpecificsApi
import com.calmeno.ssfc.app.http.api.OfficialStoreCancelOrderByOrderNoApi
import com.calmeno.ssfc.app.http.api.OfficialStoreSendOutGoodsByOrderIdApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.ui.dialog.InputDialog
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.calmeno.ssfc.app.ui.dialog.ShipmentDialog
import com.calmeno.ssfc.app.ui.dialog.TipDialog
import com.calmeno.ssfc.app.util.ImageUrlHelper
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.calmeno.ssfc.app.util.PhoneCallHelper
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback

/**
 * 官方商城订单详情: one order of an official store, opened from its order list, which it tells to
 * reload (RESULT_OK) once the order is shipped or cancelled here.
 */
class OfficialSupplyChainOrderDetailsActivity : BaseActivity() {

    lateinit var binding: ActivitySupplyChainOrderDetailBinding

    /** The loaded order's number, which a cancellation names. */
    private var orderNo: String? = null

    /** The buyer's mobile, which the call-buyer button dials. */
    private var buyerMobile: String? = null

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_supply_chain_order_detail)
        // Copies the receiver's name, phone and address as one line, separated by single spaces.
        binding.btnCopyAddress.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                PhoneCallHelper.copyText(this@OfficialSupplyChainOrderDetailsActivity,
                    binding.tvReceiverName.text.toString() + " " + binding.tvReceiverPhone.text + " " + binding.tvReceiverAddress.text)
            }
        })
        binding.btnCopyOrderNo.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                PhoneCallHelper.copyText(this@OfficialSupplyChainOrderDetailsActivity, binding.tvOrderNo.text.toString())
            }
        })
        binding.btnCallBuyer.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Null until initData has loaded the order.
                PhoneCallHelper.callPhone(this@OfficialSupplyChainOrderDetailsActivity, buyerMobile)
            }
        })
        binding.btnCallService.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                PhoneCallHelper.callPhone(this@OfficialSupplyChainOrderDetailsActivity, CharsetConfig.getServicePhone())
            }
        })
        binding.btnShip.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // The dialog opens with the village name, village code and address that start
                // stored as extras; the user may change them before confirming.
                ShipmentDialog(this@OfficialSupplyChainOrderDetailsActivity, getString("VILLAGE_NAME"),
                    getString("VILLAGE_CODE"), getString("ADDRESS"), object : ShipmentDialog.Listener {
                        override fun onConfirm(address: String, villageCode: String, thirdPartyLogisticsOrderNumber: String) {
                            // The confirmed address, village code and logistics number go to ship
                            // as they are.
                            ship(address, villageCode, thirdPartyLogisticsOrderNumber)
                        }
                    }).show()
            }
        })
        binding.btnCancelOrder.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                InputDialog(this@OfficialSupplyChainOrderDetailsActivity, object : InputDialog.InputListener {
                    override fun onConfirm(content: String) {
                        // The typed text becomes the cancellation cause.
                        cancel(content)
                    }
                }).show()
            }
        })
    }

    override fun initData() {
        // The "ID" extra is the order id given to start.
        EasyHttp.get(this)
            .api(GetMerchantOrderSpecificsApi().withOrderId(getLong("ID")))
            .request(object : HttpCallback<HttpData<GetMerchantOrderSpecificsApi.Bean>>(this) {
                override fun onSucceed(result: HttpData<GetMerchantOrderSpecificsApi.Bean>) {
                    // Without data the screen stays unbound, and orderNo and buyerMobile stay
                    // null.
                    val order = result.data ?: return
                    binding.setBean(order)
                    orderNo = order.serverOrderNo
                    buyerMobile = order.shippUserMobile
                    // Prices arrive in cents and are shown in yuan with two decimals; for example,
                    // 1250 becomes "12.50", and a total of 3750 for 3 goods reads "共 3
                    // 件商品，合计￥37.50 元".
                    binding.tvUnitPrice.text = "单价：￥" + String.format("%.2f", order.specUnitPrice / 100f) + " 元"
                    binding.tvTotalPrice.text = "共 " + order.goodsNum + " 件商品，合计￥" + String.format("%.2f", order.specSumPrice / 100f) + " 元"
                    Glide.with(getContext()).load(ImageUrlHelper.getImageUrl(order.goodsCoverImgUrl)).into(binding.ivCover)
                    // only a paid order that waits to be shipped can be shipped or cancelled
                    val toShip = order.orderFormStatus == 1
                    // Any other status hides both actions.
                    binding.btnShip.visibility = if (toShip) View.VISIBLE else View.GONE
                    binding.btnCancelOrder.visibility = if (toShip) View.VISIBLE else View.GONE
                }
            })
    }

    private fun ship(address: String, villageCode: String, logisticsNo: String) {
        // Shipping names the order by the same "ID" extra, together with the dialog's address,
        // organisation code and logistics number.
        EasyHttp.post(this)
            .api(OfficialStoreSendOutGoodsByOrderIdApi()
                .withDeliveryAddress(address)
                .withDeliveryOrgCode(villageCode)
                .withThirdPartyLogisticsOrderNo(logisticsNo)
                .withId(getLong("ID")))
            .request(object : HttpCallback<HttpData<Any>>(this) {
                override fun onSucceed(result: HttpData<Any>?) {
                    // The tip shows for 2000 ms; only when it is dismissed does the screen finish
                    // with RESULT_OK.
                    TipDialog.configure(PaySuccessTip.Builder(this@OfficialSupplyChainOrderDetailsActivity),
                        R.drawable.tips_finish_ic, R.string.goods_have_been_shipped, 2000)
                        .addOnDismissListener { finishWithResult() }
                        .show()
                }
            })
    }

    private fun cancel(reason: String) {
        // Cancelling names the order by its number, not its id; if no order has loaded, an empty
        // number is sent.
        EasyHttp.post(this)
            .api(OfficialStoreCancelOrderByOrderNoApi().setOrderNo(orderNo ?: "").setCancelCause(reason))
            .request(object : HttpCallback<HttpData<String>>(this) {
                override fun onSucceed(result: HttpData<String>?) {
                    // The tip's message is the text the server returns as data.
                    PaySuccessTip.Builder(this@OfficialSupplyChainOrderDetailsActivity)
                        .setIcon(R.drawable.tips_finish_ic)
                        .setMessage(result?.data)
                        .setDuration(2000)
                        .addOnDismissListener { finishWithResult() }
                        .show()
                }
            })
    }

    /**
     * RESULT_OK tells the caller's launcher that the order changed.
     */
    private fun finishWithResult() {
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        /**
         * Launches through the caller's ActivityResultLauncher so that finishWithResult reaches
         * it; id is the order id, and the village and address values only prefill the shipment
         * dialog.
         */
        fun start(
            context: Context,
            result: ActivityResultLauncher<Intent>,
            id: Long,
            villageName: String?,
            villageCode: String?,
            address: String?
        ) {
            result.launch(Intent(context, OfficialSupplyChainOrderDetailsActivity::class.java)
                .putExtra("ID", id)
                .putExtra("VILLAGE_NAME", villageName)
                .putExtra("VILLAGE_CODE", villageCode)
                .putExtra("ADDRESS", address))
        }
    }
}
