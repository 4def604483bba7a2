// Stand-in for zxing-lite's camera scan (com.king.camera.scan): frames are plain bitmaps here
// (no camera); only the members the app calls.
package com.king.camera.scan.analyze;

import android.graphics.Bitmap;

import com.king.camera.scan.AnalyzeResult;

/** Looks for a result in a frame. */
public interface Analyzer<T> {

    void analyze(Bitmap frame, OnAnalyzeListener<T> listener);

    interface OnAnalyzeListener<T> {
        void onSuccess(AnalyzeResult<T> result);

        void onFailure();
    }
}
