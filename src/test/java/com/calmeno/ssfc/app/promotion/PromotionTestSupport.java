package com.calmeno.ssfc.app.promotion;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.TestServer;
import com.calmeno.ssfc.app.base.BaseActivity;
import com.calmeno.ssfc.app.config.CharsetConfig;
import com.calmeno.ssfc.app.http.api.GetOnLoadUserDataApi;
import com.calmeno.ssfc.app.http.api.LoginApi;
import com.calmeno.ssfc.app.http.model.HttpData;
import com.calmeno.ssfc.app.util.PasswordEncryptor;
import com.google.gson.JsonObject;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The promotion tests' helpers: logging in as the app does, what the server holds, what a screen shows. */
final class PromotionTestSupport {

    private PromotionTestSupport() {
    }

    /** A fresh server, then the login request; the token and the user are kept as the app keeps them. */
    static void startAndLogin(String mobile, String password) throws Exception {
        TestServer.start();
        AtomicReference<HttpData<String>> result = new AtomicReference<>();
        EasyHttp.post(null)
                .api(new LoginApi()
                        .setLoginName(mobile)
                        .setPassWord(PasswordEncryptor.encrypt(password, CharsetConfig.getEncryptKey())))
                .request(new HttpCallback<HttpData<String>>(null) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        result.set(data);
                    }
                });
        TestServer.idleUntil(() -> result.get() != null);
        String token = "Bearer " + result.get().getData();
        BaseActivity.mmkv.encode("isLogin", true);
        BaseActivity.mmkv.encode("token", token);
        EasyConfig.getInstance().addHeader("Authorization", token);
        AtomicReference<GetOnLoadUserDataApi.UserInfo> user = new AtomicReference<>();
        EasyHttp.get(null)
                .api(new GetOnLoadUserDataApi())
                .request(new HttpCallback<HttpData<GetOnLoadUserDataApi.UserInfo>>(null) {
                    @Override
                    public void onSucceed(HttpData<GetOnLoadUserDataApi.UserInfo> data) {
                        user.set(data.getData());
                    }
                });
        TestServer.idleUntil(() -> user.get() != null);
        BaseActivity.mmkv.encode("userInfo", user.get());
    }

    /** The records of a collection of the server's store (read through the running stand-in). */
    @SuppressWarnings("unchecked")
    static List<JsonObject> stored(String collection) throws Exception {
        Field serverField = TestServer.class.getDeclaredField("sServer");
        serverField.setAccessible(true);
        Object server = serverField.get(null);
        Field storeField = server.getClass().getDeclaredField("store");
        storeField.setAccessible(true);
        Object store = storeField.get(server);
        Method all = store.getClass().getDeclaredMethod("all", String.class);
        all.setAccessible(true);
        return new ArrayList<>((List<JsonObject>) all.invoke(store, collection));
    }

    /** Lays the view tree out on a phone-sized screen and returns the texts of its shown TextViews. */
    static List<String> texts(View root) {
        idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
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
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
