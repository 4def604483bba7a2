/*
 * Shows one merchant application for review and lets the reviewer approve or reject it. start
 * passes the application ID, initData loads the merchant by that ID and fills the binding, images
 * and ratio field, and the stored merchantInfo is then read by the approve, reject and permission
 * listeners. Each verify callback finishes this activity with RESULT_OK after a success.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.InputFilter
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import com.calmeno.ssfc.app.ui.dialog.InputDialog
import com.bumptech.glide.Glide
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.QueryMerchantInfoByIdApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.ui.activity.network.NetworkAccessProtocolActivity
import com.calmeno.ssfc.app.util.ActivityBarHelper
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.databinding.ActivityAuditMerchantBinding
import com.calmeno.ssfc.app.util.ImageUrlHelper
import com.calmeno.ssfc.app.util.NumberInputFilter
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.calmeno.ssfc.app.ui.adapter.ImageAdapter

class AuditMerchantActivity : BaseActivity() {

    /**
     * The first access inflates activity_audit_merchant and makes it the content view, so
     * whichever of initListeners or the load callback touches binding first sets up the screen.
     */
    private val binding: ActivityAuditMerchantBinding by lazy {
        DataBindingUtil.setContentView(
            this.activity,
            R.layout.activity_audit_merchant
        )
    }

    private val adapter: ImageAdapter by lazy { ImageAdapter(this.activity) }
    /**
     * The same list object is given to the adapter in initListeners and later refilled in place by
     * loadMerchantInfo, so it must be cleared and filled rather than replaced.
     */
    private val selectedItems = ArrayList<String>()

    companion object {
       // The ID is stored under "ID", the key that loadMerchantInfo reads back; the result returns
       // through the given launcher.
       fun start(context: Context, id: Long, result: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, AuditMerchantActivity::class.java)
            intent.putExtra("ID", id)
            result.launch(intent)
        }
    }

    /**
     * Stays null until the query succeeds with data; until then confirming an approval or
     * rejection sends nothing and no protocol opens.
     */
    var merchantInfo: QueryMerchantInfoByIdApi.Bean? = null

    // The layout is set through data binding
    override fun getLayoutId(): Int {
        return 0
    }

    override fun initData() {
        loadMerchantInfo()
    }


    override fun initListeners() {
       binding.also {
            it.btnBack.setOnClickListener(object : OnSingleClickListener(){
                override fun onSingleClick(v: View?) {
                    // Back also reports RESULT_OK, even when nothing was approved or rejected.
                    this@AuditMerchantActivity.setResult(Activity.RESULT_OK)
                    this@AuditMerchantActivity.finish()
                }
            })

           // Limits what can be typed into the ratio field; ApproveClickListener still checks that
           // the value is below 1.
           val inputFilters = arrayOf<InputFilter>(NumberInputFilter())
           it.etProportion.filters = inputFilters
           it.rvImages.adapter = adapter
           // Binds the still-empty selectedItems list, which the load callback fills later.
           adapter.setData(selectedItems)

           it.btnReject.setOnClickListener(object : OnSingleClickListener(){
               override fun onSingleClick(v: View?) {
                   // The comment typed here goes to CancelReasonListener, which refuses empty
                   // input and otherwise sends the rejection.
                   val cancelReasonDialog = InputDialog(this@AuditMerchantActivity, CancelReasonListener(this@AuditMerchantActivity), this@AuditMerchantActivity.getString(R.string.comment), this@AuditMerchantActivity.getString(R.string.please_enter_your_comments))
                   cancelReasonDialog.show()
               }
           })
           it.btnApprove.setOnClickListener(ApproveClickListener(it, this@AuditMerchantActivity))
           it.tvProtocol.setOnClickListener(object : OnSingleClickListener(){
               override fun onSingleClick(v: View) {
                   // If any of the three permissions is missing, PermissionCallback opens the
                   // protocol from merchantInfo once they are granted.
                   if (!XXPermissions.isGranted(this@AuditMerchantActivity,Permission.READ_EXTERNAL_STORAGE,Permission.WRITE_EXTERNAL_STORAGE,Permission.CAMERA)) {
                       XXPermissions.with(this@AuditMerchantActivity).permission(Permission.READ_EXTERNAL_STORAGE,Permission.WRITE_EXTERNAL_STORAGE,Permission.CAMERA).request(PermissionCallback(this@AuditMerchantActivity))
                   }else{
                       // The protocol opens only for a non-null, non-empty path; otherwise the tap
                       // does nothing.
                       if (merchantInfo?.protocolFilePath?.let { path -> path.length > 0 } == true){
                           NetworkAccessProtocolActivity.startWithPath(activity,merchantInfo?.protocolFilePath!!)
                       }
                   }

               }
           })
        }

        if (isStatusBarEnabled()) {
            getStatusBarConfig().init()
            if (getTitleBar() != null) {
                ActivityBarHelper.setTitleBar(this, getTitleBar())
            }
        }
    }

    private fun loadMerchantInfo() {
        // Only onSucceed is overridden here, so a failed load leaves merchantInfo null and the
        // screen unfilled.
        EasyHttp.get(this).api(QueryMerchantInfoByIdApi().setApplyIfoId(getLong("ID"))).request(object : HttpCallback<HttpData<QueryMerchantInfoByIdApi.Bean>>(this){
            override fun onSucceed(data: HttpData<QueryMerchantInfoByIdApi.Bean>?) {
               val infoBean = data?.getData()
               // A response without data changes nothing on screen.
               infoBean?.let {
                   merchantInfo = it
                   binding.setBean(infoBean)
                   // Outside status 3, a nonzero network status shows the stored ratio as it is
                   // and locks the field. For example, 0.5 shows as "0.5".
                   if (it.applyStatusValue != 3){
                       if (it.inNetworkStatusValue != 0){
                           binding.etProportion.setText(it.proportionalValue.toString())
                           binding.etProportion.setFocusable(false)
                       }else{
                           binding.etProportion.setFocusable(true)
                       }
                   }else{
                       // Status 3 always leaves the field editable, whatever the network status
                       // is.
                       binding.etProportion.setFocusable(true)
                   }
                   Glide.with(this@AuditMerchantActivity.context).load(ImageUrlHelper.getUrl(it.logoUrl)).into(binding.ivLogo)
                   Glide.with(this@AuditMerchantActivity.context).load(ImageUrlHelper.getUrl(it.extBusinessLicenseFileUrl)).into(binding.ivBusinessLicense)
                   Glide.with(this@AuditMerchantActivity.context).load(ImageUrlHelper.getUrl(it.idCardPositive)).into(binding.ivIdCardFront)
                   Glide.with(this@AuditMerchantActivity.context).load(ImageUrlHelper.getUrl(it.idCardBack)).into(binding.ivIdCardBack)
                   // split turns "a.jpg,b.jpg" into two items; an empty string becomes one empty
                   // item, and a null field leaves the list untouched.
                   var lists = it.imgListUrl?.let { urls -> urls.split(",") }
                   if (lists != null){
                       selectedItems.clear()
                       selectedItems.addAll(lists.toMutableList())
                       // Images become read-only only when the merchant has an image list.
                       adapter.editable = false
                   }
                   adapter.notifyDataSetChanged()
               }



            }


        })
    }
}
