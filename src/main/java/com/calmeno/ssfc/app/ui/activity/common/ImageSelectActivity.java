package com.calmeno.ssfc.app.ui.activity.common;

import android.content.Intent;

import com.calmeno.ssfc.app.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片: picks pictures from the device's media through Android's own picker and hands their
 * file paths to the listener (see {@link MediaSelectActivity}). The screens start it as start,
 * launch or startSelect, with their listener under the names below.
 */
public final class ImageSelectActivity extends MediaSelectActivity {

    /** Gets the chosen pictures' paths; a cancelled pick calls onCancel. */
    public interface OnImageSelectListener {

        void onSelected(List<String> data);

        default void onCancel() {
        }
    }

    /** The same listener under the names the screens use. */
    public interface ResultCallback extends OnImageSelectListener {
    }

    public interface SelectCallback extends OnImageSelectListener {
    }

    public interface Callback extends OnImageSelectListener {
    }

    /** Opens the picker; single allows one picture, otherwise several. */
    public static void start(BaseActivity activity, OnImageSelectListener listener, boolean single) {
        Intent intent = new Intent(activity, ImageSelectActivity.class).putExtra(INTENT_KEY_SINGLE, single);
        activity.startActivityForResult(intent, (resultCode, data) -> {
            if (listener == null) {
                return;
            }
            ArrayList<String> paths = pathsOf(resultCode, data);
            if (paths == null) {
                listener.onCancel();
            } else {
                listener.onSelected(paths);
            }
        });
    }

    /** One picture. */
    public static void start(BaseActivity activity, OnImageSelectListener listener) {
        start(activity, listener, true);
    }

    public static void launch(BaseActivity activity, OnImageSelectListener listener, boolean single) {
        start(activity, listener, single);
    }

    public static void startSelect(BaseActivity activity, OnImageSelectListener listener, boolean single) {
        start(activity, listener, single);
    }

    @Override
    protected String getMimeType() {
        return "image/*";
    }
}
