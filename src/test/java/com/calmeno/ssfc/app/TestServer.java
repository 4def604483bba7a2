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
}
