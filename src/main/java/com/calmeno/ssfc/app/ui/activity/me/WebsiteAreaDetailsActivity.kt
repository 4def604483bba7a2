/*
 * Displays the current user's area application: one parameterless request in initData returns a
 * bean that fills the data-binding layout. The code then formats the paid amount, the day count to
 * the end date, the phone and the ID number, loads both ID-card photos with Glide, and turns
 * levelCode into a level label and an area path. The binding is created lazily, so the content
 * view is set the first time initView touches it. Only the back button is interactive, and it
 * closes the screen.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import com.calmeno.ssfc.app.base.BaseActivity
import com.bumptech.glide.Glide
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.GetUserAreaApplyForApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.databinding.ActivityWebsiteAreaDetailsBinding
import com.calmeno.ssfc.app.util.DateUtils
import com.calmeno.ssfc.app.util.ImageUrlHelper
import com.calmeno.ssfc.app.util.OnSingleClickListener

class WebsiteAreaDetailsActivity : BaseActivity() {

    /**
     * Lazy creation makes the first access call setContentView, and no other code sets the content
     * view; the layout therefore exists only once binding has been read.
     */
    private val binding:ActivityWebsiteAreaDetailsBinding by lazy {
        DataBindingUtil.setContentView<ActivityWebsiteAreaDetailsBinding>(getActivity(), R.layout.activity_website_area_details)
    }

    override fun getTitleBarId(): Int  = 0


    /**
     * Reading binding here is what inflates the layout, so the status bar setup that follows runs
     * against existing views.
     */
    override fun initView() {
        binding.backButton.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(view: View?) {
                finish()
            }
        })
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init()
            if (getTitleBar() != null) {
                com.gyf.immersionbar.ImmersionBar.setTitleBar(this, getTitleBar())
            }
        }
    }

    override fun initData() {
        loadUserArea()
    }

    private fun loadUserArea(){
        com.hjq.http.EasyHttp.get(this).api(GetUserAreaApplyForApi())
            .request(object : com.hjq.http.listener.HttpCallback<HttpData<GetUserAreaApplyForApi.Bean>>(this){
                @SuppressLint("SetTextI18n")
                override fun onSucceed(data: HttpData<GetUserAreaApplyForApi.Bean>?) {
                    val bean = data?.data
                    // A null payload leaves every view at its layout default.
                    if(bean != null){
                        binding.bean = bean
                        // payMoneyNum is divided by 100 and shown with two decimals, so 12345
                        // becomes "123.45"; String.format uses the default locale, so the decimal
                        // separator follows it.
                        binding.percentageText.text = String.format("%.2f",bean.payMoneyNum.div(100f))
                        // The current time is formatted as a string so daysBetween can compare it
                        // with endDateTime; the count is shown with the 天 suffix, and not at all
                        // without an end date.
                        val today = DateUtils.formatDate(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss")
                        bean.endDateTime?.let { binding.dateText.text = "${DateUtils.getDaysBetween(today,it)}天" }
                        // The phone number comes from the logged-in user's info, not from the
                        // bean, and is shown through ImageUrlHelper.formatMobile.
                        binding.mobileText.text = ImageUrlHelper.formatMobile(getUserInfo()?.userMobile)
                        // Skipped when idNo is null or empty, leaving the edit field untouched.
                        if(!TextUtils.isEmpty(bean.idNo)){
                            binding.idNoEdit.setText(ImageUrlHelper.formatIdNo(bean.idNo))
                        }
                        // Both ID-card paths go through ImageUrlHelper.getImageUrl before Glide
                        // loads them into their views.
                        Glide.with(this@WebsiteAreaDetailsActivity).load(ImageUrlHelper.getImageUrl(bean.idCardPositive)).into(binding.idCardPositiveImage)
                        Glide.with(this@WebsiteAreaDetailsActivity).load(ImageUrlHelper.getImageUrl(bean.idCardBack)).into(binding.idCardBackImage)

                        // Each level adds one more name to the slash-separated path; for example,
                        // levelCode 3 gives "provinceName/cityName/countyName". Levels 5 and 6
                        // both end at mountOrgName, and any other code leaves both texts
                        // unchanged.
                        when (bean.levelCode) {
                            1 -> {
                                binding.levelText.text = "省级"
                                binding.areaText.text = bean.provinceName
                            }
                            2 -> {
                                binding.levelText.text = "市级"
                                binding.areaText.text = "${bean.provinceName}/${bean.cityName}"
                            }
                            3 -> {
                                binding.levelText.text = "区县级"
                                binding.areaText.text = "${bean.provinceName}/${bean.cityName}/${bean.countyName}"
                            }
                            4 -> {
                                binding.levelText.text = "乡镇级"
                                binding.areaText.text = "${bean.provinceName}/${bean.cityName}/${bean.countyName}/${bean.townshipName}"
                            }
                            5 -> {
                                binding.levelText.text = "小区级"
                                binding.areaText.text = "${bean.provinceName}/${bean.cityName}/${bean.countyName}/${bean.townshipName}/${bean.mountOrgName}"
                            }
                            6 -> {
                                binding.levelText.text = "自然村级"
                                binding.areaText.text = "${bean.provinceName}/${bean.cityName}/${bean.countyName}/${bean.townshipName}/${bean.mountOrgName}"
                            }
                        }
                    }
                }
            })
    }

    companion object {

        /**
         * Needs no extras because the request is built without parameters.
         */
        fun start(context: Context){
            context.startActivity(Intent(context,WebsiteAreaDetailsActivity::class.java))
        }
    }
}
