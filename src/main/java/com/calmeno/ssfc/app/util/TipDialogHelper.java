package com.calmeno.ssfc.app.util;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip;
import com.calmeno.ssfc.app.ui.dialog.TipDialog;

/** Fills a tip builder with icon, message and duration (see {@link TipDialog#configure}). */
public final class TipDialogHelper {

    private TipDialogHelper() {
    }

    public static PaySuccessTip.Builder configure(PaySuccessTip.Builder builder, @DrawableRes int icon,
                                                  @StringRes int message, int duration) {
        return TipDialog.configure(builder, icon, message, duration);
    }
}
