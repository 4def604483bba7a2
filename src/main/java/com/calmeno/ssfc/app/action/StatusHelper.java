/*
 * Static forms of the StatusAction states, taking the screen as the first argument, so an override
 * can hand a state on without calling a default of the interface itself. Each method makes one
 * call on the given action; a null action throws.
 */
package com.calmeno.ssfc.app.action;

import android.graphics.drawable.Drawable;

import com.calmeno.ssfc.app.widget.StatusLayout;

/** The states of a {@link StatusAction} screen, for overrides that hand them on. */
public final class StatusHelper {

    private StatusHelper() {
    }

    public static void onRetryLoad(StatusAction action) {
        action.showLoading();
    }

    public static void onStatusCode(StatusAction action, int code) {
        action.showLoading(code);
    }

    /**
     * Hides the status layout, as StatusCallback.onErrorState does.
     */
    public static void onErrorState(StatusAction action) {
        action.showComplete();
    }

    public static void onEmptyState(StatusAction action) {
        action.showEmpty();
    }

    public static void onStatusAction(StatusAction action, StatusLayout.ActionListener listener) {
        action.showError(listener);
    }

    /**
     * statusType becomes the drawable id and buttonLabel the string id.
     */
    public static void showStatusWithCode(StatusAction action, int statusType, int buttonLabel, StatusLayout.ActionListener listener) {
        action.showLayout(statusType, buttonLabel, listener);
    }

    public static void showStatusView(StatusAction action, Drawable icon, CharSequence message, StatusLayout.ActionListener listener) {
        action.showLayout(icon, message, listener);
    }
}
