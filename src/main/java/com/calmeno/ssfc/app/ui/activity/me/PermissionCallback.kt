/*
 * Receives the result of the storage and camera permission request made from the protocol link in
 * AuditMerchantActivity. When every permission is granted, it opens the protocol file of the
 * loaded merchant. A partial grant or a denial only shows a toast, and a permanent denial also
 * opens the app's permission settings.
 */
package com.calmeno.ssfc.app.ui.activity.me

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.calmeno.ssfc.app.ui.activity.network.NetworkAccessProtocolActivity

class PermissionCallback(private val activity: AuditMerchantActivity) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        // After a partial grant the protocol stays closed until the link is tapped again.
        if (!allGranted) {
            activity.toast("获取部分权限成功，但部分权限未正常授予")
            return
        }
        // The path comes from the loaded merchant's protocol file.
        val path = activity.merchantInfo?.protocolFilePath
        // With no merchant loaded or an empty path, the grant ends here without any message.
        if (path.isNullOrEmpty()) return
        NetworkAccessProtocolActivity.startWithPath(activity.activity,path)

    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        if (never) {
            activity.toast("被永久拒绝授权，请手动授予位置信息权限")
            //如果是被永久拒绝就跳转到应用权限系统设置页面
            XXPermissions.startPermissionActivity(activity.getContext(), permissions)
        } else {
            activity.toast("获取位置信息权限失败")
        }
    }
}
