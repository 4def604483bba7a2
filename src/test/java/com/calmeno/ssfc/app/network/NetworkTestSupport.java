package com.calmeno.ssfc.app.network;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.calmeno.ssfc.app.TestScreens;
import com.calmeno.ssfc.app.TestServer;
import com.calmeno.ssfc.app.config.CharsetConfig;
import com.google.gson.JsonElement;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The network tests' helpers: logging in, what the server holds, what a screen shows, picked files. */
final class NetworkTestSupport {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private NetworkTestSupport() {
    }

    /** A fresh server and a login through the login request, its token in the request header as the login screen leaves it. */
    static void startAndLogin(String mobile) throws Exception {
        TestServer.start();
        TestServer.login(mobile, "123456");
    }

    /** The data of a request to the server as the logged-in user (query parameters). */
    static JsonElement get(String path, String... params) throws Exception {
        return TestServer.get(path, params);
    }

    /** The same as a form POST. */
    static JsonElement post(String path, String... params) throws Exception {
        return TestServer.post(path, params);
    }

    /** The bytes the server serves at a path. */
    static byte[] download(String path) throws Exception {
        String url = path.startsWith("http") ? path : CharsetConfig.getHost() + path;
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new AssertionError("no file at " + url + ": " + response.code());
            }
            return response.body().bytes();
        }
    }

    /** A picture file of the given size on this device, as the picker hands it over. */
    static File pictureFile(String name, int size) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = (byte) (i * 31 + 7);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /** The dialog shown last. */
    static Dialog dialog() {
        return TestScreens.dialog();
    }

    /** The toast shown last, or null. */
    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    /** Lays the view tree out on a phone-sized screen and returns the texts of its shown TextViews. */
    static List<String> texts(View root) {
        return TestScreens.texts(root, 8000);
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
