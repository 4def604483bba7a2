package com.calmeno.ssfc.app.audit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.TestServer;
import com.calmeno.ssfc.app.config.CharsetConfig;
import com.calmeno.ssfc.app.http.api.LoginApi;
import com.calmeno.ssfc.app.http.model.HttpData;
import com.calmeno.ssfc.app.util.PasswordEncryptor;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The review tests' helpers: the auditor's login, what the server holds, what a screen shows, its dialogs. */
final class AuditTestSupport {

    /** The seed's administrator and auditor. */
    static final String AUDITOR = "13800000001";

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private AuditTestSupport() {
    }

    /** A fresh server and the auditor's login through the login request, the token put in the header as the login screen leaves it. */
    static void startAndLogin() throws Exception {
        TestServer.start();
        AtomicReference<HttpData<String>> result = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();
        EasyHttp.post(null)
                .api(new LoginApi()
                        .setLoginName(AUDITOR)
                        .setPassWord(PasswordEncryptor.encrypt("123456", CharsetConfig.getEncryptKey())))
                .request(new HttpCallback<HttpData<String>>(null) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        result.set(data);
                    }

                    @Override
                    public void onFail(Exception e) {
                        error.set(e);
                    }
                });
        TestServer.idleUntil(() -> result.get() != null || error.get() != null);
        assertNotNull("login failed: " + error.get(), result.get());
        EasyConfig.getInstance().addHeader("Authorization", "Bearer " + result.get().getData());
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
        StringBuilder url = new StringBuilder(CharsetConfig.getHost()).append(path).append('?');
        for (int i = 0; i + 1 < params.length; i += 2) {
            url.append(params[i]).append('=').append(params[i + 1]).append('&');
        }
        Request.Builder builder = new Request.Builder().url(url.toString());
        String token = EasyConfig.getInstance().getHeaders().get("Authorization");
        if (token != null) {
            builder.header("Authorization", token);
        }
        try (Response response = CLIENT.newCall(builder.build()).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (reply.get("status").getAsInt() != 200) {
                throw new AssertionError("server said " + reply);
            }
            return reply.get("data");
        }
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
        layout(root);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static void layout(View root) {
        idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The view with this id in the row at this position of a list (0: the row itself). */
    static View row(View root, RecyclerView list, int position, int id) {
        layout(root);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return id == 0 ? holder.itemView : holder.itemView.findViewById(id);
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
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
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
