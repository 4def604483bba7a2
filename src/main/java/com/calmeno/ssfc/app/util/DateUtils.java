package com.calmeno.ssfc.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Dates as the server writes them ("yyyy-MM-dd HH:mm:ss"): formatting a time, days between two. */
public final class DateUtils {

    public static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateUtils() {
    }

    /** A time in milliseconds in the pattern given. */
    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * Whole days from start to end (both "yyyy-MM-dd HH:mm:ss", or just "yyyy-MM-dd"); negative
     * when end is before start. A text that isn't a date throws IllegalArgumentException.
     */
    public static long getDaysBetween(String start, String end) {
        return TimeUnit.MILLISECONDS.toDays(parse(end).getTime() - parse(start).getTime());
    }

    private static Date parse(String text) {
        String pattern = text != null && text.trim().length() <= 10 ? "yyyy-MM-dd" : PATTERN;
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text == null ? "" : text.trim());
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a date: " + text, e);
        }
    }
}
