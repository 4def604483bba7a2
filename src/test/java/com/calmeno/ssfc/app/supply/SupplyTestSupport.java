package com.calmeno.ssfc.app.supply;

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

/** The supply-chain tests' helpers: a shop owner's login, what the server holds, what a screen shows. */
final class SupplyTestSupport {

    /** The seed's supply-chain shop owner (shop 1, 李四生态农场). */
    static final String OWNER = "13800000002";
    /** The seed's official store operator (shop 4, 官方旗舰店). */
    static final String OFFICIAL = "13800000005";

    private SupplyTestSupport() {
    }

    /** A fresh server and a login through the login request; the token goes into the header as the login screen leaves it. */
    static void startAndLogin(String mobile) throws Exception {
        TestServer.start();
        TestServer.login(mobile, "123456");
    }

    /** The data of a GET to the server as the logged-in user. */
    static JsonElement get(String path, String... params) throws Exception {
        return TestServer.get(path, params);
    }

    /** The record with this id in the data of a GET (a paged list's records, or a plain list). */
    static JsonObject byId(JsonElement data, long id) {
        JsonArray records = data.isJsonArray() ? data.getAsJsonArray() : data.getAsJsonObject().getAsJsonArray("records");
        for (JsonElement e : records) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Waits until the server's record satisfies the check. */
    static void awaitServer(ServerCheck check) throws InterruptedException {
        TestServer.idleUntil(() -> {
            try {
                return check.holds();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    interface ServerCheck {
        boolean holds() throws Exception;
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

    /** Waits for a list to show this many rows. */
    static void awaitRows(RecyclerView list, int count) throws InterruptedException {
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
    }

    /** The dialog shown last. */
    static Dialog dialog() {
        return TestScreens.dialog();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets a timed tip run out and its dismiss listener run. */
    static void passTime(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
