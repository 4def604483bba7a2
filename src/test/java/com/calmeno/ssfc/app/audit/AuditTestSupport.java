package com.calmeno.ssfc.app.audit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.TestScreens;
import com.calmeno.ssfc.app.TestServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The review tests' helpers: the auditor's login, what the server holds, what a screen shows, its dialogs. */
final class AuditTestSupport {

    /** The seed's administrator and auditor. */
    static final String AUDITOR = "13800000001";

    private AuditTestSupport() {
    }

    /** A fresh server and the auditor's login through the login request, the token put in the header as the login screen leaves it. */
    static void startAndLogin() throws Exception {
        TestServer.start();
        TestServer.login(AUDITOR, "123456");
    }

    /** Starts a screen with the extras its callers put, and waits until the view with this id shows a text. */
    static <A extends Activity> A open(Class<A> screen, Intent extras, int loadedId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
        A activity = Robolectric.buildActivity(screen, intent).setup().get();
        if (loadedId != 0) {
            TestServer.idleUntil(() -> ((TextView) activity.findViewById(loadedId)).length() > 0);
        }
        return activity;
    }

    static Intent id(long id) {
        return new Intent().putExtra("ID", id);
    }

    /** The data of a request to the server as the logged-in user. */
    static JsonElement get(String path, String... params) throws Exception {
        return TestServer.get(path, params);
    }

    /** One record as the server holds it now. */
    static JsonObject record(String path, String idParam, long id) throws Exception {
        return get(path, idParam, String.valueOf(id)).getAsJsonObject();
    }

    interface Check {
        boolean holds() throws Exception;
    }

    /** Waits until the check holds (a request has been answered and handled, time passing for animations), or fails after 10 s. */
    static void waitFor(Check check) throws Exception {
        TestServer.idleUntil(() -> {
            try {
                passTime(50);
                return check.holds();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    static int num(JsonObject record, String field) {
        return record.get(field).getAsInt();
    }

    static String str(JsonObject record, String field) {
        return record.get(field).isJsonNull() ? null : record.get(field).getAsString();
    }

    /** The records of a paged list on the server. */
    static JsonArray records(String path, String... params) throws Exception {
        return get(path, params).getAsJsonObject().getAsJsonArray("records");
    }

    /** Lays the view tree out on a phone-sized screen and returns the texts of its shown TextViews. */
    static List<String> texts(View root) {
        return TestScreens.texts(root, 20000);
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static void layout(View root) {
        TestScreens.layout(root, 20000);
    }

    /** The view with this id in the row at this position of a list (0: the row itself). */
    static View row(View root, RecyclerView list, int position, int id) {
        return TestScreens.row(root, 20000, list, position, id);
    }

    /** Taps a view (after the half second the screens' single-click guard wants between taps). */
    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        passTime(600);
        view.performClick();
        idle();
    }

    /** The dialog shown last. */
    static Dialog dialog() {
        return TestScreens.dialog();
    }

    /** Types the reason into the input dialog shown last and confirms it. */
    static void enterReason(String reason) {
        Dialog dialog = dialog();
        assertTrue("no input dialog", dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_input_dialog_content)).setText(reason);
        dialog.findViewById(R.id.tv_input_dialog_confirm).performClick();
        idle();
    }

    /** Confirms the confirm dialog shown last. */
    static void confirm() {
        Dialog dialog = dialog();
        assertTrue("no confirm dialog", dialog.isShowing());
        dialog.findViewById(R.id.tv_message_dialog_confirm).performClick();
        idle();
    }

    /** Waits until the screen has had its tip shown and run out (2 s) and has closed. */
    static void awaitFinished(Activity activity) throws Exception {
        TestServer.idleUntil(() -> {
            passTime(500);
            return activity.isFinishing();
        });
    }

    static int resultCode(Activity activity) {
        return shadowOf(activity).getResultCode();
    }

    static String latestToast() {
        idle();
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    /** Waits until a request has been answered and the main thread has handled it. */
    static void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void passTime(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
