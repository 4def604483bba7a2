/*
 * Runs a full-screen camera QR scanner. It sets up the scanning library to beep on a hit and to
 * decode only QR codes across the whole frame, and it colours the viewfinder's points and laser
 * with the app accent colour. On the first decoded result it stops analysing frames, marks the
 * code's centre on the viewfinder, returns the decoded text to the caller under
 * CameraScan.SCAN_RESULT with RESULT_OK, and closes.
 */
package com.calmeno.ssfc.app.ui.activity.common;

import android.content.Intent;
import android.graphics.Point;

import com.calmeno.ssfc.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.CameraScan;

import java.util.Collections;

import com.king.zxing.DecodeFormatManager;

import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

public class FullScreenQRCodeScanActivity extends com.king.zxing.BarcodeCameraScanActivity {
    @Override
    public int getLayoutId() {
        return super.getLayoutId();
    }

    @Override
    public void initCameraScan(@NonNull CameraScan<Result> builder) {
        super.initCameraScan(builder);
        builder.setPlayBeep(true);
    }

    @Nullable
    @Override
    public com.king.camera.scan.analyze.Analyzer<Result> createAnalyzer() {
        com.king.zxing.DecodeConfig scanEngineConfig = new com.king.zxing.DecodeConfig();
        // The QR-only hints limit which formats the decoder tries. Full-area scan decodes the
        // whole camera image rather than only the framed region.
        scanEngineConfig.setHints(DecodeFormatManager.QR_CODE_HINTS)
                .setFullAreaScan(true);
        return new com.king.zxing.analyze.QRCodeAnalyzer(scanEngineConfig);
    }

    @Override
    public void initUI() {
        super.initUI();
        viewfinderView.setViewfinderStyle(1);
        viewfinderView.setPointColor(getResources().getColor(R.color.common_accent_color));
        viewfinderView.setLaserColor(getResources().getColor(R.color.common_accent_color));
    }

    /**
     * 显示平均点的位置
     */
    public void showAveragePoint(@NonNull AnalyzeResult<Result> result) {
        // The marker is the mean of the decoder's result points, converted from camera-image
        // pixels into viewfinder pixels. For example, points (100,200) and (300,400) average to
        // (200,300) before the transform.
        int imageWidth = result.getImageWidth();
        int imageHeight = result.getImageHeight();
        float averageX = 0;
        float averageY = 0;
        ResultPoint[] points = result.getResult()
                .getResultPoints();
        int pointsSize = points.length;
        // If the result carries no points, nothing is drawn, which also avoids dividing by zero.
        if (pointsSize > 0) {
            for (int i = 0; i < points.length; i++) {
                averageX += points[i].getX();
                averageY += points[i].getY();
            }
            Point point = com.king.camera.scan.util.PointUtils.transform((int) (averageX / pointsSize), (int) (averageY / pointsSize), imageWidth, imageHeight, viewfinderView.getWidth(), viewfinderView.getHeight());
            viewfinderView.showResultPoints(Collections.singletonList(point));
        }
    }

    @Override
    public void onScanResultCallback(@NonNull AnalyzeResult<Result> result) {
        // Analysis is turned off first so that frames arriving while the activity finishes cannot
        // deliver a second result.
        getCameraScan().setAnalyzeImage(false);
        showAveragePoint(result);
        Intent intent = new Intent();
        intent.putExtra(CameraScan.SCAN_RESULT, result.getResult().getText());
        setResult(RESULT_OK, intent);
        finish();
    }
}
