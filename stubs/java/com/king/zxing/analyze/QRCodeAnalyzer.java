// Stand-in for zxing-lite (com.king.zxing): decodes a frame (a bitmap here) with zxing core.
package com.king.zxing.analyze;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.DecodeConfig;

public class QRCodeAnalyzer implements Analyzer<Result> {

    private final DecodeConfig config;

    public QRCodeAnalyzer(DecodeConfig config) {
        this.config = config == null ? new DecodeConfig() : config;
    }

    /**
     * The library scans a centre area unless fullAreaScan is set; this stub ignores that flag and
     * always decodes the whole frame.
     */
    @Override
    public void analyze(Bitmap frame, OnAnalyzeListener<Result> listener) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        MultiFormatReader reader = new MultiFormatReader();
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))),
                    config.getHints());
            listener.onSuccess(new AnalyzeResult<>(frame, result));
        } catch (NotFoundException e) {
            listener.onFailure();
        }
    }
}
