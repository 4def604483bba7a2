package com.calmeno.ssfc.app.ui.dialog;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * Short ways to fill a {@link PaySuccessTip.Builder}: icon, message and duration in one call.
 * The helpers return the builder, for more settings and show().
 */
public final class TipDialog {

    private TipDialog() {
    }

    /** A {@link PaySuccessTip.Builder} under this name. */
    public static class Builder extends PaySuccessTip.Builder {
        public Builder(Context context) {
            super(context);
        }
    }

    /** Sets the tip's icon, message and duration. */
    public static PaySuccessTip.Builder configure(PaySuccessTip.Builder builder, @DrawableRes int icon,
                                                  @StringRes int message, int duration) {
        return builder.setIcon(icon).setMessage(message).setDuration(duration);
    }

    /** The same as {@link #configure}. */
    public static PaySuccessTip.Builder build(PaySuccessTip.Builder builder, @DrawableRes int icon,
                                              @StringRes int message, int duration) {
        return configure(builder, icon, message, duration);
    }

    /** The same as {@link #configure}. */
    public static PaySuccessTip.Builder create(PaySuccessTip.Builder builder, @DrawableRes int icon,
                                               @StringRes int message, int duration) {
        return configure(builder, icon, message, duration);
    }

    /** The same as {@link #configure}. */
    public static PaySuccessTip.Builder createTip(PaySuccessTip.Builder builder, @DrawableRes int icon,
                                                  @StringRes int message, int duration) {
        return configure(builder, icon, message, duration);
    }

    /** The same as {@link #configure}. */
    public static PaySuccessTip.Builder setup(PaySuccessTip.Builder builder, @DrawableRes int icon,
                                              @StringRes int message, int duration) {
        return configure(builder, icon, message, duration);
    }

    /** The same as {@link #configure} (it does not show the tip: call show() on the result). */
    public static PaySuccessTip.Builder show(PaySuccessTip.Builder builder, @DrawableRes int icon,
                                             @StringRes int message, int duration) {
        return configure(builder, icon, message, duration);
    }
}
