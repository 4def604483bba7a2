package com.calmeno.ssfc.app.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.calmeno.ssfc.app.TestScreens;
import com.calmeno.ssfc.app.TestServer;
import com.google.gson.JsonElement;

import java.util.List;

/** The shop tests' helpers: logging in, reading what the server holds, and what a screen shows. */
final class ShopTestSupport {

    private ShopTestSupport() {
    }

    /** A fresh server and a login through the login request; the token goes into the request header as the login screen leaves it. */
    static void startAndLogin(String mobile, String password) throws Exception {
        TestServer.start();
        TestServer.login(mobile, password);
    }

    /** The data of a request to the server, sent as the logged-in user (query parameters). */
    static JsonElement get(String path, String... params) throws Exception {
        return TestServer.get(path, params);
    }

    /** The same as a form POST. */
    static JsonElement post(String path, String... params) throws Exception {
        return TestServer.post(path, params);
    }

    /** Lays the view tree out on a phone-sized screen and returns the texts of its shown TextViews. */
    static List<String> texts(View root) {
        return TestScreens.texts(root, 6000);
    }

    /** The dialog shown last (still showing). */
    static Dialog dialog() {
        return TestScreens.dialog();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
