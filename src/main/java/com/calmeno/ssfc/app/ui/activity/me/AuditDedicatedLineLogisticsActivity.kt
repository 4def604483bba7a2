/*
 * Loads one special-line logistics network application by the "ID" extra, binds it to the layout,
 * and lets the reviewer approve or reject it. Status 3 makes the proportion field and the
 * proof-image grid editable; any other status locks the field and hides the grid. A proof image
 * goes through the permission check, then the picker, then a file-block request that chooses a
 * single or chunked upload. The resulting URL is inserted before a blank last entry of
 * pictureUrlList. Rejecting posts approval status 2 with a comment, approving posts status 1 with
 * the joined URLs and proportion, and both end with RESULT_OK after a tip dialog.
 */
package com.calmeno.ssfc.app.ui.activity.me

import com.calmeno.ssfc.app.ui.adapter.ImageAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.InputFilter
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.base.BaseDialog
import com.bumptech.glide.Glide
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.FileBlockUploadApi
import com.calmeno.ssfc.app.http.api.GetFileBlockReqDataApi
import com.calmeno.ssfc.app.http.api.GetSpecialInNetworkApplyForDataApi
import com.calmeno.ssfc.app.http.api.SpecialLogisticsInNetworkExamineAndVerifyApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.ui.activity.common.ImageSelectActivity
import com.calmeno.ssfc.app.databinding.ActivityAuditDedicatedLineLogisticsBinding
import com.calmeno.ssfc.app.ui.dialog.ConfirmDialog
import com.calmeno.ssfc.app.ui.dialog.InputDialog
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.calmeno.ssfc.app.util.FileBlockSplitter
import com.calmeno.ssfc.app.util.FileSizeHelper
import com.calmeno.ssfc.app.util.ImageUrlHelper
import com.calmeno.ssfc.app.util.NumberInputFilter
import com.calmeno.ssfc.app.util.OnSingleClickListener
import java.io.File

class AuditDedicatedLineLogisticsActivity : BaseActivity(){
    /**
     * Set only when loadDetail succeeds with a non-null body; the approve button and both dialog
     * listeners do nothing while it is still null.
     */
    var detailBean: GetSpecialInNetworkApplyForDataApi.Bean?=null
    companion object{
        /**
         * Uses the caller's launcher so the caller receives the result set when this screen
         * finishes; loadDetail reads the id back with getLong("ID").
         */
        fun start(context: Context,id:Long, launcher: ActivityResultLauncher<Intent>) {
            launcher.launch(Intent(context,AuditDedicatedLineLogisticsActivity::class.java).putExtra("ID",id))
        }
    }
    /**
     * The layout is installed by DataBindingUtil.setContentView when the lazy binding below is
     * first read, which happens in initView.
     */
    override fun getLayoutId(): Int {
        return 0
    }


    val adapter: ImageAdapter by lazy { ImageAdapter(getActivity()) }
    /**
     * Proof URLs in upload order, always ending with one blank entry; uploads insert at size-1 so
     * they stay before it, and the approve button treats a size of 1 or less as no proof uploaded.
     */
    val pictureUrlList=ArrayList<String>()
    /**
     * Reading this the first time inflates the layout and makes it the content view, so initView's
     * first use of binding is what puts the screen up.
     */
    val binding:ActivityAuditDedicatedLineLogisticsBinding by lazy { DataBindingUtil.setContentView(getActivity(), R.layout.activity_audit_dedicated_line_logistics) }
    override fun initView() {
        // Closing also reports RESULT_OK, the same result the caller gets after an approval or
        // rejection.
        binding.closeButton.setOnClickListener(object :OnSingleClickListener(){
            override fun onSingleClick(view: View?) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
        binding.proportionEdit.filters= arrayOf<InputFilter>(NumberInputFilter())
        // The delete icon removes the entry at the tapped adapter position from pictureUrlList.
        adapter.setOnChildClickListener(R.id.iv_del) { recyclerView, view, position ->
            onDeleteItemClick(recyclerView, view, position)
        }

        adapter.setOnItemClickListener { recyclerView, view, position ->
            onPictureItemClick(recyclerView, view, position)
        }

        //设置适配器
        binding.recyclerView.adapter = adapter
        // The blank entry is the only one whose tap opens the picker, because onPictureItemClick
        // returns early for non-empty entries.
        pictureUrlList.add("")
        adapter.setData(pictureUrlList)

        //取消按钮
        binding.cancelButton.setOnClickListener(object :OnSingleClickListener(){
            override fun onSingleClick(view: View?) {
                InputDialog(this@AuditDedicatedLineLogisticsActivity,
                    CancelReasonListener(
                        this@AuditDedicatedLineLogisticsActivity
                    ),getString(R.string.comment),getString(R.string.please_enter_your_comments)).show()
            }
        })
        //通过按钮
        binding.submitButton.setOnClickListener(object :OnSingleClickListener(){
            override fun onSingleClick(view: View?) {
                if(detailBean==null) return
                // With only the blank entry the size is 1, so pay type 2 blocks approval until at
                // least one image is uploaded; pay type 1 goes straight to the confirm dialog.
                if(pictureUrlList.size<=1&&detailBean!!.getPayType()==2)
                {
                    toastRes(R.string.please_upload_payment_proof_materials)
                    return
                }
                ConfirmDialog(this@AuditDedicatedLineLogisticsActivity,"通知","此操作将会通过该审核，是否继续？","取消","确认",
                ExamineSubmitListener(this@AuditDedicatedLineLogisticsActivity,binding)).show()
            }
        })
        // Status bar setup runs last, after all listeners and the adapter are attached.
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init()
            if (getTitleBar() != null) {
                com.gyf.immersionbar.ImmersionBar.setTitleBar(this, getTitleBar())
            }
        }
    }

    private fun onDeleteItemClick(recyclerView: RecyclerView, view: View, position: Int) {
        pictureUrlList.removeAt(position)
        adapter.notifyDataSetChanged()
    }
    private fun onPictureItemClick(recyclerView: RecyclerView, view: View, position: Int) {
        val list=adapter.getData()
        // Tapping an image that is already uploaded does nothing; only the blank entry continues
        // to the permission check and the picker.
        if(!TextUtils.isEmpty(list?.get(position))) return
        // Storage read, storage write and camera must all be granted before the picker opens
        // directly; otherwise the request runs and PermissionCallback opens the picker later.
        if (!XXPermissions.isGranted(this, Permission.READ_EXTERNAL_STORAGE,Permission.WRITE_EXTERNAL_STORAGE,Permission.CAMERA)) {
            requestStoragePermissions()
            return
        }
        ImageSelectActivity.start(this, { list -> onImageListPicked(list) }, true)
    }
    private fun onImageListPicked(list:List<String>)
    {
        onSingleImagePicked(list)
    }
    private fun onSingleImagePicked(list:List<String>)
    {
        // Only a pick of exactly one path is uploaded; an empty pick or a pick of several paths is
        // ignored.
        if(list.size==1)
        {
            uploadPicture(list[0].toString())
        }
    }
    override fun initData() {
        loadDetail()
    }
    fun loadDetail()
    {
        com.hjq.http.EasyHttp.get(this)
            .api(GetSpecialInNetworkApplyForDataApi().setId(getLong("ID")))
            .request(object : com.hjq.http.listener.HttpCallback<HttpData<GetSpecialInNetworkApplyForDataApi.Bean>>(this){
                override fun onSucceed(data: HttpData<GetSpecialInNetworkApplyForDataApi.Bean>?) {
                    if(data!=null) {
                        if(data!!.data!=null)
                        {
                            detailBean=data!!.data
                            binding.setBean(detailBean)
                            // Status 3 is the only state in which the proportion can be edited.
                            if(detailBean!!.inNetworkStatus==3)
                            {
                                binding.proportionEdit.isFocusable=true
                            }else{
                                // The stored proportion is shown as the fraction that is sent,
                                // so 0.85 appears as "0.85". The field is locked outside status 3.
                                binding.proportionEdit.setText(detailBean!!.proportional.toString())
                                binding.proportionEdit.isFocusable=false
                            }
                            Glide.with(getContext()).load(ImageUrlHelper.getFullUrl(detailBean!!.getImage1Url())).into(binding.image1)
                            Glide.with(getContext()).load(ImageUrlHelper.getFullUrl(detailBean!!.getImage2Url())).into(binding.image2)
                            Glide.with(getContext()).load(ImageUrlHelper.getFullUrl(detailBean!!.getImage3Url())).into(binding.image3)
                            Glide.with(getContext()).load(ImageUrlHelper.getFullUrl(detailBean!!.getImage4Url())).into(binding.image4)
                            Glide.with(getContext()).load(ImageUrlHelper.getFullUrl(detailBean!!.getImage5Url())).into(binding.image5)

                            // In status 3 the grid accepts additions and deletions; in any other
                            // state it is hidden, so no proof can be added.
                            if(data!!.data!!.inNetworkStatus == 3)
                            {
                                adapter.editable=true
                            }
                            else{
                                binding.recyclerView.visibility=View.GONE
                            }
                        }
                    }
                }

            })
    }
    /**
     * Asks the server how to upload the file by sending its name, the hash from FileBlockSplitter
     * and its size in bytes. The returned file code ties every later block request to this upload,
     * and the URL shown afterwards comes from this first response, not from the block responses.
     */
    fun uploadPicture(path:String) {

        val file=File(path!!)

        com.hjq.http.EasyHttp.post(this)
            .api(
                GetFileBlockReqDataApi()
                    .setFileName(file.name)
                    .setFileHash(FileBlockSplitter.getFileHash(file))
                    .setFileSize(FileSizeHelper.getFileSize(path, FileSizeHelper.SIZE_TYPE_B).toLong())
            ).request(object : com.hjq.http.listener.HttpCallback<HttpData<GetFileBlockReqDataApi.Bean>>(this) {
                override fun onSucceed(result: HttpData<GetFileBlockReqDataApi.Bean>) {
                    val data=result.data
                    val fileName = data!!.getFileCode()
                    // In chunked mode the file is split into blocks of the server's block size,
                    // and each block is posted with numbers 1..n and total n. For example, three
                    // blocks go out as 1/3, 2/3 and 3/3, and every request is sent from this loop
                    // with its own MergeCallback.
                    if (data!!.isBlockUpload()) {
                        FileBlockSplitter.split(
                            File(path!!),
                            data!!.getBlockSize()
                        )
                        val files = FileBlockSplitter.getBlockFiles()

                        for (index in files.indices) {
                            com.hjq.http.EasyHttp.post(this@AuditDedicatedLineLogisticsActivity).api(
                                FileBlockUploadApi()
                                    .setFileCode(fileName)
                                    .setBlockNo(index + 1)
                                    .setBlockNum(files.size)
                                    .setFile(files[index])
                            ).request(
                                MergeCallback(
                                    this@AuditDedicatedLineLogisticsActivity,
                                    result
                                )
                            )
                        }

                    } else {
                        // In single mode the whole file is sent as block 1 of 1, and
                        // ChunkUploadCallback adds the URL on any success.
                        com.hjq.http.EasyHttp.post(this@AuditDedicatedLineLogisticsActivity)
                            .api(
                                FileBlockUploadApi()
                                    .setFileCode(fileName)
                                    .setBlockNo(1)
                                    .setBlockNum(1)
                                    .setFile(file)
                            )
                            .request(ChunkUploadCallback(
                                this@AuditDedicatedLineLogisticsActivity,
                                result
                            ))
                    }
                }

            })

    }
    /**
     * 申请存储权限
     */
    private fun requestStoragePermissions() {
        val readPermission= androidx.core.content.ContextCompat.checkSelfPermission(context,
            Permission.READ_EXTERNAL_STORAGE)
        val writePermission= androidx.core.content.ContextCompat.checkSelfPermission(context,
            Permission.WRITE_EXTERNAL_STORAGE)
        val cameraPermission= androidx.core.content.ContextCompat.checkSelfPermission(context,
            Permission.CAMERA)
        // The request is started only when at least one of the three permissions is not granted.
        if(readPermission!= PackageManager.PERMISSION_GRANTED||
            writePermission!= PackageManager.PERMISSION_GRANTED||
            cameraPermission!= PackageManager.PERMISSION_GRANTED)
        XXPermissions.with(this)
            .permission(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE, Permission.CAMERA)
            .request(PermissionCallback(this))
    }

    /**
     * Handles the single-block upload; only success changes the screen, by adding the URL from the
     * first response.
     */
    class  ChunkUploadCallback(private val activity:AuditDedicatedLineLogisticsActivity,private val data:HttpData<GetFileBlockReqDataApi.Bean>) : com.hjq.http.listener.OnUpdateListener<Void> {

        override fun onUpdateProgressChange(index: Int) {

        }

        override fun onUpdateFail(e: Exception) {
            activity.toast("上传失败")
        }

        fun onResult(result: Void, fromCache: Boolean) {
        }

        override fun onUpdateSuccess(result: Void?) {
            // Inserting at size-1 keeps the blank entry last, for example ["a",""] becomes
            // ["a","b",""].
            activity.pictureUrlList.add(activity.pictureUrlList.size-1,data!!.data!!.getUrl())
            activity.adapter.notifyDataSetChanged()
        }
    }
    /**
     * Handles one block of a chunked upload; several instances exist for one file, one per block.
     */
    class  MergeCallback(private val activity:AuditDedicatedLineLogisticsActivity,val data:HttpData<GetFileBlockReqDataApi.Bean>): com.hjq.http.listener.OnUpdateListener<HttpData<String>> {

        override fun onUpdateProgressChange(index: Int) {

        }

        override fun onUpdateFail(e: Exception) {
            Log.i("TAG","onUpdateSuccess: 失败")
            activity.toast("上传失败")
        }

        fun onResult(result: HttpData<String>, fromCache: Boolean) {
        }

        override fun onUpdateSuccess(result: HttpData<String>) {
            Log.i("TAG","onUpdateSuccess: 成功"+result!!.data)
            // Only the response whose body equals the merge-complete message adds the URL, so the
            // other blocks' successes add nothing and the image appears once.
            if(result!!.data=="文件合并完成")
            {
                activity.pictureUrlList.add(activity.pictureUrlList.size-1,data!!.data!!.getUrl())
                activity.adapter.notifyDataSetChanged()
            }
        }
    }
    /**
     * Reached after a permission request; opening the picker needs every requested permission.
     */
    class  PermissionCallback(private val activity:AuditDedicatedLineLogisticsActivity): OnPermissionCallback {
        override fun onGranted(permissions: List<String>, all: Boolean) {
            // A partial grant shows a toast and stops, and the picker is not opened.
            if (!all) {
                activity.toast("获取部分权限成功，但部分权限未正常授予")
                return
            }
            // The picked list passes through the companion helpers into onImageListPicked, the
            // same path as a direct pick.
            ImageSelectActivity.start(activity, { list -> onImagesGranted(activity,list) }, true)
        }
        companion object {
            /**
             * 图片选择完成后回调
             */
            fun onImagesGranted(activity:AuditDedicatedLineLogisticsActivity,data:List<String>) {
                onGrantedImageSelected(activity,data)
            }
            private fun onGrantedImageSelected(activity:AuditDedicatedLineLogisticsActivity,list:List<String>) {
              activity.onImageListPicked(list)
            }
        }

        override fun onDenied(permissions: List<String>, never: Boolean) {
            // A permanent denial opens the system permission settings page with the denied
            // permissions, because asking again would not show a prompt.
            if (never) {
                activity.toast("被永久拒绝授权，请手动授予位置信息权限")
                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                XXPermissions.startPermissionActivity(activity.context, permissions)
            } else {
                activity.toast("获取位置信息权限失败")
            }
        }

    }
    /**
     * Receives the comment typed in the reject dialog and turns it into a rejection request.
     */
    class  CancelReasonListener(private val activity:AuditDedicatedLineLogisticsActivity): InputDialog.InputListener {
        override fun onConfirm(text: String) {
            // An empty comment only shows a toast, so no rejection can be sent without a reason.
            if(text.length==0)
            {
                activity.toastRes(R.string.please_enter_the_reason_for_cancellation)
                return
            }
            if(activity.detailBean!=null)
            {

                // Approval status 2 marks a rejection, while the approve path sends 1.
                com.hjq.http.EasyHttp.post(activity).api(SpecialLogisticsInNetworkExamineAndVerifyApi().setApplyInfoId(activity.detailBean!!.id).setApprovalMsg(text).setApprovalStatus(2))
                    .request(CancelApplyCallback(activity))
            }
        }


        /**
         * Shows the server's message for 2000 ms; only when that tip is dismissed does the screen
         * set RESULT_OK and finish.
         */
        class  CancelApplyCallback(private val activity:AuditDedicatedLineLogisticsActivity): com.hjq.http.listener.HttpCallback<HttpData<Void>>(activity) {
            override fun onSucceed(data: HttpData<Void>?) {
                PaySuccessTip.Builder(activity.getActivity())
                    .setIcon(R.drawable.tips_finish_ic)
                    .setMessage(data?.message)
                    .setDuration(2000)
                    .addOnDismissListener(BaseDialog.OnDismissListener { dialog ->
                        activity.setResult(Activity.RESULT_OK, null)
                        activity.finish()
                    })
                    .show()
            }

        }

    }
    /**
     * Builds and posts the approval after the reviewer confirms the dialog.
     */
    class  ExamineSubmitListener(private val activity:AuditDedicatedLineLogisticsActivity,private val binding: ActivityAuditDedicatedLineLogisticsBinding): ConfirmDialog.ConfirmListener {
        override fun onConfirm() {

            if(activity.detailBean!=null)
            {
                // Joins the non-blank URLs with commas and then drops the last comma, for example
                // ["u1","u2",""] gives "u1,u2," and then "u1,u2".
                val proof=StringBuilder()
                for(i in activity.pictureUrlList.indices)
                {
                    val item=activity.pictureUrlList[i]
                    if(item.trim().length>0)
                    {
                        proof.append(activity.pictureUrlList[i])
                        proof.append(",")
                    }
                }

                // Pay type 1 sends an empty receipt; other types send the joined URLs. An empty
                // proportion field sends 0.85, and otherwise the text is parsed, so "0.9" sends
                // 0.9.
                val examineApi = SpecialLogisticsInNetworkExamineAndVerifyApi().setApplyInfoId(activity.detailBean!!.id).setApprovalStatus(1)
                                                                                        .setReceiptProve(if(activity.detailBean!!.getPayType()==1) "" else  proof.substring(0,proof.length-1))
                                                                                        .setProportional(if(binding.proportionEdit.text.length==0) 0.85 else binding.proportionEdit.text.toString().toDouble())
                com.hjq.http.EasyHttp.post(activity).api(examineApi)
                    .request(ExamineCallback(activity))
            }
        }


        /**
         * Unlike the rejection callback, this one shows the response's data field as the tip
         * message, not its message field, then finishes with RESULT_OK when the tip is dismissed.
         */
        class  ExamineCallback(private val activity:AuditDedicatedLineLogisticsActivity): com.hjq.http.listener.HttpCallback<HttpData<String>>(activity) {
            override fun onSucceed(data: HttpData<String>?) {
                PaySuccessTip.Builder(activity.getActivity())
                    .setIcon(R.drawable.tips_finish_ic)
                    .setMessage(data?.data)
                    .setDuration(2000)
                    .addOnDismissListener(BaseDialog.OnDismissListener { dialog ->
                        activity.setResult(Activity.RESULT_OK, null)
                        activity.finish()
                    })
                    .show()
            }

        }

    }
}
