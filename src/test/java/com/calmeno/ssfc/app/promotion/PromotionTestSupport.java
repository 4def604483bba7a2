package com.calmeno.ssfc.app.promotion;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.TestScreens;
import com.calmeno.ssfc.app.TestServer;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** The promotion tests' helpers: logging in as the app does, what the server holds, what a screen shows. */
final class PromotionTestSupport {

    private PromotionTestSupport() {
    }

    /** A fresh server, then the login request; the token and the user are kept as the app keeps them. */
    static void startAndLogin(String mobile, String password) throws Exception {
        TestServer.start();
        TestServer.login(mobile, password);
        TestServer.storeUser();
    }

    /** The records of a collection of the server's store (read through the running stand-in). */
    @SuppressWarnings("unchecked")
    static List<JsonObject> stored(String collection) throws Exception {
        Object store = store();
        Method all = store.getClass().getDeclaredMethod("all", String.class);
        all.setAccessible(true);
        return new ArrayList<>((List<JsonObject>) all.invoke(store, collection));
    }

    /** Adds a record to a collection of the server's store, as the server's own add does (id and base fields). */
    static void add(String collection, JsonObject record) throws Exception {
        Object store = store();
        Method add = store.getClass().getDeclaredMethod("add", String.class, JsonObject.class);
        add.setAccessible(true);
        add.invoke(store, collection, record);
    }

    /** The running server stand-in's store. */
    private static Object store() throws Exception {
        Field serverField = TestServer.class.getDeclaredField("sServer");
        serverField.setAccessible(true);
        Object server = serverField.get(null);
        Field storeField = server.getClass().getDeclaredField("store");
        storeField.setAccessible(true);
        return storeField.get(server);
    }

    /** Lays the view tree out on a phone-sized screen and returns the texts of its shown TextViews. */
    static List<String> texts(View root) {
        return TestScreens.texts(root, 6000);
    }

    /** Waits until the list has at least that many rows, laid out. */
    static void waitForRows(RecyclerView list, int rows) throws InterruptedException {
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= rows);
        texts(list.getRootView());
    }

    /** Taps the row at that position (its item view). */
    static void tapRow(RecyclerView list, int position) {
        texts(list.getRootView());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        holder.itemView.performClick();
        idle();
    }

    /** The dialog shown last (still showing). */
    static Dialog dialog() {
        return TestScreens.dialog();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
