package com.calmeno.ssfc.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.ui.activity.pay.WaitPayActivity;
import com.hjq.permissions.Permission;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Test helper: what a screen shows, its list rows and its dialogs; permissions and the picker's answer. */
public final class TestScreens {

    private TestScreens() {}

    /** Lets a paying screen finish after its delay and returns the order number it hands the wait screen. */
    public static String waitPayOrderNo(Activity screen) throws InterruptedException {
        TestServer.idleUntil(() -> {
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
            return screen.isFinishing();
        });
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(WaitPayActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra(WaitPayActivity.EXTRA_ORDER_NO);
    }

    /** Storage and camera allowed, as a user who granted them before. */
    public static void grantStorageAndCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.READ_EXTERNAL_STORAGE,
                Permission.WRITE_EXTERNAL_STORAGE, Permission.CAMERA);
    }

    /** The result ImageSelectActivity hands back for the chosen files. */
    public static Intent picked(File... files) {
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getPath());
        }
        return new Intent().putStringArrayListExtra("paths", paths);
    }

    /** Hands the picked files to the screen that opened the picker (its last started activity). */
    public static void pick(Activity activity, File... files) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no picker was opened", started);
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, picked(files));
    }

    /** Runs the main looper, then lays the view tree out 1080 px wide and at most this high. */
    public static void layout(View root, int height) {
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    /** Lays the view tree out (see layout) and returns the texts of its shown TextViews. */
    public static List<String> texts(View root, int height) {
        layout(root, height);
        return shownTexts(root);
    }

    /** The texts of the shown TextViews, in the tree's order, as it is laid out now. */
    public static List<String> shownTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The view with this id in the row at this position of a list (after laying the screen out), or the row itself for id 0. */
    public static View row(View root, int height, RecyclerView list, int position, int id) {
        layout(root, height);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return id == 0 ? holder.itemView : holder.itemView.findViewById(id);
    }

    /** The dialog shown last, after running the main looper. */
    public static Dialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    /** The last dialog that is still showing, or null. */
    public static Dialog shownDialog() {
        Dialog latest = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                latest = dialog;
            }
        }
        return latest;
    }
}
