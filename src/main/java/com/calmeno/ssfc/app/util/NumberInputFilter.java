package com.calmeno.ssfc.app.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets a field take a decimal number only: digits, one point, at most two decimals. A point
 * typed first becomes "0.".
 */
public class NumberInputFilter implements InputFilter {

    private final int decimals;

    public NumberInputFilter() {
        this(2);
    }

    public NumberInputFilter(int decimals) {
        this.decimals = decimals;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String insert = source.subSequence(start, end).toString();
        String result = dest.subSequence(0, dstart) + insert + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) return null;
        if (result.equals(".")) return "0.";
        if (!result.matches("\\d*(\\.\\d{0," + decimals + "})?")) return "";
        return null;
    }
}
