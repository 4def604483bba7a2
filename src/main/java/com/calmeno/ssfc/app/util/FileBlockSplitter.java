package com.calmeno.ssfc.app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

/**
 * The block upload's file side: {@code split} cuts a file into pieces of the server-given block
 * size (in order, the last one shorter), {@code getBlocks} hands out the pieces of the last split,
 * and {@code getFileMd5} gives a file's MD5 as 32 lower-case hex digits (the check code the server
 * is told before an upload). The pieces are files in the system's temporary folder.
 * <p>
 * Called statically ({@code FileBlockSplitter.split(...)}) or on the one {@link Splitter}, which
 * is also reached as {@link #INSTANCE}, {@link #DEFAULT} and {@link #Companion}. Several names
 * stand for each action.
 */
public final class FileBlockSplitter {

    /** The splitter; it keeps the blocks of its last split. */
    public static final Splitter Companion = new Splitter();
    public static final Splitter INSTANCE = Companion;
    public static final Splitter DEFAULT = Companion;

    private FileBlockSplitter() {
    }

    public static void split(File file, long blockSize) {
        Companion.split(file, blockSize);
    }

    public static void split(File file, int blockSize) {
        Companion.split(file, blockSize);
    }

    /** The same as {@link #split}. */
    public static void splitFile(File file, long blockSize) {
        Companion.split(file, blockSize);
    }

    public static void splitFile(File file, int blockSize) {
        Companion.split(file, blockSize);
    }

    /** The same as {@link #split}. */
    public static void initialize(File file, long blockSize) {
        Companion.split(file, blockSize);
    }

    public static void initialize(File file, int blockSize) {
        Companion.split(file, blockSize);
    }

    /** The same as {@link #split}. */
    public static void prepare(File file, long blockSize) {
        Companion.split(file, blockSize);
    }

    public static void prepare(File file, int blockSize) {
        Companion.split(file, blockSize);
    }

    public static ArrayList<File> getBlocks() {
        return Companion.getBlocks();
    }

    /** The same as {@link #getBlocks}. */
    public static ArrayList<File> getBlockFiles() {
        return Companion.getBlocks();
    }

    /** The same as {@link #getBlocks}. */
    public static ArrayList<File> getSplitFiles() {
        return Companion.getBlocks();
    }

    public static String getFileMd5(File file) {
        return Companion.getFileMd5(file);
    }

    /** The same as {@link #getFileMd5}. */
    public static String getMd5(File file) {
        return Companion.getFileMd5(file);
    }

    /** The same as {@link #getFileMd5}. */
    public static String computeMd5(File file) {
        return Companion.getFileMd5(file);
    }

    /** The same as {@link #getFileMd5}. */
    public static String calculateMd5(File file) {
        return Companion.getFileMd5(file);
    }

    /** The same as {@link #getFileMd5}. */
    public static String computeCode(File file) {
        return Companion.getFileMd5(file);
    }

    /** The same as {@link #getFileMd5}. */
    public static String getFileCode(File file) {
        return Companion.getFileMd5(file);
    }

    /** The same as {@link #getFileMd5}. */
    public static String getFileHash(File file) {
        return Companion.getFileMd5(file);
    }

    /** The same as {@link #getFileMd5}. */
    public static String prepareFile(File file) {
        return Companion.getFileMd5(file);
    }

    public static final class Splitter {

        private ArrayList<File> blocks = new ArrayList<>();

        private Splitter() {
        }

        /** Cuts the file into blocks of blockSize bytes; a size of 0 or less gives one block. */
        public void split(File file, long blockSize) {
            long size = blockSize <= 0 ? Long.MAX_VALUE : blockSize;
            File dir = new File(System.getProperty("java.io.tmpdir"), "blocks");
            dir.mkdirs();
            ArrayList<File> parts = new ArrayList<>();
            byte[] buffer = new byte[64 * 1024];
            try (InputStream input = new FileInputStream(file)) {
                int read;
                int index = 0;
                do {
                    File part = new File(dir, file.getName() + "." + System.nanoTime() + ".part" + index);
                    parts.add(part);
                    long written = 0;
                    read = 0;
                    try (OutputStream out = new FileOutputStream(part)) {
                        while (written < size) {
                            read = input.read(buffer, 0, (int) Math.min(buffer.length, size - written));
                            if (read <= 0) break;
                            out.write(buffer, 0, read);
                            written += read;
                        }
                    }
                    if (written > 0 || index == 0) {
                        part.deleteOnExit();
                    } else {
                        parts.remove(part);
                        part.delete();
                    }
                    index++;
                } while (read > 0);
            } catch (IOException e) {
                for (File p : parts) p.delete();
                throw new UncheckedIOException(e);
            }
            for (File old : blocks) old.delete();
            blocks = parts;
        }

        public void split(File file, int blockSize) {
            split(file, (long) blockSize);
        }

        /** The same as {@link #split}. */
        public void splitFile(File file, int blockSize) {
            split(file, (long) blockSize);
        }

        /** The same as {@link #split}. */
        public void initialize(File file, int blockSize) {
            split(file, (long) blockSize);
        }

        /** The same as {@link #split}. */
        public void prepare(File file, int blockSize) {
            split(file, (long) blockSize);
        }

        /** The same as {@link #split}. */
        public void splitFile(File file, long blockSize) {
            split(file, blockSize);
        }

        /** The same as {@link #split}. */
        public void initialize(File file, long blockSize) {
            split(file, blockSize);
        }

        /** The same as {@link #split}. */
        public void prepare(File file, long blockSize) {
            split(file, blockSize);
        }

        /** The blocks of the last split, in order. */
        public ArrayList<File> getBlocks() {
            return blocks;
        }

        /** The same as {@link #getBlocks}. */
        public ArrayList<File> getBlockFiles() {
            return blocks;
        }

        /** The same as {@link #getBlocks}. */
        public ArrayList<File> getSplitFiles() {
            return blocks;
        }

        /** The file's MD5, 32 lower-case hex digits. */
        public String getFileMd5(File file) {
            try (InputStream input = new FileInputStream(file)) {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                byte[] buffer = new byte[64 * 1024];
                int read;
                while ((read = input.read(buffer)) > 0) digest.update(buffer, 0, read);
                StringBuilder hex = new StringBuilder();
                for (byte b : digest.digest()) hex.append(String.format("%02x", b));
                return hex.toString();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }

        /** The same as {@link #getFileMd5}. */
        public String getMd5(File file) {
            return getFileMd5(file);
        }

        /** The same as {@link #getFileMd5}. */
        public String computeMd5(File file) {
            return getFileMd5(file);
        }

        /** The same as {@link #getFileMd5}. */
        public String calculateMd5(File file) {
            return getFileMd5(file);
        }

        /** The same as {@link #getFileMd5}. */
        public String computeCode(File file) {
            return getFileMd5(file);
        }

        /** The same as {@link #getFileMd5}. */
        public String getFileCode(File file) {
            return getFileMd5(file);
        }

        /** The same as {@link #getFileMd5}. */
        public String getFileHash(File file) {
            return getFileMd5(file);
        }

        /** The same as {@link #getFileMd5}. */
        public String prepareFile(File file) {
            return getFileMd5(file);
        }
    }
}
