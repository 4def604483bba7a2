// Stand-in for zxing-lite's camera scan (com.king.camera.scan): there is no camera here, so frames
// come only through analyzeFrame (a picture handed in); only the members the app calls.
package com.king.camera.scan;

import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.king.camera.scan.analyze.Analyzer;

/** Runs the analyzer over the frames it is given and reports the first result to the callback. */
public class CameraScan<T> {

    /** The extra the scanner puts the decoded text under. */
    public static final String SCAN_RESULT = "SCAN_RESULT";

    /** Told of each result. */
    public interface OnScanResultCallback<T> {
        void onScanResultCallback(AnalyzeResult<T> result);
    }

    private Analyzer<T> analyzer;
    private OnScanResultCallback<T> callback;
    private boolean analyzeImage = true;
    private boolean playBeep;
    private boolean vibrate;

    /** The decoded text of a scanner's result intent, null when there is none. */
    @Nullable
    public static String parseScanResult(@Nullable Intent data) {
        return data == null ? null : data.getStringExtra(SCAN_RESULT);
    }

    public CameraScan<T> setAnalyzer(Analyzer<T> analyzer) {
        this.analyzer = analyzer;
        return this;
    }

    public CameraScan<T> setOnScanResultCallback(OnScanResultCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    /** Whether frames are analysed (a result usually stops it). */
    public CameraScan<T> setAnalyzeImage(boolean analyze) {
        analyzeImage = analyze;
        return this;
    }

    public boolean isAnalyzeImage() {
        return analyzeImage;
    }

    public CameraScan<T> setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    public CameraScan<T> setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    /** One camera frame: analysed while analysing is on; a result goes to the callback. */
    public void analyzeFrame(Bitmap frame) {
        if (!analyzeImage || analyzer == null || frame == null) {
            return;
        }
        analyzer.analyze(frame, new Analyzer.OnAnalyzeListener<T>() {
            @Override
            public void onSuccess(AnalyzeResult<T> result) {
                if (analyzeImage && callback != null) {
                    callback.onScanResultCallback(result);
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    public void release() {
        analyzeImage = false;
    }
}
