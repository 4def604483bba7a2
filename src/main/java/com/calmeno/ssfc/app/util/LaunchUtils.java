package com.calmeno.ssfc.app.util;

import android.content.Context;

/**
 * desc   : 打开别的应用：地图导航、拨号（同 {@link PhoneCallHelper}）
 */
public final class LaunchUtils {

    private LaunchUtils() {
    }

    /** Opens a map app on the point (lat, lng) with the place's name. */
    public static void navigate(Context context, String name, double lat, double lng) {
        PhoneCallHelper.navigate(context, name, lat, lng);
    }

    /** Opens the dialler with the number filled in. */
    public static void dial(Context context, String mobile) {
        PhoneCallHelper.callPhone(context, mobile);
    }
}
