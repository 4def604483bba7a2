package com.calmeno.ssfc.app.util;

import android.os.SystemClock;

/** The back-twice exit: a second back press within two seconds of the first may leave. */
public final class ExitGuard {

    private static final long INTERVAL = 2000;

    private static long sLastPressTime = -INTERVAL;

    private ExitGuard() {
    }

    /** True when the previous press was less than two seconds ago; false marks this press as the first. */
    public static boolean canExit() {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastPressTime < INTERVAL) {
            sLastPressTime = -INTERVAL;
            return true;
        }
        sLastPressTime = now;
        return false;
    }
}
