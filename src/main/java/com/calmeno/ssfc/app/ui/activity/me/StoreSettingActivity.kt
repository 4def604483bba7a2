/*
 * Shows one merchant's details in read-only form and lets the user open an editor for it. The
 * activity is opened with an "ID" extra, and loadMerchant fetches that merchant. It keeps the
 * result in merchant and fills the data-bound layout, the four images, the phone and name fields
 * and a non-editable image list. The edit button hands the cached merchant to
 * NetworkMerchantActivity. When that returns RESULT_OK, refreshData runs loadMerchant again so the
 * screen shows the saved values.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.calmeno.ssfc.app.ui.adapter.ImageAdapter
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.databinding.ActivityStoreSettingBinding as StoreSettingBinding
import com.hjq.http.listener.HttpCallback
import com.bumptech.glide.Glide
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.QueryUserMerchantListApi
import com.calmeno.ssfc.app.http.api.QueryUserMerchantSpecificsApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.ui.activity.network.NetworkMerchantActivity
import com.hjq.http.EasyHttp
import com.calmeno.ssfc.app.util.ActivityBarHelper
import com.calmeno.ssfc.app.util.ImageUrlHelper
import com.calmeno.ssfc.app.util.OnSingleClickListener

class StoreSettingActivity : BaseActivity() {

    /**
     * Set in initView; every later use dereferences it with !!, so loadMerchant must not run
     * before initView.
     */
    var binding: StoreSettingBinding? = null

    /**
     * Latest merchant returned by loadMerchant; null until the first request succeeds.
     */
    var merchant: QueryUserMerchantListApi.Bean? = null

    private val adapter by lazy { ImageAdapter(getActivity()) }

    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                refreshData()
            }
        }

    override fun initView() {
        binding = DataBindingUtil.setContentView(getActivity(), R.layout.activity_store_setting)
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init()
            if (getTitleBar() != null) {
                ActivityBarHelper.setTitleBar(this, getTitleBar())
            }
        }
        // Reports RESULT_OK to whoever started this screen for a result before closing.
        binding!!.returnBtn.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                setResult(RESULT_OK)
                finish()
            }
        })
        binding!!.editMerchant.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                val intent = Intent(getActivity(), NetworkMerchantActivity::class.java)
                // Sets type to 3 on the cached bean itself before passing it on; if no load has
                // succeeded yet, merchant is null and the extra carries null.
                merchant?.type = 3
                intent.putExtra("USER_MERCHANT", merchant)
                startActivityForResult(intent) { resultCode, _ ->
                    if (resultCode == RESULT_OK) {
                        refreshData()
                    }
                }
            }
        })
        binding!!.recyclerImgView.adapter = adapter
    }

    override fun getPlaceholderResId(): Int {
        return 0
    }

    override fun refreshData() {
        loadMerchant()
    }

    fun loadMerchant() {
        // Requests the merchant whose id came in through the "ID" extra that start puts on the
        // intent.
        EasyHttp.get(this).api(QueryUserMerchantSpecificsApi().withId(getLong("ID")))
            .request(object : HttpCallback<HttpData<QueryUserMerchantListApi.Bean>>(this) {
            override fun onSucceed(result: HttpData<QueryUserMerchantListApi.Bean>) {
                merchant = result.data
                binding!!.merchant = result.data
                Glide.with(getContext()).load(ImageUrlHelper.fullUrl(merchant?.merchantImg))
                        .into(binding!!.merchantImg)
                Glide.with(getContext()).load(ImageUrlHelper.fullUrl(merchant?.pdfImg))
                        .into(binding!!.pdfImg)
                Glide.with(getContext()).load(ImageUrlHelper.fullUrl(merchant?.supplierImg))
                        .into(binding!!.supplierImg)
                Glide.with(getContext()).load(ImageUrlHelper.fullUrl(merchant?.networkImg))
                        .into(binding!!.networkImg)
                binding!!.phone.setText("${ImageUrlHelper.displayValue(merchant?.phone)}")
                binding!!.name.setText("${ImageUrlHelper.displayText(merchant?.name)}")
                // Image URLs arrive as one comma-joined string, so "a.jpg,b.jpg" becomes ["a.jpg",
                // "b.jpg"]; a null string leaves the list null.
                val selectedPhotoList = merchant?.imgListUrl?.split(",")
                // Editing is turned off so the list only displays, and notifyDataSetChanged
                // redraws it with the new data.
                adapter.editable = false
                adapter.setData(selectedPhotoList)
                adapter.notifyDataSetChanged()
            }
        })
    }

    companion object {

        /**
         * Plain start, not for a result; only the id is passed.
         */
        fun start(context: Context, id: Long) {
            val intent = Intent(context, StoreSettingActivity::class.java)
                    .putExtra("ID", id)
            context.startActivity(intent)
        }

    }

}
