package com.calmeno.ssfc.app.ui.dialog;

import android.content.Context;

/** The date picker ({@link DateDialog}) under another name. */
public final class DatePickerDialog {

    private DatePickerDialog() {
    }

    public static class Builder extends DateDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }

    /** {@link DateDialog.OnListener} under this name. */
    public interface OnListener extends DateDialog.OnListener {
    }

    /** {@link DateDialog.OnListener} under this name. */
    public interface OnDateListener extends DateDialog.OnListener {
    }
}
