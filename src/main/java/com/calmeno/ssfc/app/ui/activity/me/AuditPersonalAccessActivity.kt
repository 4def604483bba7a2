/*
 * Shows one personal network-access application for review and lets the reviewer reject it with a
 * comment or approve it, optionally with uploaded payment-proof pictures. The apply id travels in
 * the "ID" extra from Launcher.start to loadApplyInfo, whose result fills applyInfo and the bound
 * layout. The reject and approve actions both depend on applyInfo having loaded. Proof pictures
 * live in pictureList, whose trailing empty entry is the add slot: picking an image runs the
 * permission checks, then ImageSelectActivity, then uploadFile, which inserts each uploaded URL
 * just before that slot. A successful approval or rejection and the back button each return
 * RESULT_OK to the caller.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.calmeno.ssfc.app.ui.dialog.ConfirmDialog
import com.calmeno.ssfc.app.ui.dialog.InputDialog
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.bumptech.glide.Glide
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.ApprovalUserInNetWorkPayDataApi
import com.calmeno.ssfc.app.http.api.FileBlockUploadApi
import com.calmeno.ssfc.app.http.api.GetFileBlockReqDataApi
import com.calmeno.ssfc.app.http.api.GetUserInNetworkApplyInfoApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.ui.activity.common.ImageSelectActivity
import com.calmeno.ssfc.app.ui.activity.network.NetworkAccessProtocolActivity
import com.calmeno.ssfc.app.util.ActivityBarHelper
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.databinding.ActivityAuditPersonageAccessBinding
import com.calmeno.ssfc.app.util.FileBlockSplitter
import com.calmeno.ssfc.app.util.FileSizeHelper
import com.calmeno.ssfc.app.util.ImageUrlHelper
import com.calmeno.ssfc.app.util.OnSingleClickListener
import java.io.File
import com.hjq.http.EasyHttp
import androidx.core.content.ContextCompat
import com.hjq.http.listener.HttpCallback
import com.calmeno.ssfc.app.util.UploadCallback
import com.calmeno.ssfc.app.ui.adapter.ImageAdapter

/**
 * @description: 审核个人接入申请界面
 */
class AuditPersonalAccessActivity : BaseActivity() {
    /**
     * Inflates the layout and installs it as the content view on first access, so whichever code
     * touches binding first is what puts the screen on display.
     */
    private val binding: ActivityAuditPersonageAccessBinding by lazy {
        DataBindingUtil.setContentView(
            getActivity(),
            R.layout.activity_audit_personage_access
        )
    }

    /**
     * Null until loadApplyInfo succeeds with data; while it is null, the reject and approve
     * actions send nothing.
     */
    private var applyInfo: GetUserInNetworkApplyInfoApi.Bean? = null

    /**
     * Adapter for the proof pictures; loadApplyInfo sets its editable flag from the application
     * status.
     */
    private val pictureAdapter by lazy { ImageAdapter(getActivity()) }

    /**
     * Adapter for the applicant's attachments; loadApplyInfo switches its editable flag off once
     * they load.
     */
    private val attachmentAdapter by lazy { ImageAdapter(getActivity()) }

    /**
     * Backing list of pictureAdapter. While it can be edited, it ends with one empty string that
     * serves as the add-image item, and uploaded URLs are inserted in front of it, so ["u1", ""]
     * becomes ["u1", "u2", ""].
     */
    private val pictureList = ArrayList<String>()

    /**
     * Backing list of attachmentAdapter, refilled in place from the server's comma-separated
     * attachment URLs.
     */
    private val attachmentList = ArrayList<String>()

    companion object Launcher {
        // Opens the review screen for a result; the launcher's callback receives the RESULT_OK set
        // on back, approval or rejection. The "ID" key must match the one read by loadApplyInfo.
        fun start(
            context: Context,
            applyId: Long,
            launcher: ActivityResultLauncher<Intent>
        ) {
            val intent = Intent(context, AuditPersonalAccessActivity::class.java)
            intent.putExtra("ID", applyId)
            launcher.launch(intent)
        }
    }

    /**
     * Returns 0; the layout is installed by the binding delegate's setContentView instead.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * Only fetches the application; the views are filled in its callback.
     */
    override fun initData() {
        loadApplyInfo()
    }

    override fun initView() {
        // Back reports RESULT_OK even when no decision was made.
        binding.btnBack.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                setResult(RESULT_OK)
                finish()
            }
        })

        pictureAdapter.setOnChildClickListener(R.id.iv_del, this::onRemovePictureClick)
        pictureAdapter.setOnItemClickListener(this::onPictureItemClick)

        binding.rvPicture.adapter = pictureAdapter
        // The empty string is the add-image slot; onPictureItemClick opens the picker only for an
        // empty entry.
        pictureList.add("")
        pictureAdapter.setData(pictureList)

        binding.rvAttachment.adapter = attachmentAdapter
        // attachmentList is still empty here; loadApplyInfo later fills this same list object and
        // notifies the adapter.
        attachmentAdapter.setData(attachmentList)

        binding.btnReject.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                InputDialog(this@AuditPersonalAccessActivity, object : InputDialog.OnInputListener {
                    override fun onConfirm(content: String) {
                        // A comment is required for rejection; an empty entry only shows a toast
                        // and sends nothing.
                        if (content.isEmpty()) {
                            toastRes(R.string.please_enter_the_reason_for_cancellation)
                            return
                        }
                        // Does nothing if the application hasn't loaded; status 2 marks it
                        // rejected.
                        applyInfo?.let {
                            EasyHttp.post(this@AuditPersonalAccessActivity)
                                .api(
                                    ApprovalUserInNetWorkPayDataApi()
                                        .setApplyInfoId(it.id)
                                        .setApprovalMsg(content)
                                        .setApprovalStatus(2)
                                )
                                .request(
                                    object : HttpCallback<HttpData<Void>>(
                                        this@AuditPersonalAccessActivity
                                    ) {
                                        // The tip shows the server's message; once the tip is
                                        // dismissed, the screen returns RESULT_OK and closes.
                                        override fun onSucceed(result: HttpData<Void>?) {
                                            PaySuccessTip.Builder(getActivity())
                                                .setIcon(R.drawable.tips_finish_ic)
                                                .setMessage(result?.getMessage())
                                                .setDuration(2000)
                                                .addOnDismissListener {
                                                    setResult(RESULT_OK, null)
                                                    finish()
                                                }
                                                .show()
                                        }
                                    }
                                )
                        }
                    }
                }, getString(R.string.comment), getString(R.string.please_enter_your_comments)).show()
            }
        })

        binding.btnApprove.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // For pay type 2, proof is mandatory: a size of 1 or less means the list holds at
                // most the empty add slot, so nothing was uploaded.
                if (pictureList.size <= 1 && applyInfo?.getPayType() == 2) {
                    toastRes(R.string.please_upload_payment_proof_materials)
                    return
                }

                ConfirmDialog(
                    this@AuditPersonalAccessActivity,
                    "通知",
                    "此操作将会通过该审核，是否继续？",
                    "取消",
                    "确认",
                    object : ConfirmDialog.OnConfirmListener {
                        override fun onConfirm() {
                            // Reads the field into a non-null local; if the application hasn't
                            // loaded, confirming does nothing.
                            val applyInfo = applyInfo ?: return
                            // Joins the non-blank picture URLs with commas and skips the add slot:
                            // ["a", "b", ""] gives "a,b,", and the substring below drops the
                            // trailing comma to leave "a,b".
                            val builder = StringBuilder()
                            var i = 0
                            val len = pictureList.size
                            while (i < len) {
                                if (pictureList[i].trim().isNotEmpty()) {
                                    builder.append(pictureList[i])
                                    builder.append(",")
                                }
                                ++i
                            }
                            // Status 1 approves. Pay type 1 sends an empty proof string. Any other
                            // pay type sends the joined URLs, which needs at least one non-blank
                            // entry so that the substring end stays non-negative.
                            EasyHttp.post(this@AuditPersonalAccessActivity)
                                .api(
                                    ApprovalUserInNetWorkPayDataApi()
                                        .setApplyInfoId(applyInfo.id)
                                        .setApprovalStatus(1)
                                        .setReceiptProve(
                                            if (applyInfo.getPayType() == 1) ""
                                            else builder.toString()
                                                .substring(0, builder.toString().length - 1)
                                        )
                                )
                                .request(
                                    object : HttpCallback<HttpData<String>>(
                                        this@AuditPersonalAccessActivity
                                    ) {
                                        // Unlike rejection, the tip shows the response's data
                                        // rather than its message; dismissing it returns RESULT_OK
                                        // and closes the screen.
                                        override fun onSucceed(result: HttpData<String>?) {
                                            PaySuccessTip.Builder(getActivity())
                                                .setIcon(R.drawable.tips_finish_ic)
                                                .setMessage(result?.getData())
                                                .setDuration(2000)
                                                .addOnDismissListener {
                                                    setResult(RESULT_OK, null)
                                                    finish()
                                                }
                                                .show()
                                        }
                                    }
                                )
                        }
                    }
                ).show()
            }
        })

        // Opening the protocol needs storage and camera permission. If any is missing, all three
        // are requested first, and the protocol opens only when every one is granted.
        binding.tvProtocol.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                if (!XXPermissions.isGranted(
                        this@AuditPersonalAccessActivity,
                        Permission.READ_EXTERNAL_STORAGE,
                        Permission.WRITE_EXTERNAL_STORAGE,
                        Permission.CAMERA
                    )
                ) {
                    XXPermissions.with(this@AuditPersonalAccessActivity)
                        .permission(
                            Permission.READ_EXTERNAL_STORAGE,
                            Permission.WRITE_EXTERNAL_STORAGE,
                            Permission.CAMERA
                        ).request(object : OnPermissionCallback {
                            override fun onGranted(
                                permissions: MutableList<String>,
                                allGranted: Boolean
                            ) {
                                // A partial grant only shows a toast; the protocol is not opened.
                                if (!allGranted) {
                                    toast("获取部分权限成功，但部分权限未正常授予")
                                    return
                                }
                                // The protocol path comes from the loaded apply info, as when the
                                // permissions were already granted.
                                val path = applyInfo?.getProtocolPath()
                                // A null or empty protocol path opens nothing.
                                if (!path.isNullOrEmpty()) {
                                    NetworkAccessProtocolActivity.startWithPath(getActivity(), path)
                                }
                            }

                            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                                // After a permanent denial, the system permission settings page is
                                // opened for the denied permissions; otherwise only a toast is
                                // shown.
                                if (doNotAskAgain) {
                                    toast("被永久拒绝授权，请手动授予位置信息权限")
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(getContext(), permissions)
                                } else {
                                    toast("获取位置信息权限失败")
                                }
                            }
                        })
                } else {
                    val path = applyInfo?.getProtocolPath()
                    // A null or empty path opens nothing, as in the grant callback.
                    if (!path.isNullOrEmpty()) {
                        NetworkAccessProtocolActivity.startWithPath(getActivity(), path)
                    }
                }

            }
        })
        // Status bar and title bar setup run only when the base activity reports the status bar as
        // enabled.
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init()
            titleBarView?.let { ActivityBarHelper.setTitleBar(this, it) }
        }

    }


    /**
     * Removes the entry at the tapped delete icon's position and redraws the whole list, since
     * every later position shifts.
     */
    private fun onRemovePictureClick(recyclerView: RecyclerView, childView: View, position: Int) {
        pictureList.removeAt(position)
        pictureAdapter.notifyDataSetChanged()
    }

    /**
     * Only the empty add slot starts image selection; tapping an uploaded picture returns at once.
     * Without all three permissions, requestStoragePermissions runs instead and opens the picker
     * after a full grant.
     */
    private fun onPictureItemClick(recyclerView: RecyclerView, itemView: View, position: Int) {
        val data = pictureAdapter.getData()
        if (!TextUtils.isEmpty(data?.get(position))) return
        if (!XXPermissions.isGranted(
                this,
                Permission.READ_EXTERNAL_STORAGE,
                Permission.WRITE_EXTERNAL_STORAGE,
                Permission.CAMERA
            )
        ) {
            requestStoragePermissions()
        } else {
            // The selected paths come back through onSingleImageSelected.
            ImageSelectActivity.start(
                this,
                { data -> onSingleImageSelected(data) },
                true
            )
        }
    }

    /**
     * Uploads only when exactly one path comes back; any other count is ignored.
     */
    private fun onSingleImageSelected(data: List<String>) {
        if (data.size == 1) {
            val url = data[0]
            uploadFile(url)
        }
    }

    /**
     * Uploads in two steps. It first asks the server for a block plan from the file name, MD5 and
     * size in bytes, then sends either the whole file or its pieces under the returned file code.
     * The URL joins pictureList only after the server reports the upload done.
     */
    private fun uploadFile(filePath: String) {
        val file = File(filePath)
        val imageApi = GetFileBlockReqDataApi()
            .setFileName(file.name)
            .setFileMd5(FileBlockSplitter.getFileMd5(file))
            .setFileSize(FileSizeHelper.getFileSize(filePath, FileSizeHelper.SIZE_TYPE_B).toLong())

        EasyHttp.post(this).api(imageApi).request(object :
            HttpCallback<HttpData<GetFileBlockReqDataApi.Bean>>(this) {
            override fun onSucceed(bean: HttpData<GetFileBlockReqDataApi.Bean>) {
                // Asserts that the plan is present; a response without data throws here.
                val data = bean.getData()!!
                // When no splitting is required, the whole file goes up as block 1 of 1.
                if (!data.isNeedBlock()) {
                    // Upload the whole file as a single block
                    EasyHttp.post(this@AuditPersonalAccessActivity)
                        .api(
                            FileBlockUploadApi().setFileCode(data.getFileCode())
                                .setBlockNo(1).setBlockNum(1).setFile(file)
                        )
                        .request(object : UploadCallback<Void> {
                            override fun onProgress(progress: Int) {}

                            fun onResult(result: Void, fromCache: Boolean) {}

                            override fun onUploadSuccess(result: Void?) {
                                // Inserting at size - 1 keeps the empty add slot last.
                                pictureList.add(pictureList.size - 1, bean.getData()!!.getFileUrl())
                                pictureAdapter.notifyDataSetChanged()
                            }

                            override fun onUploadFail(e: Exception) {
                                toast("上传失败")
                            }
                        })
                } else {
                    // Cuts the file into pieces of the server's block size; getBlockFiles is read
                    // right after split and supplies the pieces uploaded below.
                    val blockSize = data.getBlockSize()
                    FileBlockSplitter.split(File(filePath), blockSize)
                    val fileList = FileBlockSplitter.getBlockFiles()
                    // Every block request starts in this loop without waiting for the previous
                    // one. Each carries its 1-based number and the total, so 3 pieces go up as
                    // 1/3, 2/3 and 3/3.
                    for (i in fileList.indices) {
                        EasyHttp.post(this@AuditPersonalAccessActivity)
                            .api(
                                FileBlockUploadApi().setFileCode(data.getFileCode())
                                    .setBlockNo(i + 1).setBlockNum(fileList.size)
                                    .setFile(fileList[i])
                            )
                            .request(object : UploadCallback<HttpData<String>> {
                                override fun onProgress(progress: Int) {}

                                fun onResult(result: HttpData<String>, fromCache: Boolean) {}

                                override fun onUploadSuccess(result: HttpData<String>) {
                                    Log.i("TAG", "onUpdateSuccess: 成功" + result.getData())
                                    // Only the response carrying the merge-complete text adds the
                                    // file URL, so the picture appears once however many blocks
                                    // are sent; other block responses are only logged.
                                    if (result.getData() == "文件合并完成") {
                                        pictureList.add(
                                            pictureList.size - 1,
                                            data.getFileUrl()
                                        )
                                        pictureAdapter.notifyDataSetChanged()
                                    }
                                }

                                // Each failed block shows its own toast.
                                override fun onUploadFail(e: Exception) {
                                    Log.i("TAG", "onUpdateSuccess: 失败")
                                    toast("上传失败")
                                }
                            })
                    }
                }
            }
        })


    }

    /**
     * Fetches the application named by the "ID" extra and fills the screen from it.
     */
    private fun loadApplyInfo() {
        EasyHttp.get(this)
            .api(
                GetUserInNetworkApplyInfoApi()
                    .withInfoId(getLong("ID"))
            ).request(object : HttpCallback<HttpData<GetUserInNetworkApplyInfoApi.Bean>>(this) {
                override fun onSucceed(result: HttpData<GetUserInNetworkApplyInfoApi.Bean>?) {
                    // Without data, the screen stays unfilled and applyInfo stays null.
                    if (result?.getData() == null) {
                        return
                    }
                    applyInfo = result.getData()

                    // Hands the bean to the layout's data binding; the two photos are loaded
                    // separately with Glide after ImageUrlHelper expands their paths.
                    binding.setBean(result.getData())
                    Glide.with(context)
                        .load(
                            ImageUrlHelper.getFullUrl(result.getData()?.getFirstImage())
                        )
                        .into(binding.ivFirstImage)
                    Glide.with(context)
                        .load(
                            ImageUrlHelper.getFullUrl(result.getData()?.getSecondImage())
                        )
                        .into(binding.ivSecondImage)

                    // Splitting an empty string yields one empty entry, so "" gives [""] while
                    // "a,b" gives ["a", "b"]; a null value leaves the list as it was.
                    val attachData = result.getData()!!.getAttachmentUrls()?.split(",")
                    if (attachData != null) {
                        attachmentList.clear()
                        attachmentList.addAll(attachData.toMutableList())
                    }
                    // Attachments are always shown read-only, whatever the status.
                    attachmentAdapter.editable = false
                    attachmentAdapter.notifyDataSetChanged()

                    // Status 3 lets the reviewer add proof pictures and keeps the current list.
                    // Otherwise the server's comma-separated URLs replace the list, and the list
                    // is hidden when there are none.
                    if (result.getData()!!.inNetworkStatus == 3) {
                        // The list keeps the add slot placed by initView, so the reviewer can tap
                        // it to upload proof.
                        pictureAdapter.editable = true
                    } else {
                        // In this branch the add slot is dropped along with the rest of the list,
                        // so no new picture can be picked.
                        val pictureUrls = result.getData()!!.getPictureUrls()?.split(",")
                        if (pictureUrls == null) {
                            binding.rvPicture.visibility = View.GONE
                        } else {
                            pictureList.clear()
                            pictureList.addAll(pictureUrls.toMutableList())
                            pictureAdapter.editable = false
                        }
                        pictureAdapter.notifyDataSetChanged()
                    }
                }
            })
    }

    /**
     * Returns at once when all three permissions are already held. Otherwise it requests them and
     * opens the image picker only if every one is granted.
     */
    private fun requestStoragePermissions() {
        if (ContextCompat.checkSelfPermission(getContext(), Permission.READ_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(getContext(), Permission.WRITE_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(getContext(), Permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED) {
            return
        }
        XXPermissions.with(this).permission(
            Permission.READ_EXTERNAL_STORAGE,
            Permission.WRITE_EXTERNAL_STORAGE,
            Permission.CAMERA
        ).request(object : OnPermissionCallback {
            // A partial grant only shows a toast; the picker opens only after a full grant,
            // feeding onSingleImageSelected as the direct path does.
            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                if (!allGranted) {
                    toast("获取部分权限成功，但部分权限未正常授予")
                    return
                }
                ImageSelectActivity.start(
                    this@AuditPersonalAccessActivity,
                    { data -> onSingleImageSelected(data) },
                    true
                )
            }

            // A permanent denial sends the user to the app's permission settings page; any other
            // denial only shows a toast.
            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                if (doNotAskAgain) {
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
