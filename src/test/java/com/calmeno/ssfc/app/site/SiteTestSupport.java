package com.calmeno.ssfc.app.site;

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
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The site tests' helpers: a login as the home screen leaves it, what the server holds, what a screen shows. */
final class SiteTestSupport {

    /** The seed's admin, who runs the site 红山街道网点 (area application 1). */
    static final String SITE_USER = "13800000001";

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private SiteTestSupport() {
    }

    /**
     * A fresh server and a login through the login request: the token in the header, and the
     * user's info stored under "userInfo" as the home screen keeps it.
     */
    static void startAndLogin(String mobile) throws Exception {
        TestServer.start();
        AtomicReference<Object> result = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();
        EasyHttp.post(null)
                .api(new LoginApi()
                        .setLoginName(mobile)
                        .setPassWord(PasswordEncryptor.encrypt("123456", CharsetConfig.getEncryptKey())))
                .request(new HttpCallback<HttpData<String>>(null) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        result.set(data.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                        error.set(e);
                    }
                });
        TestServer.idleUntil(() -> result.get() != null || error.get() != null);
        assertNotNull("login failed: " + error.get(), result.get());
        EasyConfig.getInstance().addHeader("Authorization", "Bearer " + result.get());
        result.set(null);
        EasyHttp.get(null)
                .api(new GetOnLoadUserDataApi())
                .request(new HttpCallback<HttpData<GetOnLoadUserDataApi.UserInfo>>(null) {
                    @Override
                    public void onSucceed(HttpData<GetOnLoadUserDataApi.UserInfo> data) {
                        result.set(data.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                        error.set(e);
                    }
                });
        TestServer.idleUntil(() -> result.get() != null || error.get() != null);
        assertNotNull("user info failed: " + error.get(), result.get());
        BaseActivity.mmkv.encode("userInfo", (GetOnLoadUserDataApi.UserInfo) result.get());
    }

    /** The data of a GET to the server as the logged-in user. */
    static JsonElement get(String path, String... params) throws Exception {
        StringBuilder url = new StringBuilder(CharsetConfig.getHost()).append(path).append('?');
        for (int i = 0; i + 1 < params.length; i += 2) {
            url.append(params[i]).append('=').append(params[i + 1]).append('&');
        }
        Request.Builder builder = new Request.Builder().url(url.toString());
        String token = EasyConfig.getInstance().getHeaders().get("Authorization");
        if (token != null) {
            builder.header("Authorization", token);
        }
        try (Response response = CLIENT.newCall(builder.build()).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (reply.get("status").getAsInt() != 200) {
                throw new AssertionError("server said " + reply);
            }
            return reply.get("data");
        }
    }

    /** The goods with this id as the server holds it. */
    static JsonObject goods(long id) throws Exception {
        return get("/yun-user-service/weiXinGoodsObjectController/getUserGoodsInfo", "id", String.valueOf(id)).getAsJsonObject();
    }

    /** Lays the view tree out on a phone-sized screen and returns the texts of its shown TextViews. */
    static List<String> texts(View root) {
        layout(root);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    static void layout(View root) {
        idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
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

    /** The view with this id in the row at this position of a list (after laying the list out); 0: the row. */
    static View row(View root, RecyclerView list, int position, int id) {
        layout(root);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return id == 0 ? holder.itemView : holder.itemView.findViewById(id);
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The dialog shown last. */
    static Dialog dialog() {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets a timed tip (2 s) run out and its dismiss listener run. */
    static void passTime(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
