/*
 * Shows one area network-access application fetched by the ID extra, lets the reviewer attach
 * receipt-proof pictures, and sends an approve or reject decision to the server. initData calls
 * loadAreaInfo, which fills the data binding and the two image adapters and stores the result in
 * areaInfo. Tapping the empty picture slot goes through a permission check, then the image picker,
 * then uploadFileBlocks, whose upload callbacks insert the server file name into pictureUrls. The
 * approve and reject buttons open dialogs whose listeners post AreaInNetworkExamineAndVerifyApi;
 * the result callbacks show a tip and close the screen with RESULT_OK.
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
import com.calmeno.ssfc.app.ui.adapter.ImageAdapter
import com.calmeno.ssfc.app.base.BaseActivity
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.hjq.http.listener.OnUpdateListener
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.databinding.ActivityAuditAreaAccessBinding
import com.calmeno.ssfc.app.http.api.AreaInNetworkExamineAndVerifyApi
import com.calmeno.ssfc.app.http.api.FileBlockUploadApi
import com.calmeno.ssfc.app.http.api.GetFileBlockReqDataApi
import com.calmeno.ssfc.app.http.api.QueryAreaInNetworkInfoByIdApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.ui.activity.common.ImageSelectActivity
import com.calmeno.ssfc.app.ui.activity.network.NetworkAccessProtocolActivity
import com.calmeno.ssfc.app.ui.dialog.ConfirmDialog
import com.calmeno.ssfc.app.ui.dialog.InputDialog
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.calmeno.ssfc.app.util.FileBlockSplitter
import com.calmeno.ssfc.app.util.FileSizeHelper
import com.calmeno.ssfc.app.util.ImageUrlHelper
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.calmeno.ssfc.app.base.BaseDialog
import java.io.File

class AuditAreaAccessActivity:BaseActivity() {
    /**
     * Helpers here take the activity as an explicit argument because they are called from lambdas
     * and nested callback classes rather than from instance code.
     */
    companion object{
        /**
         * Launches through the caller's result launcher, so the caller receives RESULT_OK after a
         * decision is submitted; "ID" is read back by loadAreaInfo.
         */
        fun start(
            context: Context,
            id:Long,
            result: ActivityResultLauncher<Intent>
        ) {
            val intent = Intent(context, AuditAreaAccessActivity::class.java)
            intent.putExtra("ID", id)
            result.launch(intent)
        }

        /**
         * Uploads only when the picker returns exactly one path; an empty or multi-item result is
         * ignored.
         */
        fun onSinglePicturePicked(
            activity: AuditAreaAccessActivity,
            list: List<String>
        ) {
            if (list.size == 1) {
                activity.uploadFileBlocks(list[0])
            }

        }
        /**
         * Same single-path rule, reached from PicturePermissionCallback once all permissions have
         * been granted.
         */
        fun onSinglePictureSelected(
            activity: AuditAreaAccessActivity,
            list: List<String>
        ) {
            if (list.size == 1) {
                activity.uploadFileBlocks(list[0])
            }

        }

        fun removePicture(
            activity: AuditAreaAccessActivity,
            view: RecyclerView,
            child: View,
            position: Int
        ) {

            // position is the adapter position of the delete icon's row, which is the same index
            // into pictureUrls; the whole list is then redrawn.
            activity.pictureUrls.removeAt(position)
            activity.pictureAdapter.notifyDataSetChanged()
        }
        fun onPictureClicked(
            activity: AuditAreaAccessActivity,
            view: RecyclerView,
            child: View,
            position: Int
        ) {
            val url = activity.pictureAdapter.data?.get(position)

            // Only the empty placeholder slot opens the picker; tapping a thumbnail that already
            // has a URL does nothing.
            if (!TextUtils.isEmpty(url))
                return
            // All three permissions are needed; otherwise they are requested and the picker is
            // opened later by PicturePermissionCallback instead of here.
            if (!XXPermissions.isGranted(activity,
                    Permission.READ_EXTERNAL_STORAGE,  Permission.WRITE_EXTERNAL_STORAGE,Permission.CAMERA)) {
                activity.requestStoragePermission()
                return
            } else {
                ImageSelectActivity.start(activity, { list -> onSinglePicturePicked(activity, list) },true)


            }

        }
        /**
         * Closes the screen reporting RESULT_OK with no data, so the launcher from start can
         * refresh its list.
         */
        fun finishWithResult(activity: AuditAreaAccessActivity, dialog: BaseDialog) {
            activity.setResult(
                RESULT_OK,
                null
            )
            activity.finish()
        }

    }
    /**
     * The first access inflates the layout and installs it as the content view, so binding must be
     * touched before any view is used.
     */
    val binding by lazy {
        DataBindingUtil.setContentView<ActivityAuditAreaAccessBinding>(
            getActivity(),
            R.layout.activity_audit_area_access
        )
    }
    val pictureAdapter by lazy{ ImageAdapter(getActivity()) }
    val areaAdapter by lazy{ ImageAdapter(getActivity()) }
    /**
     * initView puts an empty string at the end as the add-picture slot; uploaded names are
     * inserted just before it.
     */
    val pictureUrls = java.util.ArrayList<String>()
    /**
     * Holds the disbursement-proof URLs parsed from the server; shown read-only.
     */
    val areaUrls = java.util.ArrayList<String>()
    /**
     * Stays null until loadAreaInfo succeeds; the approve and reject listeners and the protocol
     * link check it before use.
     */
    private var areaInfo:QueryAreaInNetworkInfoByIdApi.Bean ? = null


    /**
     * Completion handler for the single-request upload path of uploadFileBlocks; data is the
     * pre-upload reply that carries the file name.
     */
    class UploadBlockCallback(private val activity: AuditAreaAccessActivity?,
                              private val data: HttpData<GetFileBlockReqDataApi.Bean>):OnUpdateListener<Void?> {
        override fun onUpdateSuccess(result: Void?) {

            // Inserting at size - 1 keeps the placeholder last, e.g. ["a", ""] becomes ["a",
            // "new", ""].
            activity!!.pictureUrls.add(activity!!.pictureUrls.size - 1,data.data!!.fileName)
            activity?.pictureAdapter?.notifyDataSetChanged()
        }

        override fun onUpdateProgressChange(progress: Int) {
        }

        override fun onUpdateFail(e: Exception) {
            // On failure the list is left unchanged and only a toast is shown.
            activity?.toast("上传失败")
        }

        fun onUploadResult(result: Void, cache: Boolean) {
        }
    }

    /**
     * Asks the server how to upload the file by sending its name, MD5 and size in bytes, then
     * uploads either the whole file or its blocks depending on the reply.
     */
    fun uploadFileBlocks(path: String) {
        val file = File(path)
        val md5=FileBlockSplitter.calculateMd5(file)

        EasyHttp.post(this)
            .api(
                GetFileBlockReqDataApi()
                    .setFileName(file.getName())
                    .setFileMd5(md5)
                    .setFileSize(
                        FileSizeHelper.getSize(
                            path,
                            FileSizeHelper.SIZE_TYPE_B
                        ).toLong()
                    )
            )
            .request(object : HttpCallback<HttpData<GetFileBlockReqDataApi.Bean>>(this) {
                override fun onSucceed(data: HttpData<GetFileBlockReqDataApi.Bean>) {
                    val bean = data.data
                    // When isUploaded is false the whole file goes up as block 1 of 1; otherwise
                    // it is split using the block size the server returned.
                    if (!bean!!.isUploaded) {
                        EasyHttp.post(this@AuditAreaAccessActivity)
                            .api(
                                FileBlockUploadApi()
                                    .setFileCode(data.data!!.fileCode)
                                    .setBlockNo(1)
                                    .setBlockNum(1)
                                    .setFile(file)
                            )
                            .request(UploadBlockCallback(this@AuditAreaAccessActivity,data))
                    } else {
                        //需要拆分与合并文件

                        val size = bean.blockSize

                        // initialize must run before getBlocks, since getBlocks reads the state
                        // that initialize sets up for this file.
                        FileBlockSplitter.initialize(File(path), size)
                        val files = FileBlockSplitter.getBlocks()


                        // Each block request is posted without waiting for the previous one; if
                        // getBlocks returns three files they are sent as blockNo 1, 2, 3, each
                        // with blockNum 3.
                        for ((index, block) in files.withIndex()) {
                            EasyHttp.post(this@AuditAreaAccessActivity)
                                .api(
                                    FileBlockUploadApi()
                                        .setFileCode(data.data!!.fileCode)
                                        .setBlockNo(index+1)
                                        .setBlockNum(files.size)
                                        .setFile(block)
                                )
                                .request(UploadMergeCallback(this@AuditAreaAccessActivity,data))
                        }
                    }

                }
            })

    }

    /**
     * Requests read, write and camera together if any one is missing; if all are already granted
     * nothing happens.
     */
    fun requestStoragePermission() {
        val readPermission =
            ContextCompat.checkSelfPermission(getContext(), Permission.READ_EXTERNAL_STORAGE)
        val writePermission =
            ContextCompat.checkSelfPermission(getContext(), Permission.WRITE_EXTERNAL_STORAGE)
        val cameraPermission = ContextCompat.checkSelfPermission(getContext(), Permission.CAMERA)
        if (readPermission != PackageManager.PERMISSION_GRANTED || writePermission != PackageManager.PERMISSION_GRANTED || cameraPermission != PackageManager.PERMISSION_GRANTED) {
            XXPermissions.with(this)
                .permission(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE,Permission.CAMERA)
                .request(AuditAreaAccessActivity.PicturePermissionCallback(this))
        }
    }

    /**
     * Handles the permission request made by the protocol link; once everything is granted it
     * opens the protocol document from areaInfo.
     */
    class LocationPermissionCallback(private val activity: AuditAreaAccessActivity) :
        OnPermissionCallback {
        override fun onGranted(
            permissions: MutableList<String>,
            allGranted: Boolean
        ) {
            // A partial grant only shows a toast; the document is not opened.
            if (!allGranted) {
                activity.toast("获取部分权限成功，但部分权限未正常授予")
                return
            }
            val path = activity.areaInfo?.protocolFilePath
            // Nothing opens if the application has no protocol file path or it is empty.
            if (path.isNullOrEmpty()) return
            NetworkAccessProtocolActivity.startWithPath(
                activity.getActivity(),
                path
            )
        }

        override fun onDenied(
            permissions: MutableList<String>,
            doNotAskAgain: Boolean
        ) {
            // After a permanent denial the user is sent to the system permission settings, because
            // the dialog will not be shown again.
            if (doNotAskAgain) {
                activity.toast("被永久拒绝授权，请手动授予位置信息权限")
                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                XXPermissions.startPermissionActivity(activity.getContext(), permissions)
            } else {
                activity.toast("获取位置信息权限失败")
            }
        }

    }


    /**
     * Result of a rejection: shows the reply's message text for 2000 ms and closes the screen with
     * RESULT_OK when the tip is dismissed.
     */
    class ExamineResultCallback(private val activity: AuditAreaAccessActivity) :
        HttpCallback<HttpData<Void?>>(activity) {
        override fun onSucceed(data: HttpData<Void?>?) {
            PaySuccessTip.Builder(activity.getActivity())
                .setIcon(R.drawable.tips_finish_ic)
                .setMessage(data?.message)
                .setDuration(2000)
                .addOnDismissListener { dialog:BaseDialog ->
                    AuditAreaAccessActivity.finishWithResult(
                        activity,
                        dialog
                    )
                }
                .show()

        }
    }
    /**
     * Result of an approval: shows the reply's data string rather than its message, then closes
     * the screen the same way.
     */
    class SubmitResultCallback(private val activity: AuditAreaAccessActivity) :
        HttpCallback<HttpData<String?>>(activity) {
        override fun onSucceed(data: HttpData<String?>?) {
            PaySuccessTip.Builder(activity.getActivity())
                .setIcon(R.drawable.tips_finish_ic)
                .setMessage(data?.data)
                .setDuration(2000)
                .addOnDismissListener { dialog:BaseDialog ->
                    AuditAreaAccessActivity.finishWithResult(
                        activity,
                        dialog
                    )
                }
                .show()
        }

    }
    /**
     * Runs after the reviewer confirms approval; sends approval status 1 with the uploaded receipt
     * proof.
     */
    class ExamineApproveListener(private val activity: AuditAreaAccessActivity) :
        ConfirmDialog.ConfirmListener {
        override fun onConfirm() {
            if(activity.areaInfo == null)
                return

            val sb = StringBuilder()
            // Joins the non-blank entries, so the empty placeholder is skipped, e.g. ["a", "b",
            // ""] builds "a,b," and the substring below trims it to "a,b".
            for(i in 0 until  activity.pictureUrls.size){

                if(activity.pictureUrls[i].trim().length > 0){
                    sb.append( activity.pictureUrls[i]).append(",")
                }
            }
            EasyHttp.post(activity)
                .api(AreaInNetworkExamineAndVerifyApi()
                    .withApplyInfoId(activity.areaInfo!!.id)
                    .withApprovalStatus(1)
                    .withReceiptProve(  if(activity.areaInfo!!.disburseTypeAlt==1) ""
                    else
                        sb.toString().substring(0,sb.toString().length -1))

                )
                .request(SubmitResultCallback(activity))
        }

    }
    class ExamineRejectListener(private val activity: AuditAreaAccessActivity) :
        InputDialog.InputListener {
        override fun onConfirm(reason: String) {
            // An empty reason is refused with a toast and no request is made; whitespace-only text
            // is still accepted.
            if(reason.length == 0){
                activity.toast(R.string.please_enter_the_reason_for_cancellation)
                return
            }
            if( activity.areaInfo == null)
                return
            // Rejection posts status 2 with the reviewer's comment as the approval message.
            EasyHttp.post( activity)
                .api(
                    AreaInNetworkExamineAndVerifyApi()
                        .withApplyInfoId( activity.areaInfo!!.id)
                        .withApprovalMsg(reason)
                        .withApprovalStatus(2)
                )
                .request(ExamineResultCallback(activity))
        }
    }

    /**
     * Completion handler for each block in the split path; one instance is created per block
     * request.
     */
    class UploadMergeCallback(private val activity: AuditAreaAccessActivity?,
                              private val data:  HttpData<GetFileBlockReqDataApi.Bean>):OnUpdateListener<HttpData<String>> {
        override fun onUpdateSuccess(data: HttpData<String>) {
            Log.i("TAG", "onUpdateSuccess: 成功"+data.data)
            // The file name is added only when the server's reply text exactly matches its
            // merge-complete message, so replies for other blocks leave the list unchanged.
            if(data.data == "文件合并完成"){
                activity!!.pictureUrls.add(activity!!.pictureUrls.size - 1,this.data.data!!.fileName)
                activity?.pictureAdapter?.notifyDataSetChanged()
            }

        }

        override fun onUpdateProgressChange(progress: Int) {
        }

        /**
         * Any block failing shows the toast; blocks that already succeeded are not rolled back
         * here.
         */
        override fun onUpdateFail(e: Exception) {
            Log.i("TAG", "onUpdateSuccess: 失败")
            activity?.toast("上传失败")
        }

        fun onUploadResult(result: HttpData<String>, cache: Boolean) {

        }
    }

    /**
     * Handles the permission request from requestStoragePermission; a full grant opens the picker,
     * whose single result goes to onSinglePictureSelected.
     */
    class PicturePermissionCallback(private val activity: AuditAreaAccessActivity) :
        OnPermissionCallback {
        override fun onGranted(
            permissions: MutableList<String>,
            allGranted: Boolean
        ) {
            if (!allGranted) {
                activity.toast("获取部分权限成功，但部分权限未正常授予")
                return
            }
            ImageSelectActivity.start(activity, { list -> AuditAreaAccessActivity.onSinglePictureSelected(activity, list) },true)


        }

        override fun onDenied(
            permissions: MutableList<String>,
            doNotAskAgain: Boolean
        ) {
            if (doNotAskAgain) {
                activity.toast("被永久拒绝授权，请手动授予位置信息权限")
                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                XXPermissions.startPermissionActivity(activity.getContext(), permissions)
            } else {
                activity.toast("获取位置信息权限失败")
            }
        }

    }

    /**
     * Fetches the application by the "ID" extra and fills the screen; the rest of the UI depends
     * on areaInfo being set here.
     */
    private fun loadAreaInfo() {
        EasyHttp.get(this)
            .api(QueryAreaInNetworkInfoByIdApi().setAreaInNetworkInfoId(getLong("ID")))
            .request(object : HttpCallback<HttpData<QueryAreaInNetworkInfoByIdApi.Bean>>(this) {
                override fun onSucceed(data: HttpData<QueryAreaInNetworkInfoByIdApi.Bean>?) {
                    // A reply without data leaves areaInfo null, so approve and reject do nothing.
                    if (data?.data != null) {
                        areaInfo = data?.data
                        binding.bean = data!!.data
                        Glide.with(getContext())
                            .load(ImageUrlHelper.getUrl(data!!.data?.enclosureFileUrl))
                            .into(binding.ivEnclosure);
                        Glide.with(getContext())
                            .load(ImageUrlHelper.getUrl(data!!.data?.idCardPositiveAlt))
                            .into(binding.ivIdCardFront);
                        Glide.with(getContext())
                            .load(ImageUrlHelper.getUrl(data!!.data?.idCardBackAlt))
                            .into(binding.ivIdCardBack);

                        // The server sends the proof URLs as one comma-separated string, e.g.
                        // "x.jpg,y.jpg" gives two entries; an empty string gives one empty entry.
                        val strings: List<String>? =
                            data.data!!.disburseProve?.split(",")
                        if (strings != null) {
                            areaUrls.clear()
                            areaUrls.addAll(strings)
                        }
                        areaAdapter.editable = false
                        areaAdapter.notifyDataSetChanged()


                        // In status 3 the picture list keeps its placeholder and becomes editable
                        // so the reviewer can upload receipt proof.
                        if (data.data!!.inNetworkStatus == 3)
                            pictureAdapter.editable = true
                        else {
                            val list: List<String>? =
                                data.data!!.receiptProveAlt?.split(",")

                            // Without a receipt-proof string the picture list is hidden; otherwise
                            // the placeholder is replaced by the server's URLs and shown
                            // read-only.
                            if(list == null){
                                binding.rvReceiptProof.visibility = View.GONE
                            }else{
                                pictureUrls.clear()
                                pictureUrls.addAll(list)
                                pictureAdapter.editable = false
                            }
                            pictureAdapter.notifyDataSetChanged()
                        }

                        //评审单位等级
                        when(data.data?.level){
                            // Levels 1 to 5 map to province, city, district/county, township and
                            // community; any other value leaves both labels unchanged.
                            1->{
                                binding.tvLevel.setText("省级")
                                binding.tvAuditLevel.setText("省级")
                            }
                            2->{
                                binding.tvLevel.setText("市级")
                                binding.tvAuditLevel.setText("市级")
                            }

                            3->{
                                binding.tvLevel.setText("区/县级")
                                binding.tvAuditLevel.setText("区/县级")
                            }

                            4->{
                                binding.tvLevel.setText("乡/镇级")
                                binding.tvAuditLevel.setText("乡/镇级")
                            }
                            5->{
                                binding.tvLevel.setText("小区级")
                                binding.tvAuditLevel.setText("小区级")
                            }
                        }

                    }
                }
            })
    }

    /**
     * The layout is installed through the binding delegate instead of by layout ID.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * Wires the buttons and adapters; the placeholder is added here, before initData runs
     * loadAreaInfo, which may replace it.
     */
    override fun initView() {
        binding.btnBack.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                setResult(
                    RESULT_OK
                )
                finish()
            }

        })
        // Captured so the anonymous listeners below can refer to the activity rather than to
        // themselves.
        val activity = this

        pictureAdapter.setOnChildClickListener(R.id.iv_del) { view, child, position ->
            AuditAreaAccessActivity.removePicture(activity, view, child, position)
        }
        pictureAdapter.setOnItemClickListener { view, child, position ->
            AuditAreaAccessActivity.onPictureClicked(activity, view, child, position)
        }
        binding.rvReceiptProof.adapter = pictureAdapter
        // This empty entry is the slot that opens the picker in onPictureClicked.
        pictureUrls.add("")
        pictureAdapter.setData(pictureUrls)

        binding.rvDisburseProof.adapter = areaAdapter
        areaAdapter.setData(areaUrls)

        //申请被驳回
        binding.btnReject.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                InputDialog(
                    activity,
                    ExamineRejectListener(
                        activity
                    ),
                    getString(com.calmeno.ssfc.app.R.string.comment),
                    getString(com.calmeno.ssfc.app.R.string.please_enter_your_comments)
                ).show()
            }
        })
        //申请通过
        binding.btnApprove.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(view: View?) {
                // If only the placeholder is present and the payment type is 2, approval is
                // blocked until receipt proof has been uploaded.
                if(pictureUrls.size <= 1 && areaInfo?.disburseTypeAlt == 2){
                    toast(R.string.please_upload_payment_proof_materials)
                    return
                }
                ConfirmDialog(
                    activity,
                    "通知",
                    "此操作将会通过该审核，是否继续？",
                    "取消",
                    "确认",
                    ExamineApproveListener(
                        activity
                    )
                ).show()
            }
        })

        //查看入网责任协议书
        binding.tvProtocol.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(v: View) {
                // Opening the protocol uses the same three-permission check; when it fails,
                // LocationPermissionCallback opens the document after a full grant.
                if (!XXPermissions.isGranted(
                        activity,
                        Permission.READ_EXTERNAL_STORAGE,
                        Permission.WRITE_EXTERNAL_STORAGE,
                        Permission.CAMERA
                    )
                ) {
                    XXPermissions.with(activity)
                        .permission(
                            Permission.READ_EXTERNAL_STORAGE,
                            Permission.WRITE_EXTERNAL_STORAGE,
                            Permission.CAMERA
                        )
                        .request(AuditAreaAccessActivity.LocationPermissionCallback(activity))

                    return
                }
                // The document opens only when areaInfo has loaded and its path is non-empty.
                val isEnableProtocol =
                    activity.areaInfo?.protocolFilePath != null && activity.areaInfo?.protocolFilePath!!.length > 0
                if (isEnableProtocol) {

                    NetworkAccessProtocolActivity.startWithPath(
                        activity.getActivity(),activity.areaInfo?.protocolFilePath!!
                    )
                }
            }
        })

        // Sets up the status bar from the base configuration and offsets the title bar below it
        // when one exists.
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init()
            if (getTitleBar() != null) {
                ImmersionBar.setTitleBar(this, getTitleBar())
            }
        }
    }

    /**
     * Loading starts here, so the views and adapters from initView must already exist when the
     * response arrives.
     */
    override fun initData() {
        loadAreaInfo()
    }

}
