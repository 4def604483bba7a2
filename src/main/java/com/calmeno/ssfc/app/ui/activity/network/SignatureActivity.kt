/*
 * Lets the user draw a signature, saves it as a PNG in the shared Pictures collection, uploads it,
 * and returns the server's file URL to the caller. SignatureActions.save runs saveSignature and
 * saveBitmap, which leave either signatureUri (Android Q and up, through MediaStore) or filePath
 * (older versions, a direct file). save then turns that into a filesystem path for startUpload.
 * startUpload first sends the file's name, MD5 and size, and the reply decides between one
 * whole-file upload and a split into blocks. The upload callbacks set signaturePath, set RESULT_OK
 * with a SIGNATURE_PATH extra, and finish the activity.
 */
package com.calmeno.ssfc.app.ui.activity.network

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import androidx.databinding.DataBindingUtil
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.FileBlockUploadApi
import com.calmeno.ssfc.app.http.api.GetFileBlockReqDataApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.databinding.ActivitySignatureBinding
import com.calmeno.ssfc.app.util.FileBlockSplitter
import com.calmeno.ssfc.app.util.FileSizeHelper
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.Locale

class SignatureActivity : BaseActivity() {

    /**
     * The content view is set on the first read of binding, not in onCreate.
     */
    val binding by lazy { DataBindingUtil.setContentView<ActivitySignatureBinding>(getActivity(), R.layout.activity_signature) }

    /**
     * Set by saveBitmap only on Android Q and up, and only after the bitmap has been written.
     */
    private var signatureUri: Uri? = null
    /**
     * Set by saveBitmap on either branch once writing succeeds; on Q and up it holds the URI's
     * path, not a file path.
     */
    private var filePath: String? = null
    /**
     * Filled by the upload callbacks with the server's fileUrl just before the result intent is
     * built.
     */
    var signaturePath: String = ""

    /**
     * Bound to the layout through binding.setClick in initListeners.
     */
    inner class SignatureActions {
        fun clear() {
            binding.signaturePad.clear()
        }

        fun save() {
            if (saveSignature(binding.signaturePad.signatureBitmap)) {
                // A non-null URI means the MediaStore branch ran, so its real file location must
                // be looked up.
                if(signatureUri != null){
                    val realPath = getRealPathFromUri(this@SignatureActivity, signatureUri)
                    startUpload(realPath!!) // With assumed not-null
                }else{
                    startUpload(filePath!!)
                }
            }
            // Runs whether or not saving succeeded, so a failed save also discards the drawing.
            binding.signaturePad.clear()
       }
    }

    // Save signature method
    fun saveSignature(signatures: Bitmap): Boolean {
        return try {
            // The name comes from the current time in milliseconds, e.g. 1234 gives
            // Signature_1234.png.
            val fileName = String.format(Locale.CHINA, "Signature_%d.png", System.currentTimeMillis())
            // Success means saveBitmap returned a non-null filePath.
            saveBitmap(this, fileName, signatures) != null
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    // Save bitmap to storage
    fun saveBitmap(context: Context, fileName: String, bitmap: Bitmap): String? {
        // Reset first so that values from an earlier save cannot be reused if this save fails.
        filePath = null
        signatureUri = null
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            try {
                val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                // mkdir creates only the last directory level; if it fails, nothing is written and
                // null is returned.
                if (directory.exists() || directory.mkdir()) {
                    val file = File(directory, fileName)
                    // use closes the stream even when compress throws; filePath is set only if
                    // compress and flush complete.
                    FileOutputStream(file).use { stream ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                        stream.flush()
                        filePath = file.absolutePath
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            // insert can return null, in which case nothing is written and the method returns
            // null.
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            uri?.let {
                var outputStream: OutputStream? = null
                try {
                    outputStream = context.contentResolver.openOutputStream(it)
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream!!)
                    outputStream!!.flush()
                    signatureUri = it
                    filePath = it.path
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    try {
                        outputStream?.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // Null means no copy of the bitmap was stored.
        return filePath
    }

    override fun initListeners() {
        binding.setClick(SignatureActions())
        binding.signaturePad.setOnSignedListener(SignaturePadListener())
    }

    override fun getMenuId(): Int = 0

    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun startUpload(path: String) {
        val file = File(path)

        EasyHttp.post(this)
            .api(
                GetFileBlockReqDataApi().setFileName(file.name)
                    .setFileMd5(FileBlockSplitter.getFileMd5(file))
                    .setFileSize(FileSizeHelper.getFileSize(path, 1).toLong())
            ).request(object : HttpCallback<HttpData<GetFileBlockReqDataApi.Bean>>(this@SignatureActivity) {
                override fun onSucceed(result: HttpData<GetFileBlockReqDataApi.Bean>) {
                    // The !! throws if the reply carries no data.
                    result.data!!.let { fileBlock ->
                        if (!fileBlock.isChunked) { // If not chunked upload
                            EasyHttp.post(this@SignatureActivity)
                                .api(
                                    FileBlockUploadApi().setFileCode(result.data!!.fileCode)
                                        .setBlockNo(1)
                                        .setBlockNum(1)
                                        .setFile(file) // Use the file directly
                                ) .request(UploadSuccessCallback(this@SignatureActivity, result))
                        } else { // If chunked upload
                            // The server chooses blockSize. getBlockFiles takes no argument, so it
                            // reads the splitter's own state, which is why splitFile must run
                            // first.
                            val blockSize = fileBlock.blockSize
                            FileBlockSplitter.splitFile(
                                File(path),
                                blockSize
                            ) // Use the correct file path for splitting
                            val fileBlocks = FileBlockSplitter.getBlockFiles()

                            // Send each block one by one
                            for (blockNo in fileBlocks.indices) {
                                // Each block is posted in the loop without waiting for earlier
                                // replies. For example, 3 blocks go out as 1/3, 2/3 and 3/3. Only
                                // a MergeCallback reply reporting the merge as complete finishes
                                // the activity.
                                EasyHttp.post(this@SignatureActivity)
                                    .api(
                                        FileBlockUploadApi().setFileCode(result.data!!.fileCode)
                                            .setBlockNo(blockNo + 1)  // BlockNo starts from 1
                                            .setBlockNum(fileBlocks.size)
                                            .setFile(fileBlocks[blockNo]) // Directly pass the file block
                                    ) .request(MergeCallback(this@SignatureActivity, result))
                            }
                        }
                    }
                }
            })
    }

    /**
     * Reads the DATA column from the first row of the query. It returns null if the cursor is null
     * or has no rows.
     */
    fun getRealPathFromUri(context: Context, uri: Uri?): String? {
        var realPath: String? = null
        // The !! throws on a null URI; save calls this only after checking signatureUri for null.
        val cursor = context.contentResolver.query(uri!!, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
        cursor?.let {
            val columnIndex: Int = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            if (it.moveToFirst()) {
                realPath = it.getString(columnIndex)
            }
            it.close()
        }
        return realPath
    }
}
