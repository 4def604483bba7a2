package com.calmeno.ssfc.app.util;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import java.util.Objects;

/** Starts a screen through a result launcher, with one long extra. */
public final class ActivityLauncher {

    private ActivityLauncher() {
    }

    /**
     * Checks that the context and the launcher are there (the names are those of the caller's
     * parameters), then launches {@code clazz} with {@code key} = {@code value}.
     */
    public static void start(Context context, String contextName, ActivityResultLauncher<Intent> launcher,
                             String launcherName, Context packageContext, Class<?> clazz, String key, long value) {
        Objects.requireNonNull(context, contextName);
        Objects.requireNonNull(launcher, launcherName);
        launcher.launch(new Intent(packageContext, clazz).putExtra(key, value));
    }
}
