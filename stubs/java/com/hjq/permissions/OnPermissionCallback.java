// Stand-in for XXPermissions (com.hjq.permissions), which the registry doesn't serve: only the members the app calls.
package com.hjq.permissions;

import androidx.annotation.NonNull;

import java.util.List;

/** The answer to {@link XXPermissions#request}. */
public interface OnPermissionCallback {

    /**
     * Called when at least one permission is granted.
     *
     * @param permissions the granted permissions
     * @param all whether every permission asked for is granted
     */
    void onGranted(@NonNull List<String> permissions, boolean all);

    /**
     * Called when at least one permission is denied.
     *
     * @param permissions the denied permissions
     * @param never whether the system won't ask again for one of them (denied for good): only the
     *              settings page ({@link XXPermissions#startPermissionActivity}) can grant it then
     */
    default void onDenied(@NonNull List<String> permissions, boolean never) {}
}
