/*
 * Edits, creates or displays one warehouse commodity record, depending on the ID and TYPE extras
 * that start() puts on the launching intent. initData either loads an existing record through
 * loadCommodityDetail, which fills the form and makes fields editable or read-only, or prepares an
 * empty picture list for a new record. Picked images and videos pass through uploadFile. It first
 * asks the server whether the file must be split, then uploads one or more blocks and stores the
 * server path in imageUrl, pictureUrlList or videoUrl. The save button checks the form, then sends
 * an update or an add request built from those fields, with money inputs converted to hundredths,
 * and finishes with RESULT_OK.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.content.Context
import android.content.Intent
import android.text.InputFilter
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import com.calmeno.ssfc.app.ui.dialog.CategoryTreeDialog
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.bumptech.glide.Glide
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.AreaBaseCommodityDataAddApi
import com.calmeno.ssfc.app.http.api.AreaBaseCommodityDataQueryByIdApi
import com.calmeno.ssfc.app.http.api.AreaBaseCommodityDataUpdateApi
import com.calmeno.ssfc.app.http.api.ByPidGetListTreeNodeApi
import com.calmeno.ssfc.app.http.api.FileBlockUploadApi
import com.calmeno.ssfc.app.http.api.GetFileBlockReqDataApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.ui.activity.common.FullScreenQRCodeScanActivity
import com.calmeno.ssfc.app.ui.activity.common.ImageSelectActivity
import com.calmeno.ssfc.app.ui.activity.common.VideoSelectActivity
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.databinding.ActivityCommodityWarehouseDetailsBinding
import com.calmeno.ssfc.app.util.FileBlockSplitter
import com.calmeno.ssfc.app.util.FileSizeHelper
import com.calmeno.ssfc.app.util.ImageUrlHelper
import com.calmeno.ssfc.app.util.NumberInputFilter
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.calmeno.ssfc.app.ui.adapter.ImageAdapter
import xyz.doikki.videocontroller.StandardVideoController
import java.io.File
import kotlin.math.roundToInt

class CommodityWarehouseDetailsActivity : BaseActivity() {
    companion object {
        /**
         * Launches through the caller's result launcher, so the caller receives the result set
         * when going back or after a save. initData treats an ID read as 0 as a new record, and
         * type chooses add (0), edit (1) or read-only detail (2) handling below.
         */
        fun start(context: Context, resultLauncher: ActivityResultLauncher<Intent>, id: Long?, type: Int) {
            resultLauncher.launch(
                Intent(
                    context,
                    CommodityWarehouseDetailsActivity::class.java
                ).putExtra("ID", id).putExtra("TYPE", type)
            )
        }
    }

    /**
     * Category node picked in the category dialog. It stays null until the user picks one, and
     * while it is null an update falls back to the loaded record's category fields.
     */
    private var selectedNode: ByPidGetListTreeNodeApi.Bean? = null
    /**
     * Path name returned by the dialog together with selectedNode; it is sent as the parent name
     * on save.
     */
    private var categoryName: String? = null
    /**
     * Record returned by the query-by-id request. The update branch of the save handler
     * dereferences it with !!, so saving in edit mode requires that loadCommodityDetail has
     * succeeded.
     */
    var commodityDetail: AreaBaseCommodityDataQueryByIdApi.Bean? = null

    // 分类树请求所用的父节点 ID
    val categoryRootId: Long = 476L
    /**
     * The first access inflates the layout and sets it as the content view, so every later use of
     * binding shares this one object.
     */
    private val binding by lazy {
        DataBindingUtil.setContentView<ActivityCommodityWarehouseDetailsBinding>(
            getActivity(),
            R.layout.activity_commodity_warehouse_details
        )
    }
    /**
     * Server path of the cover image; while it is empty, saving is refused.
     */
    private var imageUrl: String? = ""
    /**
     * Detail image paths shown by pictureAdapter. In editable modes the last entry is an empty
     * string that acts as the add-picture slot, and uploaded images are inserted just before it.
     */
    private var pictureUrlList = ArrayList<String>()
    /**
     * Server path of the product video; it is empty when none is attached, and deleteVideo resets
     * it to empty.
     */
    private var videoUrl: String? = ""
    /**
     * Lazily created adapter shared by initData, loadCommodityDetail and the upload callbacks, all
     * of which work on pictureUrlList.
     */
    private val pictureAdapter by lazy { ImageAdapter(getActivity()) }

    // 布局由 binding 设置
    override fun getLayoutId(): Int {
        return 0
    }

    override fun initData() {
//判断是不是编辑页面
        if (getLong("ID") != 0L) {
            // Existing record: the form is filled, and the editable or read-only layout chosen,
            // only after the query returns.
            loadCommodityDetail()
        } else {
            // New record: the list starts with only the empty add slot, e.g. [""], so tapping that
            // slot opens the image picker.
            pictureUrlList.add("")
            pictureAdapter.editable = true
            pictureAdapter.setData(pictureUrlList)
        }
    }

    override fun initListeners() {
        binding.ivBack.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // Back from the title bar always reports RESULT_OK, even when nothing was saved.
                setResult(RESULT_OK)
                finish()
            }
        })
        //过滤器
        val inputFilter = NumberInputFilter()
        // The three money fields share one NumberInputFilter instance, which limits what can be
        // typed into them.
        binding.etInfoCvTypePrice.filters = arrayOf<InputFilter>(inputFilter)
        binding.etInfoCvTypeTt.filters = arrayOf<InputFilter>(inputFilter)
        binding.etInfoCvCommission.filters = arrayOf<InputFilter>(inputFilter)

        // Hands ClickProxy to the layout binding so its video actions can be reached from the
        // layout.
        binding.click = ClickProxy()

        pictureAdapter.setData(pictureUrlList)
        pictureAdapter.setOnChildClickListener(R.id.iv_del) { _, _, position ->
            pictureUrlList.removeAt(position)
            pictureAdapter.notifyDataSetChanged()
        }
        // Only an item whose path is empty, which is the add slot, opens the picker; taps on
        // uploaded images are ignored.
        pictureAdapter.setOnItemClickListener { _, _, position ->
            if (TextUtils.isEmpty(pictureAdapter.data?.get(position))) {
                if (!XXPermissions.isGranted(
                        this,
                        Permission.READ_EXTERNAL_STORAGE,
                        Permission.WRITE_EXTERNAL_STORAGE,
                        Permission.CAMERA
                    )
                ) {
                    requestPermissions(true, 2)
                } else {
                    ImageSelectActivity.start(this, { data ->
                        if (data.size == 1) {
                            // A single selected image is uploaded with fileType 2, which inserts
                            // it into the detail image list.
                            uploadFile(data[0].toString(), 2)
                        }
                    }, true)
                }
            }
        }
        binding.rvInfoImg.adapter = pictureAdapter
        binding.civPice.setOnClickListener(
            /**
             * 选择封面图
             */
            object : OnSingleClickListener() {
                override fun onSingleClick(view: View?) {
                    // The cover cannot be changed in read-only detail mode (TYPE 2).
                    if (getInt("TYPE") == 2) {
                        return
                    }
                    if (!XXPermissions.isGranted(
                            this@CommodityWarehouseDetailsActivity,
                            Permission.READ_EXTERNAL_STORAGE,
                            Permission.WRITE_EXTERNAL_STORAGE,
                            Permission.CAMERA
                        )
                    ) {
                        requestPermissions(true, 1)
                    } else {
                        ImageSelectActivity.start(this@CommodityWarehouseDetailsActivity, { data ->
                            if (data.size == 1) {
                                // fileType 1 makes a successful upload replace imageUrl and the
                                // cover preview.
                                uploadFile(data[0].toString(), 1)
                            }
                        }, true)
                    }
                }
            }
        )
        binding.tvSaoyisao.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                this@CommodityWarehouseDetailsActivity.startActivityForResult(
                    FullScreenQRCodeScanActivity::class.java
                ) { resultCode: Int, data: Intent? ->
                    if (resultCode == RESULT_OK && data != null) {
                        // The scanned text replaces whatever barcode was typed.
                        val result = com.king.camera.scan.CameraScan.parseScanResult(data)
                        binding.etInfoCvTypeTm.setText(result)
                    }
                }
            }
        })
        binding.etInfoCvTypeCj.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // Each tap requests the category tree again and opens a new dialog.
                showCategoryDialog()
            }
        })

        binding.tvVideoSave.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // TYPE：0 新增，1 编辑
                val type = getInt("TYPE")
                // Read-only detail mode, or any TYPE other than 0 or 1, saves nothing.
                if (type != 0 && type != 1) {
                    return
                }

                // Checks run in the order of the messages and stop at the first missing field. The
                // supplier price, contact price and remark fields are optional and are not
                // checked.
                if (imageUrl?.isEmpty() == true) {
                    toast(R.string.please_upload_product_pictures)
                    return
                }
                if (binding.etInfoCvTypeTm.text.isEmpty()) {
                    toast(R.string.please_enter_or_scan_the_barcode_on_the_package)
                    return
                }
                if (binding.etInfoCvSkuName.text.isEmpty()) {
                    toast(R.string.please_enter_the_product_name_)
                    return
                }
                if (binding.etInfoCvTypeCj.text.isEmpty()) {
                    toast(R.string.please_select_the_product_type)
                    return
                }
                if (binding.etInfoCvTypePrice.text.isEmpty()) {
                    toast(R.string.please_enter_the_cost_price)
                    return
                }
                if (binding.etInfoCvTypeTt.text.isEmpty()) {
                    toast(R.string.please_enter_the_purchase_price)
                    return
                }
                if (binding.etInfoCvCommission.text.isEmpty()) {
                    toast(R.string.please_enter_basic_card_pricing)
                    return
                }
                // Appends each non-blank detail image path followed by a comma, skipping the empty
                // add slot.
                val imgList = StringBuilder()
                for (i in 0 until pictureUrlList.size) {
                    if (pictureUrlList[i].trim().isNotEmpty()) {
                        imgList.append(pictureUrlList[i])
                        imgList.append(",")
                    }
                }
                var detailImages = ""
                // The trailing comma is cut off only when the list has more than one entry. For
                // example, ["a", "b", ""] gives "a,b," and then "a,b", while a list holding only
                // the add slot [""] leaves detailImages empty.
                if (pictureUrlList.size > 1) {
                    detailImages = imgList.toString().substring(0, imgList.toString().length - 1)
                }
                if (type == 1) {
                    // Edit mode updates the record loaded earlier, by its id. Category fields come
                    // from selectedNode and categoryName when a new category was picked, and
                    // otherwise from commodityDetail. Money text is multiplied by 100 and rounded:
                    // "0.29" times 100 is 28.999999999999996 as a double, which roundToInt turns
                    // into 29 rather than 28. Blank supplier and contact prices become 0.
                    com.hjq.http.EasyHttp.post(this@CommodityWarehouseDetailsActivity)
                        .api(
                            AreaBaseCommodityDataUpdateApi()
                                .setId(commodityDetail!!.id)
                                .setSkuName(binding.etInfoCvSkuName.text.toString())
                                .setSkuNo(binding.etInfoCvTypeTm.text.toString())
                                .setCategoryId(if (selectedNode == null) commodityDetail!!.categoryId else selectedNode!!.id)
                                .setParentName(if (categoryName == null) commodityDetail!!.parentName else categoryName!!)
                                .setSecondCategory(if (selectedNode == null) commodityDetail!!.secondCategory else selectedNode!!.pid)
                                .setCategoryName(if (selectedNode == null) commodityDetail!!.categoryName else selectedNode!!.name)
                                .setAreaBaseCommodityImageUrl(imageUrl!!)
                                .setAreaBaseCommodityVideoUrl(videoUrl!!)
                                .setAreaBaseCommodityDetailImageUrl(detailImages)
                                .setRemark(binding.etInfoCvRemake.text.toString())
                                .setPrice(if (binding.etInfoCvTypePrice.text.isEmpty()) 0 else (binding.etInfoCvTypePrice.text.toString().toDouble() * 100).roundToInt())
                                .setMallCommission(if (binding.etInfoCvCommission.text.isEmpty()) 0 else (binding.etInfoCvCommission.text.toString().toDouble() * 100).roundToInt())
                                .setDrawbackCost(if (binding.etInfoCvTypeTt.text.isEmpty()) 0 else (binding.etInfoCvTypeTt.text.toString().toDouble() * 100).roundToInt())
                                .setGysPrice(if (binding.etInfoCvGys.text.isEmpty()) 0 else (binding.etInfoCvGys.text.toString().toDouble() * 100).roundToInt())
                                .setContactPrice(if (binding.etInfoCvContact.text.isEmpty()) 0 else (binding.etInfoCvContact.text.toString().toDouble() * 100).roundToInt())
                        )
                        .request(object : com.hjq.http.listener.HttpCallback<HttpData<Void>>(this@CommodityWarehouseDetailsActivity) {
                            override fun onSucceed(data: HttpData<Void>?) {
                                // Shows a two-second confirmation with the server message. The
                                // activity returns RESULT_OK and closes only when that tip is
                                // dismissed.
                                PaySuccessTip.Builder(getActivity())
                                    .setIcon(R.drawable.tips_finish_ic)
                                    .setMessage(data?.message)
                                    .setDuration(2000)
                                    .addOnDismissListener {
                                        setResult(RESULT_OK, null)
                                        finish()
                                    }
                                    .show()
                            }
                        })
                } else {
                    // Add mode takes its category only from selectedNode and categoryName, which
                    // only the category dialog sets. Money fields are converted the same way as in
                    // the update.
                    com.hjq.http.EasyHttp.post(this@CommodityWarehouseDetailsActivity)
                        .api(
                            AreaBaseCommodityDataAddApi()
                                .setSkuName(binding.etInfoCvSkuName.text.toString())
                                .setSkuNo(binding.etInfoCvTypeTm.text.toString())
                                .setCategoryId(selectedNode!!.id)
                                .setParentName(categoryName!!)
                                .setSecondCategory(selectedNode!!.pid)
                                .setCategoryName(selectedNode!!.name)
                                .setAreaBaseCommodityImageUrl(imageUrl!!)
                                .setAreaBaseCommodityVideoUrl(videoUrl!!)
                                .setAreaBaseCommodityDetailImageUrl(detailImages)
                                .setRemark(binding.etInfoCvRemake.text.toString())
                                .setPrice(if (binding.etInfoCvTypePrice.text.isEmpty()) 0 else (binding.etInfoCvTypePrice.text.toString().toDouble() * 100).roundToInt())
                                .setMallCommission(if (binding.etInfoCvCommission.text.isEmpty()) 0 else (binding.etInfoCvCommission.text.toString().toDouble() * 100).roundToInt())
                                .setDrawbackCost(if (binding.etInfoCvTypeTt.text.isEmpty()) 0 else (binding.etInfoCvTypeTt.text.toString().toDouble() * 100).roundToInt())
                                .setGysPrice(if (binding.etInfoCvGys.text.isEmpty()) 0 else (binding.etInfoCvGys.text.toString().toDouble() * 100).roundToInt())
                                .setContactPrice(if (binding.etInfoCvContact.text.isEmpty()) 0 else (binding.etInfoCvContact.text.toString().toDouble() * 100).roundToInt())
                        )
                        .request(object : com.hjq.http.listener.HttpCallback<HttpData<Void>>(this@CommodityWarehouseDetailsActivity) {
                            override fun onSucceed(data: HttpData<Void>?) {
                                PaySuccessTip.Builder(getActivity())
                                    .setIcon(R.drawable.tips_finish_ic)
                                    .setMessage(data?.message)
                                    .setDuration(2000)
                                    .addOnDismissListener {
                                        setResult(RESULT_OK, null)
                                        finish()
                                    }
                                    .show()
                            }
                        })
                }
            }
        })

        if (isStatusBarEnabled()) {
            // 设置沉浸式状态栏
            getStatusBarConfig().init()
            // 标题栏适配状态栏
            if (getTitleBar() != null) {
                com.gyf.immersionbar.ImmersionBar.setTitleBar(this, getTitleBar())
            }
        }
    }

    private fun loadCommodityDetail() {
        // Fetches the record by the ID extra. Nothing on screen changes when the response carries
        // no data.
        com.hjq.http.EasyHttp.post(this).api(
            AreaBaseCommodityDataQueryByIdApi()
                .setId(
                    getLong(
                        "ID"
                    )
                )
        ).request(object :
            com.hjq.http.listener.HttpCallback<HttpData<AreaBaseCommodityDataQueryByIdApi.Bean>>(this) {

            override fun onSucceed(data: HttpData<AreaBaseCommodityDataQueryByIdApi.Bean>?) {
                if (data?.data != null) {
                    // Kept for the update request and also assigned to binding.data for the
                    // layout's bound fields.
                    commodityDetail = data.data
                    binding.data = data.data

                    videoUrl = data.data?.areaBaseCommodityVideoUrl

                    imageUrl = data.data?.areaBaseCommodityImageUrl

                    // The category is shown as parent and child joined by a slash, the same format
                    // the category dialog writes.
                    binding.etInfoCvTypeCj.setText("${data.data?.parentName}/${data.data?.categoryName}")

                    // Stored amounts are in hundredths: dividing by 100 and formatting with two
                    // decimals turns 1234 into "12.34", the reverse of the save conversion. The !!
                    // requires price, drawbackCost and mallCommission to be present.
                    binding.etInfoCvTypePrice.setText(String.format("%.2f", data.data?.price!! / 100.0f))
                    binding.etInfoCvTypeTt.setText(String.format("%.2f", data.data?.drawbackCost!! / 100.0f))
                    binding.etInfoCvCommission.setText(String.format("%.2f", data.data?.mallCommission!! / 100.0f))
                    //详情图
                    if (data.data?.areaBaseCommodityDetailImageUrl?.isNotEmpty() == true) {
                        // Comma-separated detail paths are appended after whatever pictureUrlList
                        // already holds; for example "a,b" adds "a" and "b".
                        val detailPics = data.data?.areaBaseCommodityDetailImageUrl?.split(",")!!
                        for (pic in detailPics) {
                            pictureUrlList.add(pic)
                        }
                    }

                    //判断是跳详情还是编辑
                    when (getInt("TYPE")) {
                        // Edit mode enables every field. The category field stays unfocusable, so
                        // a tap reaches its click listener and opens the category dialog instead
                        // of a keyboard.
                        1 -> {
                            binding.etInfoCvTypeTm.isEnabled = true
                            binding.etInfoCvTypeTm.isFocusable = true

                            binding.etInfoCvSkuName.isEnabled = true
                            binding.etInfoCvSkuName.isFocusable = true

                            binding.etInfoCvTypeCj.isEnabled = true
                            binding.etInfoCvTypeCj.isFocusable = false

                            binding.etInfoCvTypePrice.isEnabled = true
                            binding.etInfoCvTypePrice.isFocusable = true

                            binding.etInfoCvTypeTt.isEnabled = true
                            binding.etInfoCvTypeTt.isFocusable = true

                            binding.etInfoCvCommission.isEnabled = true
                            binding.etInfoCvCommission.isFocusable = true

                            binding.etInfoCvGys.isEnabled = true
                            binding.etInfoCvGys.isFocusable = true

                            binding.etInfoCvContact.isEnabled = true
                            binding.etInfoCvContact.isFocusable = true

                            binding.etInfoCvRemake.isEnabled = true
                            binding.etInfoCvRemake.isFocusable = true

                            binding.videoView.visibility = View.VISIBLE
                            binding.tvHintsVosq.visibility = View.VISIBLE
                            // The add slot goes after the loaded images, which keeps the empty
                            // entry last, as the upload insertion expects.
                            pictureUrlList.add("")
                            pictureAdapter.editable = true
                            pictureAdapter.setData(pictureUrlList)

                            binding.tvVideoSave.visibility = View.VISIBLE
                            // ivCircleA is visible only while there is no cover image; a
                            // successful cover upload hides it.
                            if (data.data?.areaBaseCommodityImageUrl?.isEmpty() == true) {
                                binding.ivCircleA.visibility = View.VISIBLE
                            } else {
                                binding.ivCircleA.visibility = View.GONE
                            }
                            // With no video, frameLayout is shown and tvDeuil hidden; with a video
                            // it is the reverse. deleteVideo and a video upload set the same two
                            // states.
                            if (videoUrl?.isEmpty() == true) {
                                binding.frameLayout.visibility = View.VISIBLE
                                binding.tvDeuil.visibility = View.INVISIBLE
                            } else {
                                binding.frameLayout.visibility = View.INVISIBLE
                                binding.tvDeuil.visibility = View.VISIBLE
                            }
                        }
                        // Detail mode disables every field and hides the scan button and video
                        // prompts. The adapter is made read-only with no add slot, and the save
                        // button is removed.
                        2 -> {
                            binding.etInfoCvTypeTm.isEnabled = false
                            binding.etInfoCvTypeTm.isFocusable = false

                            binding.etInfoCvSkuName.isEnabled = false
                            binding.etInfoCvSkuName.isFocusable = false

                            binding.etInfoCvTypeCj.isEnabled = false
                            binding.etInfoCvTypeCj.isFocusable = false

                            binding.etInfoCvTypePrice.isEnabled = false
                            binding.etInfoCvTypePrice.isFocusable = false

                            binding.etInfoCvTypeTt.isEnabled = false
                            binding.etInfoCvTypeTt.isFocusable = false

                            binding.etInfoCvCommission.isEnabled = false
                            binding.etInfoCvCommission.isFocusable = false

                            binding.etInfoCvGys.isEnabled = false
                            binding.etInfoCvGys.isFocusable = false

                            binding.etInfoCvContact.isEnabled = false
                            binding.etInfoCvContact.isFocusable = false

                            binding.etInfoCvRemake.isEnabled = false
                            binding.etInfoCvRemake.isFocusable = false

                            binding.tvSaoyisao.visibility = View.INVISIBLE
                            binding.videoView.visibility = View.VISIBLE
                            binding.tvHintsVosq.visibility = View.INVISIBLE
                            binding.frameLayout.visibility = View.INVISIBLE
                            binding.tvDeuil.visibility = View.INVISIBLE
                            binding.ivCircleA.visibility = View.GONE
                            pictureAdapter.editable = false
                            pictureAdapter.setData(pictureUrlList)
                            binding.tvVideoSave.visibility = View.GONE

                        }
                    }
                    // The cover and the video are loaded in every mode, including a TYPE that
                    // matches neither branch above.
                    Glide.with(context).load(ImageUrlHelper.fullUrl(data.data?.areaBaseCommodityImageUrl))
                        .into(binding.civPice)
                    // The player gets the full URL while the controller is given the stored path.
                    // The same three steps are repeated after a video upload.
                    binding.videoView.setUrl(ImageUrlHelper.fullUrl(videoUrl))
                    val controller = StandardVideoController(context)
                    controller.addDefaultControlComponent(videoUrl, false)
                    binding.videoView.setVideoController(controller)
                }
            }
        })
    }

    /**
     * 加载并显示分类树形选择弹窗
     */
    private fun showCategoryDialog() {
        // The tree is requested under the fixed categoryRootId each time the dialog is opened.
        com.hjq.http.EasyHttp.get(this)
            .api(ByPidGetListTreeNodeApi().setPid(categoryRootId))
            .request(object : com.hjq.http.listener.HttpCallback<HttpData<List<ByPidGetListTreeNodeApi.Bean>>>(this) {
                override fun onSucceed(result: HttpData<List<ByPidGetListTreeNodeApi.Bean>>) {
                    // result.data must be non-null. The dialog gets the node list and reports the
                    // chosen node together with its path name.
                    CategoryTreeDialog(this@CommodityWarehouseDetailsActivity, result.data!!, null, object : CategoryTreeDialog.OnListener {
                        override fun onSelected(bean: ByPidGetListTreeNodeApi.Bean?, pathName: String?) {
                            // Overwrites any earlier pick; these two fields are what the save
                            // handler sends as category data.
                            selectedNode = bean
                            categoryName = pathName
                            // Uses the same parent/child format as the text set when a record is
                            // loaded.
                            binding.etInfoCvTypeCj.setText("$pathName/${bean!!.name}")
                        }
                    }).show()
                }
            })
    }

    /**
     * 申请存储与相机权限，授权后按 isPictureSelect 打开图片或视频选择
     */
    private fun requestPermissions(isPictureSelect: Boolean, fileType: Int) {
        // Checks the three permissions again through ContextCompat. If all are already granted
        // nothing happens, so callers use this only after their own check has failed.
        val readStorage = androidx.core.content.ContextCompat.checkSelfPermission(context, Permission.READ_EXTERNAL_STORAGE)
        val writeStorage = androidx.core.content.ContextCompat.checkSelfPermission(context, Permission.WRITE_EXTERNAL_STORAGE)
        val camera = androidx.core.content.ContextCompat.checkSelfPermission(context, Permission.CAMERA)
        if (readStorage != android.content.pm.PackageManager.PERMISSION_GRANTED
            || writeStorage != android.content.pm.PackageManager.PERMISSION_GRANTED
            || camera != android.content.pm.PackageManager.PERMISSION_GRANTED
        ) {
            XXPermissions.with(this)
                .permission(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE, Permission.CAMERA)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        if (allGranted) {
                            // isPictureSelect chooses image or video selection. The video branch
                            // always uploads with fileType 4, whatever fileType was passed.
                            if (isPictureSelect) {
                                ImageSelectActivity.start(this@CommodityWarehouseDetailsActivity, { data ->
                                    if (data.size == 1) {
                                        uploadFile(data[0].toString(), fileType)
                                    }
                                }, true)
                            } else {
                                VideoSelectActivity.start(this@CommodityWarehouseDetailsActivity) { data ->
                                    if (data != null && data.size == 1) {
                                        uploadFile(data[0].videoPath, 4)
                                    }
                                }
                            }
                        } else {
                            // When only some permissions are granted, no selector opens.
                            toast("获取部分权限成功，但部分权限未正常授予")
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        // When the system will no longer prompt, the app's permission settings
                        // screen is opened for the denied permissions; otherwise only a message is
                        // shown.
                        if (doNotAskAgain) {
                            toast("被永久拒绝授权，请手动授予位置信息权限")
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(context, permissions)
                        } else {
                            toast("获取位置信息权限失败")
                        }
                    }
                })
        }


    }

    /**
     * 文件上传：服务端要求分片时按返回的分片大小拆分后逐片上传
     */
    private fun uploadFile(filePath: String, fileType: Int) {
        // The upload starts with a request that describes the file: its name, a code from
        // FileBlockSplitter and its size in bytes. The response decides whether the file is split
        // and supplies uploadId, url and blockSize.
        val file = File(filePath)
        com.hjq.http.EasyHttp.post(this)
            .api(
                GetFileBlockReqDataApi()
                    .setFileName(file.getName())
                    .setFileCode(FileBlockSplitter.getFileCode(file))
                    .setFileSize(FileSizeHelper.getFileSize(filePath, FileSizeHelper.SIZE_TYPE_B).toLong())
            )
            .request(object : com.hjq.http.listener.HttpCallback<HttpData<GetFileBlockReqDataApi.Bean>>(this) {
                override fun onSucceed(result: HttpData<GetFileBlockReqDataApi.Bean>) {
                    // Files that are not split are uploaded as block 1 of 1 under the uploadId
                    // from the first response.
                    if (!result.data!!.isSplit) {
                        com.hjq.http.EasyHttp.post(this@CommodityWarehouseDetailsActivity).api(
                            FileBlockUploadApi()
                                .setUploadId(result.data!!.uploadId)
                                .setBlockNo(1)
                                .setBlockNum(1)
                                .setFile(file)
                        )
                            .request(object : com.hjq.http.listener.OnUpdateListener<Void> {
                                fun onSucceed(result: Void, cache: Boolean) {
                                }

                                // The stored path comes from the first response, not from this
                                // upload's result. It is applied to the cover (1), the detail list
                                // (2) or the video (4); any other fileType is ignored.
                                override fun onUpdateSuccess(v: Void?) {
                                    Log.i("TAG", "onUpdateSuccess: 成功")
                                    if (fileType == 1) {
                                        imageUrl = result.data!!.url
                                        Glide.with(context).load(ImageUrlHelper.fullUrl(imageUrl)).into(
                                            binding.civPice
                                        )
                                        binding.ivCircleA.setVisibility(View.GONE)
                                    } else if (fileType == 2) {
                                        // Inserting at size - 1 keeps the empty add slot last,
                                        // e.g. ["a", ""] becomes ["a", "new", ""].
                                        pictureUrlList.add(pictureUrlList.size - 1, result.data!!.url)
                                        pictureAdapter.notifyDataSetChanged()
                                    } else if (fileType == 4) {
                                        // Switches the video area to its has-video state before
                                        // handing the URL to the player.
                                        videoUrl = result.data!!.url
                                        binding.videoView.visibility = View.VISIBLE
                                        binding.tvHintsVosq.visibility = View.INVISIBLE
                                        binding.frameLayout.visibility = View.INVISIBLE
                                        binding.tvDeuil.visibility = View.VISIBLE
                                        binding.videoView.setUrl(ImageUrlHelper.fullUrl(videoUrl))
                                        val controller = StandardVideoController(context)
                                        controller.addDefaultControlComponent(videoUrl, false)
                                        binding.videoView.setVideoController(controller)
                                    }
                                }

                                override fun onUpdateProgressChange(progress: Int) {
                                }

                                // A failed upload leaves imageUrl, pictureUrlList and videoUrl
                                // unchanged.
                                override fun onUpdateFail(e: Exception) {
                                    Log.i("TAG", "onUpdateSuccess: 失败")
                                    toast("上传失败")
                                }
                            })
                    } else {
                        // Split files are cut by FileBlockSplitter into pieces of the block size
                        // the server returned.
                        val blockSize = result.data!!.blockSize
                        FileBlockSplitter.splitFile(File(filePath), blockSize)
                        // The pieces are read back from FileBlockSplitter after splitFile has run
                        // on this file.
                        val split = FileBlockSplitter.getSplitFiles()
                        // All blocks are posted in this loop without waiting for earlier ones to
                        // finish. blockNo counts from 1 and blockNum is the total, so three pieces
                        // go up as 1/3, 2/3 and 3/3.
                        for (i in 0 until split.size) {
                            com.hjq.http.EasyHttp.post(this@CommodityWarehouseDetailsActivity).api(
                                FileBlockUploadApi()
                                    .setUploadId(result.data!!.uploadId)
                                    .setBlockNo(i + 1)
                                    .setBlockNum(split.size)
                                    .setFile(split[i])
                            )
                                .request(object : com.hjq.http.listener.OnUpdateListener<HttpData<String>> {
                                    fun onSucceed(result: HttpData<String>, cache: Boolean) {
                                    }

                                    override fun onUpdateSuccess(str: HttpData<String>) {
                                        Log.i("TAG", "onUpdateSuccess: 成功" + str.data)
                                        // Only the response whose data equals the server's
                                        // merge-complete text applies the path, so the result is
                                        // applied once however many blocks succeed; other
                                        // responses are only logged.
                                        if (str.data == "文件合并完成") {
                                            if (fileType == 1) {
                                                imageUrl = result.data!!.url
                                                Glide.with(context).load(ImageUrlHelper.fullUrl(imageUrl)).into(
                                                    binding.civPice
                                                )
                                                binding.ivCircleA.setVisibility(View.GONE)
                                            } else if (fileType == 2) {
                                                pictureUrlList.add(pictureUrlList.size - 1, result.data!!.url)
                                                pictureAdapter.notifyDataSetChanged()
                                            } else if (fileType == 4) {
                                                videoUrl = result.data!!.url
                                                binding.videoView.visibility = View.VISIBLE
                                                binding.tvHintsVosq.visibility = View.INVISIBLE
                                                binding.frameLayout.visibility = View.INVISIBLE
                                                binding.tvDeuil.visibility = View.VISIBLE
                                                binding.videoView.setUrl(ImageUrlHelper.fullUrl(videoUrl))
                                                val controller = StandardVideoController(context)
                                                controller.addDefaultControlComponent(videoUrl, false)
                                                binding.videoView.setVideoController(controller)
                                            }
                                        }
                                    }

                                    override fun onUpdateProgressChange(progress: Int) {
                                    }

                                    // A failed block shows a message. If no response carries the
                                    // merge text, the path is never applied.
                                    override fun onUpdateFail(e: Exception) {
                                        Log.i("TAG", "onUpdateSuccess: 失败")
                                        toast("上传失败")
                                    }
                                })
                        }
                    }
                }
            })
    }

    override fun onBackPressed() {
        // The player handles back first, and the activity's normal back handling runs only when
        // the player reports that it did not consume the event.
        if (!binding.videoView.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player when the activity is destroyed.
        binding.videoView.release()
    }

    override fun onPause() {
        super.onPause()
        // Playback pauses with the activity, and onResume resumes it.
        binding.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoView.resume()
    }

    /**
     * Instance assigned to binding.click. Its methods work on the same videoUrl and video views as
     * the upload callbacks.
     */
    inner class ClickProxy {
        /**
         * Follows the same check-permissions-then-select flow as the image pickers; a single
         * chosen video is uploaded with fileType 4.
         */
        fun selectVideo() {
            if (!XXPermissions.isGranted(
                    this@CommodityWarehouseDetailsActivity,
                    Permission.READ_EXTERNAL_STORAGE,
                    Permission.WRITE_EXTERNAL_STORAGE,
                    Permission.CAMERA
                )
            ) {
                requestPermissions(false, 4)
            } else {
                VideoSelectActivity.start(this@CommodityWarehouseDetailsActivity) { data ->
                    if (data.size == 1) {
                        uploadFile(data[0].videoPath, 4)
                    }
                }
            }
        }

        fun deleteVideo() {
            // Clearing videoUrl makes the next save send an empty video path. The player is
            // released and the views return to the no-video state that loading sets when there is
            // no video.
            videoUrl = ""
            binding.videoView.release()
            binding.tvDeuil.visibility = View.INVISIBLE
            binding.videoView.visibility = View.INVISIBLE
            binding.tvHintsVosq.visibility = View.VISIBLE
            binding.frameLayout.visibility = View.VISIBLE
        }
    }

}
