/*
 * Moves a screen's StatusLayout between loading, empty, error and content states, always reaching
 * it through getStatusLayout(). The empty and error states go through showLayout(int, int,
 * listener), which turns resource ids into a drawable and a string and hands them to
 * showLayout(Drawable, CharSequence, listener). That method sets icon, hint and retry listener
 * together, so each state replaces what the last one set. showComplete only hides the layout.
 */
package com.calmeno.ssfc.app.action;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.widget.StatusLayout;

/** A screen with a {@link StatusLayout}: loading, empty, error and content states. */
public interface StatusAction {

    /**
     * Only showComplete checks this for null; every other default uses the layout straight away.
     */
    StatusLayout getStatusLayout();

    default void showLoading() {
        showLoading(0);
    }

    /**
     * id goes to setAnimResource; showLoading() passes 0. The hint and retry listener are cleared
     * so an earlier error's text and tap don't stay on the loading view.
     */
    default void showLoading(int id) {
        StatusLayout layout = getStatusLayout();
        layout.show();
        layout.setAnimResource(id);
        layout.setHint("");
        layout.setOnRetryListener(null);
    }

    /** Back to the content. */
    default void showComplete() {
        StatusLayout layout = getStatusLayout();
        // With no layout, or a layout already hidden, there is nothing to do.
        if (layout == null || !layout.isShow()) {
            return;
        }
        layout.hide();
    }

    default void showEmpty() {
        showLayout(R.drawable.status_empty_ic, R.string.status_layout_no_data, null);
    }

    /** The error state: no network, or the request failed; a tap retries. */
    default void showError(StatusLayout.OnRetryListener listener) {
        StatusLayout layout = getStatusLayout();
        Context context = layout.getContext();
        // When the ConnectivityManager can't be obtained, the network check is skipped and the
        // request-error state is shown.
        ConnectivityManager manager = ContextCompat.getSystemService(context, ConnectivityManager.class);
        if (manager != null) {
            NetworkInfo info = manager.getActiveNetworkInfo();
            // No active network, or one that isn't connected, counts as offline and gets the
            // network icon and text.
            if (info == null || !info.isConnected()) {
                showLayout(R.drawable.status_network_ic, R.string.status_layout_error_network, listener);
                return;
            }
        }
        showLayout(R.drawable.status_error_ic, R.string.status_layout_error_request, listener);
    }

    default void showLayout(@DrawableRes int drawableId, @StringRes int stringId, StatusLayout.OnRetryListener listener) {
        StatusLayout layout = getStatusLayout();
        Context context = layout.getContext();
        showLayout(ContextCompat.getDrawable(context, drawableId), context.getString(stringId), listener);
    }

    /**
     * Shows the layout before filling it; a null listener leaves no retry action.
     */
    default void showLayout(Drawable drawable, CharSequence hint, StatusLayout.OnRetryListener listener) {
        StatusLayout layout = getStatusLayout();
        layout.show();
        layout.setIcon(drawable);
        layout.setHint(hint);
        layout.setOnRetryListener(listener);
    }
}
