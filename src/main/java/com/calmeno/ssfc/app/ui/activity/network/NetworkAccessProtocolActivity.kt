/*
 * Loads a protocol PDF from the server and shows it in a PDF view. The companion start functions
 * put either an int "TYPE" or a "PROTOCOL_FILE_PATH" string into the Intent. initView finds the
 * view, asks for MANAGE_EXTERNAL_STORAGE on newer SDKs when it is missing, then builds a URL from
 * CharsetConfig.getHostUrl() plus either a fixed path per type or the given path. PdfDownloadTask
 * copies the response into one fixed file in external storage on a background thread, then loads
 * that file into pdfView on the main thread. pdfView must be assigned before any download starts,
 * because onPostExecute reads it with !!.
 */
package com.calmeno.ssfc.app.ui.activity.network

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import com.github.barteksc.pdfviewer.PDFView
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.config.CharsetConfig
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class NetworkAccessProtocolActivity:BaseActivity() {

    /**
     * Assigned at the top of initView and read by PdfDownloadTask.onPostExecute; it stays null
     * until initView runs.
     */
    var pdfView: PDFView? = null

    /**
     * Inner, so onPostExecute can reach the activity's pdfView. It takes the URL string as its
     * argument and yields the saved File, or null when the download failed.
     */
    inner class PdfDownloadTask : AsyncTask<String, Void, File?>() {

        override fun doInBackground(vararg params: String): File? {
            // Only the first argument is read; every execute call in this class passes exactly one
            // URL.
            val pdfUrl = params[0]
            try {
                val url = URL(pdfUrl)
                // The cast relies on the URL being http or https, which holds because every URL
                // here starts with the host URL.
                val urlConnection = url.openConnection() as HttpURLConnection
                try {
                    urlConnection.connect()
                    // The target is always the same file in the root of external storage, so each
                    // download overwrites the previous one. The nested use blocks close both
                    // streams even when copying throws.
                    FileOutputStream(File(Environment.getExternalStorageDirectory(), "downloaded_pdf.pdf")).use { fileOutputStream ->
                        urlConnection.inputStream.use { inputStream ->
                            val buffer = ByteArray(1024)
                            var bytesRead: Int
                            // read returns the number of bytes filled, or -1 at end of stream, and
                            // also assigns bytesRead. A 2500-byte PDF is written in chunks of
                            // 1024, 1024 and 452 bytes.
                            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                                fileOutputStream.write(buffer, 0, bytesRead)
                            }
                        }
                    }
                } finally {
                    // Runs after both streams are closed, whether copying finished or threw.
                    urlConnection.disconnect()
                }
                // A new File for the same path is returned. With HttpURLConnection, an error
                // status such as 404 makes inputStream throw an IOException, so control goes to
                // the catch instead.
                return File(Environment.getExternalStorageDirectory(), "downloaded_pdf.pdf")
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Reached only after an IOException. onPostExecute then does nothing.
            return null
        }

        /**
         * Runs on the main thread. A null result leaves the view empty and shows no message.
         */
        override fun onPostExecute(result: File?) {
            if (result != null) {
                pdfView!!.fromFile(result).load()
            }
        }
    }


    companion object {

        /**
         * 个人入园协议
         * 区域入园协议
         * 商户入园协议
         */
        fun startWithType(context: Context, type: Int) {
            // The int is read back with getInt("TYPE") in initView: 0, 1 and 2 pick the three
            // fixed protocol PDFs, and any other value downloads nothing.
            val intent = Intent(context, NetworkAccessProtocolActivity::class.java)
            intent.putExtra("TYPE", type)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity, such as an application or service context.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * The path is appended directly to CharsetConfig.getHostUrl() with no separator, so it
         * must carry its own leading slash. An empty path falls back to the TYPE branch.
         */
        fun startWithPath(context: Context, protocolFilePath: String) {
            val intent = Intent(context, NetworkAccessProtocolActivity::class.java)
            intent.putExtra("PROTOCOL_FILE_PATH", protocolFilePath)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /** The same as [startWithType]: the screens name it start. */
        fun start(context: Context, type: Int) = startWithType(context, type)

        /** The same as [startWithPath] (the screens' names); no path shows the protocol of type 0. */
        fun startWithFilePath(context: Context, protocolFilePath: String?) = startWithPath(context, protocolFilePath ?: "")

        /**
         * Same as startWithFilePath: the argument is treated as a path under the host URL, not as
         * a full URL.
         */
        fun startWithUrl(context: Context, protocolFilePath: String?) = startWithFilePath(context, protocolFilePath)

        fun startPreview(context: Context, protocolFilePath: String?) = startWithFilePath(context, protocolFilePath)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_network_access_protocol
    }

    override fun initView() {
        pdfView = findViewById(R.id.pdfView)

        // The check applies only above S_V2 (API 32). On older versions, or when the permission is
        // already granted, the else branch starts the download directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 && androidx.core.content.ContextCompat.checkSelfPermission(context, Permission.MANAGE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
                // 如果没有权限，请求权限
                XXPermissions.with(this)
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            // With a partial grant the screen closes instead of downloading.
                            if (!allGranted) {
                                toast("获取部分权限成功，但部分权限未正常授予")
                                finish()
                                return
                            }

                            // A missing or empty path falls back to choosing the PDF by TYPE.
                            if (TextUtils.isEmpty(getString("PROTOCOL_FILE_PATH"))) {
                                val type = getInt("TYPE")
                                // The when has no else branch, so a type outside 0 to 2 starts no
                                // download and the view stays blank.
                                when (type) {
                                    0 -> {
                                        PdfDownloadTask().execute(CharsetConfig.getHostUrl() + "/innetwork_protocol/user_innet_work_protocol.pdf")
                                    }
                                    1 -> {
                                        PdfDownloadTask().execute(CharsetConfig.getHostUrl() + "/innetwork_protocol/area_innet_work_protocol.pdf")
                                    }
                                    2 -> {
                                        PdfDownloadTask().execute(CharsetConfig.getHostUrl() + "/innetwork_protocol/merchant_innet_work_protocol.pdf")
                                    }
                                }
                            } else {
                                PdfDownloadTask().execute(CharsetConfig.getHostUrl() + getString("PROTOCOL_FILE_PATH"))
                            }

                        }
                        // Denial does not finish the activity. It stays open with nothing loaded.
                        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                            if (doNotAskAgain) {
                                toast("被永久拒绝授权，请手动授予位置信息权限")
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(context, permissions)
                            } else {
                                toast("获取位置信息权限失败")
                            }
                        }
                    })
        } else {
            // Same choice of URL as in onGranted, used when no permission request is needed.
            if (TextUtils.isEmpty(getString("PROTOCOL_FILE_PATH"))) {
                val type = getInt("TYPE")
                when (type) {
                    0 -> {
                        PdfDownloadTask().execute(CharsetConfig.getHostUrl() + "/innetwork_protocol/user_innet_work_protocol.pdf")
                    }
                    1 -> {
                        PdfDownloadTask().execute(CharsetConfig.getHostUrl() + "/innetwork_protocol/area_innet_work_protocol.pdf")
                    }
                    2 -> {
                        PdfDownloadTask().execute(CharsetConfig.getHostUrl() + "/innetwork_protocol/merchant_innet_work_protocol.pdf")
                    }
                }
            } else {
                PdfDownloadTask().execute(CharsetConfig.getHostUrl() + getString("PROTOCOL_FILE_PATH"))
            }
        }

    }

    /**
     * Nothing is loaded here; the download is started from initView.
     */
    override fun initData() {

    }
}
