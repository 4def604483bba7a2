/*
 * Loads one brand-user network application by the ID passed in the launching intent, shows its
 * proof and ID-card images, and lets the reviewer reject it with a comment (approval status 2) or
 * approve it (status 1), optionally with uploaded payment-proof images. applyInfo stays null until
 * loadApplyInfo succeeds, and both actions send nothing until then. pictureUrls backs the image
 * grid: it starts as a single empty entry that acts as the add tile, and uploadFile inserts server
 * file names in front of the last element. Each successful approval call shows a tip whose
 * dismissal finishes the screen with RESULT_OK.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.calmeno.ssfc.app.ui.dialog.ConfirmDialog
import com.calmeno.ssfc.app.ui.dialog.InputDialog
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip

import com.bumptech.glide.Glide
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.ApprovalBrandUserInNetWorkPayDataApi
import com.calmeno.ssfc.app.http.api.FileBlockUploadApi
import com.calmeno.ssfc.app.http.api.GetBrandUserInNetworkApplyByIdApi
import com.calmeno.ssfc.app.http.api.GetFileBlockReqDataApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.ui.activity.common.ImageSelectActivity

import com.calmeno.ssfc.app.base.BaseActivity

import java.io.File

import com.calmeno.ssfc.app.ui.adapter.ImageAdapter
import com.hjq.http.listener.HttpCallback
import com.calmeno.ssfc.app.util.UploadCallback
import com.calmeno.ssfc.app.databinding.ActivityAuditAppraiserBinding
import com.hjq.http.EasyHttp
import com.calmeno.ssfc.app.util.ActivityBarHelper
import com.calmeno.ssfc.app.util.FileBlockSplitter
import com.calmeno.ssfc.app.util.FileSizeHelper
import com.calmeno.ssfc.app.util.ImageUrlHelper
import com.calmeno.ssfc.app.util.OnSingleClickListener

/**
 *    desc   : 审核评估师页面
 */
class AuditAppraiserActivity : BaseActivity() {

    /**
     * The layout becomes the content view on the first access of binding, which happens at the
     * start of initView.
     */
    private val binding by lazy {
        DataBindingUtil.setContentView<ActivityAuditAppraiserBinding>(
            getActivity(),
            R.layout.activity_audit_appraiser
        )
    }

    /**
     * Deleting and clicking rows use the adapter position as an index into pictureUrls, so the
     * adapter's rows must line up with that list.
     */
    private val adapter by lazy { ImageAdapter(getActivity()) }

    /**
     * Holds the uploaded proof file names followed by one empty placeholder entry; the submit
     * check and the comma-joined receipt proof both depend on that layout.
     */
    private val pictureUrls = ArrayList<String>()

    /**
     * Null until the detail request returns data; the reject and approve handlers check it and do
     * nothing while it is null.
     */
    private var applyInfo: GetBrandUserInNetworkApplyByIdApi.Bean? = null

    /**
     * Returns 0 because the content view comes from the lazy binding instead.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun initView() {
        // Back sets RESULT_OK even when no approval was sent.
        binding.ivBack.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                setResult(RESULT_OK)
                finish()
            }
        })
        // The removed index comes from the adapter position, which matches pictureUrls only while
        // both hold the same order.
        adapter.setOnChildClickListener(R.id.iv_del) { _, _, position ->
            pictureUrls.removeAt(position)
            adapter.notifyDataSetChanged()
        }
        adapter.setOnItemClickListener { _, _, position ->
            onPictureClicked(position)
        }
        binding.rvPictures.adapter = adapter
        // The empty entry is the add tile: onPictureClicked opens the picker only for rows whose
        // text is empty.
        pictureUrls.add("")
        adapter.setData(pictureUrls)
        // The comment button rejects the application: the typed text is sent as the approval
        // message with status 2.
        binding.btnComment.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                InputDialog(this@AuditAppraiserActivity, object : InputDialog.InputListener {
                    override fun onConfirm(inputText: String) {
                        // An empty comment stops here with a toast and no request.
                        if (inputText.isEmpty()) {
                            showToast(R.string.please_enter_the_reason_for_cancellation)
                            return
                        }
                        // If the detail load has not succeeded, confirming the comment does
                        // nothing.
                        if (applyInfo != null) {
                            val info = applyInfo!!
                            EasyHttp.post(this@AuditAppraiserActivity)
                                .api(
                                    ApprovalBrandUserInNetWorkPayDataApi()
                                        .setApplyInfoId(info.id)
                                        .setApprovalMsg(inputText)
                                        .setApprovalStatus(2)
                                )
                                .request(object :
                                    HttpCallback<HttpData<Void>>(this@AuditAppraiserActivity) {
                                    // The reject response carries its text in message, which the
                                    // tip shows before finishOnDismiss closes the screen.
                                    override fun onSucceed(result: HttpData<Void>?) {
                                        PaySuccessTip.Builder(getActivity())
                                            .setIcon(R.drawable.tips_finish_ic)
                                            .setMessage(result?.message)
                                            .setDuration(2000)
                                            .setOnDismissListener {
                                                finishOnDismiss()
                                            }
                                            .show()
                                    }
                                })
                        }
                    }
                }, getString(R.string.comment), getString(R.string.please_enter_your_comments))
                    .show()
            }
        })
        // The submit button approves the application (status 1) after a confirmation dialog.
        binding.btnSubmit.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // A size of 1 or less means only the placeholder is present; payment proof is
                // required only when disburseType is 2.
                if (pictureUrls.size <= 1 && applyInfo?.disburseType == 2) {
                    showToast(R.string.please_upload_payment_proof_materials)
                    return
                }
                ConfirmDialog(
                    this@AuditAppraiserActivity,
                    "通知",
                    "此操作将会通过该审核，是否继续？",
                    "取消",
                    "确认",
                    object : ConfirmDialog.ConfirmListener {
                        override fun onConfirm() {
                            if (applyInfo != null) {
                                // Joins every non-blank entry followed by a comma, e.g. ["a.jpg",
                                // "b.jpg", ""] gives "a.jpg,b.jpg,", and the substring below drops
                                // the trailing comma to send "a.jpg,b.jpg".
                                val fileUrls = StringBuilder()
                                for (i in pictureUrls.indices) {
                                    if (pictureUrls[i].trim()
                                            .toString().length > 0
                                    ) {
                                        fileUrls.append(pictureUrls[i])
                                        fileUrls.append(",")
                                    }
                                }
                                val info = applyInfo!!
                                EasyHttp.post(this@AuditAppraiserActivity)
                                    .api(
                                        ApprovalBrandUserInNetWorkPayDataApi()
                                            .setApplyInfoId(info.id)
                                            .setApprovalStatus(1)
                                            .setReceiptProve(
                                                if (info.disburseType == 1) ""
                                                else fileUrls.substring(
                                                    0,
                                                    fileUrls.toString().length - 1
                                                )
                                            )
                                    )
                                    .request(object :
                                        HttpCallback<HttpData<String>>(this@AuditAppraiserActivity) {
                                        // Unlike the reject call, the approve response's text is
                                        // read from data, not message.
                                        override fun onSucceed(result: HttpData<String>?) {
                                            PaySuccessTip.Builder(getActivity())
                                                .setIcon(R.drawable.tips_finish_ic)
                                                .setMessage(result?.data)
                                                .setDuration(2000)
                                                .setOnDismissListener {
                                                    finishOnDismiss()
                                                }
                                                .show()
                                        }
                                    })
                            }
                        }
                    }).show()
            }
        })
        // The status bar is set up only when immersive mode is on, and the title bar only when one exists.
        if (isImmersiveEnabled()) {
            getImmersionBar().init()
            if (getTitleBar() != null) {
                ActivityBarHelper.setStatusBarColor(this, getTitleBar())
            }
        }
    }

    /**
     * Shared by both approval paths so the caller's result launcher sees RESULT_OK once the tip
     * closes.
     */
    private fun finishOnDismiss() {
        setResult(RESULT_OK, null)
        finish()
    }

    override fun initData() {
        loadApplyInfo()
    }

    /**
     * Fetches the application by the "ID" extra that start() writes.
     */
    private fun loadApplyInfo() {
        EasyHttp.get(this)
            .api(
                GetBrandUserInNetworkApplyByIdApi()
                    .setApplyId(getLongExtra("ID"))
            )
            .request(object :
                HttpCallback<HttpData<GetBrandUserInNetworkApplyByIdApi.Bean>>(this) {
                override fun onSucceed(result: HttpData<GetBrandUserInNetworkApplyByIdApi.Bean>?) {
                    // Without data the screen keeps its empty state and applyInfo stays null, so
                    // both buttons stay inert.
                    if (result?.data == null) return
                    this@AuditAppraiserActivity.applyInfo = result.data
                    // Setting bean drives the layout's data-bound fields; the four images below
                    // are loaded separately through Glide.
                    binding.bean = result.data
                    Glide.with(getContext())
                        .load(ImageUrlHelper.getUrl(result.data?.disburseProveValue))
                        .into(binding.ivDisburseProve)
                    Glide.with(getContext())
                        .load(ImageUrlHelper.getUrl(result.data?.receiptProveValue))
                        .into(binding.ivReceiptProve)
                    Glide.with(getContext())
                        .load(ImageUrlHelper.getUrl(result.data?.idCardPositiveValue))
                        .into(binding.ivIdCardPositive)
                    Glide.with(getContext())
                        .load(ImageUrlHelper.getUrl(result.data?.idCardBackValue))
                        .into(binding.ivIdCardBack)
                    // Only status 3 lets the reviewer add or delete proof pictures; for any other
                    // status the picture list is hidden.
                    if (result.data!!.inNetworkStatus == 3) {
                        adapter.editable = true
                    } else {
                        binding.rvPictures.visibility = View.GONE
                    }
                }
            })
    }

    /**
     * Uploads one picked image in blocks after asking the server for block parameters based on the
     * file name, MD5 and size in bytes. When the returned isFinished is false the whole file goes
     * up as block 1 of 1; otherwise the file is split by the server's blockSize and each block is
     * posted. The server file name enters pictureUrls only after a successful single upload or a
     * merge-complete reply.
     */
    private fun uploadFile(path: String) {
        val file = File(path)
        EasyHttp.post(this)
            .api(
                GetFileBlockReqDataApi()
                    .setFileName(file.name)
                    .setFileMd5(FileBlockSplitter.getMd5(file))
                    .setFileSize(FileSizeHelper.getFileSize(path, FileSizeHelper.SIZE_TYPE_B).toLong())
            )
            .request(object : HttpCallback<HttpData<GetFileBlockReqDataApi.Bean>>(this) {
                override fun onSucceed(result: HttpData<GetFileBlockReqDataApi.Bean>) {
                    val bean = result.data!!
                    if (!bean.isFinished) {
                        EasyHttp.post(this@AuditAppraiserActivity)
                            .api(
                                FileBlockUploadApi()
                                    .setFileCode(bean.fileCode)
                                    .setBlockNo(1)
                                    .setBlockNum(1)
                                    .setFile(file)
                            )
                            .request(object : UploadCallback<Void> {
                                override fun onProgress(progress: Int) {}

                                override fun onSucceed(result: Void?) {
                                    // Inserting at size - 1 keeps the empty add tile as the last
                                    // element.
                                    pictureUrls.add(pictureUrls.size - 1, bean.fileName)
                                    adapter.notifyDataSetChanged()
                                }

                                override fun onError(e: Exception) {
                                    toast("上传失败")
                                }
                            })
                    } else {
                        // split must run before getBlocks, which returns the blocks of the latest
                        // split.
                        FileBlockSplitter.split(File(path), bean.blockSize)
                        val blocks = FileBlockSplitter.getBlocks()
                        // Each block request is started from this loop without waiting for the
                        // previous block's callback, numbered from 1 to blocks.size.
                        for (i in blocks.indices) {
                            EasyHttp.post(this@AuditAppraiserActivity)
                                .api(
                                    FileBlockUploadApi()
                                        .setFileCode(bean.fileCode)
                                        .setBlockNo(i + 1)
                                        .setBlockNum(blocks.size)
                                        .setFile(blocks[i])
                                )
                                .request(object : UploadCallback<HttpData<String>> {
                                    override fun onProgress(progress: Int) {}

                                    override fun onSucceed(str: HttpData<String>) {
                                        Log.i("TAG", "onUpdateSuccess: 成功" + str.data)
                                        // Only the reply whose data is the server's merge-complete
                                        // text adds the file name; the other blocks' replies are
                                        // just logged, so a name is added at most once per reply
                                        // of that kind.
                                        if (str.data == "文件合并完成") {
                                            pictureUrls.add(
                                                pictureUrls.size - 1,
                                                bean.fileName
                                            )
                                            adapter.notifyDataSetChanged()
                                        }
                                    }

                                    // A failed block shows a toast, but the other block requests
                                    // already started are not stopped.
                                    override fun onError(e: Exception) {
                                        Log.i("TAG", "onUpdateSuccess: 失败")
                                        toast("上传失败")
                                    }
                                })
                        }
                    }
                }
            })
    }

    companion object {
        /**
         * The id goes in under "ID", the key loadApplyInfo reads, and the launcher receives the
         * result set by finishOnDismiss or the back button.
         */
        fun start(
            context: Context,
            id: Long,
            result: ActivityResultLauncher<Intent>
        ) {
            val intent = Intent(context, AuditAppraiserActivity::class.java)
            intent.putExtra("ID", id)
            result.launch(intent)
        }
    }

    /**
     * Requests read, write and camera permissions if any of them is missing, and opens the
     * single-image picker only when all are granted.
     */
    private fun requestImagePermissions() {
        val readPermission = ContextCompat.checkSelfPermission(
            getContext(),
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        val writePermission = ContextCompat.checkSelfPermission(
            getContext(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val cameraPermission = ContextCompat.checkSelfPermission(
            getContext(),
            Manifest.permission.CAMERA
        )
        if (readPermission != PackageManager.PERMISSION_GRANTED ||
            writePermission != PackageManager.PERMISSION_GRANTED ||
            cameraPermission != PackageManager.PERMISSION_GRANTED
        ) {
            XXPermissions.with(this)
                .permission(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                )
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        // A partial grant shows a toast and does not open the picker.
                        if (!all) {
                            toast("获取部分权限成功，但部分权限未正常授予")
                            return
                        }
                        ImageSelectActivity.start(this@AuditAppraiserActivity, {
                            handleSinglePick(it)
                        }, true)
                    }

                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        // When a permission is denied permanently, the app's permission settings
                        // page is opened for the denied permissions.
                        if (never) {
                            toast("被永久拒绝授权，请手动授予位置信息权限")
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(getContext(), permissions)
                        } else {
                            toast("获取位置信息权限失败")
                        }
                    }
                })
        }
    }

    /**
     * Only a pick of exactly one path is uploaded; an empty or larger list is ignored.
     */
    private fun handleSinglePick(list: List<String>) {
        if (list.size == 1) {
            uploadFile(list[0])
        }
    }

    /**
     * Rows holding a file name do nothing on click; only an empty row, the add tile, starts
     * picking.
     */
    private fun onPictureClicked(position: Int) {
        val list: List<String>? = adapter.getData()
        if (!TextUtils.isEmpty(list?.get(position))) {
            return
        }
        // If all three permissions are already granted the picker opens at once; otherwise picking
        // goes through requestImagePermissions.
        if (!XXPermissions.isGranted(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        ) {
            requestImagePermissions()
        } else {
            ImageSelectActivity.start(this, {
                handleSinglePick(it)
            }, true)
        }
    }
}
