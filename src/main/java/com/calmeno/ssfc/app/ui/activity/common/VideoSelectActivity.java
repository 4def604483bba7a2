package com.calmeno.ssfc.app.ui.activity.common;

import android.content.Intent;

import com.calmeno.ssfc.app.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择视频: picks one video from the device's media through Android's own picker and hands it to
 * the listener as a {@link VideoItem} (see {@link MediaSelectActivity}).
 */
public final class VideoSelectActivity extends MediaSelectActivity {

    /** Gets the chosen videos; a cancelled pick calls onCancel. */
    public interface OnVideoSelectListener {

        void onSelected(List<VideoItem> data);

        default void onCancel() {
        }
    }

    /** The same listener under the name a screen uses. */
    public interface Callback extends OnVideoSelectListener {
    }

    /** A chosen video: its file on this device. */
    public static final class VideoItem {

        private final String path;

        public VideoItem(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }

        /** The same as {@link #getPath()}. */
        public String getVideoPath() {
            return path;
        }

        /** The file's size in bytes. */
        public long getSize() {
            return new File(path).length();
        }
    }

    public static void start(BaseActivity activity, OnVideoSelectListener listener) {
        Intent intent = new Intent(activity, VideoSelectActivity.class).putExtra(INTENT_KEY_SINGLE, true);
        activity.startActivityForResult(intent, (resultCode, data) -> {
            if (listener == null) {
                return;
            }
            ArrayList<String> paths = pathsOf(resultCode, data);
            if (paths == null) {
                listener.onCancel();
                return;
            }
            List<VideoItem> videos = new ArrayList<>();
            for (String path : paths) {
                videos.add(new VideoItem(path));
            }
            listener.onSelected(videos);
        });
    }

    public static void launch(BaseActivity activity, OnVideoSelectListener listener) {
        start(activity, listener);
    }

    @Override
    protected String getMimeType() {
        return "video/*";
    }
}
