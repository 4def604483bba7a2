/*
 * Shows one website-to-digital-currency conversion record, which start() passes in as a Bean2
 * Intent extra under "BEAN". initData reads that extra back, hands it to the data-binding layout
 * and loads the payer's avatar with Glide. It then writes each amount as text itself, because the
 * bean holds them in hundredths. The binding is created lazily, so its first use in initData is
 * what sets the content view.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.ByQrCodeContenGetDataApi
import com.calmeno.ssfc.app.util.ActivityBarHelper
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.databinding.ActivityWebsiteConversionDetailsBinding
import com.calmeno.ssfc.app.util.ImageUrlHelper
import com.calmeno.ssfc.app.util.OnSingleClickListener

/**
 *    desc   : 网站转换数字货币详情页
 */
class WebsiteConversionDetailsActivity: BaseActivity() {

    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * The layout is inflated and set as the content view on first access. In this class that first
     * access is the back-button line in initData.
     */
    val binding:ActivityWebsiteConversionDetailsBinding by lazy {
        DataBindingUtil.setContentView(getActivity(), R.layout.activity_website_conversion_details)
    }

    companion object{

        /**
         * The "BEAN" key must match the one read back in initData. Callers open this screen
         * through this method so the extra is always attached.
         */
        fun start(context: Context, bean: ByQrCodeContenGetDataApi.Bean2){
            val intent = Intent(context,WebsiteConversionDetailsActivity::class.java)
            intent.putExtra("BEAN",bean)
            context.startActivity(intent)
        }
    }
    var bean: ByQrCodeContenGetDataApi.Bean2? = null
    override fun initViews() {
    }

    override fun initData() {
        binding.backButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                finish()
            }
        })

        // 初始化沉浸式
        if (isImmersionBarEnabled()) {
            getImmersionBar().init()
            val statusBarColor = getStatusBarColor()
            if (statusBarColor != null) {
                ActivityBarHelper.setStatusBarColor(this,statusBarColor)
            }
        }

         bean = getExtra<ByQrCodeContenGetDataApi.Bean2>("BEAN")
        if (bean != null) {

            // Gives the layout expressions the whole bean. The amount fields below are still set
            // by hand, because they need scaling.
            binding.bean = bean

            // ImageUrlHelper builds the full image URL from the stored head-image value before
            // Glide loads it into the avatar view.
            Glide.with(getContext()).load(ImageUrlHelper.getUrl(bean?.payUserHeadUrl)).into(binding.ivUserHead)

            // Amounts arrive as integer hundredths and are shown with two decimals, so 12345
            // becomes "123.45". The !! throws if that field is null.
            binding.tvNeedAgl.text = String.format("%.2f",bean?.needAglDigNum!!/100f)
            binding.tvNeedInd.text = String.format("%.2f",bean?.needIndDigNum!!/100f)
            binding.tvPayAgl.text = String.format("%.2f",bean?.payAglDigCertNum!!/100f)
            binding.tvPayInd.text = String.format("%.2f",bean?.payIndDigCertNum!!/100f)
            binding.tvPayCurrency.text = String.format("%.2f",bean?.payCurrencyDigPayNum!!/100f)
            // The total is prefixed with "-", so a sum of 500 reads "-5.00".
            binding.tvSum.text = "-"+String.format("%.2f",bean?.sumDigNum!!/100f)

        }
    }
}
