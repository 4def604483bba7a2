// Stand-in for zxing-lite's camera scan (com.king.camera.scan): only the members the app calls.
package com.king.camera.scan.util;

import android.graphics.Point;

public final class PointUtils {

    private PointUtils() {
    }

    /** A point of the source (frame) size scaled to the destination (view) size. */
    public static Point transform(int x, int y, int srcWidth, int srcHeight, int destWidth, int destHeight) {
        float scaleX = srcWidth == 0 ? 1 : (float) destWidth / srcWidth;
        float scaleY = srcHeight == 0 ? 1 : (float) destHeight / srcHeight;
        return new Point((int) (x * scaleX), (int) (y * scaleY));
    }
}
