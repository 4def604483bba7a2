package com.calmeno.ssfc.app.util;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The size of a file (or of a folder and all it holds) in a unit: {@link #SIZE_TYPE_B} 1,
 * {@link #SIZE_TYPE_KB} 2, {@link #SIZE_TYPE_MB} 3, {@link #SIZE_TYPE_GB} 4; {@link #getAutoSize}
 * gives it readable ("1.50MB"). Called statically or on {@link #INSTANCE} (also {@link #DEFAULT},
 * {@link #Companion}).
 */
public final class FileSizeHelper {

    public static final int SIZE_TYPE_B = 1;
    public static final int SIZE_TYPE_KB = 2;
    public static final int SIZE_TYPE_MB = 3;
    public static final int SIZE_TYPE_GB = 4;

    public static final Sizes INSTANCE = new Sizes();
    public static final Sizes DEFAULT = INSTANCE;
    public static final Sizes Companion = INSTANCE;

    private FileSizeHelper() {
    }

    public static double getFileSize(String path, int sizeType) {
        return INSTANCE.getFileSize(path, sizeType);
    }

    /** The same as {@link #getFileSize}. */
    public static double getSize(String path, int sizeType) {
        return INSTANCE.getFileSize(path, sizeType);
    }

    public static String getAutoSize(String path) {
        return INSTANCE.getAutoSize(path);
    }

    public static String formatSize(long bytes) {
        return INSTANCE.formatSize(bytes);
    }

    public static final class Sizes {

        private Sizes() {
        }

        /** The size in the unit, two decimals for KB and up; a missing file gives 0. */
        public double getFileSize(String path, int sizeType) {
            if (path == null) return 0;
            long bytes = sizeOf(new File(path));
            switch (sizeType) {
                case SIZE_TYPE_KB:
                    return round(bytes / 1024.0);
                case SIZE_TYPE_MB:
                    return round(bytes / 1048576.0);
                case SIZE_TYPE_GB:
                    return round(bytes / 1073741824.0);
                default:
                    return bytes;
            }
        }

        /** The same as {@link #getFileSize}. */
        public double getSize(String path, int sizeType) {
            return getFileSize(path, sizeType);
        }

        /** The size in the largest unit that keeps it at 1 or more: "512B", "1.50KB", "2.25MB". */
        public String getAutoSize(String path) {
            return path == null ? "0B" : formatSize(sizeOf(new File(path)));
        }

        /** A byte count made readable as in {@link #getAutoSize}. */
        public String formatSize(long bytes) {
            if (bytes < 1024) return bytes + "B";
            if (bytes < 1048576) return scaled(bytes / 1024.0) + "KB";
            if (bytes < 1073741824) return scaled(bytes / 1048576.0) + "MB";
            return scaled(bytes / 1073741824.0) + "GB";
        }

        private long sizeOf(File file) {
            if (file.isDirectory()) {
                long sum = 0;
                File[] children = file.listFiles();
                if (children != null) for (File child : children) sum += sizeOf(child);
                return sum;
            }
            return file.exists() ? file.length() : 0;
        }

        private static double round(double value) {
            return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
        }

        private static String scaled(double value) {
            return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
        }
    }
}
