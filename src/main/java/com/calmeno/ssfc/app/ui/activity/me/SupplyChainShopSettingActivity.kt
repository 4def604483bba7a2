/*
 * Lets a user view and edit a supply-chain shop's name and five images, for the record whose id
 * arrives in the "ID" extra. loadShopInfo fetches the record, binds it to the layout and fills the
 * five URL fields. Each image view's click listener checks storage and camera permissions and
 * opens ImageSelectActivity; uploadImageInBlocks then sends the picked file, and showUploadedImage
 * records the returned URL and shows it. The five URL fields are the shared state: the load and
 * every upload write them, and SaveClickListener sends whatever they hold at that moment.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.calmeno.ssfc.app.base.BaseActivity

import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.hjq.http.listener.OnUpdateListener
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.FileBlockUploadApi
import com.calmeno.ssfc.app.http.api.GetFileBlockReqDataApi
import com.calmeno.ssfc.app.http.api.GetSupplyInfoByIdApi
import com.calmeno.ssfc.app.http.api.UserUpdateSupplyInfoApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.ui.activity.common.ImageSelectActivity

import com.calmeno.ssfc.app.databinding.ActivitySupplyChainShopSettingBinding

import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip

import java.io.File

import com.calmeno.ssfc.app.util.FileBlockSplitter
import com.calmeno.ssfc.app.util.FileSizeHelper
import com.calmeno.ssfc.app.util.ImageUrlHelper
import com.calmeno.ssfc.app.util.OnSingleClickListener

/**
 *    desc   : 供应链店铺设置
 */
class SupplyChainShopSettingActivity : BaseActivity() {

    /**
     * Set in initView. Every later binding!! assumes initView has already run, and throws if it
     * has not.
     */
    var binding: ActivitySupplyChainShopSettingBinding? = null

    /**
     * Logo URL as last loaded or uploaded. It is empty until loadShopInfo or an upload fills it,
     * and is sent as setLogoImgUrl on save.
     */
    private var shopLogoUrl = ""

    /**
     * License URL, sent on save as setExtAuthFileUrl and loaded from extAuthFileUrl.
     */
    private var licenseUrl = ""

    /**
     * Sent on save as setExtBusinessLicenseFileUrl and loaded from extBusinessLicenseFileUrl.
     */
    private var frontUrl = ""

    /**
     * Sent on save as setExtCirculationFileUrl and loaded from extCirculationFileUrl.
     */
    private var backUrl=""

    /**
     * Sent on save as setExtProductionFileUrl and loaded from extProductionFileUrl.
     */
    private var shopPhotoUrl=""


    companion object {
        /**
         * Stores the supply id under "ID", which loadShopInfo and the save read back with
         * getLong("ID"). Launching through the given launcher is what lets this screen's setResult
         * reach the caller.
         */
        fun start(context: Context, result: ActivityResultLauncher<Intent>, id: Long) {
            val intent = Intent(context, SupplyChainShopSettingActivity::class.java)
            intent.putExtra("ID", id)
            result.launch(intent)
        }
    }



    /**
     * Logo picker, type 1. The five picker classes differ only in the type number, which must
     * match a branch in showUploadedImage so the upload lands in the right field and view.
     */
    class ShopLogoPickListener(private val activity: SupplyChainShopSettingActivity) : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
            // If any of the three permissions is missing, this click ends here.
            // PermissionResultCallback opens the picker itself once all are granted.
            if (!XXPermissions.isGranted(activity, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA )) {
                activity.checkAndRequestPermissions(1)
                return
            }
            // Only a result of exactly one image is uploaded; an empty or multi-image list is
            // dropped without a message. The list item is turned into a file path with toString.
            ImageSelectActivity.start(activity, { list ->
                if (list.size == 1) {
                    activity.uploadImageInBlocks(list[0].toString(),1)
                }
            }, true)
        }
    }

    /**
     * License picker, type 2; same flow as ShopLogoPickListener.
     */
    class LicensePickListener(private val activity: SupplyChainShopSettingActivity) : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
            if (!XXPermissions.isGranted(activity, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA )) {
                activity.checkAndRequestPermissions(2)
                return
            }
            ImageSelectActivity.start(activity, { list ->
                if (list.size == 1) {
                    activity.uploadImageInBlocks(list[0].toString(),2)
                }
            }, true)
        }
    }

    /**
     * Front image picker, type 3; same flow as ShopLogoPickListener.
     */
    class FrontPickListener(private val activity: SupplyChainShopSettingActivity) : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
            if (!XXPermissions.isGranted(activity, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA )) {
                activity.checkAndRequestPermissions(3)
                return
            }
            ImageSelectActivity.start(activity, { list ->
                if (list.size == 1) {
                    activity.uploadImageInBlocks(list[0].toString(),3)
                }
            }, true)

        }
    }

    /**
     * Back image picker, type 4; same flow as ShopLogoPickListener.
     */
    class BackPickListener(private val activity: SupplyChainShopSettingActivity) : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
            if (!XXPermissions.isGranted(activity, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA )) {
                activity.checkAndRequestPermissions(4)
                return
            }
            ImageSelectActivity.start(activity, { list ->
                if (list.size == 1) {
                    activity.uploadImageInBlocks(list[0].toString(),4)
                }
            }, true)

        }
    }

    /**
     * Shop photo picker, type 5; same flow as ShopLogoPickListener.
     */
    class ShopPhotoPickListener(private val activity: SupplyChainShopSettingActivity) : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
            if (!XXPermissions.isGranted(activity, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA )) {
                activity.checkAndRequestPermissions(5)
                return
            }
            ImageSelectActivity.start(activity, { list ->
                if (list.size == 1) {
                    activity.uploadImageInBlocks(list[0].toString(),5)
                }
            }, true)
        }
    }

    class SaveClickListener(
        private val binding: ActivitySupplyChainShopSettingBinding,
        private val activity: SupplyChainShopSettingActivity
    ) : OnSingleClickListener() {

        /**
         * Rejects an empty name with a toast. Otherwise it posts the name and all five URL fields
         * in one request. A field that no load or upload has set goes out as an empty string.
         */
        override fun onSingleClick(view: View?) {
            if (binding.etSupplyName.text.isEmpty()){
                activity.toast(R.string.please_enter_a_supply_chain_name)
                return
            }
            EasyHttp.post(activity)
                .api(
                    UserUpdateSupplyInfoApi()
                        .setSupplyId(activity.getLong("ID"))
                        .setSupplyName(binding.etSupplyName.text.toString())
                        .setLogoImgUrl(activity.shopLogoUrl)
                        .setExtAuthFileUrl(activity.licenseUrl)
                        .setExtProductionFileUrl(activity.shopPhotoUrl)
                        .setExtCirculationFileUrl(activity.backUrl)
                        .setExtBusinessLicenseFileUrl(activity.frontUrl)
                )
                .request(SaveResultCallback(activity))
        }

        /**
         * The reply body is not read. On success a tip shows for 2000 ms, and the result is set
         * and the screen closed only when that tip is dismissed.
         */
        class SaveResultCallback(private val activity: SupplyChainShopSettingActivity) :
            HttpCallback<HttpData<GetSupplyInfoByIdApi.Bean>>(activity) {

            override fun onSucceed(result: HttpData<GetSupplyInfoByIdApi.Bean>) {
                PaySuccessTip.Builder(activity.getActivity())
                    .setIcon(R.drawable.tips_finish_ic)
                    .setMessage(R.string.common_modify_success)
                    .setDuration(2000)
                    .addOnDismissListener {
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }
                    .show()
            }
        }
    }

    /**
     * Carries the type from checkAndRequestPermissions, so the picker opened after granting
     * uploads into the same field the user tapped.
     */
    class PermissionResultCallback(private val activity: SupplyChainShopSettingActivity, private val type: Int) : OnPermissionCallback {
        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
            // A partial grant opens no picker; the user has to tap the image again.
            if (!all) {
                activity.toast("获取部分权限成功，但部分权限未正常授予")
                return
            }
            ImageSelectActivity.start(activity, { list ->
                if (list.size == 1) {
                    activity.uploadImageInBlocks(list[0].toString(),type)
                }
            }, true)

        }

        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
            // When the denial is marked permanent, the system permission page is opened for the
            // denied permissions, since a new request would not reach the user.
            if (never) {
                activity.toast("被永久拒绝授权，请手动授予位置信息权限")
                XXPermissions.startPermissionActivity(activity.getContext(), permissions)
            } else {
                activity.toast("获取位置信息权限失败")
            }
        }
    }

    override fun initView() {
        // The content view comes from this data-binding call, not from getLayoutId.
        binding = DataBindingUtil.setContentView<ActivitySupplyChainShopSettingBinding>(getActivity(), R.layout.activity_supply_chain_shop_setting)

        // The title bar is only adjusted when the status bar config is in use and a title bar
        // exists.
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init()
            if (getTitleBar() != null) {
                ImmersionBar.setTitleBar(this, getTitleBar())
            }
        }

        binding!!.ivReturn.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // Return also reports RESULT_OK, even when nothing was saved.
                setResult(RESULT_OK)
                finish()
            }
        })

        binding!!.ivShopLogo.setOnClickListener(ShopLogoPickListener(this))
        binding!!.ivLicense.setOnClickListener(LicensePickListener(this))
        binding!!.ivFront.setOnClickListener(FrontPickListener(this))
        binding!!.ivBack.setOnClickListener(BackPickListener(this))
        binding!!.ivShopPhoto.setOnClickListener(ShopPhotoPickListener(this))
        binding!!.btnSave.setOnClickListener(SaveClickListener(binding!!, this))
    }

    override fun initData() {
        loadShopInfo()
    }

    override fun getLayoutId(): Int {
        // No layout id is given here, because initView sets the content view through
        // DataBindingUtil.
        return 0
    }

    // type: 1 logo, 2 license, 3 front, 4 back, 5 shop photo
    private fun showUploadedImage(type: Int, img: GetFileBlockReqDataApi.Bean) {
        // Stores the URL in the matching field before loading it, so a later save sends it. For
        // example, type 3 sets frontUrl and loads into ivFront. An unknown type changes no field
        // and loads nothing.
        val url = img.fileUrl
        val target: ImageView? = when (type) {
            1 -> {
                shopLogoUrl = url
                binding!!.ivShopLogo
            }
            2 -> {
                licenseUrl = url
                binding!!.ivLicense
            }
            3 -> {
                frontUrl = url
                binding!!.ivFront
            }
            4 -> {
                backUrl = url
                binding!!.ivBack
            }
            5 -> {
                shopPhotoUrl = url
                binding!!.ivShopPhoto
            }
            else -> null
        }
        if (target != null) {
            Glide.with(this).load(ImageUrlHelper.getImageUrl(url)).into(target)
        }
    }

    /**
     * Fetches the record for the "ID" extra and binds it. It then copies each of the five URLs
     * into its field, turning null into an empty string, and shows each image. A reply that
     * arrives after an upload overwrites that upload's URL.
     */
    fun loadShopInfo() {
        EasyHttp.get(this)
            .api(
                GetSupplyInfoByIdApi()
                    .setSupplyId(getLong("ID"))
            )
            .request(object:HttpCallback<HttpData<GetSupplyInfoByIdApi.Bean>>(this){
                override fun onSucceed(result: HttpData<GetSupplyInfoByIdApi.Bean>) {
                    binding!!.setBean(result.data)
                    //Glide展示资质
                    shopLogoUrl = result.data?.logoImgUrl ?: ""
                    Glide.with(getContext())
                        .load(ImageUrlHelper.getImageUrl(result.data?.logoImgUrl))
                        .into(binding!!.ivShopLogo)


                    licenseUrl = result.data?.extAuthFileUrl ?: ""
                    Glide.with(getContext())
                        .load(ImageUrlHelper.getImageUrl(result.data?.extAuthFileUrl))
                        .into(binding!!.ivLicense)


                    frontUrl = result.data?.extBusinessLicenseFileUrl ?: ""
                    Glide.with(getContext())
                        .load(ImageUrlHelper.getImageUrl(result.data?.extBusinessLicenseFileUrl))
                        .into(binding!!.ivFront)


                    backUrl = result.data?.extCirculationFileUrl ?: ""
                    Glide.with(getContext())
                        .load(ImageUrlHelper.getImageUrl(result.data?.extCirculationFileUrl))
                        .into(binding!!.ivBack)


                    shopPhotoUrl = result.data?.extProductionFileUrl ?: ""
                    Glide.with(getContext())
                        .load(ImageUrlHelper.getImageUrl(result.data?.extProductionFileUrl))
                        .into(binding!!.ivShopPhoto)
                }
            })
    }

    private fun checkAndRequestPermissions(type: Int) {
        // A result of 0 is PackageManager.PERMISSION_GRANTED, so any other value counts as
        // missing.
        val readPermission = ContextCompat.checkSelfPermission(context, READ_EXTERNAL_STORAGE)
        val writePermission = ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE)
        val cameraPermission = ContextCompat.checkSelfPermission(context, CAMERA)
        // When all three are already granted, nothing is requested and no picker opens from this
        // call.
        if (readPermission != 0 || writePermission != 0 || cameraPermission != 0) {
            XXPermissions.with(this)
                .permission(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA)
                .request(PermissionResultCallback(this,type))
        }
    }

    /**
     * Listener for one block of a split upload. There is one instance per block, and all share the
     * same request-data reply, whose fileUrl is the one shown.
     */
    private class UploadChunkCallback(
        private val type: Int,
        private val activity: SupplyChainShopSettingActivity,
        private val dataRet: HttpData<GetFileBlockReqDataApi.Bean>
    ) : OnUpdateListener<HttpData<String>> {
        /**
         * Upload progress is not shown.
         */
        override fun onUpdateProgressChange(progress: Int) {}

        override fun onUpdateSuccess(result: HttpData<String>) {
            // Every block reply is logged, but only a reply carrying the merge marker leads to the
            // image being shown.
            Log.i("TAG", "onUpdateSuccess: 成功" + result.data)
            // only the response to the final block reports the merge
            if (result.data == "文件合并完成") {
                // The URL comes from the request-data reply held in dataRet, not from this block's
                // reply.
                activity.showUploadedImage(type,dataRet.data!!)
            }
        }

        /**
         * A failed block is logged and the user is told. No retry is made, and the field keeps its old URL.
         */
        override fun onUpdateFail(e: Exception) {
            Log.i("TAG", "onUpdateSuccess: 失败")
            activity.toast("图片上传失败，请重新选择图片")
        }
    }

    /**
     * Works in two steps. It first asks the server for upload data using the file name, content
     * hash and byte size, then posts the file under the returned fileCode. The URL shown
     * afterwards always comes from that first reply.
     */
    private fun uploadImageInBlocks(filePath: String, type: Int) {
        val file = File(filePath)
        EasyHttp.post(this)
            .api(
                GetFileBlockReqDataApi()
                    .setFileName(file.name)
                    .setFileHash(FileBlockSplitter.getFileHash(file))
                    .setFileSize(
                        FileSizeHelper.getFileSize(filePath, FileSizeHelper.SIZE_TYPE_B).toLong()
                    )
            )
            .request(object : HttpCallback<HttpData<GetFileBlockReqDataApi.Bean>>(this) {
                override fun onSucceed(result: HttpData<GetFileBlockReqDataApi.Bean>) {
                    // A reply with null data throws here.
                    val dataRet = result.data!!
                    val bIsExistFile = dataRet.isExist
                    // When isExist is false, the whole file goes up as block 1 of 1, and
                    // UploadBlockCallback shows it on success.
                    if (!bIsExistFile) {
                        EasyHttp.post(this@SupplyChainShopSettingActivity)
                            .api(
                                FileBlockUploadApi()
                                    .setFileCode(dataRet.fileCode)
                                    .setBlockNo(1)
                                    .setBlockNum(1)
                                    .setFile(file)
                            )
                            .request(UploadBlockCallback(type, this@SupplyChainShopSettingActivity, result))
                    } else {
                        // Otherwise the file is cut by blockSize. For example, if splitFile yields
                        // three files, the requests carry blockNo 1, 2 and 3, each with blockNum
                        // 3.
                        val nBlockSize = dataRet.blockSize
                        val locFile = File(filePath)
                        FileBlockSplitter.splitFile(
                            locFile,
                            nBlockSize
                        )
                        // The block list is read from FileBlockSplitter after splitFile has run,
                        // so these two calls must stay in this order.
                        val lstBlockFiles = FileBlockSplitter.getBlockFiles()
                        val nBlockCount = lstBlockFiles.size
                        // Every block is posted from this loop without waiting for the one before,
                        // and each request has its own UploadChunkCallback.
                        for (i in 0 until nBlockCount) {
                            EasyHttp.post(this@SupplyChainShopSettingActivity)
                                .api(
                                    FileBlockUploadApi()
                                        .setFileCode(dataRet.fileCode)
                                        .setBlockNo(i + 1)
                                        .setBlockNum(lstBlockFiles.size)
                                        .setFile(lstBlockFiles[i])
                                )
                                .request(UploadChunkCallback(type, this@SupplyChainShopSettingActivity, result))
                        }
                    }
                }
            })
    }

    /**
     * Listener for the single-block upload. Its reply has no body, so success alone shows the
     * image, using the fileUrl from the request-data reply.
     */
    private class UploadBlockCallback(
        private val type: Int,
        private val activity: SupplyChainShopSettingActivity,
        private val dataRet: HttpData<GetFileBlockReqDataApi.Bean>
    ) : OnUpdateListener<Void> {
        /**
         * Upload progress is not shown.
         */
        override fun onUpdateProgressChange(progress: Int) {}

        override fun onUpdateSuccess(result: Void?) {
            Log.i("TAG", "onUpdateSuccess: 成功")
            activity.showUploadedImage(type,dataRet.data!!)
        }

        /**
         * Same as the chunk case: a toast, no retry, and the field keeps its old URL.
         */
        override fun onUpdateFail(e: Exception) {
            Log.i("TAG", "onUpdateSuccess: 失败")
            activity.toast("图片上传失败，请重新选择图片")
        }
    }




}
