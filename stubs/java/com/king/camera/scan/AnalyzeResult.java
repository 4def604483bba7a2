// Stand-in for zxing-lite's camera scan (com.king.camera.scan): only the members the app calls.
package com.king.camera.scan;

import android.graphics.Bitmap;

/** What the analyzer found in a frame, with the frame's size. */
public class AnalyzeResult<T> {

    private final Bitmap bitmap;
    private final T result;

    public AnalyzeResult(Bitmap bitmap, T result) {
        this.bitmap = bitmap;
        this.result = result;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getImageWidth() {
        return bitmap.getWidth();
    }

    public int getImageHeight() {
        return bitmap.getHeight();
    }

    public T getResult() {
        return result;
    }
}
