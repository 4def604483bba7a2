package com.calmeno.ssfc.app.ui.activity.me

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.calmeno.ssfc.app.ui.activity.common.ImageSelectActivity

class PermissionCallback(
    private val activity: WebsiteConversionActivity
) : OnPermissionCallback {
    /**
     * When never is true, the denial is permanent. After the message, the system settings page
     * opens for the denied permissions.
     */
    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        if (never) {
            activity.showMessage("被永久拒绝授权，请手动授予位置信息权限")
            // 如果是被永久拒绝就跳转到应用权限系统设置页面
            XXPermissions.startPermissionActivity(activity.context, permissions)
        } else {
            activity.showMessage("获取位置信息权限失败")
        }
    }

    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        // A partial grant stops here. The picker only opens once every requested permission is
        // granted.
        if (!all) {
            activity.showMessage("获取部分权限成功，但部分权限未正常授予")
            return
        }

        ImageSelectActivity.start(
            activity,
            { data -> onFileSelected(activity, data) },
            true
        )
    }

    companion object {
        /**
         * Follows the same rule as the picker click: only a single selected path is uploaded.
         */
        fun onFileSelected(activity: WebsiteConversionActivity, data: MutableList<String>) {
            if (data.size == 1) {
                activity.uploadFile(data[0].toString())
            }
        }
    }
}
