/*
 * Shows one package order passed in as the BEAN extra. It fills the bound views with the order's
 * image, name, order number, status, price and validity, and lists its use dates through an image
 * adapter. All of this happens in initView, and only when the extra is present. The back control
 * sets RESULT_OK before finishing.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.bumptech.glide.Glide
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.YunMerchantPackageDataOrderRecordQueryApi
import com.gyf.immersionbar.ImmersionBar
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.databinding.ActivityStorePackageOrderDetailsBinding as StorePackageOrderDetailsBinding
import com.calmeno.ssfc.app.util.HtmlHelper as HtmlUtils
import com.calmeno.ssfc.app.util.ImageUrlHelper
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.calmeno.ssfc.app.ui.adapter.ImageAdapter
import androidx.databinding.DataBindingUtil

class StorePackageOrderDetailsActivity : BaseActivity() {
  var binding: StorePackageOrderDetailsBinding? = null
  var order:YunMerchantPackageDataOrderRecordQueryApi.Bean? = null
  companion object DetailsLauncher {
    /**
     * Puts the bean under BEAN, which initView reads back.
     */
    fun start(context: Context, bean: YunMerchantPackageDataOrderRecordQueryApi.Bean) {
      context.startActivity(
        Intent(context, StorePackageOrderDetailsActivity::class.java).putExtra("BEAN", bean))
    }
  }
  val adapter by lazy {
    ImageAdapter(getActivity())
  }
  override fun getTitleBarId(): Int {
    return 0
  }
  override fun initData() {

  }

  override fun initView() {
     binding = DataBindingUtil.setContentView(getActivity(),R.layout.activity_store_package_order_details)
    if (hasTitleBar()) {
      immersionBar.init()
      if (titleBar != null) {
        ImmersionBar.setTitleBar(this, titleBar)
      }
    }
    binding!!.backView.setOnClickListener(object : OnSingleClickListener() {
      override fun onSingleClick(v: View?) {
        setResult(Activity.RESULT_OK)
        finish()
      }
    })
    binding!!.recyclerView.adapter = adapter
    // A missing extra leaves order null, so the views keep their layout defaults.
    order = getExtra("BEAN") as YunMerchantPackageDataOrderRecordQueryApi.Bean?
    if(order != null){
      // Sets the order on the binding so that layout expressions can use it; the lines below read
      // it back through binding.order.
      binding!!.order = order
      Glide.with(getContext()).load(ImageUrlHelper.toFullUrl(binding!!.order?.imageUrl)).into(binding!!.imageView)
      binding!!.nameView.text = binding!!.order?.name?.let { HtmlUtils.fromHtml(it) }
      binding!!.codeView.text = binding!!.order?.orderNo?.let { HtmlUtils.fromHtml(it) }
      val status = binding!!.order?.status
      // Status codes 1, 3 and 4 match the list screen's three tabs. Any other code leaves both
      // status views unchanged.
      when(status){
        1 -> {
          binding!!.statusView.text = "待核销"
          binding!!.statusDetailView.text = "待核销"
        }
        3 -> {
          binding!!.statusView.text = "已使用"
          binding!!.statusDetailView.text = "已使用"
        }
        4 -> {
          binding!!.statusView.text = "已过期"
          binding!!.statusDetailView.text = "已过期"
        }
      }
      val price = binding!!.order?.price
      // price is in hundredths, so 1999 becomes 19.99 after the division and the two-decimal
      // format.
      binding!!.priceView.text = String.format("%.2f",price!!/100f)
      val validType =  binding!!.order?.validType
      // validDays is shown as is for type 1, with a day suffix for type 2, and through toString
      // for type 3. Other types leave both validity views untouched.
      when(validType) {
        1 -> {
          binding!!.validTitleView.text = "指定开始-结束时间"
          binding!!.validView.text = "${binding!!.order?.validDays}"
        }
        2 -> {
          binding!!.validTitleView.text = getString(R.string.deadline)
          binding!!.validView.text = "${binding!!.order?.validDays}天"
        }
        3 -> {
          binding!!.validTitleView.text = "无限期"
          binding!!.validView.text = binding!!.order?.validDays.toString()
        }
      }
      // 处理使用时间
      val imageUrls = order?.useDates?.split(",")
      // Splitting on commas gives one item per entry, so "a,b" yields two. The adapter is made
      // read-only, given the list and then redrawn.
      adapter.editable = false
      adapter.setData(imageUrls)
      adapter.notifyDataSetChanged()
    }
  }

}
