// Stand-in for XXPermissions (com.hjq.permissions), which the registry doesn't serve: only the members the app calls.
package com.hjq.permissions;

/** Names of the permissions the app asks for (the android.Manifest.permission strings). */
public final class Permission {

    /** A special permission (Android 11+): granted on the system's "all files access" page. */
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    public static final String CAMERA = "android.permission.CAMERA";
    public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    public static final String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";

    private Permission() {}
}
