package com.calmeno.ssfc.app.util;

import android.widget.TextView;

/** The length of what a text field holds. */
public final class TextUtils2 {

    private TextUtils2() {
    }

    /** The number of characters in the field; a null field or text counts 0. */
    public static int textLength(TextView view) {
        if (view == null || view.getText() == null) return 0;
        return view.getText().length();
    }

    /** The same as {@link #textLength(TextView)}. */
    public static int getTextLength(TextView view) {
        return textLength(view);
    }

    /** The same as {@link #textLength(TextView)}. */
    public static int lengthOf(TextView view) {
        return textLength(view);
    }
}
