/*
 * Opens the image picker when the product image is tapped, but only if storage read, storage write
 * and camera permissions are all held. Otherwise it asks the activity to request them.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.view.View
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.calmeno.ssfc.app.ui.activity.common.ImageSelectActivity
import com.calmeno.ssfc.app.util.OnSingleClickListener

class PickImageClickListener(
    private val activity: WebsiteConversionActivity
) : OnSingleClickListener() {
    override fun onSingleClick(view: View?) {
        if (!XXPermissions.isGranted(
                activity,
                Permission.READ_EXTERNAL_STORAGE,
                Permission.WRITE_EXTERNAL_STORAGE,
                Permission.CAMERA
            )
        ) {
            // This tap ends here. Once all three permissions are granted, the picker opens from
            // the activity's PermissionCallback instead.
            activity.requestStoragePermissions()
            return
        }

        ImageSelectActivity.start(
            activity,
            { data -> onImageSelected(activity, data) },
            true
        )
    }

    companion object {
        fun onImageSelected(activity: WebsiteConversionActivity, data: MutableList<String>) {
            // A selection of zero or several paths is ignored. Only one path is uploaded.
            if (data.size == 1) {
                activity.uploadFile(data[0].toString())
            }
        }
    }
}
