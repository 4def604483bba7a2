package com.calmeno.ssfc.app.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;

import com.calmeno.ssfc.app.config.CharsetConfig;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Addresses of the server's files and the display forms of values.
 * <ul>
 * <li>URLs: a path from the server ("/file-upload-service/files/...") becomes
 * {@code CharsetConfig.getHostUrl() + path}; a full URL (http/https) or a local file stays as it
 * is; null or empty gives "". The many names of {@link #getImageUrl(String)} all do this.</li>
 * <li>Amounts: the server counts money in fen (cents, whole numbers); the screens show yuan with
 * two decimals: 1234 → "12.34". {@link #convertAmount(String)} goes back: "12.34" → 1234.</li>
 * <li>Masks: a mobile shows its first 3 and last 4 digits ("138****0001"), an id number its
 * first 6 and last 4.</li>
 * </ul>
 */
public final class ImageUrlHelper {

    /** Where the server keeps its own pictures (backgrounds, result pictures). */
    static final String STATIC_PATH = "/file-upload-service/files/static/";

    private ImageUrlHelper() {
    }

    // ------------------------------------------------------------------ URLs

    /** The full address of a path from the server. */
    public static String getImageUrl(String path) {
        if (TextUtils.isEmpty(path)) return "";
        String p = path.trim();
        String lower = p.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("file:")
                || lower.startsWith("content:") || isLocalFile(p)) {
            return p;
        }
        String host = CharsetConfig.getHostUrl();
        if (host.endsWith("/")) host = host.substring(0, host.length() - 1);
        return host + (p.startsWith("/") ? p : "/" + p);
    }

    /** Whether the path names a file on this device (a picture just chosen, not yet uploaded). */
    public static boolean isLocalFile(String path) {
        return path != null && path.startsWith("/") && new java.io.File(path).isFile();
    }

    /** The same as {@link #getImageUrl(String)}. */
    public static String buildImageUrl(String path) {
        return getImageUrl(path);
    }

    /** The same as {@link #getImageUrl(String)}. */
    public static String fullUrl(String path) {
        return getImageUrl(path);
    }

    /** The same as {@link #getImageUrl(String)}. */
    public static String getFullUrl(String path) {
        return getImageUrl(path);
    }

    /** The same as {@link #getImageUrl(String)}. */
    public static String getUrl(String path) {
        return getImageUrl(path);
    }

    /** The same as {@link #getImageUrl(String)}. */
    public static String imageUrl(String path) {
        return getImageUrl(path);
    }

    /** The same as {@link #getImageUrl(String)}. */
    public static String resolve(String path) {
        return getImageUrl(path);
    }

    /** The same as {@link #getImageUrl(String)}. */
    public static String resolveUrl(String path) {
        return getImageUrl(path);
    }

    /** The same as {@link #getImageUrl(String)}. */
    public static String toFullUrl(String path) {
        return getImageUrl(path);
    }

    /** The same as {@link #getImageUrl(String)}. */
    public static String toImageUrl(String path) {
        return getImageUrl(path);
    }

    /** The same as {@link #getImageUrl(String)}. */
    public static String toUrl(String path) {
        return getImageUrl(path);
    }

    /** The address of one of the server's own pictures, by file name. */
    public static String getResourceUrl(String name) {
        return getImageUrl(STATIC_PATH + name);
    }

    /** The same as {@link #getResourceUrl(String)}. */
    public static String getStaticImageUrl(String name) {
        return getResourceUrl(name);
    }

    // ------------------------------------------------------------------ amounts

    /** Fen to yuan with two decimals: 1234 → "12.34", -5 → "-0.05". */
    public static String formatPrice(long fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatPrice(int fen) {
        return formatPrice((long) fen);
    }

    /** Null counts as 0. */
    public static String formatPrice(Integer fen) {
        return formatPrice(fen == null ? 0L : (long) fen);
    }

    /** Null counts as 0. */
    public static String formatPrice(Long fen) {
        return formatPrice(fen == null ? 0L : (long) fen);
    }

    /** A fen amount with a fraction (rounded half up to whole fen). Null counts as 0. */
    public static String formatPrice(BigDecimal fen) {
        return fen == null ? formatPrice(0L)
                : fen.movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatPrice(double fen) {
        return formatPrice(BigDecimal.valueOf(fen));
    }

    /** The same as {@link #formatPrice(long)}. */
    public static String formatMoney(long fen) {
        return formatPrice(fen);
    }

    /** The same as {@link #formatPrice(int)}. */
    public static String format(int fen) {
        return formatPrice(fen);
    }

    /** The same as {@link #formatPrice(int)}. */
    public static String getYuan(int fen) {
        return formatPrice(fen);
    }

    /** The same as {@link #formatPrice(long)}. */
    public static String getYuan(long fen) {
        return formatPrice(fen);
    }

    /** The same as {@link #formatPrice(int)}. */
    public static String formatAmount(int fen) {
        return formatPrice(fen);
    }

    /** The same as {@link #formatPrice(long)}. */
    public static String formatAmount(long fen) {
        return formatPrice(fen);
    }

    /**
     * A yuan amount as typed ("12.3", "12.") with two decimals ("12.30", "12.00"); more
     * decimals are cut off, not rounded. Empty or not a number gives "0.00".
     */
    public static String formatAmount(String yuan) {
        return parseYuan(yuan).setScale(2, RoundingMode.DOWN).toPlainString();
    }

    /** A yuan amount as typed to whole fen: "12.34" → 1234 (more decimals are cut off). */
    public static int convertAmount(String yuan) {
        return parseYuan(yuan).movePointRight(2).setScale(0, RoundingMode.DOWN).intValueExact();
    }

    private static BigDecimal parseYuan(String yuan) {
        if (yuan == null) return BigDecimal.ZERO;
        String s = yuan.trim().replace(",", "").replace("¥", "");
        if (s.endsWith(".")) s = s.substring(0, s.length() - 1);
        if (s.isEmpty()) return BigDecimal.ZERO;
        try {
            return new BigDecimal(s);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** A distance in metres: under 1000 as "850m", from 1000 on in km with one decimal ("1.2km"). */
    public static String formatDistance(double metres) {
        if (metres < 1000) return Math.round(metres) + "m";
        return BigDecimal.valueOf(metres).movePointLeft(3).setScale(1, RoundingMode.HALF_UP).toPlainString() + "km";
    }

    // ------------------------------------------------------------------ masks and texts

    /** A mobile with the middle hidden: "13800000001" → "138****0001"; shorter ones as they are. */
    public static String maskMobile(String mobile) {
        if (mobile == null) return "";
        if (mobile.length() < 8) return mobile;
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    /** The same as {@link #maskMobile(String)}. */
    public static String formatMobile(String mobile) {
        return maskMobile(mobile);
    }

    /** The same as {@link #maskMobile(String)}. */
    public static String maskPhone(String mobile) {
        return maskMobile(mobile);
    }

    /** The same as {@link #maskMobile(String)}. */
    public static String formatAccount(String mobile) {
        return maskMobile(mobile);
    }

    /** An id number with the middle hidden: first 6 and last 4 shown; shorter ones as they are. */
    public static String maskIdCard(String idNo) {
        if (idNo == null) return "";
        if (idNo.length() <= 10) return idNo;
        StringBuilder sb = new StringBuilder(idNo.substring(0, 6));
        for (int i = 6; i < idNo.length() - 4; i++) sb.append('*');
        return sb.append(idNo.substring(idNo.length() - 4)).toString();
    }

    /** The same as {@link #maskIdCard(String)}. */
    public static String formatIdCard(String idNo) {
        return maskIdCard(idNo);
    }

    /** The same as {@link #maskIdCard(String)}. */
    public static String formatIdNo(String idNo) {
        return maskIdCard(idNo);
    }

    /** The text, or "" for null. */
    public static String displayText(String text) {
        return text == null ? "" : text;
    }

    /** The same as {@link #displayText(String)}. */
    public static String displayValue(String text) {
        return displayText(text);
    }

    /** "lng,lat" → {lng, lat}; a missing or unreadable part gives 0. */
    public static double[] parseLngLat(String lngLat) {
        double[] values = new double[2];
        if (lngLat == null) return values;
        String[] parts = lngLat.split(",");
        for (int i = 0; i < 2 && i < parts.length; i++) {
            try {
                values[i] = Double.parseDouble(parts[i].trim());
            } catch (NumberFormatException ignored) {
                values[i] = 0;
            }
        }
        return values;
    }

    /** A text size in sp to pixels. */
    public static int toPixelSize(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }
}
