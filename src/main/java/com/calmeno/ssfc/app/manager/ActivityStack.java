/*
 * Keeps a list of the app's live activities through lifecycle callbacks: init registers the
 * singleton with the Application, creation appends an activity, resuming moves it to the end, and
 * destruction removes it. The last entry is therefore the most recently resumed one.
 * getTopActivity reads that end, and finishAllActivities finishes every listed activity whose
 * exact class is not in the keep list.
 */
package com.calmeno.ssfc.app.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/** The app's open activities, oldest first (registered by the Application). */
public final class ActivityStack implements Application.ActivityLifecycleCallbacks {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> mActivities = new ArrayList<>();
    private Application mApplication;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /** Starts following the application's activities. */
    public void init(Application application) {
        // Calling init again unregisters from the previous application and forgets its activities,
        // so the callbacks are not registered twice.
        if (mApplication != null) {
            mApplication.unregisterActivityLifecycleCallbacks(this);
        }
        mActivities.clear();
        mApplication = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public Application getApplication() {
        return mApplication;
    }

    /** The activity on top, or null. */
    @Nullable
    public Activity getTopActivity() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    /** Finishes every activity. */
    public void finishAll() {
        finishAllActivities();
    }

    /** Finishes every activity except those of the given classes. */
    @SafeVarargs
    public final void finishAllActivities(Class<? extends Activity>... keep) {
        // Iterates a copy, since a finish may lead to onActivityDestroyed changing the live list.
        for (Activity activity : new ArrayList<>(mActivities)) {
            boolean kept = false;
            for (Class<? extends Activity> clazz : keep) {
                // Exact class match: a subclass of a kept class is still finished.
                if (activity.getClass() == clazz) {
                    kept = true;
                    break;
                }
            }
            // An activity that is already finishing is skipped rather than finished twice.
            if (!kept && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // the resumed activity goes on top
        if (mActivities.remove(activity)) {
            // An activity that resumes without having been recorded, for example one created
            // before init, is not added here.
            mActivities.add(activity);
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        mActivities.remove(activity);
    }
}
