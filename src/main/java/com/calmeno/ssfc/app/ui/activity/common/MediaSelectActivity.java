package com.calmeno.ssfc.app.ui.activity.common;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.calmeno.ssfc.app.base.BaseActivity;
import com.calmeno.ssfc.app.util.ThreadPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * What ImageSelectActivity and VideoSelectActivity share: they open Android's own picker for
 * their kind of media (ACTION_GET_CONTENT), turn each chosen item into a file on this device (a
 * content item is copied into the cache, since the callers upload files by path) and finish with
 * the paths as their result ({@link #INTENT_KEY_PATHS}); a cancelled pick finishes with
 * RESULT_CANCELED.
 */
abstract class MediaSelectActivity extends BaseActivity {

    /** Whether only one item may be chosen (boolean, true by default). */
    static final String INTENT_KEY_SINGLE = "single";
    /** The result: the chosen items' file paths (ArrayList of String). */
    static final String INTENT_KEY_PATHS = "paths";

    /** The MIME type the picker offers ("image/*", "video/*"). */
    protected abstract String getMimeType();

    @Override
    protected void initData() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                .setType(getMimeType())
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !getBoolean(INTENT_KEY_SINGLE, true));
        try {
            startActivityForResult(pick, this::onPicked);
        } catch (ActivityNotFoundException e) {
            toast("没有可用的相册");
            finishWith(null);
        }
    }

    private void onPicked(int resultCode, @Nullable Intent data) {
        // Copying a content item (a video, several pictures) can take long: it runs on the pool,
        // and the screen finishes on the main thread.
        ThreadPool.getInstance().execute(() -> {
            ArrayList<String> paths = new ArrayList<>();
            if (resultCode == RESULT_OK && data != null) {
                ClipData clips = data.getClipData();
                if (clips != null) {
                    for (int i = 0; i < clips.getItemCount(); i++) {
                        addPath(paths, clips.getItemAt(i).getUri());
                    }
                } else {
                    addPath(paths, data.getData());
                }
            }
            post(() -> finishWith(paths.isEmpty() ? null : paths));
        });
    }

    private void addPath(ArrayList<String> paths, @Nullable Uri uri) {
        String path = uri == null ? null : toLocalPath(this, uri);
        if (path != null) {
            paths.add(path);
        }
    }

    private void finishWith(@Nullable ArrayList<String> paths) {
        if (paths == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(INTENT_KEY_PATHS, paths));
        }
        finish();
    }

    /** The paths a finished pick handed back, or null when nothing was chosen. */
    @Nullable
    static ArrayList<String> pathsOf(int resultCode, @Nullable Intent data) {
        if (resultCode != RESULT_OK || data == null) {
            return null;
        }
        ArrayList<String> paths = data.getStringArrayListExtra(INTENT_KEY_PATHS);
        return paths == null || paths.isEmpty() ? null : paths;
    }

    /** A file path for the item: a file's own path, or a copy of a content item in the cache; null if unreadable. */
    @Nullable
    static String toLocalPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = new File(context.getCacheDir(), "media_select");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, System.currentTimeMillis() + "_" + displayName(context, uri));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return file.getPath();
        } catch (IOException | SecurityException e) {
            file.delete();
            return null;
        }
    }

    private static String displayName(Context context, Uri uri) {
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // no name: the last path segment below
        }
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        return TextUtils.isEmpty(name) ? "media" : name.replaceAll("[^A-Za-z0-9._-]", "_");
    }
}
