package com.calmeno.ssfc.app.util;

/**
 * desc   : 经纬度文本的解析
 */
public final class LocationUtils {

    private LocationUtils() {
    }

    /** "lng,lat" as the server stores it (e.g. "102.834,24.882") to {lng, lat}. */
    public static double[] parse(String lngLat) {
        return ImageUrlHelper.parseLngLat(lngLat);
    }
}
