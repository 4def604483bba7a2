// Stand-in for zxing-lite (com.king.zxing): only the members the app calls.
package com.king.zxing;

import com.google.zxing.DecodeHintType;

import java.util.Map;

/** What the analyzer decodes (zxing hints) and whether it scans the whole frame. */
public class DecodeConfig {

    private Map<DecodeHintType, Object> hints = DecodeFormatManager.DEFAULT_HINTS;
    private boolean fullAreaScan;

    public DecodeConfig setHints(Map<DecodeHintType, Object> hints) {
        this.hints = hints;
        return this;
    }

    public Map<DecodeHintType, Object> getHints() {
        return hints;
    }

    public DecodeConfig setFullAreaScan(boolean fullAreaScan) {
        this.fullAreaScan = fullAreaScan;
        return this;
    }

    public boolean isFullAreaScan() {
        return fullAreaScan;
    }
}
