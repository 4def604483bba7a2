package com.calmeno.ssfc.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calmeno.ssfc.app.config.CharsetConfig;
import com.calmeno.ssfc.app.http.model.RequestHandler;
import com.calmeno.ssfc.app.http.model.RequestServer;
import com.hjq.http.EasyConfig;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import server.BackendServer;

/** Test helper: the server stand-in on the host CharsetConfig names, and waiting for the main thread. */
public final class TestServer {

    private static BackendServer sServer;

    private static OkHttpClient sClient;

    private TestServer() {}

    /** Starts the server once per JVM with a fresh store each time, and sets up the request layer. */
    public static void start() throws IOException, InterruptedException {
        if (sClient != null) {
            // the last test's requests end before this test's app and store are set up
            sClient.dispatcher().cancelAll();
            for (int i = 0; i < 200 && sClient.dispatcher().runningCallsCount() > 0; i++) {
                Thread.sleep(10);
            }
        }
        if (sServer != null) {
            sServer.stop();
        }
        sServer = BackendServer.start(HttpUrl.get(CharsetConfig.getHost()).port());
        sClient = new OkHttpClient();
        EasyConfig.with(sClient)
                .setServer(new RequestServer())
                .setHandler(new RequestHandler())
                .into();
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
}
