package com.calmeno.ssfc.app.store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.TestScreens;
import com.calmeno.ssfc.app.TestServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;

/** The store tests' helpers: the store owner's login, what the server holds, what a screen shows. */
final class StoreTestSupport {

    /** The seed's shop and merchant owner (merchant 1, 彩云餐厅). */
    static final String OWNER = "13800000002";

    private StoreTestSupport() {
    }

    /** A fresh server and the owner's login through the login request; the token goes into the header as the login screen leaves it. */
    static void startAndLogin() throws Exception {
        TestServer.start();
        TestServer.login(OWNER, "123456");
    }

    /** The data of a GET to the server as the logged-in user. */
    static JsonElement get(String path, String... params) throws Exception {
        return TestServer.get(path, params);
    }

    /** The records of a paged list on the server. */
    static JsonArray records(String path, String... params) throws Exception {
        return get(path, params).getAsJsonObject().getAsJsonArray("records");
    }

    /** The record with this id in a list of records, or null. */
    static JsonObject byId(JsonArray records, long id) {
        for (JsonElement e : records) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Lays the view tree out on a phone-sized screen and returns the texts of its shown TextViews. */
    static List<String> texts(View root) {
        return TestScreens.texts(root, 8000);
    }

    static void layout(View root) {
        TestScreens.layout(root, 8000);
    }

    /** The view with this id in the row at this position of a list (after laying the list out). */
    static View row(View root, RecyclerView list, int position, int id) {
        return TestScreens.row(root, 8000, list, position, id);
    }

    /** The dialog shown last. */
    static Dialog dialog() {
        return TestScreens.dialog();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets a timed tip (2 s) run out and its dismiss listener run. */
    static void passTime(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
