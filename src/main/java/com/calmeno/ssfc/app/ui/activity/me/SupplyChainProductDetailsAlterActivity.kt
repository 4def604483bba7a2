/*
 * Lets the user edit one stored goods item (name, description, cover image, gallery pictures and
 * video) and save it back to the server. Opening the screen loads the item named by the "ID" extra
 * into the data binding and the URL fields. Picking media first checks permissions, then opens an
 * image or video picker and calls uploadFile. The numeric id passed to uploadFile (1 cover, 2
 * picture, 4 video) decides which field and view receive the returned URL. pictureUrlList is
 * seeded with an empty placeholder that the adapter shows as the add tile, and VideoActions.submit
 * sends the edited fields and returns RESULT_OK to the caller after a success tip.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.FileBlockUploadApi
import com.calmeno.ssfc.app.http.api.GetFileBlockReqDataApi
import com.calmeno.ssfc.app.http.api.GetUserGoodsInfoApi
import com.calmeno.ssfc.app.http.api.UserUpdateGoodsInfoApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.ui.activity.common.ImageSelectActivity
import com.calmeno.ssfc.app.ui.activity.common.VideoSelectActivity
import com.calmeno.ssfc.app.ui.adapter.ImageAdapter
import com.calmeno.ssfc.app.base.BaseActivity
import com.hjq.http.listener.HttpCallback
import com.calmeno.ssfc.app.util.UploadCallback
import com.calmeno.ssfc.app.databinding.ActivitySupplyChainProductDetailsAlterBinding
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.hjq.http.EasyHttp
import com.calmeno.ssfc.app.util.ActivityBarHelper
import com.calmeno.ssfc.app.util.FileBlockSplitter
import com.calmeno.ssfc.app.util.FileSizeHelper
import com.calmeno.ssfc.app.util.ImageUrlHelper
import com.calmeno.ssfc.app.util.OnSingleClickListener
import java.io.File
import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videoplayer.player.BaseVideoView

/**
 * Screen state lives in coverUrl, videoUrl and pictureUrlList, while the bound views read the
 * loaded bean. Layout clicks reach VideoActions through binding.click.
 */
class SupplyChainProductDetailsAlterActivity : BaseActivity(){

     /**
      * Sent as goodsCoverImgUrl on submit. It is set from the loaded item and replaced when an id
      * 1 upload completes.
      */
     private var coverUrl:String? = ""
     /**
      * Gallery URLs, shared with pictureAdapter as its data list. initView seeds one empty string
      * as the add tile, and new URLs are inserted at size-1. For example, ["a",""] plus "b"
      * becomes ["a","b",""]. submit skips blank entries when it joins the list.
      */
     private var pictureUrlList:ArrayList<String> = ArrayList()
     /**
      * Sent as goodsVideo on submit. It is set from the loaded item or an id 4 upload, and
      * clearVideo resets it to an empty string.
      */
     private var videoUrl:String? = ""
    /**
     * Created on first use, which is in initView, where its data list becomes pictureUrlList and
     * its click listeners are set.
     */
    private val pictureAdapter:ImageAdapter by lazy {
        ImageAdapter(this)
    }
    companion object {

        /**
         * Starts the screen through the caller's launcher, so the caller receives RESULT_OK after
         * a successful save. The id is stored under "ID", which loadProductDetails and submit both
         * read back.
         */
        fun launch(context: Context, result: ActivityResultLauncher<Intent>, id: Long) {
            val intent = Intent(context, SupplyChainProductDetailsAlterActivity::class.java)
            intent.putExtra("ID", id)
            result.launch(intent)
        }
    }

    /**
     * The content view is set in initView with DataBindingUtil rather than through this layout id.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * Fetches the item named by the "ID" extra; the reply fills the binding and the URL fields.
     */
    override fun initData() {
        loadProductDetails()
    }

    /**
     * Click handlers bound to the layout as binding.click. They read and write the activity's
     * fields and binding through the outer instance.
     */
    inner class VideoActions {
        fun pickVideo() {
            // The picker opens here only when storage and camera permissions are already granted.
            // Otherwise requestStoragePermissions opens it after a full grant.
            if (!XXPermissions.isGranted(
                    this@SupplyChainProductDetailsAlterActivity,
                    Permission.READ_EXTERNAL_STORAGE,
                    Permission.WRITE_EXTERNAL_STORAGE,
                    Permission.CAMERA
                )
            ) {
                this@SupplyChainProductDetailsAlterActivity.requestStoragePermissions(false, 4)
            } else {
                VideoSelectActivity.start(
                    this@SupplyChainProductDetailsAlterActivity,
                    { data ->
                        if (data.size == 1) {
                            val filePath = data[0].videoPath
                            // Only a single picked video is uploaded, and it is uploaded under id
                            // 4, the video slot.
                            uploadFile(filePath,4)
                        }
                    })
            }
        }

        /**
         * Emptying videoUrl makes the next submit send an empty goodsVideo. The player is
         * released, the video views are hidden and the add controls are shown again.
         */
        fun clearVideo() {
            videoUrl = ""
            binding!!.videoView.release()
            binding!!.videoLayout.visibility = View.INVISIBLE
            binding!!.videoView.visibility = View.INVISIBLE
            binding!!.videoAddLayout.visibility = View.VISIBLE
            binding!!.videoAddButton.visibility = View.VISIBLE
        }



        /**
         * Checks the name first and then the description, and shows one toast for the first empty
         * field. Only when both hold text does it post every field of the item.
         */
        fun submit() {
            if (binding!!.nameEdit.text.length == 0) {
                this@SupplyChainProductDetailsAlterActivity.toast(R.string.please_enter_the_product_name)
            } else if (binding!!.descEdit.text.length==0){
                this@SupplyChainProductDetailsAlterActivity.toast(R.string.please_enter_the_product_description)
            }else {

                // Builds the gallery string from the non-blank entries. For example, ["a","b",""]
                // builds "a,b,", and the cut below turns that into "a,b". A list holding only the
                // placeholder leaves the builder empty, so an empty string is sent.
                var joinedUrls: StringBuilder = StringBuilder();
                for (i in 0 until pictureUrlList.size) {
                    if (pictureUrlList[i].trim().length>0){
                        joinedUrls.append(pictureUrlList[i]);
                        joinedUrls.append(",");
                    }

                }

                // coverUrl and videoUrl are asserted non-null with !!, so both must hold at least
                // an empty string by the time submit runs.
                EasyHttp.post(this@SupplyChainProductDetailsAlterActivity)
                    .api(UserUpdateGoodsInfoApi().setId(getLongExtra("ID"))
                        .setGoodsName(binding!!.nameEdit!!.text.toString())
                        .setGoodsContext(binding!!.descEdit!!.text.toString())
                        .setGoodsCoverImgUrl(coverUrl!!)
                        // 去掉末尾的逗号
                        .setGoodsImgsUrl(if (joinedUrls.isEmpty()) "" else joinedUrls.toString().substring(0,joinedUrls.toString().length-1))
                        .setGoodsVideo(videoUrl!!)
                        )
                        .request(object : HttpCallback<HttpData<Void?>>(this@SupplyChainProductDetailsAlterActivity) {

                            // On a successful save, a tip with the success message is shown for
                            // 2000 ms before anything else happens.
                            override fun onSucceed(result: HttpData<Void?>) {
                                PaySuccessTip.Builder(this@SupplyChainProductDetailsAlterActivity)
                                    .setIcon(R.drawable.tips_finish_ic)
                                    .setMessage(R.string.common_modify_success)
                                    .setDuration(2000)
                                    .setOnDismissListener {
                                        // Runs when the tip is dismissed, so the caller's launcher
                                        // gets RESULT_OK just before this screen finishes.
                                        this@SupplyChainProductDetailsAlterActivity.setResult(Activity.RESULT_OK)
                                       this@SupplyChainProductDetailsAlterActivity.finish()
                                    }
                                    .show()
                            }
                        })
            }
        }

    }

    /**
     * First sends the file name, checksum code and byte size to get upload data, then sends the
     * file. When the upload completes, it applies fileUrl from that first reply to the slot named
     * by id: 1 for cover, 2 for gallery picture, 4 for video. Any other id uploads the file but
     * changes no field.
     */
    private fun uploadFile(filePath:String,id:Int){


        val file = File(filePath)
        EasyHttp.post(this@SupplyChainProductDetailsAlterActivity)
            .api(
                GetFileBlockReqDataApi()
                    // 当前要上传的文件名
                    .setFileName(file.name)
                    // 当前要上传文件的校验码
                    .setFileCode(FileBlockSplitter.computeCode(file))
                    // 当前要上传的文件大小
                    .setFileSize(FileSizeHelper.getSize(filePath, FileSizeHelper.SIZE_TYPE_B).toLong())
            )
            .request(object : HttpCallback<HttpData<GetFileBlockReqDataApi.Bean?>>(this@SupplyChainProductDetailsAlterActivity) {
                override fun onSucceed(result: HttpData<GetFileBlockReqDataApi.Bean?>) {

                    // When isUploaded is false, the whole file is sent as block 1 of 1. Otherwise
                    // the file is split by the block size from this reply, and every block is sent
                    // with its number.
                    if (!result.data!!.isUploaded) {
                        // 开始上传文件
                        EasyHttp.post(this@SupplyChainProductDetailsAlterActivity)
                            .api(FileBlockUploadApi()
                                .setFileCode(result.data!!.uploadCode)
                                // 当前上传文件的块号
                                .setBlockNo(1)
                                // 当前文件的分块总数
                                .setBlockNum(1)
                                .setFile(file))
                            .request(
                                object : UploadCallback<Void?> {
                                    // The URL applied here comes from the first reply's data, not
                                    // from this upload's result, which is Void.
                                    override fun onUpdateSuccess(fileResult: Void?) {
                                        Log.i(
                                            "TAG",
                                            "onUpdateSuccess: 成功"
                                        )
                                        // Picks the target slot from the id that the caller passed
                                        // to uploadFile.
                                        when(id){
                                             1 -> {
                                               coverUrl= result.data!!.getFileUrl()
                                               // The cover URL is resolved through ImageUrlHelper
                                               // before Glide loads it into the cover view.
                                               Glide.with(this@SupplyChainProductDetailsAlterActivity.context).load(
                                                   ImageUrlHelper.resolve(coverUrl)).into(binding!!.coverImage)
                                            }
                                             2 -> {
                                             // Inserted before the trailing placeholder so the add
                                             // tile stays last. This needs the placeholder to be
                                             // present, since an empty list would give index -1.
                                             pictureUrlList.add(pictureUrlList.size-1, result.data!!.fileUrl)
                                             pictureAdapter.notifyDataSetChanged()
                                             }
                                            4 -> {
                                                // Storing the URL first lets submit send it and lets
                                                // the controller below use it.
                                                videoUrl = result.data!!.fileUrl
                                                // Switches from the add controls to the player and
                                                // points the player at the resolved URL.
                                                binding!!.videoView.visibility = View.VISIBLE
                                                binding!!.videoAddLayout.visibility = View.INVISIBLE
                                                binding!!.videoAddButton.visibility = View.INVISIBLE
                                                binding!!.videoLayout.visibility = View.VISIBLE
                                                binding!!.videoView.setUrl(ImageUrlHelper.resolve(videoUrl))
                                                val controller =
                                                    StandardVideoController(this@SupplyChainProductDetailsAlterActivity.context)
                                                // The controller gets the raw videoUrl, while the
                                                // player gets the resolved one.
                                                controller.addDefaultControlComponent(videoUrl, false)
                                                binding!!.videoView.setVideoController(controller)
                                            }
                                        }
                                    }

                                    override fun onUpdateProgressChange(progress: Int) {}

                                    // A failed upload is logged and the user is told; the cover,
                                    // pictures and video keep their previous values.
                                    override fun onUpdateFail(exception: Exception) {
                                        // Logs the failure under the same tag as the success path.
                                        Log.i("TAG", "onUpdateSuccess: 失败")
                                        toast("上传失败")
                                    }
                                })

                    }else {
                        // Block size is taken from the server's reply, so the server decides how
                        // many blocks the file becomes.
                        val intBLockSize =  result.data!!.getBlockSize()
                        FileBlockSplitter.split(File(filePath), intBLockSize)
                        // The loop below sends whatever block list the splitter returns after
                        // splitting this file.
                        val multipartList = FileBlockSplitter.getBlocks()

                        // One request is started per block, and the loop does not wait for
                        // replies. Block i is sent as number i+1 out of multipartList.size, so
                        // three blocks go as 1, 2, 3 with a total of 3.
                        for (i in multipartList.indices) { // 将文件分块提交到服务器
                            // 开始上传文件
                            EasyHttp.post(this@SupplyChainProductDetailsAlterActivity)
                                .api(FileBlockUploadApi()
                                    .setFileCode(result.data!!.uploadCode)
                                    // 当前上传文件的块号
                                    .setBlockNo(i + 1)
                                    // 当前文件的分块总数
                                    .setBlockNum(multipartList.size)
                                    .setFile(multipartList[i]))
                                .request(
                                    object : UploadCallback<HttpData<String>> {
                                        override fun onUpdateSuccess(str: HttpData<String>) {
                                            Log.i("TAG", "onUpdateSuccess: 成功"+str.data)
                                            // Only the reply whose data equals the server's
                                            // merge-complete text applies the URL. Replies for the
                                            // other blocks are only logged.
                                            if (str.data=="文件合并完成"){
                                                when(id){
                                                    1 -> {
                                                        // Same slot handling as the single-block path, again
                                                        // using fileUrl from the first reply.
                                                        coverUrl= result.data!!.getFileUrl()
                                                        Glide.with(this@SupplyChainProductDetailsAlterActivity.context).load(
                                                            ImageUrlHelper.resolve(coverUrl)).into(binding!!.coverImage)
                                                    }
                                                    2 -> {
                                                        // Inserted before the placeholder, so the add tile
                                                        // stays the last row.
                                                        pictureUrlList.add(pictureUrlList.size-1, result.data!!.fileUrl)
                                                        pictureAdapter.notifyDataSetChanged()
                                                    }
                                                    4 -> {
                                                        // The video path repeats the single-block steps:
                                                        // store the URL, show the player, attach a new
                                                        // controller.
                                                        videoUrl = result.data!!.fileUrl
                                                        binding!!.videoView.visibility = View.VISIBLE
                                                        binding!!.videoAddLayout.visibility = View.INVISIBLE
                                                        binding!!.videoAddButton.visibility = View.INVISIBLE
                                                        binding!!.videoLayout.visibility = View.VISIBLE
                                                        binding!!.videoView.setUrl(ImageUrlHelper.resolve(videoUrl))
                                                        val controller =
                                                            StandardVideoController(this@SupplyChainProductDetailsAlterActivity.context)
                                                        controller.addDefaultControlComponent(videoUrl, false)
                                                        binding!!.videoView.setVideoController(controller)
                                                    }
                                                }
                                            }
                                        }

                                        override fun onUpdateProgressChange(progress: Int) {}

                                        // Each failing block shows its own toast, so a file with
                                        // several failed blocks shows several toasts.
                                        override fun onUpdateFail(exception: Exception) {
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
     * Requests the item by the "ID" extra. The reply sets the binding's bean, the cover and video
     * URLs, and the gallery entries.
     */
    fun loadProductDetails() {
        EasyHttp.get(this)
            .api(GetUserGoodsInfoApi().setId(getLongExtra("ID")))
            .request(object :
                HttpCallback<HttpData<GetUserGoodsInfoApi.Bean?>?>(this) {
                override fun onSucceed(data: HttpData<GetUserGoodsInfoApi.Bean?>?) {
                     // Passing a possibly null bean is allowed, because every read below uses safe
                     // calls.
                     binding!!.setBean(data?.data)
                    videoUrl = data?.data?.goodsVideo;
                    coverUrl = data?.data?.goodsCoverImgUrl;
                    // The player only replaces the add controls when the loaded goodsVideo is
                    // non-empty.
                    if (videoUrl!!.length>0){
                        binding!!.videoView.visibility = View.VISIBLE
                        binding!!.videoAddLayout.visibility = View.INVISIBLE
                        binding!!.videoAddButton.visibility = View.INVISIBLE
                        binding!!.videoLayout.visibility = View.VISIBLE
                        binding!!.videoView.setUrl(ImageUrlHelper.resolve(videoUrl))

                        val controller = StandardVideoController(this@SupplyChainProductDetailsAlterActivity.context);
                        controller.addDefaultControlComponent(videoUrl, false)
                        binding!!.videoView.setVideoController(controller)
                    }
                    // The cover is loaded from the bean's own field after its URL has been
                    // resolved.
                    Glide.with(this@SupplyChainProductDetailsAlterActivity.context).load(ImageUrlHelper.resolve(data?.data?.goodsCoverImgUrl)).into(binding!!.coverImage)

                     // Stored picture URLs are one comma-separated string, the same format that
                     // submit sends back; a goods without pictures has none (null or empty).
                     val storedUrls= data?.data?.goodsImgsUrl?.split(",").orEmpty().filter { it.isNotEmpty() }
                    // Each stored URL goes in before the placeholder. For example, "a,,b" filters
                    // to ["a","b"], which turns [""] into ["a","b",""].
                    for (i in storedUrls.indices) {
                        pictureUrlList.add(pictureUrlList.size-1,storedUrls[i])
                    }
                    // Reassigns the shared list to the adapter and redraws so the loaded pictures
                    // appear.
                    pictureAdapter.data=pictureUrlList
                    pictureAdapter.notifyDataSetChanged()
                }

            })
    }

    /**
     * Creates the binding, which every other method dereferences with !!. It then sets up the
     * title bar, the gallery list with its add tile, the cover click and the player.
     */
    override fun initView() {
        // The binding must be assigned before any other line in this class reads it.
        binding = DataBindingUtil.setContentView(
            this@SupplyChainProductDetailsAlterActivity,
            R.layout.activity_supply_chain_product_details_alter
        )
        // 初始化标题栏
        if (isStatusBarEnabled()) {

            // The title text is set only when status bar handling is enabled and a title bar
            // exists.
            getStatusBarConfig().init()
            if (getTitleBar() !=null) ActivityBarHelper.setTitleText(this@SupplyChainProductDetailsAlterActivity,getTitleBar())
        }
        // The delete button removes the URL at that row from the shared list, so submit no longer
        // sends it.
        pictureAdapter.setOnChildClickListener(R.id.iv_del){ adapter,  view,  position ->
            pictureUrlList.removeAt(position)
            pictureAdapter.notifyDataSetChanged()
        };
        // Tapping a row only acts on the empty entry, which is the add tile. Tapping an uploaded
        // picture does nothing here.
        pictureAdapter.setOnItemClickListener { adapter,  view,  position ->
            val data= pictureAdapter.getData()
            if (TextUtils.isEmpty(data?.get(position))){
                if (!XXPermissions.isGranted(
                        this@SupplyChainProductDetailsAlterActivity,
                        Permission.READ_EXTERNAL_STORAGE,
                        Permission.WRITE_EXTERNAL_STORAGE,
                        Permission.CAMERA
                    )
                ) {
                    // image=true together with id 2 makes the picker opened after a grant upload
                    // into the gallery.
                    this@SupplyChainProductDetailsAlterActivity.requestStoragePermissions(true, 2)
                } else {
                    ImageSelectActivity.start(this@SupplyChainProductDetailsAlterActivity,
                        { list ->
                            if (list.size == 1) {
                                // Only a single selection is uploaded, and it goes into the
                                // gallery slot.
                                uploadFile(list[0].toString(),2)
                            }
                        }, true)
                }
            }
        }
        // Seeds the placeholder that every insertion at size-1 relies on.
        pictureUrlList.add("")
        pictureAdapter.data=pictureUrlList
        // Lets layout click expressions call pickVideo, clearVideo and submit.
        binding!!.click = VideoActions()
        binding!!.pictureRecycler!!.adapter = pictureAdapter

        // A single click on the cover runs the same permission, picker and upload path with id 1.
        binding!!.coverImage.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                if (!XXPermissions.isGranted(
                        this@SupplyChainProductDetailsAlterActivity,
                        Permission.READ_EXTERNAL_STORAGE,
                        Permission.WRITE_EXTERNAL_STORAGE,
                        Permission.CAMERA
                    )
                ) {
                    this@SupplyChainProductDetailsAlterActivity.requestStoragePermissions(true, 1)
                } else {
                    ImageSelectActivity.start(this@SupplyChainProductDetailsAlterActivity,
                        { data ->
                            if (data.size == 1) {
                                uploadFile(data[0].toString(),1)
                            }
                        }, true)
                }
            }

        })

        // Sets up the player from the bean the binding holds at this point, through the same
        // resolve call used elsewhere.
        binding!!.videoView.setUrl(ImageUrlHelper.resolve(binding!!.getBean()?.goodsVideo))
        val controller = StandardVideoController(this@SupplyChainProductDetailsAlterActivity);
        controller.addDefaultControlComponent(binding!!.getBean()?.goodsVideo, false)
        binding!!.videoView.setVideoController(controller)
        binding!!.videoView.release()
        // The player is released and then started with the controller attached above.
        binding!!.videoView.start()
        binding!!.videoView.addOnStateChangeListener(object :
            BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(playState: Int) {
            }
        })



    }

    /**
     * Requests the three permissions only when at least one of them is missing; if all are
     * granted, it does nothing. After a full grant, image=true opens the image picker and uploads
     * under Id. image=false opens the video picker and uploads under 4, whatever Id is.
     */
    private fun requestStoragePermissions(image: Boolean, Id:Int) {
        if (ContextCompat.checkSelfPermission(
                context,
                Permission.READ_EXTERNAL_STORAGE
            )
            != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(
                context,
                Permission.WRITE_EXTERNAL_STORAGE
            )
            != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(
                context,
                Permission.CAMERA
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            XXPermissions.with(this@SupplyChainProductDetailsAlterActivity)
                .permission(
                   Permission.READ_EXTERNAL_STORAGE,
                    Permission.WRITE_EXTERNAL_STORAGE,
                    Permission.CAMERA,
                )
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        // A partial grant only shows a toast and returns, so no picker opens.
                        if (!all) {
                            this@SupplyChainProductDetailsAlterActivity.toast( "获取部分权限成功，但部分权限未正常授予")
                            return
                        }
                        if (image){
                            ImageSelectActivity.start(this@SupplyChainProductDetailsAlterActivity,
                                { data ->
                                    if (data.size == 1) {
                                        // The picked image goes to the slot the caller chose: 1
                                        // for cover, 2 for gallery.
                                        uploadFile(data[0].toString(),Id)
                                    }
                                }, true)
                        } else {
                            VideoSelectActivity.start(this@SupplyChainProductDetailsAlterActivity,
                                { data ->
                                    if (data != null && data.size == 1) {
                                        val filePath = data[0].videoPath
                                        uploadFile(filePath, 4)
                                    }
                                })
                        }
                    }

                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        // When the denial is permanent, the user is sent to the system permission
                        // settings for the denied permissions.
                        if (never) {
                            toast("被永久拒绝授权，请手动授予位置信息权限")
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(context, permissions)
                        } else {
                            // A denial that is not permanent only shows a toast, so the next tap
                            // asks again.
                            toast("获取位置信息权限失败")
                        }
                    }
                })
        }
    }

    override fun onBackPressed() {
        // The player gets the first chance to handle back. The screen closes only when the player
        // does not consume it.
        if (!binding!!.videoView.onBackPressed()) {
            super.onBackPressed()
        }
    }
    /**
     * Releases the player when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding!!.videoView.release()
    }
    /**
     * Pausing the screen pauses playback, and onResume resumes it, keeping the player in step with
     * the activity.
     */
    override fun onPause() {
        super.onPause()
        binding!!.videoView.pause()
    }
    override fun onResume() {
        super.onResume()
        binding!!.videoView.resume()
    }
    /**
     * Assigned in initView and read with !! everywhere else, so no other method may run before
     * initView.
     */
    var binding: ActivitySupplyChainProductDetailsAlterBinding? = null


}
