/*
 * Collects a product image, a description and two optional numbers, and records an offline payment
 * request on the server. It then scans a QR code and opens the details screen with the data the
 * server returns for that code. Control runs from image pick to uploadFile, whose callbacks set
 * fileUrl, then to submit, then to OfflineRecordCallback, openQrScanner and requestQrCodeData, and
 * finally to WebsiteConversionDetailsActivity. The helper listeners and callbacks in this package
 * read and write binding and fileUrl from outside the class, so these two members are the shared
 * state of the screen.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.InputFilter
import android.view.View
import androidx.databinding.DataBindingUtil
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.calmeno.ssfc.app.ui.activity.common.ImageSelectActivity
import com.hjq.permissions.OnPermissionCallback
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.AddYunOfflineDigNumPayRecordApi
import com.calmeno.ssfc.app.http.api.ByQrCodeContenGetDataApi
import com.calmeno.ssfc.app.http.api.FileBlockUploadApi
import com.calmeno.ssfc.app.http.api.GetFileBlockReqDataApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.ui.activity.common.FullScreenQRCodeScanActivity
import com.calmeno.ssfc.app.util.ActivityBarHelper
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.databinding.ActivityWebsiteConversionBinding
import com.calmeno.ssfc.app.util.FileBlockSplitter
import com.calmeno.ssfc.app.util.FileSizeHelper
import com.calmeno.ssfc.app.util.NumberInputFilter
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.calmeno.ssfc.app.util.ScanResultUtils
import com.hjq.http.EasyHttp
import com.calmeno.ssfc.app.util.NumberUtils
import com.calmeno.ssfc.app.util.TextUtils2
import androidx.core.content.ContextCompat
import com.google.gson.JsonObject
import com.hjq.http.listener.HttpCallback
import java.io.File

/**
 *    desc   : 网址转码
 */
class WebsiteConversionActivity : BaseActivity() {
    /**
     * Creating the binding also calls setContentView, so the first access to binding installs the
     * layout.
     */
    val binding: ActivityWebsiteConversionBinding by lazy {
        DataBindingUtil.setContentView<ActivityWebsiteConversionBinding>(getActivity(), R.layout.activity_website_conversion)
    }

    companion object {
        /**
         * Starts this screen with no extras, because everything it needs is entered on the screen
         * itself.
         */
        fun start(
            context: Context
        ) {
            val intent = Intent(context, WebsiteConversionActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Holds the server URL of the uploaded image. It stays empty until an upload callback stores
     * the URL, and each later upload overwrites it. Submit refuses to proceed while it is empty.
     */
    var fileUrl: String = ""

    /**
     * Returns 0 instead of a layout id, because the layout is installed by the binding delegate.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun initViews() {
    }

    /**
     * Wires every control. The first binding access here also sets the content view.
     */
    override fun initData() {
        binding.btnBack.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                finish()
            }

        })
        binding.ivGoodsImage.setOnClickListener(PickImageClickListener(this))
        // Both number fields get the same filter array, so they accept the same input.
        val inputFilter: Array<InputFilter> = arrayOf(
            NumberInputFilter()
        )
        binding.etIndDigNum.filters = inputFilter
        binding.etAglDigNum.filters = inputFilter

        // Each field's watcher reads both fields, so editing either one refreshes tvTotal.
        binding.etIndDigNum.addTextChangedListener(AmountTextWatcher(binding))
        binding.etAglDigNum.addTextChangedListener(QuantityTextWatcher(binding))

        binding.btnSubmit.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // fileUrl is filled in by the upload callbacks after a successful upload, so this
                // check blocks submit while no image upload has finished.
                if (fileUrl.isEmpty()) {
                    showToast(R.string.please_upload_product_pictures)
                    return
                }

                // At least one number is required. The other may stay empty and is then sent as 0.
                if (TextUtils2.textLength(binding.etIndDigNum) == 0 && TextUtils2.textLength(binding.etAglDigNum) == 0) {
                    showToast(R.string.please_enter_the_number_card)
                    return
                }
                // Sends the image URL, the description and both numbers. The reply goes to
                // OfflineRecordCallback, which opens the QR scanner with the order number.
                EasyHttp.post(this@WebsiteConversionActivity)
                    .api(
                        AddYunOfflineDigNumPayRecordApi()
                            .setGoodsImgsUrl(fileUrl)
                            .setGoodsContent(binding.etGoodsContent.text.toString())
                            .setNeedAglDigNum(
                                if (TextUtils2.textLength(binding.etAglDigNum) == 0) {
                                    // An empty field is sent as 0 rather than left out.
                                    0
                                } else {
                                    // The number goes to the server in hundredths, rounded to the
                                    // nearest whole. For example, 2.5 becomes 250, and 0.126
                                    // becomes 12.6, which rounds to 13.
                                    Math.round(NumberUtils.getNumber(binding.etAglDigNum) * 100).toInt()
                                }
                            )
                            .setNeedIndDigNum(
                                if (TextUtils2.textLength(binding.etIndDigNum) == 0) {
                                    0
                                } else {
                                    Math.round(NumberUtils.getNumber(binding.etIndDigNum) * 100).toInt()
                                }
                            )
                    )
                    .request(OfflineRecordCallback(this@WebsiteConversionActivity))
            }
        })

        // The status bar and title bar are set up only when the status bar is enabled. A null
        // title bar skips ActivityBarHelper.
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init()
            if (getTitleBar() != null) {
                ActivityBarHelper.setTitleBar(this, getTitleBar())
            }
        }
    }

    /**
     * Uploads the picked image in two stages. It first sends the file name, MD5 and byte size to
     * get upload instructions. It then posts either split blocks or the whole file, depending on
     * the reply. The block-request reply is passed on to the upload callbacks, which take fileUrl
     * from it once the upload is done.
     */
    fun uploadFile(path: String) {
        val file = File(path)
        EasyHttp.post(this)
            .api(
                GetFileBlockReqDataApi()
                    .setFileName(file.name)
                    .setFileMd5(FileBlockSplitter.getFileMd5(file))
                    .setFileSize(FileSizeHelper.getFileSize(path, FileSizeHelper.SIZE_TYPE_B).toLong())
            )
            .request(object : HttpCallback<HttpData<GetFileBlockReqDataApi.Bean?>>(this) {
                override fun onSucceed(result: HttpData<GetFileBlockReqDataApi.Bean?>) {
                    val bean = result.data!!
                    // The server's reply decides the mode: chunked uploads use its blockSize and
                    // fileCode.
                    if (bean.isChunked()) {
                        FileBlockSplitter.split(File(path), bean.blockSize.toLong())
                        // The blocks are taken from FileBlockSplitter's getBlocks after split, not
                        // from a return value of split.
                        val blocks: MutableList<File?> = FileBlockSplitter.getBlocks()
                        // All block requests start in this loop without waiting for one another.
                        // Blocks are numbered from 1, so with three blocks they go out as 1 of 3,
                        // 2 of 3 and 3 of 3. Each block has its own MergeCompleteCallback, and
                        // only the reply reporting the finished merge sets fileUrl.
                        for (index in blocks.indices) {
                            EasyHttp.post(this@WebsiteConversionActivity)
                                .api(
                                    FileBlockUploadApi()
                                        .setFileCode(bean.fileCode)
                                        .setBlockNo(index + 1)
                                        .setBlockNum(blocks.size)
                                        .setFile(blocks[index])
                                )
                                .request(MergeCompleteCallback(this@WebsiteConversionActivity, result))
                        }
                    } else {
                        // An unchunked file goes up whole as block 1 of 1, and
                        // SingleUploadCallback sets fileUrl on success.
                        EasyHttp.post(this@WebsiteConversionActivity)
                            .api(
                                FileBlockUploadApi()
                                    .setFileCode(bean.fileCode)
                                    .setBlockNo(1)
                                    .setBlockNum(1)
                                    .setFile(file)
                            )
                            .request(SingleUploadCallback(this@WebsiteConversionActivity, result))
                    }
                }
            })
    }

    /**
     * Sends the scanned text together with the order number from the submit reply. When the server
     * returns data, it opens the details screen with that data and closes this one. Null data
     * leaves this screen open.
     */
    fun requestQrCodeData(qrCodeData: String, serverOrderNo: String) {
        // extParams is sent as a JSON string, for example
        // {"serverOrderNo":"A1","isNewHandle":false}.
        val extParams = JsonObject()
        extParams.addProperty("serverOrderNo", serverOrderNo)
        extParams.addProperty("isNewHandle", false)
        EasyHttp.get(this)
            .api(
                ByQrCodeContenGetDataApi()
                    .setQrCodeStr(qrCodeData)
                    .setExtParams(extParams.toString())
            )
            .request(object :
                HttpCallback<HttpData<ByQrCodeContenGetDataApi.Bean2?>>(this) {
                override fun onSucceed(result: HttpData<ByQrCodeContenGetDataApi.Bean2?>) {

                    if (result.data != null) {

                        WebsiteConversionDetailsActivity.start(
                            this@WebsiteConversionActivity,
                            result.data!!
                        )
                        // This screen closes only after the details screen has been started.
                        finish()
                    }
                }
            })
    }

    /**
     * These checks call ContextCompat directly, one permission each, while PickImageClickListener
     * asks XXPermissions about all three at once.
     */
    private fun isGrantedRead(): Boolean {
        return ContextCompat.checkSelfPermission(
            context, Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun isGrantedWrite(): Boolean {
        return ContextCompat.checkSelfPermission(
            context, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun isGrantedCamera(): Boolean {
        return ContextCompat.checkSelfPermission(
            context, Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    // 检查并请求存储读写权限
    fun requestStoragePermissions() {
        // The camera permission is checked here as well.
        val storageStatus = isGrantedRead()
        val storageStatus2 = isGrantedWrite()
        val cameraPermission = isGrantedCamera()

        // The request is made only when at least one of the three permissions is missing.
        if (!(storageStatus && storageStatus2 && cameraPermission)) {
            // All three permissions are requested together, even those already granted, and the
            // outcome goes to PermissionCallback.
            XXPermissions.with(this)
                .permission(
                    Permission.READ_EXTERNAL_STORAGE,
                    Permission.WRITE_EXTERNAL_STORAGE,
                    Permission.CAMERA
                ).request(PermissionCallback(this))
        }
    }

    /**
     * The order number is captured by the result lambda. It reaches requestQrCodeData only when
     * the scanner returns RESULT_OK with data, so a cancelled scan does nothing.
     */
    fun openQrScanner(serverOrderNo: String) {
        startActivityForResult(
            FullScreenQRCodeScanActivity::class.java, { resultCode: Int, data: Intent? ->
                if (resultCode == RESULT_OK && data != null) {
                    requestQrCodeData(ScanResultUtils.parseResult(data), serverOrderNo)
                }
            })
    }

    // The location/picture permission request of this screen (the audit screens' PermissionCallback is another class).
    class PermissionCallback(
        private val activity: WebsiteConversionActivity
    ) : OnPermissionCallback {
        /**
         * permissions lists the denied ones, and that same list is passed to
         * startPermissionActivity when never is true.
         */
        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
            if (never) {
                activity.showMessage("被永久拒绝授权，请手动授予位置信息权限")
                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                XXPermissions.startPermissionActivity(activity.context, permissions)
            } else {
                activity.showMessage("获取位置信息权限失败")
            }
        }

        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
            // all is false when only some permissions were granted. The picker then stays closed
            // until a later request grants the rest.
            if (!all) {
                activity.showMessage("获取部分权限成功，但部分权限未正常授予")
                return
            }

            // Once every permission is granted, the picker opens at once, so the user does not
            // have to tap the image again.
            ImageSelectActivity.start(
                activity,
                { data -> onFileSelected(activity, data) },
                true
            )
        }

        companion object {
            fun onFileSelected(activity: WebsiteConversionActivity, data: MutableList<String>) {
                // Only a single selected path is uploaded. An empty list or several paths are
                // ignored.
                if (data.size == 1) {
                    activity.uploadFile(data[0].toString())
                }
            }
        }
    }
}
