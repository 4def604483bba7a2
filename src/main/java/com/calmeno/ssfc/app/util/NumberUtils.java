package com.calmeno.ssfc.app.util;

import android.widget.TextView;

/** The number in a text field. */
public final class NumberUtils {

    private NumberUtils() {
    }

    /** The field's text as a number; empty or not a number gives 0. */
    public static double getNumber(TextView view) {
        if (view == null || view.getText() == null) return 0;
        String text = view.getText().toString().trim();
        if (text.isEmpty()) return 0;
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The same as {@link #getNumber(TextView)}. */
    public static double parseDouble(TextView view) {
        return getNumber(view);
    }

    /** The same as {@link #getNumber(TextView)}. */
    public static double toDouble(TextView view) {
        return getNumber(view);
    }
}
