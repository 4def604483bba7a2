/*
 * Shows a supply chain's stored details for one id: initData fetches them, pushes the bean into
 * the data-binding layout and loads each logo and document image with Glide. The "ID" and "STATE"
 * extras written by start drive both the request and whether the shop-setting entry is shown.
 * Tapping that entry opens SupplyChainShopSettingActivity through launcher, and an OK result from
 * it reloads the data. The confirm button returns RESULT_OK to the caller and closes the screen.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.calmeno.ssfc.app.base.BaseActivity
import com.bumptech.glide.Glide
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.GetSupplyInfoByIdApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.databinding.ActivitySupplyChainSettingBinding
import com.calmeno.ssfc.app.util.ImageUrlHelper
import com.calmeno.ssfc.app.util.OnSingleClickListener

class SupplyChainSettingActivity : BaseActivity() {

    /**
     * Null until initView calls setContentView; every access below uses !!, so each one relies on
     * initView having run first.
     */
    var binding: ActivitySupplyChainSettingBinding? = null

    /**
     * No layout id is supplied here because the content view is inflated through DataBindingUtil
     * in initView instead.
     */
    override fun getLayoutId(): Int = 0

    override fun initView() {
        binding = DataBindingUtil.setContentView<ActivitySupplyChainSettingBinding>(getActivity(), R.layout.activity_supply_chain_setting)
        // Status bar setup runs after setContentView, once the layout's views exist.
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init()
            if (getTitleBar() != null) {
                com.gyf.immersionbar.ImmersionBar.setTitleBar(this, getTitleBar())
            }
        }
        binding!!.confirmButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
        // When STATE is false the shop-setting entry is hidden, so its click listener below cannot
        // be reached.
        if (!getBoolean("STATE")) {
            binding!!.shopSettingView.visibility=View.GONE
        }
        binding!!.shopSettingView.setOnClickListener(object :OnSingleClickListener(){
            override fun onSingleClick(view: View?) {
                SupplyChainShopSettingActivity.start(this@SupplyChainSettingActivity,launcher,getLong("ID"))
            }

        })
    }
    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the activity is started; any result other than RESULT_OK leaves the screen unchanged.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            if(it.resultCode == Activity.RESULT_OK){
                initData()
            }
        }


    override fun initData() {
        loadSupplyInfo()
    }

    private fun loadSupplyInfo(){
        com.hjq.http.EasyHttp.get(this).api(GetSupplyInfoByIdApi().setSupplyId(getLong("ID")))
            .request(object : com.hjq.http.listener.HttpCallback<HttpData<GetSupplyInfoByIdApi.Bean>>(this){
                override fun onSucceed(result: HttpData<GetSupplyInfoByIdApi.Bean>) {
                    // The bean feeds the layout's bindings, while each image path goes through
                    // ImageUrlHelper.getImageUrl and is loaded by Glide on its own.
                    binding!!.bean = result.data

                    Glide.with(this@SupplyChainSettingActivity.getContext()).load(ImageUrlHelper.getImageUrl(result.data?.logoImgUrl)).into(binding!!.logoImage)
                    Glide.with(this@SupplyChainSettingActivity.getContext()).load(ImageUrlHelper.getImageUrl(result.data?.extAuthFileUrl)).into(binding!!.authImage)
                    Glide.with(this@SupplyChainSettingActivity.getContext()).load(ImageUrlHelper.getImageUrl(result.data?.extBusinessLicenseFileUrl)).into(binding!!.businessLicenseImage)
                    Glide.with(this@SupplyChainSettingActivity.getContext()).load(ImageUrlHelper.getImageUrl(result.data?.extCirculationFileUrl)).into(binding!!.circulationImage)
                    Glide.with(this@SupplyChainSettingActivity.getContext()).load(ImageUrlHelper.getImageUrl(result.data?.extProductionFileUrl)).into(binding!!.productionImage)
                    Glide.with(this@SupplyChainSettingActivity.getContext()).load(ImageUrlHelper.getImageUrl(result.data?.idCardPositive)).into(binding!!.idCardPositiveImage)
                    Glide.with(this@SupplyChainSettingActivity.getContext()).load(ImageUrlHelper.getImageUrl(result.data?.idCardBack)).into(binding!!.idCardBackImage)
                    // ID number and mobile are set only when present, so a null leaves the edit
                    // field as it was; both pass through ImageUrlHelper's formatters rather than
                    // being shown raw.
                    if(result.data?.idNo != null){
                        binding!!.idNoEdit.setText("${ImageUrlHelper.formatIdNo(result.data?.idNo)}")
                    }
                    if(result.data?.userMobile != null){
                        binding!!.mobileEdit.setText("${ImageUrlHelper.formatMobile(result.data?.userMobile)}")
                    }

                }
            })
    }

    companion object {

        /**
         * state defaults to true, so callers that omit it put true under "STATE".
         */
        fun start(context: Context,id: Long,state:Boolean? = true){
            context.startActivity(Intent(context,SupplyChainSettingActivity::class.java)
                .putExtra("ID",id).putExtra("STATE",state))
        }
    }
}
