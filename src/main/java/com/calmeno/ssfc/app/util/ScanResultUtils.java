package com.calmeno.ssfc.app.util;

import android.content.Intent;

import com.king.camera.scan.CameraScan;

/** Reads the scanner's answer (FullScreenQRCodeScanActivity's result intent). */
public final class ScanResultUtils {

    private ScanResultUtils() {
    }

    /** The decoded text of the QR code, or null when there is none (CameraScan.parseScanResult). */
    public static String parseResult(Intent data) {
        return CameraScan.parseScanResult(data);
    }
}
