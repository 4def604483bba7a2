/*
 * Gives the StatusAction states the other names the screens call them by. Each default makes one
 * call to a StatusAction method and adds nothing of its own, so a screen's getStatusLayout() is
 * still the only thing it must supply.
 */
package com.calmeno.ssfc.app.action;

import android.graphics.drawable.Drawable;

import com.calmeno.ssfc.app.widget.StatusLayout;

/**
 * {@link StatusAction} under the other names the screens use for its states (each default
 * does what its {@link StatusAction} counterpart does).
 */
public interface StatusCallback extends StatusAction {

    default void showLoadingStatus() {
        showLoading();
    }

    /**
     * The id is passed on as the loading animation resource, not as a text.
     */
    default void showStatusMessage(int messageId) {
        showLoading(messageId);
    }

    default void hideStatus() {
        showComplete();
    }

    default void showEmptyStatus() {
        showEmpty();
    }

    default void showCustomStatus(StatusLayout.OnRetryListener listener) {
        showError(listener);
    }

    default void showStatusWithImage(int imageId, int messageId, StatusLayout.OnRetryListener listener) {
        showLayout(imageId, messageId, listener);
    }

    default void showStatusWithIcon(Drawable drawable, CharSequence message, StatusLayout.OnRetryListener listener) {
        showLayout(drawable, message, listener);
    }

    default void onRetryLoad() {
        showLoading();
    }

    default void onStatusCode(int code) {
        showLoading(code);
    }

    /**
     * Despite its name it hides the status layout and returns to the content.
     */
    default void onErrorState() {
        showComplete();
    }

    default void onEmptyState() {
        showEmpty();
    }

    /**
     * The listener is handed to showError, so a tap on the error state calls it.
     */
    default void onStatusAction(StatusLayout.ActionListener listener) {
        showError(listener);
    }

    /**
     * statusType is used as the drawable id and buttonLabel as the string id of showLayout.
     */
    default void showStatusWithCode(int statusType, int buttonLabel, StatusLayout.ActionListener listener) {
        showLayout(statusType, buttonLabel, listener);
    }

    default void showStatusView(Drawable icon, CharSequence message, StatusLayout.ActionListener listener) {
        showLayout(icon, message, listener);
    }

    default void onEmpty() {
        showEmpty();
    }

    default void showEmptyState() {
        showEmpty();
    }
}
