package com.calmeno.ssfc.app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calmeno.ssfc.app.TestScreens;
import com.calmeno.ssfc.app.TestServer;

import java.time.Duration;
import java.util.List;

/** The start tests' helpers: logging in as the login screen leaves it, time, and what is shown. */
final class StartTestSupport {

    private StartTestSupport() {
    }

    /**
     * Logs in through the login request and keeps what the login screen keeps: the flag, the
     * account, the token (as "Bearer ...") and the Authorization header.
     */
    static String login(String mobile, String password) throws Exception {
        return TestServer.login(mobile, password);
    }

    /** Lets time pass on the main thread (delayed work runs), replies coming in meanwhile. */
    static void pass(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    /** {@link #pass} for use inside a condition. */
    static void passQuietly(long millis) {
        try {
            pass(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** A frame of the activity's window: what a device does before it draws (pre-draw listeners run). */
    static void frame(Activity activity) {
        activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
    }

    /** The next screen of this app the activity started (a permission request is passed over), or null. */
    static Intent nextScreen(Activity activity) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && activity.getPackageName().equals(intent.getComponent().getPackageName())) {
                return intent;
            }
        }
        return null;
    }

    /** The dialog showing on top, or null. */
    static Dialog shownDialog() {
        return TestScreens.shownDialog();
    }

    /** The texts a view tree shows. */
    static List<String> texts(View view) {
        return TestScreens.shownTexts(view);
    }
}
