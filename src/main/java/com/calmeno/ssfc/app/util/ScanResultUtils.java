package com.calmeno.ssfc.app.util;

import android.content.Intent;

import androidx.annotation.Nullable;

/** Reads the scanner's answer (FullScreenQRCodeScanActivity's result intent). */
public final class ScanResultUtils {

    /** The extra the scanner puts the decoded text under (zxing-lite's CameraScan.SCAN_RESULT). */
    public static final String SCAN_RESULT = "SCAN_RESULT";

    private ScanResultUtils() {
    }

    /** The decoded text of the QR code, or null when there is none. */
    public static String parseResult(@Nullable Intent data) {
        return data == null ? null : data.getStringExtra(SCAN_RESULT);
    }
}
