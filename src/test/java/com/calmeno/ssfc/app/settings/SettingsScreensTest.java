/*
 * Robolectric tests that log a user in against a fresh test server, build the settings-area
 * screens, and check what they show, what they start and what the server holds afterwards. Each
 * test first calls SettingsTestSupport.startAndLogin, so server data and the stored "userInfo"
 * start over every time. A screen is built either with open or from the intent the previous screen
 * started. Results are handed back with receiveResult so the test can check that the calling
 * screen refreshes. Replies are awaited with TestServer.idleUntil polling a condition, and toasts,
 * dialogs and started intents are read from Robolectric shadows.
 */
package com.calmeno.ssfc.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.TestServer;
import com.calmeno.ssfc.app.config.CharsetConfig;
import com.calmeno.ssfc.app.ui.activity.HomeActivity;
import com.calmeno.ssfc.app.ui.activity.LoginActivity;
import com.calmeno.ssfc.app.ui.activity.common.ImageSelectActivity;
import com.calmeno.ssfc.app.ui.activity.setting.AboutActivity;
import com.calmeno.ssfc.app.ui.activity.setting.AccountSecurityActivity;
import com.calmeno.ssfc.app.ui.activity.setting.BindInviterActivity;
import com.calmeno.ssfc.app.ui.activity.setting.HelpActivity;
import com.calmeno.ssfc.app.ui.activity.setting.RealNameAuthenticationActivity;
import com.calmeno.ssfc.app.ui.activity.setting.SettingActivity;
import com.calmeno.ssfc.app.ui.fragment.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.hjq.widget.layout.SettingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The settings screen (profile, cache, version, logout), binding an inviter, account and
 * security, real-name authentication, help and about.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /**
     * Gives the activity an explicit intent naming itself and runs it through setup (create,
     * start, resume, visible), so its views exist and its first loads have been sent before the
     * test touches it.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /**
     * Casts the found view to SettingBar, so the id must name a SettingBar row; any other view
     * type fails with a ClassCastException.
     */
    private static String right(Activity activity, int id) {
        return ((SettingBar) activity.findViewById(id)).getRightText().toString();
    }

    /** The "me" tab's settings entry opens the screen; it shows the stored user, the cache and the newer version. */
    @Test
    public void settingsShowTheUserTheCacheAndTheNewVersion() throws Exception {
        SettingsTestSupport.startAndLogin("13800000001", "123456");
        // Passes MainActivity.class under FRAGMENT_INTENT_KEY so the home screen opens on the page
        // that holds the rv_me_menu list.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                        .putExtra(HomeActivity.FRAGMENT_INTENT_KEY, MainActivity.class)).setup().get();
        RecyclerView menu = home.findViewById(R.id.rv_me_menu);
        // The menu's items arrive asynchronously, so the test waits until the adapter exists and
        // holds at least one item.
        TestServer.idleUntil(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        // The returned list is not used; the call lays the tree out, and a RecyclerView creates
        // its child rows only after layout, so the loop below has children to scan.
        SettingsTestSupport.texts(menu);
        View entry = null;
        // Scans every laid-out row; if several contain "设置", the last one is kept.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (SettingsTestSupport.texts(menu.getChildAt(i)).contains("设置")) {
                entry = menu.getChildAt(i);
            }
        }
        assertNotNull("no settings entry in the me tab", entry);
        entry.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // Started intents that carry no component are skipped until one names a class; if the
        // queue runs dry, next is null and the assertion below fails with a NullPointerException.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(home).getNextStartedActivity();
        }
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());

        // Built from the very intent the click produced, so any extras the menu put on it reach
        // the settings screen.
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        // The name, number and phone are the test server's data for 13800000001, the user logged
        // in above.
        assertEquals("张三", ((TextView) activity.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("YS00000001", ((TextView) activity.findViewById(R.id.tv_yunji_number)).getText().toString());
        assertEquals("13800000001", right(activity, R.id.sb_phone));
        // Every size unit the row may show ("0B", "4KB" and so on) ends in "B", so this only
        // checks that some size is displayed.
        assertTrue(right(activity, R.id.sb_clear_cache).endsWith("B"));
        // the server has 1.0.1, the app is 1.0.0: the marker shows, a tap offers the update
        TestServer.idleUntil(() -> activity.newVersionView.getVisibility() == View.VISIBLE);
        // The version row only offers the update after the check has found the newer version,
        // which is why the marker is awaited first.
        activity.findViewById(R.id.sb_update).performClick();
        TestServer.idleUntil(() -> SettingsTestSupport.shownDialog() != null);
        assertTrue(SettingsTestSupport.texts(SettingsTestSupport.shownDialog().getWindow().getDecorView())
                .contains("发现新版本 1.0.1"));
    }

    /**
     * Clearing the cache must remove its files but keep the session; logging out must drop the
     * stored user and open the login screen.
     */
    @Test
    public void clearingTheCacheEmptiesItAndLogoutEndsTheSession() throws Exception {
        SettingsTestSupport.startAndLogin("13800000001", "123456");
        SettingActivity activity = open(SettingActivity.class);
        // 4096 bytes are enough to push the shown size into kilobytes. initData is called again
        // because the screen measured the cache during setup, before this file existed.
        File junk = new File(activity.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        activity.initData();
        assertTrue(right(activity, R.id.sb_clear_cache).endsWith("KB"));

        activity.findViewById(R.id.sb_clear_cache).performClick();
        // The clear action is guarded by a message dialog; nothing is deleted until its confirm
        // view is clicked.
        SettingsTestSupport.shownDialog().findViewById(R.id.tv_message_dialog_confirm).performClick();
        // Clearing completes asynchronously, so the file and the label are checked only after the
        // success toast has appeared.
        TestServer.idleUntil(() -> activity.getString(R.string.clear_cache_success).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(junk.exists());
        assertEquals("0B", right(activity, R.id.sb_clear_cache));
        // the user stays logged in
        assertNotNull(SettingsTestSupport.storedUser());

        // Logout is also confirmed through a dialog. idle then runs the queued main-thread work
        // that clears "userInfo" and starts the login screen.
        activity.findViewById(R.id.btn_logout).performClick();
        SettingsTestSupport.shownDialog().findViewById(R.id.tv_message_dialog_confirm).performClick();
        SettingsTestSupport.idle();
        assertNull(SettingsTestSupport.storedUser());
        // The login intent is taken from the application's queue of started activities, not from
        // the settings screen's queue.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    /** The inviter row opens the bind screen; the inviter found by mobile is bound and shows on return. */
    @Test
    public void bindingAnInviterStoresItAndTheSettingsShowIt() throws Exception {
        SettingsTestSupport.startAndLogin("13800000001", "123456");
        SettingActivity settings = open(SettingActivity.class);
        // The started intent is kept as request so that the bind screen's result can later be
        // returned to the settings screen against it.
        settings.findViewById(R.id.sb_invite).performClick();
        Intent request = shadowOf(settings).getNextStartedActivity();
        assertEquals(BindInviterActivity.class.getName(), request.getComponent().getClassName());

        BindInviterActivity activity = Robolectric.buildActivity(BindInviterActivity.class, request).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000002");
        // Verify looks the inviter up by mobile; a match makes messageView visible with the
        // inviter's name.
        activity.findViewById(R.id.tv_verify).performClick();
        TestServer.idleUntil(() -> activity.messageView.getVisibility() == View.VISIBLE);
        assertEquals("邀请人：李四", activity.messageView.getText().toString());

        activity.findViewById(R.id.btn_submit).performClick();
        // Submitting binds the inviter; the test waits until the locally stored user already
        // carries the new name.
        TestServer.idleUntil(() -> "李四".equals(SettingsTestSupport.storedUser().getInviter()));
        // Advances the main looper by 1700 ms in 34 steps of 50 ms, so a delayed finish can run.
        SettingsTestSupport.pass(1700);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Confirms the binding on the server side, not only in the locally stored user.
        assertEquals("李四", SettingsTestSupport.get("/yun-user-service/public/getOnLoadUserData")
                .getAsJsonObject().get("invitationUserName").getAsString());

        // Returns RESULT_OK to the settings screen as if the bind screen had closed; the screen
        // reloads and its invite row shows the name.
        shadowOf(settings).receiveResult(request, Activity.RESULT_OK, null);
        SettingsTestSupport.idle();
        assertEquals("李四", right(settings, R.id.sb_invite));
    }

    /**
     * A seven-digit mobile is refused locally with a toast. An unknown mobile, 13800000009, gets
     * one toast on verify and another on submit, the screen stays open, and no inviter is stored
     * on the server.
     */
    @Test
    public void bindingChecksTheMobileAndAnUnknownInviter() throws Exception {
        SettingsTestSupport.startAndLogin("13800000001", "123456");
        BindInviterActivity activity = open(BindInviterActivity.class);
        EditText phone = activity.findViewById(R.id.et_phone);
        phone.setText("1380000");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals(activity.getString(R.string.common_phone_input_error), ShadowToast.getTextOfLatestToast());

        phone.setText("13800000009");
        activity.findViewById(R.id.tv_verify).performClick();
        TestServer.idleUntil(() -> "推荐人不存在".equals(ShadowToast.getTextOfLatestToast()));
        // After a failed lookup the inviter line stays INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.messageView.getVisibility());

        activity.findViewById(R.id.btn_submit).performClick();
        TestServer.idleUntil(() -> "邀请人不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(SettingsTestSupport.get("/yun-user-service/public/getOnLoadUserData")
                .getAsJsonObject().has("invitationUserName"));
    }

    /** Account and security shows the masked phone and the review state, and opens the real-name screen. */
    @Test
    public void accountSecurityShowsTheStateAndOpensItsScreens() throws Exception {
        // 13800000003 is a user whose real-name review is pending on the test server.
        SettingsTestSupport.startAndLogin("13800000003", "123456");
        AccountSecurityActivity activity = open(AccountSecurityActivity.class);
        // Only the first three and last four digits stay visible: 13800000003 becomes 138****0003.
        assertEquals("138****0003", right(activity, R.id.sb_phone_number));
        assertEquals("认证中", right(activity, R.id.sb_real_name_authentication_state));

        activity.findViewById(R.id.sb_real_name_authentication_state).performClick();
        assertEquals(RealNameAuthenticationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.sb_change_login_password).performClick();
        // These two screens are compared by fully qualified class name strings rather than class
        // literals.
        assertEquals("com.calmeno.ssfc.app.ui.activity.setting.ChangeLoginPasswordActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.sb_change_payment_password).performClick();
        assertEquals("com.calmeno.ssfc.app.ui.activity.setting.ChangePaymentPasswordActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A rejected user submits name, ID number and both photos; the record waits for review and the caller shows it. */
    @Test
    public void realNameAuthenticationSubmitsARecordForReview() throws Exception {
        // 13800000004 is a user whose earlier real-name check was rejected, so the screen opens in
        // the rejected state.
        SettingsTestSupport.startAndLogin("13800000004", "123456");
        AccountSecurityActivity security = open(AccountSecurityActivity.class);
        assertEquals("认证失败", right(security, R.id.sb_real_name_authentication_state));
        security.findViewById(R.id.sb_real_name_authentication_state).performClick();
        Intent request = shadowOf(security).getNextStartedActivity();

        RealNameAuthenticationActivity activity = Robolectric.buildActivity(RealNameAuthenticationActivity.class, request).setup().get();
        assertEquals(activity.getString(R.string.real_name_status_rejected), activity.statusView.getText().toString());
        activity.nameInput.setText("赵六");
        activity.idNumberInput.setText("530102199001010004");
        // Each photo is uploaded after it is picked; frontUrl and backUrl are set only once their
        // uploads reply, so each one is awaited before continuing.
        pickPhoto(activity, activity.frontImage, "front.png");
        TestServer.idleUntil(() -> activity.frontUrl != null);
        pickPhoto(activity, activity.backImage, "back.png");
        TestServer.idleUntil(() -> activity.backUrl != null);
        // the photo is on the server
        assertEquals(200, new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(CharsetConfig.getHost() + activity.frontUrl).build()).execute().code());

        // Submitting finishes the screen with RESULT_OK, and the stored user's authStatus becomes
        // 2.
        activity.submitButton.performClick();
        TestServer.idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(2, SettingsTestSupport.storedUser().getAuthStatus());

        // Queries the review records with authStatus 0 and keeps the one whose userId is 4, the id
        // this test expects for 13800000004.
        JsonArray pending = SettingsTestSupport.get("/yun-user-service/weixinVerify/userAttestationVerifyQuery",
                "authStatus", "0").getAsJsonObject().getAsJsonArray("records");
        JsonElement mine = null;
        for (JsonElement r : pending) {
            if (r.getAsJsonObject().get("userId").getAsLong() == 4) {
                mine = r;
            }
        }
        assertNotNull("no pending record for the user", mine);
        assertEquals("530102199001010004", mine.getAsJsonObject().get("idNo").getAsString());
        // The back-photo URL stored on the server is the same path the upload returned to the
        // screen.
        assertEquals(activity.backUrl, mine.getAsJsonObject().get("idCardBack").getAsString());

        // Handing the result back makes the security screen reload, so its row turns from "认证失败"
        // to "认证中".
        shadowOf(security).receiveResult(request, Activity.RESULT_OK, null);
        SettingsTestSupport.idle();
        assertEquals("认证中", right(security, R.id.sb_real_name_authentication_state));
    }

    @Test
    public void realNameAuthenticationChecksItsFields() throws Exception {
        // The fields are checked in order, one toast at a time: an empty name first, then a
        // 14-character ID number, then an 18-character ID with no photos.
        SettingsTestSupport.startAndLogin("13800000004", "123456");
        RealNameAuthenticationActivity activity = open(RealNameAuthenticationActivity.class);
        activity.submitButton.performClick();
        assertEquals(activity.getString(R.string.real_name_input_hint), ShadowToast.getTextOfLatestToast());
        activity.nameInput.setText("赵六");
        activity.idNumberInput.setText("53010219900101");
        activity.submitButton.performClick();
        assertEquals(activity.getString(R.string.id_number_input_error), ShadowToast.getTextOfLatestToast());
        activity.idNumberInput.setText("530102199001010004");
        activity.submitButton.performClick();
        assertEquals(activity.getString(R.string.id_card_photo_hint), ShadowToast.getTextOfLatestToast());
        // Runs any queued work before checking that nothing was submitted: the screen is still
        // open and the server still reports authStatus 3.
        SettingsTestSupport.idle();
        assertFalse(activity.isFinishing());
        assertEquals(3, SettingsTestSupport.get("/yun-user-service/public/getOnLoadUserData")
                .getAsJsonObject().get("authStatus").getAsInt());
    }

    /** Taps a photo and answers the picker with a new picture file. */
    private static void pickPhoto(RealNameAuthenticationActivity activity, View photo, String name) throws Exception {
        // Tapping a photo view starts ImageSelectActivity; the intent it started is kept so the
        // reply can be matched to it.
        photo.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageSelectActivity.class.getName(), picker.getComponent().getClassName());
        // Writes a small eight-byte file into the cache directory for the screen to upload.
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
        }
        // Replies as the picker would, with a "paths" list that holds this one file path.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("paths", new ArrayList<>(Arrays.asList(file.getPath()))));
    }

    @Test
    public void helpShowsTheServicePhoneAndDialsIt() throws Exception {
        SettingsTestSupport.startAndLogin("13800000001", "123456");
        HelpActivity activity = open(HelpActivity.class);
        // The service number shown comes from the test server.
        assertEquals("400-800-8888", activity.phoneText.getText().toString());
        activity.findViewById(R.id.rl_phone).performClick();
        // Tapping the phone row starts a dial intent, which is read from the application's queue
        // with ACTION_DIAL and a "tel:" URI for the same number.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-8888", dial.getData().toString());
    }

    @Test
    public void aboutListsTheServersPictures() throws Exception {
        SettingsTestSupport.startAndLogin("13800000001", "123456");
        AboutActivity activity = open(AboutActivity.class);
        // The adapter holds exactly the five file names the server lists, in that order. Fetching
        // the first one checks that the server actually serves it.
        assertEquals(Arrays.asList("About1.png", "About2.png", "About3.png", "About4.png", "About5.png"), activity.adapter.getData());
        assertEquals(200, new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(CharsetConfig.getHost() + "/file-upload-service/files/static/About1.png").build()).execute().code());
    }
}
