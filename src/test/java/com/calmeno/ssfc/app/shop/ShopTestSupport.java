package com.calmeno.ssfc.app.shop;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calmeno.ssfc.app.TestServer;
import com.calmeno.ssfc.app.config.CharsetConfig;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The shop tests' helpers: logging in, reading what the server holds, and what a screen shows. */
final class ShopTestSupport {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private ShopTestSupport() {
    }

    /** A fresh server and a login through the login request; the token goes into the request header as the login screen leaves it. */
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
        EasyConfig.getInstance().addHeader("Authorization", "Bearer " + result.get().getData());
    }

    /** The data of a request to the server, sent as the logged-in user (query parameters). */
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

    /** Lays the view tree out on a phone-sized screen and returns the texts of its shown TextViews. */
    static List<String> texts(View root) {
        shadowOf(Looper.getMainLooper()).idle();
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

    /** The dialog shown last (still showing). */
    static Dialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
