/*
 * Holds the package form for adding and editing. Whether bean was read from the "BEAN" extra
 * decides everything: with a bean the fields are prefilled and the save is an update by its id;
 * without one the save adds a package under the "ID" extra. submit validates the name and price,
 * converts the price to cents and derives the term rule from the day count. It then posts the add
 * or update with one shared callback, which sets RESULT_OK and finishes. An update keeps the old
 * cover URL and the old validity start and end.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.databinding.ActivityStoreAddCommodityPackageBinding
import com.calmeno.ssfc.app.http.api.AddMerchantPackageDataApi
import com.calmeno.ssfc.app.http.api.GetMerchantPackageListByMerchantIdApi
import com.calmeno.ssfc.app.http.api.UpdateMerchantPackageDataByIdApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback

/**
 * Adds a package to a store (the "ID" extra, the merchant id) or edits one (the "BEAN" extra):
 * name, price in yuan, validity in days (empty for no limit) and description. A save returns
 * RESULT_OK to the caller's launcher; the edited package goes back to the draft state.
 */
class StoreAddCommodityPackageActivity : BaseActivity() {

    companion object {
        /**
         * Opens the form empty, for a new package under this merchant.
         */
        fun start(context: Context, merchantId: Long, launcher: ActivityResultLauncher<Intent>) {
            launcher.launch(Intent(context, StoreAddCommodityPackageActivity::class.java).putExtra("ID", merchantId))
        }

        /**
         * Opens the form prefilled, for editing this package.
         */
        fun start(context: Context, bean: GetMerchantPackageListByMerchantIdApi.Bean, launcher: ActivityResultLauncher<Intent>) {
            launcher.launch(Intent(context, StoreAddCommodityPackageActivity::class.java).putExtra("BEAN", bean))
        }
    }

    var binding: ActivityStoreAddCommodityPackageBinding? = null
    private var bean: GetMerchantPackageListByMerchantIdApi.Bean? = null

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_store_add_commodity_package)
        val binding = binding!!
        // Null when opened for adding, which makes submit add instead of update.
        bean = getSerializableExtra("BEAN")
        bean?.let {
            binding.etName.setText(it.name)
            // The stored price is in cents, so 1999 shows as "19.99"; a null price leaves the
            // field empty.
            it.price?.let { price -> binding.etPrice.setText(String.format("%.2f", price / 100f)) }
            // Only rule 2 has a day count; for other rules the field stays empty, which submit
            // then reads as no limit.
            if (it.validityType == 2) binding.etDays.setText(it.validityDays.toString())
            binding.etContent.setText(it.description)
        }
        binding.backButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                finish()
            }
        })
        binding.btnSubmit.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                submit()
            }
        })
    }

    private fun submit() {
        val binding = binding!!
        val name = binding.etName.text.toString().trim()
        if (name.isEmpty()) {
            toast("请输入套餐名称")
            return
        }
        // Empty or non-numeric text gives null, and a price of zero or less is rejected with the
        // same hint.
        val price = binding.etPrice.text.toString().trim().toDoubleOrNull()
        if (price == null || price <= 0) {
            toast("请输入套餐价格")
            return
        }
        // Rounding absorbs the double error; for example, 19.99 × 100 is 1998.999… and becomes
        // 1999.
        val cents = Math.round(price * 100).toInt()
        // Empty, non-numeric, zero or negative input all give null, and null selects rule 3.
        val days = binding.etDays.text.toString().trim().toIntOrNull()?.takeIf { it > 0 }
        // 2: valid for a number of days after purchase; 3: no time limit
        val rule = if (days != null) 2 else 3
        val content = binding.etContent.text.toString().trim()
        // One callback serves both the add and the update.
        val callback = object : HttpCallback<HttpData<Any>>(this) {
            override fun onSucceed(result: HttpData<Any>?) {
                toast("保存成功")
                setResult(RESULT_OK)
                finish()
            }
        }
        // The field is copied to a local so that its null check holds for the branch below.
        val old = bean
        if (old == null) {
            // The package name is sent as both its name and its title.
            EasyHttp.post(this).api(
                AddMerchantPackageDataApi().setMerchantId(getLong("ID")).setMerchantPackageName(name).setTitle(name)
                    .setPriceNum(cents).setPlayTermRule(rule).setTermDayNum(days).setContentMsg(content)
            ).request(callback)
        } else {
            // The cover (empty when missing) and the validity start and end are sent unchanged
            // from the old package.
            EasyHttp.post(this).api(
                UpdateMerchantPackageDataByIdApi().setId(old.id).setMerchantPackageName(name).setTitle(name)
                    .setMerchantPackageCoverUrl(old.imageUrl ?: "").setStartPlayDay(old.validityStart).setEndPlayDay(old.validityEnd)
                    .setPriceNum(cents).setPlayTermRule(rule).setTermDayNum(days).setContentMsg(content)
            ).request(callback)
        }
    }
}
