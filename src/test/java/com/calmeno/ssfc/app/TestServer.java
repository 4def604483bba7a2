package com.calmeno.ssfc.app;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calmeno.ssfc.app.base.BaseActivity;
import com.calmeno.ssfc.app.config.CharsetConfig;
import com.calmeno.ssfc.app.http.api.GetOnLoadUserDataApi;
import com.calmeno.ssfc.app.http.api.LoginApi;
import com.calmeno.ssfc.app.http.model.HttpData;
import com.calmeno.ssfc.app.http.model.RequestHandler;
import com.calmeno.ssfc.app.http.model.RequestServer;
import com.calmeno.ssfc.app.util.PasswordEncryptor;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.BackendServer;

/**
 * Test helper: the server stand-in on the host CharsetConfig names, logging in to it, reading what it
 * holds, and waiting for the main thread.
 */
public final class TestServer {

    private static BackendServer sServer;

    private static OkHttpClient sClient;

    private TestServer() {}

    /** Starts the server once per JVM with a fresh store each time, and sets up the request layer. */
    public static void start() throws IOException {
        if (sServer != null) {
            sServer.stop();
        }
        sServer = BackendServer.start(HttpUrl.get(CharsetConfig.getHost()).port());
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        // no connection to the last test's server is reused
        sClient.connectionPool().evictAll();
        EasyConfig.with(sClient)
                .setServer(new RequestServer())
                .setHandler(new RequestHandler())
                .into();
    }

    /** Cancels the requests in flight (the tests' and the app's own client's) and waits for them to end. */
    static void endRequests() {
        for (OkHttpClient client : new OkHttpClient[] {sClient, EasyConfig.getInstance().getClient()}) {
            if (client == null) {
                continue;
            }
            client.dispatcher().cancelAll();
            for (int i = 0; i < 500 && client.dispatcher().runningCallsCount() > 0; i++) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    /**
     * Runs the main looper until the condition holds and the app's requests in flight have been
     * answered and handled, or fails after 20 s.
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() || EasyConfig.getInstance().getClient().dispatcher().runningCallsCount() > 0) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the reply");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in through the login request and keeps what the login screen keeps: the token in the
     * request header and in MMKV. Returns the token.
     */
    public static String login(String mobile, String password) throws Exception {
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
        idleUntil(() -> result.get() != null || error.get() != null);
        assertNotNull("login failed: " + error.get(), result.get());
        String token = "Bearer " + result.get().getData();
        BaseActivity.mmkv.encode("isLogin", true);
        BaseActivity.mmkv.encode("account", mobile);
        BaseActivity.mmkv.encode("token", token);
        EasyConfig.getInstance().addHeader("Authorization", token);
        return token;
    }

    /** Keeps the logged-in user's info in MMKV, as the home screen does after the login. */
    public static void storeUser() throws Exception {
        AtomicReference<GetOnLoadUserDataApi.UserInfo> user = new AtomicReference<>();
        EasyHttp.get(null)
                .api(new GetOnLoadUserDataApi())
                .request(new HttpCallback<HttpData<GetOnLoadUserDataApi.UserInfo>>(null) {
                    @Override
                    public void onSucceed(HttpData<GetOnLoadUserDataApi.UserInfo> data) {
                        user.set(data.getData());
                    }
                });
        idleUntil(() -> user.get() != null);
        BaseActivity.mmkv.encode("userInfo", user.get());
    }

    /** The data of a request to the server, sent as the logged-in user (query parameters). */
    public static JsonElement get(String path, String... params) throws Exception {
        StringBuilder url = new StringBuilder(CharsetConfig.getHost()).append(path).append('?');
        for (int i = 0; i + 1 < params.length; i += 2) {
            url.append(params[i]).append('=').append(params[i + 1]).append('&');
        }
        return send(new Request.Builder().url(url.toString()));
    }

    /** The same as a form POST. */
    public static JsonElement post(String path, String... params) throws Exception {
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
        try (Response response = sClient.newCall(builder.build()).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (reply.get("status").getAsInt() != 200) {
                throw new AssertionError("server said " + reply);
            }
            return reply.get("data");
        }
    }
}
