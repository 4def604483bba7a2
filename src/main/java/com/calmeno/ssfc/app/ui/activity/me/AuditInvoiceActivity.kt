/*
 * Shows one invoice review record and lets the user approve it with uploaded proof images or
 * reject it with a typed comment. The record id comes in as the "ID" extra, loadInvoiceInfo
 * fetches the record, and the result fills the data binding, the amount and the image list.
 * pictureUrlList feeds the image grid and normally ends with an empty string that acts as the add
 * tile. Picking a photo leads through the permission check to uploadFile, whose upload callbacks
 * insert each returned URL before that tile. Approve and reject post VerifyUserInvoiceApi, then
 * return RESULT_OK to the launcher and close the screen.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import com.calmeno.ssfc.app.ui.dialog.ConfirmDialog
import com.calmeno.ssfc.app.ui.dialog.InputDialog
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.FileBlockUploadApi
import com.calmeno.ssfc.app.http.api.GetFileBlockReqDataApi
import com.calmeno.ssfc.app.http.api.GetUserInvoiceVerifyListApi
import com.calmeno.ssfc.app.http.api.QueryUserInvoiceVerifyInfoApi
import com.calmeno.ssfc.app.http.api.VerifyUserInvoiceApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.ui.activity.common.ImageSelectActivity
import com.calmeno.ssfc.app.util.ActivityBarHelper
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.databinding.ActivityAuditInvoiceBinding
import com.calmeno.ssfc.app.util.FileBlockSplitter
import com.calmeno.ssfc.app.util.FileSizeHelper
import com.calmeno.ssfc.app.util.OnSingleClickListener
import java.io.File
import com.hjq.http.EasyHttp
import androidx.core.content.ContextCompat
import com.hjq.http.listener.HttpCallback
import com.calmeno.ssfc.app.util.UploadCallback
import com.calmeno.ssfc.app.ui.adapter.ImageAdapter

class AuditInvoiceActivity : BaseActivity() {

    companion object {
        /**
         * Goes through the caller's ActivityResultLauncher, so the caller gets the RESULT_OK set
         * on back, reject or approve and can refresh its list.
         */
        fun start(context: Context, id: Long, result: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, AuditInvoiceActivity::class.java)
            intent.putExtra("ID", id)
            result.launch(intent)
        }
    }

    /**
     * Stays null until loadInvoiceInfo succeeds; reject and approve do nothing while it is null.
     */
    private var invoiceBean: GetUserInvoiceVerifyListApi.Bean? = null
    /**
     * The first access inflates the layout and makes it the content view. getLayoutId returning 0
     * leaves setting the layout to this binding.
     */
    private val binding: ActivityAuditInvoiceBinding by lazy {
        DataBindingUtil.setContentView(
            hostActivity,
            R.layout.activity_audit_invoice
        )
    }
    private val imageAdapter: ImageAdapter by lazy {
        ImageAdapter(
            hostActivity
        )
    }
    /**
     * Image URLs in grid order. While editing, the last entry is the empty add-tile placeholder,
     * so real images are every entry before it.
     */
    private val pictureUrlList = arrayListOf<String>()
    override fun getLayoutId(): Int {
        return 0
    }

    override fun initData() {
        loadInvoiceInfo()
    }

    override fun initView() {
        binding.btnBack.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                setResult(Activity.RESULT_OK)
                finish()
            }

        })
        // Deletes by adapter position, which matches the index in pictureUrlList.
        imageAdapter.setOnChildClickListener(R.id.iv_del) { _, _, position ->
            pictureUrlList.removeAt(position)
            imageAdapter.notifyDataSetChanged()
        }
        imageAdapter.setOnItemClickListener { _, _, position ->
            val addFlag = TextUtils.isEmpty(imageAdapter.data?.get(position))
            if (addFlag) {
                // If any of the three permissions is missing, checkPermissions asks for all of
                // them and PermissionCallback opens the picker once they are granted.
                if (!XXPermissions.isGranted(
                        this@AuditInvoiceActivity,
                        *arrayOf(
                            Permission.READ_EXTERNAL_STORAGE,
                            Permission.WRITE_EXTERNAL_STORAGE,
                            Permission.CAMERA
                        )
                    )
                ) {
                    checkPermissions()
                } else {
                    // Only a single selected image is uploaded. Any other selection count is
                    // ignored.
                    ImageSelectActivity.start(this, { list ->
                        if (list.size == 1) {
                            uploadFile(list[0].toString())
                        }
                    }, true)
                }
            }

        }
        binding.rvPictures.adapter = imageAdapter
        // Seeds the placeholder so the grid starts with only the add tile. Uploaded URLs are
        // inserted before it, and loadInvoiceInfo may replace the list.
        pictureUrlList.add("")
        imageAdapter.setData(pictureUrlList)
        binding.btnReject.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                InputDialog(
                    this@AuditInvoiceActivity, object : InputDialog.InputListener {
                        override fun onConfirm(inputText: String) {
                            // An empty comment is refused with a toast, and nothing is posted.
                            if (inputText.isEmpty()) {
                                toast(R.string.please_enter_the_reason_for_cancellation)
                                return
                            }
                            // Sends approval status 0 with the typed comment as the message. On
                            // success a two-second tip is shown, and closing it returns RESULT_OK.
                            if (null != invoiceBean) {
                                EasyHttp.post(this@AuditInvoiceActivity)
                                    .api(
                                        VerifyUserInvoiceApi()
                                            .setApplyInfoId(invoiceBean!!.id)
                                            .setApprovalStatus(0)
                                            .setApprovalMsg(inputText)
                                    )
                                    .request(object : HttpCallback<HttpData<Void?>>(this@AuditInvoiceActivity) {
                                        override fun onSucceed(data: HttpData<Void?>?) {
                                            PaySuccessTip
                                                .Builder(hostActivity)
                                                .setIcon(R.drawable.tips_finish_ic)
                                                .setMessage(R.string.common_submit_success)
                                                .setDuration(2000)
                                                .setOnDismissListener {
                                                    setResult(RESULT_OK, null)
                                                    finish()
                                                }
                                                .show()
                                        }

                                    })
                            }
                        }
                    },
                    getString(R.string.comment),
                    getString(R.string.please_enter_your_comments)
                )
                    .show()
            }
        })
        binding.btnApprove.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // A size of 1 means only the placeholder is left, so at least one uploaded image
                // is required before approving.
                if (pictureUrlList.size <= 1) {
                    toast(R.string.please_upload_payment_proof_materials)
                    return
                }
                ConfirmDialog(this@AuditInvoiceActivity,
                    "通知",
                    "此操作将会通过该审核，是否继续？",
                    "取消",
                    "确认", object : ConfirmDialog.ConfirmListener {
                        override fun onConfirm() {
                            if (null != invoiceBean) {
                                // Joins the non-blank entries with commas and drops the trailing
                                // comma. For example, ["a", "b", ""] gives "a,b," and is sent as
                                // "a,b".
                                val urls = StringBuilder()
                                pictureUrlList.forEachIndexed { index, s ->
                                    if (s.trim().isNotEmpty()) {
                                        urls.append(pictureUrlList[index]).append(",")
                                    }
                                }
                                // Sends approval status 1 with the joined URLs. The success tip
                                // shows the server's message, and closing it returns RESULT_OK.
                                EasyHttp.post(this@AuditInvoiceActivity)
                                    .api(
                                        VerifyUserInvoiceApi()
                                            .setApplyInfoId(invoiceBean!!.id)
                                            .setApprovalStatus(1)
                                            .setRecordFileUrl(urls.substring(0, urls.length - 1))
                                    )
                                    .request(object : HttpCallback<HttpData<Void?>>(this@AuditInvoiceActivity) {
                                        override fun onSucceed(data: HttpData<Void?>?) {
                                            PaySuccessTip
                                                .Builder(hostActivity)
                                                .setIcon(R.drawable.tips_finish_ic)
                                                .setMessage(data?.message)
                                                .setDuration(2000)
                                                .setOnDismissListener {
                                                    setResult(Activity.RESULT_OK, null)
                                                    finish()
                                                }
                                                .show()
                                        }
                                    })
                            }
                        }
                    })
                    .show()
            }
        })
        // Status bar and title bar are set up only when the base activity has the status bar
        // enabled and a title bar exists.
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init()
            if (getTitleBar() != null) {
                ActivityBarHelper.setupBar(this, getTitleBar());
            }
        }
    }

    /**
     * First asks the server how to send the file, giving its name, the prepared file and its size
     * in bytes. The reply decides between a single-request upload and a block upload, and it also
     * supplies the fileCode and fileUrl used afterwards.
     */
    private fun uploadFile(filePath: String) {
        val file = File(filePath)
        EasyHttp.post(this)
            .api(
                GetFileBlockReqDataApi()
                    .setFileName(file.name)
                    .setFile(FileBlockSplitter.prepareFile(file))
                    .setFileSize(FileSizeHelper.getFileSize(filePath, FileSizeHelper.SIZE_TYPE_B).toLong())
            )
            .request(object : HttpCallback<HttpData<GetFileBlockReqDataApi.Bean>>(this@AuditInvoiceActivity) {
                override fun onSucceed(data: HttpData<GetFileBlockReqDataApi.Bean>) {
                    // Not chunked means the whole file is sent as block 1 of 1, and
                    // BlockUploadCallback adds the URL when that upload succeeds.
                    if (!data.data!!.chunked) { //是否需要切段,否直接上传
                        EasyHttp.post(this@AuditInvoiceActivity)
                            .api(
                                FileBlockUploadApi()
                                    .setFile(file)// 文件对象
                                    .setFileCode(data.data!!.fileCode)
                                    .setBlockNo(1)
                                    .setBlockNum(1)
                            )
                            .request(BlockUploadCallback(this@AuditInvoiceActivity, data))
                    } else {
                        // split must run before getBlocks, because getBlocks takes no argument and
                        // reads the blocks that the last split produced from the server's
                        // blockSize.
                        FileBlockSplitter.split(File(filePath), data.data!!.blockSize)
                        val blocks: List<File> = FileBlockSplitter.getBlocks()
                        // All block requests are started back to back without waiting for each
                        // other. Block numbers are 1-based, so 3 blocks go out as 1/3, 2/3 and
                        // 3/3.
                        for (index in blocks.indices) {
                            EasyHttp.post(this@AuditInvoiceActivity)
                                .api(
                                    FileBlockUploadApi()
                                        .setFileCode(data.data!!.fileCode)
                                        .setBlockNo(index + 1)
                                        .setBlockNum(blocks.size)
                                        .setFile(blocks[index])
                                )
                                .request(MergeResultCallback(this@AuditInvoiceActivity, data))
                        }
                    }
                }
            })
    }

    @SuppressLint("DefaultLocale")
    private fun loadInvoiceInfo() {
        EasyHttp.get(this)
            .api(
                QueryUserInvoiceVerifyInfoApi()
                    .setId(getLong("ID"))
            )
            .request(object : HttpCallback<HttpData<GetUserInvoiceVerifyListApi.Bean>>(this@AuditInvoiceActivity) {
                override fun onSucceed(data: HttpData<GetUserInvoiceVerifyListApi.Bean>?) {
                    if (null != data?.data) {
                        invoiceBean = data.data
                        binding.bean = data.data
                        // The amount is divided by 100 and shown with two decimals. For example,
                        // 12345 is displayed as "123.45".
                        binding.tvAmount.text = String.format(
                            "%.2f",
                            data.data!!.moneyNum.toFloat() / 100
                        )
                        // recordFileUrl is a comma-separated list. It is null when no files are
                        // stored, and then split is skipped.
                        val tempUrlList = data.data!!.recordFileUrl?.split(",")
                        // Status 2 keeps the editable grid with only the placeholder. Any other
                        // status shows the stored images read-only, or hides the grid when there
                        // are none.
                        if (data.data!!.recordStatus == 2) {
                            imageAdapter.editable = true
                        } else {
                            if (tempUrlList == null) {
                                binding.rvPictures.visibility = View.GONE
                            } else {
                                // The server URLs replace the list, which drops the placeholder,
                                // so no add tile appears in the read-only grid.
                                pictureUrlList.clear()
                                pictureUrlList.addAll(tempUrlList)
                                imageAdapter.editable = false
                            }
                            imageAdapter.notifyDataSetChanged()
                        }
                    }
                }
            })
    }

    /**
     * Each of the three permissions is checked separately, and XXPermissions is asked for all of
     * them if any one is missing. When all are already granted, nothing happens.
     */
    private fun checkPermissions() {
        val readPermission = ContextCompat.checkSelfPermission(
            context,
            Permission.READ_EXTERNAL_STORAGE
        )
        val writePermission = ContextCompat.checkSelfPermission(
            context,
            Permission.WRITE_EXTERNAL_STORAGE
        )
        val cameraPermission = ContextCompat.checkSelfPermission(context, Permission.CAMERA)
        // The request result goes to PermissionCallback, which opens the picker only when every
        // permission was granted.
        if (readPermission != PackageManager.PERMISSION_GRANTED || writePermission != PackageManager.PERMISSION_GRANTED || cameraPermission != PackageManager.PERMISSION_GRANTED) {
            XXPermissions.with(this)
                .permission(
                    *arrayOf(
                        Permission.READ_EXTERNAL_STORAGE,
                        Permission.WRITE_EXTERNAL_STORAGE,
                        Permission.CAMERA
                    )
                )
                .request(PermissionCallback(this@AuditInvoiceActivity))
        }
    }

    // 单块上传完成后直接加入图片地址
    private class BlockUploadCallback internal constructor(
        private val activity: AuditInvoiceActivity,
        private val data: HttpData<GetFileBlockReqDataApi.Bean>
    ) : UploadCallback<Void> {

        override fun onProgress(progress: Int) {}

        fun onResult(result: Void, cache: Boolean) {}

        override fun onError(e: Exception) {
            activity.toast("上传失败")
        }
        /**
         * Inserts the URL at size - 1, so it lands just before the placeholder and the add tile
         * stays last. For example, ["a", ""] becomes ["a", url, ""].
         */
        override fun onUpdateSuccess(void: Void?) {
            activity.pictureUrlList.add(activity.pictureUrlList.size - 1, data.data!!.fileUrl)
            activity.imageAdapter.notifyDataSetChanged()
        }
    }

    // 分块上传，服务端合并完成后才加入图片地址
    private class MergeResultCallback internal constructor(
        private val activity: AuditInvoiceActivity, private val data: HttpData<GetFileBlockReqDataApi.Bean>
    ) : UploadCallback<HttpData<String>> {

        override fun onProgress(progress: Int) {}

        fun onResult(result: HttpData<String>, cache: Boolean) {}

        /**
         * This callback is attached to every block request of a chunked upload. The URL is added
         * only for the response whose data equals the completion text compared below, and all
         * other block responses just log.
         */
        override fun onUpdateSuccess(result: HttpData<String>) {
            Log.i("TAG", "onUpdateSuccess: 成功" + result.data)
            // The comparison is an exact string match with the server's reply. A reply in any
            // other wording adds no image, even after a successful merge.
            if (result.data == "文件合并完成") {
                activity.pictureUrlList.add(activity.pictureUrlList.size - 1, data.data!!.fileUrl)
                activity.imageAdapter.notifyDataSetChanged()
            }

        }

        override fun onError(e: Exception) {
            Log.i("TAG", "onError: 失败")
            activity.toast("上传失败")
        }
    }

    private class PermissionCallback constructor(private val activity: AuditInvoiceActivity) :
        OnPermissionCallback {

        companion object {
            /**
             * Same single-image rule as the direct picker path: only a one-item selection is
             * uploaded.
             */
            fun handleSelected(activity: AuditInvoiceActivity, result: List<String>) {
                if (result.size == 1) {
                    activity.uploadFile(result[0].toString())
                }
            }
        }

        /**
         * A partial grant shows a toast and stops, so the picker opens only when all requested
         * permissions are granted.
         */
        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
            if (!allGranted) {
                activity.toast("获取部分权限成功，但部分权限未正常授予")
                return
            }
            ImageSelectActivity.start(
                activity, { data ->
                    handleSelected(activity, data)
                }, true
            )
        }

        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
            // When the user chose never to be asked again, the app's permission settings page is
            // opened for the denied permissions. Otherwise only a toast is shown and the user can
            // tap the add tile again to retry.
            if (doNotAskAgain) {
                activity.toast("被永久拒绝授权，请手动授予位置信息权限")
                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                XXPermissions.startPermissionActivity(activity.context, permissions)
            } else {
                activity.toast("获取位置信息权限失败")
            }
        }
    }
}
