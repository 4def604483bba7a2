package com.calmeno.ssfc.app.manager;

import android.app.Activity;
import android.app.Application;

/** The application and its open activities (over {@link ActivityStack}). */
public final class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return ActivityStack.getInstance().getApplication();
    }

    /** Finishes every activity except those of the given classes. */
    @SafeVarargs
    public final void finishAllActivities(Class<? extends Activity>... keep) {
        ActivityStack.getInstance().finishAllActivities(keep);
    }
}
