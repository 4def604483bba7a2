/*
 * Shows one withdrawal request, loaded by the ID passed to start, so an administrator can approve
 * it with payment proof pictures or reject it with a reason. initData fetches the record, binds it
 * to the layout and decides from its status whether the proof grid can be edited. pictureUrlList
 * backs that grid and starts with one empty placeholder entry. Tapping the placeholder opens the
 * image picker, and each uploaded picture's server URL is inserted just before the last entry.
 * Approving sends the uploaded URLs joined by commas, rejecting sends the typed reason, and both
 * return RESULT_OK once the success tip is dismissed.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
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
import com.calmeno.ssfc.app.http.api.FileBlockUploadApi
import com.calmeno.ssfc.app.http.api.GetAdminRemitListApi
import com.calmeno.ssfc.app.http.api.GetFileBlockReqDataApi
import com.calmeno.ssfc.app.http.api.GetWithdrawalsInfoByIdApi
import com.calmeno.ssfc.app.http.api.WeixinVerifyOverruleApi
import com.calmeno.ssfc.app.http.api.WeixinVerifyRemitApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.ui.activity.common.ImageSelectActivity
import com.calmeno.ssfc.app.util.ActivityBarHelper
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.databinding.ActivityAuditWithdrawalBinding
import com.calmeno.ssfc.app.util.FileBlockSplitter
import com.calmeno.ssfc.app.util.FileSizeHelper
import com.calmeno.ssfc.app.util.ImageUrlHelper
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.calmeno.ssfc.app.util.PhoneCallHelper
import java.io.File
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.calmeno.ssfc.app.util.UploadCallback
import com.calmeno.ssfc.app.ui.adapter.ImageAdapter

/**
 * 审核打款
 */
class AuditWithdrawalActivity : BaseActivity() {
    companion object {
        /**
         * Goes through the caller's launcher so that the caller receives the result code; the ID
         * extra is read back in loadRemitInfo with getLong("ID").
         */
        fun start(context: Context, id: Long, result:ActivityResultLauncher<Intent>) {
            val intent =
                Intent(context, AuditWithdrawalActivity::class.java).apply {
                    putExtra("ID", id)
                }
            result.launch(intent)
        }
    }

    /**
     * The first access inflates activity_audit_withdrawal and makes it the content view, so the
     * first use in initView decides when the layout appears; later accesses reuse the same
     * binding.
     */
    private val binding: ActivityAuditWithdrawalBinding by lazy {
        DataBindingUtil.setContentView<ActivityAuditWithdrawalBinding>(
            getActivity(),
            R.layout.activity_audit_withdrawal
        )
    }
    /**
     * Holds the record returned by loadRemitInfo and stays null until that request succeeds; while
     * it is null, confirming approval or rejection sends nothing.
     */
    private var remitBean: GetAdminRemitListApi.Bean? = null
    override fun getLayoutId(): Int {
        return 0
    }

    override fun initView() {
        val activity = this@AuditWithdrawalActivity
        binding.btnBack.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // RESULT_OK is reported even when the user leaves without approving or rejecting,
                // so the caller gets the same code either way.
                setResult(RESULT_OK)
                finish()
            }
        })
        binding.btnCall.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Dials whatever number the bound layout currently shows in tvPhone.
                PhoneCallHelper.call(activity, binding.tvPhone.text.toString())
            }
        })
        // The delete icon inside a picture tile removes that entry by its adapter position.
        adapter.setOnChildClickListener(R.id.iv_del) { recyclerView, view, position ->
            removePictureAt(recyclerView, view, position)
        }
        adapter.setOnItemClickListener { recyclerView, view, position ->
            onPictureClicked(recyclerView, view, position)
        }
        binding.rvPictures.adapter = adapter
        // Seeds the list with the empty add tile; uploads insert before the last index, so [""]
        // becomes [url, ""].
        pictureUrlList.add("")
        adapter.setData(pictureUrlList)
        binding.btnComment.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                // 输入备注
                InputDialog(activity, object : InputDialog.InputListener {
                    override fun onConfirm(value: String) {
                        // An empty reason is refused with a toast and the dialog's listener
                        // returns without a request.
                        if (value.isEmpty()) {
                            activity.toast(R.string.please_enter_the_reason_for_cancellation)
                            return
                        }

                        val bean = remitBean
                        if (bean != null) {
                            val api =
                                WeixinVerifyOverruleApi()
                                    .setId(bean.id)
                                    .setOverruleMsg(value)
                            EasyHttp.post(activity)
                                .api(api)
                                .request(object : HttpCallback<HttpData<Void>>(activity) {
                                    // The server's message is shown for 2000 ms, and only when the
                                    // tip is dismissed does the screen set RESULT_OK and close.
                                    override fun onSucceed(response: HttpData<Void>?) {
                                        // 驳回成功
                                        PaySuccessTip.Builder(activity.getActivity())
                                            .setIcon(R.drawable.tips_finish_ic)
                                            .setMessage(response?.message)
                                            .setDuration(2000)
                                            .setOnDismissListener { dialog ->
                                                activity.setResult(RESULT_OK, null)
                                                activity.finish()
                                            }
                                            .show()
                                    }
                                })
                        }
                    }
                }, activity.getString(R.string.comment), activity.getString(R.string.please_enter_your_comments)).show()
            }
        })
        // 绑定确认事件
        binding.btnPass.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                // A size of 1 means only the placeholder is present, so at least one uploaded
                // proof is required before the confirmation dialog opens.
                if (pictureUrlList.size <= 1) {
                    activity.toast(R.string.please_upload_payment_proof_materials)
                    return
                }
                ConfirmDialog(
                    activity,
                    "通知",
                    "此操作将会通过该审核，是否继续？",
                    "取消",
                    "确认",
                    object : ConfirmDialog.ConfirmListener {
                        override fun onConfirm() {
                            val bean = remitBean
                            if (bean != null) {
                                // 拼接转账凭证串
                                val sb = StringBuilder()
                                // Keeps only non-blank entries, which drops the placeholder; for
                                // ["a.jpg", "b.jpg", ""] the builder ends up holding
                                // "a.jpg,b.jpg,".
                                for (i in 0 until pictureUrlList.size) {
                                    if (pictureUrlList[i].trim().length > 0) {
                                        // 去除空字符串
                                        sb.append(pictureUrlList[i]).append(",")
                                    }
                                }

                                // Cuts the trailing comma, giving "a.jpg,b.jpg" for the example
                                // above.
                                val remitProve = sb.toString().substring(0, sb.toString().length - 1)

                                // 发送审核请求
                                val api =
                                    WeixinVerifyRemitApi()
                                        .setId(bean.id)
                                        .setRemitProve(remitProve)

                                EasyHttp.post(activity)
                                    .api(api)
                                    .request(object : HttpCallback<HttpData<String>>(activity) {
                                        // Unlike the rejection path, the tip shows the response's
                                        // data field rather than its message, then closes the
                                        // screen with RESULT_OK on dismissal.
                                        override fun onSucceed(response: HttpData<String>?) {
                                            // 审核成功
                                            PaySuccessTip.Builder(activity.getActivity())
                                                .setIcon(R.drawable.tips_finish_ic)
                                                .setMessage(response?.data)
                                                .setDuration(2000)
                                                .setOnDismissListener { dialog ->
                                                    activity.setResult(RESULT_OK, null)
                                                    activity.finish()
                                                }
                                                .show()
                                        }
                                    })
                            }

                        }
                    }).show()
            }
        })
        // The status bar is set up after the click handlers, and the title bar is passed to
        // ActivityBarHelper only when getTitleBar returns one.
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init()
            val barView = getTitleBar()
            if (barView != null) {
                ActivityBarHelper.setTitleBar(this, barView)
            }
        }
    }

    override fun initData() {
        loadRemitInfo()
    }

    /**
     * Fetches the withdrawal by the ID extra; nothing on screen changes when the response or its
     * data is null.
     */
    private fun loadRemitInfo() {
        EasyHttp.get(this)
            .api(GetWithdrawalsInfoByIdApi().setId(getLong("ID")))
            .request(object : HttpCallback<HttpData<GetAdminRemitListApi.Bean>>(this) {
                override fun onSucceed(result: HttpData<GetAdminRemitListApi.Bean>?) {
                    if (result != null && result.data != null) {
                        remitBean = result!!.data
                        // Binds the record to the layout; the amount text is then replaced by
                        // outMoneyNum read as hundredths with two decimals, so 12345 shows as
                        // "123.45".
                        binding.setBean(result!!.data)
                        // 视图展示
                        binding.tvAmount.text =
                            String.format("%.2f", result!!.data!!.outMoneyNum / 100f)

                        // The collection QR image path goes through ImageUrlHelper before Glide
                        // loads it into the view.
                        Glide.with(context)
                            .load(ImageUrlHelper.getImageUrl(result.data?.collectionQrUrl))
                            .into(binding.ivCollectionQr)

                        // Proof URLs arrive as one comma-separated string; proveList stays null
                        // when the record has none.
                        var proveList: List<String>? = null
                        if (result.data!!.remitProve != null)
                            proveList = result.data!!.remitProve.split(",")
                        // 加载审核凭证图片
                        if (result.data!!.outStatus == 0) {
                            // 只有这个状态才能上传多张
                            adapter.editable = true
                        } else {
                            // When outStatus is 0 the grid becomes editable and keeps only the
                            // placeholder, ignoring any stored proofs; for any other status a
                            // missing proof string hides the proof title and grid, otherwise the
                            // list is replaced by the stored URLs and made read-only.
                            if (proveList == null) {
                                binding.tvProveTitle.visibility = View.GONE
                                binding.rvPictures.visibility = View.GONE
                            } else {
                                pictureUrlList.clear()
                                pictureUrlList.addAll(proveList.toMutableList())
                                adapter.editable = false
                            }
                            // Redraws after the list or editable flag changed; this runs only for
                            // statuses other than 0.
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            })
    }

    // 相册图片列表
    private val adapter: ImageAdapter by lazy { ImageAdapter(getActivity()) }

    /**
     * Shared by the adapter, the upload callbacks and the approve action; uploaded URLs are
     * inserted before the last entry.
     */
    private val pictureUrlList = ArrayList<String>()

    private fun removePictureAt(recyclerView: RecyclerView?, v: View?, position: Int) {
        // Removes by adapter position, so any entry, the placeholder included, can be removed if
        // its tile reaches this listener.
        pictureUrlList.removeAt(position)
        adapter.notifyDataSetChanged()
    }

    private fun onPictureClicked(recyclerView: RecyclerView?, v: View?, position: Int) {
        // Non-empty entries are already uploaded pictures and ignore taps; only an empty entry
        // starts picking.
        if (!TextUtils.isEmpty(adapter.getData()?.get(position))) {
            return
        }
        // With all three permissions granted the picker opens at once, otherwise the request flow
        // in requestStoragePermissions runs and opens the picker itself on success.
        if (!XXPermissions.isGranted(
                this,
                Permission.READ_EXTERNAL_STORAGE,
                Permission.WRITE_EXTERNAL_STORAGE,
                Permission.CAMERA
            )
        ) {
            // 请求打开图片选择权限
            requestStoragePermissions()
        } else {
            ImageSelectActivity.start(
                this, { data -> onImagesSelected(data) }, true
            )
        }
    }

    private fun onImagesSelected(data: List<String>) {
        // Only a result of exactly one image is uploaded; an empty or larger selection is ignored.
        if (data.size == 1) {
            uploadFile(data[0])
        }
    }

    private fun uploadFile(path: String) {
        val file = File(path)
        // First asks the server how to receive the file, sending its name, MD5 and size in bytes;
        // the reply decides between one-piece and block upload and carries the file code and final
        // URL used below.
        EasyHttp.post(this)
            .api(
                GetFileBlockReqDataApi()
                    .setFileName(file.name)
                    .setFileMd5(FileBlockSplitter.getFileMd5(file))
                    .setFileSize(FileSizeHelper.getFileSize(path, FileSizeHelper.SIZE_TYPE_B).toLong())
            )
            .request(object : HttpCallback<HttpData<GetFileBlockReqDataApi.Bean>>(this) {

                // When the server does not ask for blocks, the whole file is posted as block 1 of
                // 1 under the returned file code.
                override fun onSucceed(result: HttpData<GetFileBlockReqDataApi.Bean>) {
                    // 请求完成
                    if (!result.data!!.isBlockUpload()) {
                        // 整个文件作为单个文件块上传
                        EasyHttp.post(this@AuditWithdrawalActivity)
                            .api(
                                FileBlockUploadApi()
                                    .setFileCode(result.data!!.getFileCode())
                                    .setBlockNo(1)
                                    .setBlockNum(1)
                                    .setFile(file)
                            )
                            .request(object : UploadCallback<Void> {

                                override fun onUpdate(progress: Int) {

                                }

                                override fun onSucceed(data: Void?) {
                                    // 更新界面
                                    val idx = pictureUrlList.size - 1
                                    // Inserting at size - 1 places the URL just before the
                                    // trailing placeholder, so ["a", ""] becomes ["a", "b", ""].
                                    pictureUrlList.add(idx, result.data!!.getFileUrl());
                                    adapter.notifyDataSetChanged();
                                }

                                // On failure only a toast is shown and the list stays as it was.
                                override fun onFail(e: Exception) {
                                    toast("上传失败，请重试")
                                }
                            })
                    } else {
                        // 对文件进行分割
                        val blockSize = result.data!!.getBlockSize()
                        // FileBlockSplitter splits the file into pieces of blockSize and returns
                        // them from getBlockFiles; each piece is posted as block i + 1 of
                        // files.size, and the loop starts every request without waiting for
                        // earlier ones to finish.
                        FileBlockSplitter.split(file, blockSize)
                        val files: List<File> = FileBlockSplitter.getBlockFiles()
                        for (i in 0 until files.size) {
                            EasyHttp.post(this@AuditWithdrawalActivity)
                                .api(
                                    FileBlockUploadApi()
                                        .setFileCode(result.data!!.getFileCode())
                                        .setBlockNo(i + 1)
                                        .setBlockNum(files.size)
                                        .setFile(files[i])
                                )
                                .request(object : UploadCallback<HttpData<String>> {
                                    override fun onUpdate(progress: Int) {

                                    }

                                    override fun onSucceed(response: HttpData<String>) {
                                        Log.i("TAG", "onUpdateSuccess: 成功" + response.data)
                                        // Only the response reporting that the server finished
                                        // merging adds the URL, so successes for other blocks
                                        // leave the list unchanged; the check is an exact string
                                        // comparison with the server's reply.
                                        if (response.data == "文件合并完成") {
                                            val idx = pictureUrlList.size - 1
                                            pictureUrlList.add(idx, result.data!!.getFileUrl());
                                            adapter.notifyDataSetChanged();
                                        }
                                    }

                                    override fun onFail(e: Exception) {
                                        Log.i("TAG", "onUpdateSuccess: 失败")
                                        // A failed block shows a toast, and the loop keeps the
                                        // requests for the other blocks it has already started.
                                        toast("上传失败，请重试")
                                    }
                                })
                        }
                    }
                }
            })
    }

    /**
     * Rechecks the three permissions; when all are already granted it does nothing, otherwise it
     * requests them through XXPermissions.
     */
    private fun requestStoragePermissions() {
        val readPermission =
            ContextCompat.checkSelfPermission(context, Permission.READ_EXTERNAL_STORAGE)
        val writePermission =
            ContextCompat.checkSelfPermission(context, Permission.WRITE_EXTERNAL_STORAGE)
        val cameraPermission = ContextCompat.checkSelfPermission(context, Permission.CAMERA)
        if (readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED && cameraPermission == PackageManager.PERMISSION_GRANTED) {
            // 有权限
        } else {
            // 请求存储和相机权限
            XXPermissions.with(this)
                .permission(
                    Permission.READ_EXTERNAL_STORAGE,
                    Permission.WRITE_EXTERNAL_STORAGE,
                    Permission.CAMERA
                )
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        // A partial grant only shows a toast, and the picker opens only when every
                        // requested permission was granted.
                        if (!allGranted) {
                            toast("获取部分权限成功，但部分权限未正常授予")
                            return
                        }
                        // 进行选择图片操作
                        ImageSelectActivity.start(
                            this@AuditWithdrawalActivity, { data -> onImagesSelected(data) }, true
                        )
                    }

                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        // After a permanent denial the system permission page is opened for the
                        // denied permissions; an ordinary denial only shows a toast.
                        if (doNotAskAgain) {
                            toast("被永久拒绝授权，请手动授予位置信息权限")
                            XXPermissions.startPermissionActivity(context, permissions)
                        } else {
                            toast("获取位置信息权限失败")
                        }
                    }
                })
        }
    }
}
