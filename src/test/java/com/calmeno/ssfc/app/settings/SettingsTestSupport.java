package com.calmeno.ssfc.app.settings;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmeno.ssfc.app.TestServer;
import com.calmeno.ssfc.app.base.BaseActivity;
import com.calmeno.ssfc.app.config.CharsetConfig;
import com.calmeno.ssfc.app.http.api.GetOnLoadUserDataApi;
import com.calmeno.ssfc.app.http.api.LoginApi;
import com.calmeno.ssfc.app.http.model.HttpData;
import com.calmeno.ssfc.app.util.PasswordEncryptor;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The settings tests' helpers: a fresh server, a login kept as the login and home screens keep it
 * (token and "userInfo"), what the server holds, the SMS code it sends, and what a screen shows.
 */
final class SettingsTestSupport {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private SettingsTestSupport() {
    }

    /** A fresh server, then the login request; the token and the user are kept as the app keeps them. */
    static void startAndLogin(String mobile, String password) throws Exception {
        TestServer.start();
        AtomicReference<HttpData<String>> result = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();
        EasyHttp.post(null)
                .api(new LoginApi()
                        .setLoginName(mobile)
                        .setPassWord(PasswordEncryptor.encrypt(password, CharsetConfig.getEncryptKey())))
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
        String token = "Bearer " + result.get().getData();
        BaseActivity.mmkv.encode("isLogin", true);
        BaseActivity.mmkv.encode("account", mobile);
        BaseActivity.mmkv.encode("token", token);
        EasyConfig.getInstance().addHeader("Authorization", token);
        storeUser();
    }

    /** Loads the logged-in user and keeps it as "userInfo", as the home screen does. */
    static void storeUser() throws Exception {
        AtomicReference<GetOnLoadUserDataApi.UserInfo> user = new AtomicReference<>();
        EasyHttp.get(null)
                .api(new GetOnLoadUserDataApi())
                .request(new HttpCallback<HttpData<GetOnLoadUserDataApi.UserInfo>>(null) {
                    @Override
                    public void onSucceed(HttpData<GetOnLoadUserDataApi.UserInfo> data) {
                        user.set(data.getData());
                    }
                });
        TestServer.idleUntil(() -> user.get() != null);
        BaseActivity.mmkv.encode("userInfo", user.get());
    }

    static GetOnLoadUserDataApi.UserInfo storedUser() {
        return BaseActivity.mmkv.decodeParcelable("userInfo", GetOnLoadUserDataApi.UserInfo.class);
    }

    /** The data of a request to the server as the logged-in user (query parameters). */
    static JsonElement get(String path, String... params) throws Exception {
        StringBuilder url = new StringBuilder(CharsetConfig.getHost()).append(path).append('?');
        for (int i = 0; i + 1 < params.length; i += 2) {
            url.append(params[i]).append('=').append(params[i + 1]).append('&');
        }
        return send(new Request.Builder().url(url.toString()));
    }

    /** The same as a form POST. */
    static JsonElement post(String path, String... params) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            body.add(params[i], params[i + 1]);
        }
        return send(new Request.Builder().url(CharsetConfig.getHost() + path).post(body.build()));
    }

    private static JsonElement send(Request.Builder builder) throws Exception {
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

    /** Runs the action and returns the SMS code the server printed for the mobile meanwhile. */
    static String smsCodeDuring(String mobile, ThrowingRunnable action) throws Exception {
        PrintStream original = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured, true, StandardCharsets.UTF_8.name()));
        try {
            action.run();
        } finally {
            System.setOut(original);
        }
        Matcher m = Pattern.compile("\\[sms] verification code for " + mobile + ": (\\d+)")
                .matcher(captured.toString(StandardCharsets.UTF_8.name()));
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        assertNotNull("no SMS code was sent to " + mobile, code);
        return code;
    }

    interface ThrowingRunnable {
        void run() throws Exception;
    }

    /** Lets time pass on the main thread (delayed work runs), replies coming in meanwhile. */
    static void pass(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog showing on top, or null. */
    static Dialog shownDialog() {
        idle();
        Dialog latest = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                latest = dialog;
            }
        }
        return latest;
    }

    /** Lays the view tree out on a phone-sized screen and returns the texts of its shown TextViews. */
    static List<String> texts(View root) {
        idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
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
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
