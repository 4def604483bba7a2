package com.calmeno.ssfc.app.site;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.TestScreens;
import com.calmeno.ssfc.app.TestServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;

/** The site tests' helpers: a login as the home screen leaves it, what the server holds, what a screen shows. */
final class SiteTestSupport {

    /** The seed's admin, who runs the site 红山街道网点 (area application 1). */
    static final String SITE_USER = "13800000001";

    private SiteTestSupport() {
    }

    /**
     * A fresh server and a login through the login request: the token in the header, and the
     * user's info stored under "userInfo" as the home screen keeps it.
     */
    static void startAndLogin(String mobile) throws Exception {
        TestServer.start();
        TestServer.login(mobile, "123456");
        TestServer.storeUser();
    }

    /** The data of a GET to the server as the logged-in user. */
    static JsonElement get(String path, String... params) throws Exception {
        return TestServer.get(path, params);
    }

    /** The goods with this id as the server holds it. */
    static JsonObject goods(long id) throws Exception {
        return get("/yun-user-service/weiXinGoodsObjectController/getUserGoodsInfo", "id", String.valueOf(id)).getAsJsonObject();
    }

    /** Lays the view tree out on a phone-sized screen and returns the texts of its shown TextViews. */
    static List<String> texts(View root) {
        return TestScreens.texts(root, 8000);
    }

    static void layout(View root) {
        TestScreens.layout(root, 8000);
    }

    /** The view with this id in the row at this position of a list (after laying the list out); 0: the row. */
    static View row(View root, RecyclerView list, int position, int id) {
        return TestScreens.row(root, 8000, list, position, id);
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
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
