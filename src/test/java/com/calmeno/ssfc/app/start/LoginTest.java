/*
 * Exercises LoginActivity's password, SMS-code and WeChat logins against TestServer, which is
 * started before each test, with the server's replies deciding the outcome. Tests type into the
 * form, tick the agreement checkbox and tap commit. They then poll with idleUntil, letting 100 ms
 * of looper time pass on each round, until the activity starts a screen of this app.
 * assertLoggedInAndHome checks the shared result: home opened on MainActivity, the mmkv login flag
 * set, a "Bearer" token stored and sent as the EasyConfig Authorization header, and the login
 * screen finishing. The SMS test reads its code from what the server prints to System.out.
 */
package com.calmeno.ssfc.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.CheckBox;
import android.widget.EditText;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.TestServer;
import com.calmeno.ssfc.app.base.BaseActivity;
import com.calmeno.ssfc.app.ui.activity.HomeActivity;
import com.calmeno.ssfc.app.ui.activity.LoginActivity;
import com.calmeno.ssfc.app.ui.fragment.MainActivity;
import com.calmeno.ssfc.app.wxapi.WXEntryActivity;
import com.hjq.http.EasyConfig;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Login: by password, by SMS code with the countdown, by WeChat; a login keeps the token and opens home. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        // There is no login here, because each test logs in through the screen itself.
        TestServer.start();
    }

    private static void type(LoginActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void agree(LoginActivity activity) {
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
    }

    /**
     * Delegates to StartTestSupport, which drops intents for components outside this app's
     * package.
     */
    private static Intent nextScreen(LoginActivity activity) {
        return StartTestSupport.nextScreen(activity);
    }

    private static void assertLoggedInAndHome(LoginActivity activity, Intent next) {
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The home intent must carry the MainActivity class as its fragment extra, so home opens
        // on that page.
        assertEquals(MainActivity.class, next.getSerializableExtra(HomeActivity.FRAGMENT_INTENT_KEY));
        assertTrue(BaseActivity.mmkv.decodeBool("isLogin"));
        String token = BaseActivity.mmkv.decodeString("token");
        // The token must be "Bearer " followed by at least one more character. On failure the
        // message shows the stored token.
        assertTrue(token, token.startsWith("Bearer ") && token.length() > 7);
        // The header must hold the same string as the store, so the requests that follow carry the
        // saved token.
        assertEquals(token, EasyConfig.getInstance().getHeaders().get("Authorization"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void passwordLoginKeepsTheTokenAndOpensHome() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This link is tapped before the account and password are typed, putting the form into
        // password entry.
        activity.findViewById(R.id.tv_login_by_other).performClick();
        type(activity, R.id.et_login_account, "13800000001");
        type(activity, R.id.et_login_password, "123456");
        agree(activity);
        activity.findViewById(R.id.btn_login_commit).performClick();

        // A one-element array lets the lambda hand back the intent it found, since a lambda can
        // only capture effectively final locals.
        Intent[] next = new Intent[1];
        TestServer.idleUntil(() -> {
            // passQuietly is used because the condition lambda cannot throw the checked
            // InterruptedException.
            StartTestSupport.passQuietly(100);
            return (next[0] = nextScreen(activity)) != null;
        });
        assertLoggedInAndHome(activity, next[0]);
        assertEquals("13800000001", BaseActivity.mmkv.decodeString("account"));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.tv_login_by_other).performClick();
        type(activity, R.id.et_login_account, "13800000001");
        type(activity, R.id.et_login_password, "wrong");
        agree(activity);
        // The toast count is taken before the tap, so the wait ends on a new toast and not on an
        // earlier one.
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(R.id.btn_login_commit).performClick();

        TestServer.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // 600 ms more lets any delayed navigation run before the test asserts that nothing was
        // started.
        StartTestSupport.pass(600);
        assertNull(nextScreen(activity));
        assertFalse(BaseActivity.mmkv.decodeBool("isLogin"));
    }

    @Test
    public void smsLoginWithTheSentCode() throws Exception {
        // Location is granted before the activity is built, since the screen asks for the device's
        // location while it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the township comes from the device's location
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(24.881);
        location.setLongitude(102.833);
        // The fix gets a current wall-clock time and elapsed-realtime stamp, so its timestamps
        // match the moment it is delivered.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(location);
        // Waits until the activity's altitude field is non-empty, meaning the location result has
        // been handled.
        TestServer.idleUntil(() -> !activity.altitude.isEmpty());

        type(activity, R.id.et_login_account, "13800000003");
        // System.out is swapped for a UTF-8 buffer while the code is requested, because the server
        // prints the code there. The finally block restores the original stream even if the wait
        // fails.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        int toasts = ShadowToast.shownToastCount();
        try {
            activity.findViewById(R.id.cv_login_countdown).performClick();
            TestServer.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        } finally {
            System.setOut(out);
        }
        // The send-hint toast shows the code request was accepted.
        assertEquals(activity.getString(R.string.common_code_send_hint), ShadowToast.getTextOfLatestToast());
        // the countdown runs: the button can't send again meanwhile
        assertFalse(activity.findViewById(R.id.cv_login_countdown).isEnabled());
        // The code is the six digits after the mobile number in the printed line. If it is
        // missing, the assertion message shows the whole capture.
        Matcher code = Pattern.compile("verification code for 13800000003: (\\d{6})").matcher(log.toString("UTF-8"));
        assertTrue(log.toString("UTF-8"), code.find());

        type(activity, R.id.et_login_code, code.group(1));
        agree(activity);
        activity.findViewById(R.id.btn_login_commit).performClick();

        Intent[] next = new Intent[1];
        TestServer.idleUntil(() -> {
            StartTestSupport.passQuietly(100);
            return (next[0] = nextScreen(activity)) != null;
        });
        assertLoggedInAndHome(activity, next[0]);
    }

    @Test
    public void aWeChatAuthCodeBecomesALoginToken() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the login screen listens for the code half a second after it opens
        StartTestSupport.pass(600);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-test-code-001";
        // An ERR_OK response carrying a code is fed to WXEntryActivity directly, in place of the
        // SDK. The entry screen finishes, and the login screen must turn the code into a login.
        entry.onResp(resp);
        assertTrue(entry.isFinishing());

        Intent[] next = new Intent[1];
        TestServer.idleUntil(() -> {
            StartTestSupport.passQuietly(100);
            return (next[0] = nextScreen(activity)) != null;
        });
        assertLoggedInAndHome(activity, next[0]);
    }
}
