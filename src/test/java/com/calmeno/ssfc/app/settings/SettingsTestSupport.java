package com.calmeno.ssfc.app.settings;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.calmeno.ssfc.app.TestScreens;
import com.calmeno.ssfc.app.TestServer;
import com.calmeno.ssfc.app.base.BaseActivity;
import com.calmeno.ssfc.app.http.api.GetOnLoadUserDataApi;
import com.google.gson.JsonElement;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The settings tests' helpers: a fresh server, a login kept as the login and home screens keep it
 * (token and "userInfo"), what the server holds, the SMS code it sends, and what a screen shows.
 */
final class SettingsTestSupport {

    private SettingsTestSupport() {
    }

    /** A fresh server, then the login request; the token and the user are kept as the app keeps them. */
    static void startAndLogin(String mobile, String password) throws Exception {
        TestServer.start();
        TestServer.login(mobile, password);
        TestServer.storeUser();
    }

    /** Loads the logged-in user and keeps it as "userInfo", as the home screen does. */
    static void storeUser() throws Exception {
        TestServer.storeUser();
    }

    static GetOnLoadUserDataApi.UserInfo storedUser() {
        return BaseActivity.mmkv.decodeParcelable("userInfo", GetOnLoadUserDataApi.UserInfo.class);
    }

    /** The data of a request to the server as the logged-in user (query parameters). */
    static JsonElement get(String path, String... params) throws Exception {
        return TestServer.get(path, params);
    }

    /** The same as a form POST. */
    static JsonElement post(String path, String... params) throws Exception {
        return TestServer.post(path, params);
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
        return TestScreens.shownDialog();
    }

    /** Lays the view tree out on a phone-sized screen and returns the texts of its shown TextViews. */
    static List<String> texts(View root) {
        return TestScreens.texts(root, 6000);
    }
}
