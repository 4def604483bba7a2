/*
 * Shows one merchant package that arrives as the "BEAN" extra, fills the bound views from it and
 * picks which action buttons appear based on its status. The click listeners choose an action by
 * comparing the current button label with string resources, so the labels set in initView drive
 * the whole flow. A confirmed action posts one of three package APIs with the bean's id. On
 * success a tip appears, and when it is dismissed the activity returns RESULT_OK and finishes.
 * Editing opens StoreAddCommodityPackageActivity through resultLauncher, and its OK result is
 * passed back to this screen's caller the same way.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.ApplyApprovalMerchantPackageDataByIdApi
import com.calmeno.ssfc.app.http.api.GetMerchantPackageListByMerchantIdApi
import com.calmeno.ssfc.app.http.api.OffShelfMerchantPackageIdApi
import com.calmeno.ssfc.app.http.api.OffShelfMerchantPackageShelvesByIdApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.ui.dialog.ConfirmDialog
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.calmeno.ssfc.app.util.ActivityBarHelper
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.databinding.ActivityStoreCommodityPackageDetailsBinding
import com.calmeno.ssfc.app.util.HtmlHelper
import com.calmeno.ssfc.app.util.ImageUrlHelper
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.calmeno.ssfc.app.base.BaseDialog
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.calmeno.ssfc.app.ui.adapter.ImageAdapter

/**
 * The listeners and callbacks below are nested classes, not inner ones, so each receives the
 * activity, and where needed the binding, as constructor arguments.
 */
class StoreCommodityPackageDetailsActivity : BaseActivity() {

    /**
     * Read from the "BEAN" extra in initView. It stays null if the extra is missing, and then no
     * views are filled and no status-specific labels are set.
     */
    var bean : GetMerchantPackageListByMerchantIdApi.Bean? = null

    /**
     * Set in initView by DataBindingUtil; the click listeners are handed the non-null instance
     * directly.
     */
    var binding:ActivityStoreCommodityPackageDetailsBinding? = null

    /**
     * Created on first access in initView rather than when the activity is constructed.
     */
    private val adapter by lazy {
        ImageAdapter(getActivityContext())
    }
    companion object{
        /**
         * Launches through the caller's launcher, so the caller receives the RESULT_OK this screen
         * sets after a completed action or a back press. The bean is read back with
         * getSerializableExtra, so it must be Serializable.
         */
        fun start(context: Context, bean: GetMerchantPackageListByMerchantIdApi.Bean, resultLauncher: ActivityResultLauncher<Intent>) {
            resultLauncher.launch(Intent(context, StoreCommodityPackageDetailsActivity::class.java).putExtra("BEAN", bean))
        }
    }


    /**
     * Registered as a property initializer because registerForActivityResult has to be called
     * before the activity reaches STARTED. When the edit screen returns RESULT_OK, this screen
     * forwards RESULT_OK and closes; any other result leaves it open.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if(result.resultCode == Activity.RESULT_OK){
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

    /**
     * Handles the submit-for-review response; data?.data is the message shown in the tip.
     */
    class ApplyApprovalResultCallback(val activity: StoreCommodityPackageDetailsActivity) : HttpCallback<HttpData<String>>(activity) {
        override fun onSucceed(data: HttpData<String>?) {
            PaySuccessTip.Builder(activity.getActivityContext())
                    .setIcon(R.drawable.tips_finish_ic)
                    .setMessage(data?.data)
                    .setDuration(2000)
                    .setOnDismissListener(object : BaseDialog.OnDismissListener{

                        // The result and finish wait until the tip closes, so the message is
                        // visible before returning to the caller.
                        override fun onDismiss(dialog: BaseDialog) {
                            activity.setResult(Activity.RESULT_OK)
                            activity.finish()
                        }

                    })
                    .show()
        }


    }

    class ApplyApprovalConfirmListener(val activity: StoreCommodityPackageDetailsActivity, val binding:ActivityStoreCommodityPackageDetailsBinding) : ConfirmDialog.ConfirmListener {
        override fun onConfirm() {
            // Falls back to id 0 when the bound bean or its id is null.
            EasyHttp.post(activity).api(ApplyApprovalMerchantPackageDataByIdApi().setMerchantPackageId(binding.bean?.id?:0)).request(ApplyApprovalResultCallback(activity))
        }

    }

    /**
     * Confirmed from the sold_out label on an on-sale package; posts the off-shelf API with the
     * same id fallback of 0.
     */
    class OffShelfIdConfirmListener(val activity: StoreCommodityPackageDetailsActivity, val binding:ActivityStoreCommodityPackageDetailsBinding) : ConfirmDialog.ConfirmListener {
        override fun onConfirm() {
            EasyHttp.post(activity).api(OffShelfMerchantPackageIdApi().setMerchantPackageId(binding.bean?.id?:0)).request(OffShelfIdResultCallback(activity))
        }

    }
    /**
     * Same success behaviour as ApplyApprovalResultCallback, written with a lambda dismiss
     * listener.
     */
    class OffShelfIdResultCallback(val activity: StoreCommodityPackageDetailsActivity
    ): HttpCallback<HttpData<String>>(activity) {
        override fun onSucceed(data: HttpData<String>?) {
            PaySuccessTip.Builder(activity.getActivityContext())
                    .setIcon(R.drawable.tips_finish_ic)
                    .setMessage(data?.data)
                    .setDuration(2000)
                    .setOnDismissListener { dialog: BaseDialog ->
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }
                    .show()
        }

    }

    /**
     * Confirmed from the grounding label on an off-shelf package; posts the shelves API with the
     * same id fallback of 0.
     */
    class OffShelfShelvesConfirmListener(val activity: StoreCommodityPackageDetailsActivity, val binding:ActivityStoreCommodityPackageDetailsBinding) : ConfirmDialog.ConfirmListener {
        override fun onConfirm() {
            EasyHttp.post(activity).api(OffShelfMerchantPackageShelvesByIdApi().setMerchantPackageId(binding.bean?.id?:0)).request(OffShelfShelvesResultCallback(activity))
        }

    }

    class OffShelfShelvesResultCallback( val activity: StoreCommodityPackageDetailsActivity
    ): HttpCallback<HttpData<String>>(activity) {
        override fun onSucceed(data: HttpData<String>?) {
            PaySuccessTip.Builder(activity.getActivityContext())
                    .setIcon(R.drawable.tips_finish_ic)
                    .setMessage(data?.data)
                    .setDuration(2000)
                    .setOnDismissListener { dialog: BaseDialog ->
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }
                    .show()
        }

    }
    /**
     * initView sets the content view itself through DataBindingUtil rather than by a layout id
     * returned here.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun initView() {
        // Has to run first, since the title bar setup and every listener below use the views this
        // inflates.
        binding = DataBindingUtil.setContentView(getActivityContext(), R.layout.activity_store_commodity_package_details)
        if (isStatusBarEnabled) {
            immersionBar.init()
            titleBar?.let {
                ActivityBarHelper.bindTitleBar(this, it)
            }
        }
        // A local non-null copy, so the rest of initView needs no null checks on the property.
        val binding = this.binding!!
        binding.backButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
            // The back button also reports RESULT_OK, so the caller gets OK even when no action
            // was taken.
            setResult(Activity.RESULT_OK)
            finish()
        } })

        binding.recyclerView.adapter = this.adapter
        // Listeners are attached before the labels are set; they read the label at click time, not
        // now.
        binding.leftButton.setOnClickListener (DeleteOrOffShelfClickListener(binding, this))
        binding.rightButton.setOnClickListener(ApplyOrShelvesClickListener(binding, this))
        this.bean = this.getSerializableExtra("BEAN") as GetMerchantPackageListByMerchantIdApi.Bean?
        this.bean?.let {
            binding.bean = this.bean
            val currentBean = binding.bean
            Glide.with(this.getContext()).load(ImageUrlHelper.fullUrl(currentBean?.imageUrl)).into(binding.imageView)
            binding.nameText.text = currentBean?.name?.let { HtmlHelper.fromHtml(it) }
            binding.descText.text = currentBean?.description?.let { HtmlHelper.fromHtml(it) }
            // The price is stored in hundredths and printed with two decimals, so 1999 gives
            // "19.99". String.format uses the default locale for the decimal separator.
            binding.priceText.text = String.format("%.2f", currentBean!!.price!! / 100f)
            // Type 1 shows a start–end range, type 2 a count of days, and type 3 hides the
            // validity row. Any other value leaves the layout defaults.
            when (currentBean.validityType) {
                1 -> {
                    binding.validityLabel.text = "范围期限"
                    binding.validityText.text = "${currentBean.validityStart} - ${currentBean.validityEnd}"
                }
                2 -> {
                    binding.validityLabel.text = getString(R.string.deadline)
                    binding.validityText.text = "${currentBean.validityDays}天"
                }
                3 -> {
                    binding.validityLabel.text = "无限期"
                    binding.validityView.visibility = View.GONE
                }
            }

            // Status: 0 not submitted, 1 on sale, 2 under review, 3 rejected, 4 off the shelf
            when (currentBean.status) {
                // Statuses 0 and 3 share setEditButtons, which offers editing and submitting for
                // review.
                0 -> {
                    binding.statusText.text = "待提交"
                    binding.statusText.setTextColor(this.resources.getColor(R.color._F55435))
                    setEditButtons(binding)
                }
                // Only the left button is shown; its sold_out label routes clicks to the off-shelf
                // confirmation.
                1 -> {
                    binding.statusText.text = "上架中"
                    binding.statusText.setTextColor(this.resources.getColor(R.color._3FA863))
                    binding.leftButton.visibility = View.VISIBLE
                    binding.rightButton.visibility = View.GONE
                    binding.leftButton.text = getString(R.string.sold_out)
                }
                // Under review, no actions are offered.
                2 -> {
                    binding.statusText.text = "审核中"
                    binding.statusText.setTextColor(this.resources.getColor(R.color._F55435))
                    binding.leftButton.visibility = View.GONE
                    binding.rightButton.visibility = View.GONE
                }
                3 -> {
                    binding.statusText.text = "审核不通过"
                    binding.statusText.setTextColor(this.resources.getColor(R.color._FF1A1A))
                    setEditButtons(binding)
                }
                // Offers editing through the delete_patch label and putting the package back on
                // sale through the grounding label.
                4 -> {
                    binding.statusText.text = "下架"
                    binding.statusText.setTextColor(this.resources.getColor(R.color._FF1A1A))
                    binding.leftButton.visibility = View.VISIBLE
                    binding.rightButton.visibility = View.VISIBLE
                    binding.leftButton.text = getString(R.string.delete_patch)
                    binding.rightButton.text = getString(R.string.grounding)
                }
            }

            // Tags are one comma-separated string, so "a,b" becomes ["a", "b"]. Null tags pass
            // null to setData.
            val tags = this.bean?.tags?.let { it.split(",") }
            // The adapter is read-only here because this screen only displays tags.
            adapter.editable = false
            adapter.setData(tags)
            adapter.notifyDataSetChanged()

        }
    }

    /**
     * Both click listeners compare against the labels set here, so changing them changes which
     * action runs.
     */
    private fun setEditButtons(binding: ActivityStoreCommodityPackageDetailsBinding) {
        binding.leftButton.visibility = View.VISIBLE
        binding.rightButton.visibility = View.VISIBLE
        binding.leftButton.text = getString(R.string.delete_patch)
        binding.rightButton.text = getString(R.string.come_up_for_review)
    }

    override fun initData() {
    }

    /**
     * Left button: the delete_patch label opens the edit screen, the sold_out label asks to take
     * the package off sale, and any other label does nothing.
     */
    class DeleteOrOffShelfClickListener(
        val binding:ActivityStoreCommodityPackageDetailsBinding,
        val activity: StoreCommodityPackageDetailsActivity
    ) : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            if (this.binding.leftButton.text == activity.getString(R.string.delete_patch)) {
                // Passes this screen's resultLauncher, so an OK from the edit screen closes this
                // one with OK as well.
                StoreAddCommodityPackageActivity.start(activity, activity.bean!!, activity.resultLauncher)
            } else if (this.binding.leftButton.text == activity.getString(R.string.sold_out)) {
                ConfirmDialog(activity, "通知", "确认下架当前您的套餐吗？", "取消", "确认", OffShelfIdConfirmListener(activity, this.binding)).show()
            }
        }

    }

    /**
     * Right button: the come_up_for_review label asks to submit for review, the grounding label
     * asks to put the package back on sale, and other labels return without a dialog.
     */
    class ApplyOrShelvesClickListener(val binding: ActivityStoreCommodityPackageDetailsBinding, val activity: StoreCommodityPackageDetailsActivity): OnSingleClickListener() {

        override fun onSingleClick(v: View?) {
            val confirmDialog: ConfirmDialog
            // Each branch assigns the dialog, and it is shown only once, after the branch.
            if (this.binding!!.rightButton.text ==activity!!.getString(R.string.come_up_for_review)) {
                confirmDialog = ConfirmDialog(activity, "通知", "您确认要提交审核吗？", "取消", "确认",ApplyApprovalConfirmListener(activity, this.binding))
            } else if ( this.binding!!.rightButton.text == activity!!.getString(R.string.grounding)) {
                confirmDialog = ConfirmDialog(activity, "通知", "确认上架当前您的套餐吗？", "取消", "确认", OffShelfShelvesConfirmListener(activity, this.binding))
            } else {
                return
            }
            confirmDialog.show()
        }

    }
}
