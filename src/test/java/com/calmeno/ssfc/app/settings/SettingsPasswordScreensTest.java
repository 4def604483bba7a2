/*
 * Robolectric tests of the login-password, payment-password and forgotten-password screens against
 * the test server. sendCode() taps a screen's countdown and captures the SMS code the server sends
 * meanwhile, through SettingsTestSupport.smsCodeDuring. loginWorks() posts a login request
 * directly with OkHttp, outside the app, to learn which password the server now accepts for a
 * mobile. A successful change shows a dialog, and after pass(2300) the screen is finishing. Failed
 * checks are read from the latest toast and from hint views.
 */
package com.calmeno.ssfc.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.TestServer;
import com.calmeno.ssfc.app.config.CharsetConfig;
import com.calmeno.ssfc.app.ui.activity.setting.ChangeLoginPasswordActivity;
import com.calmeno.ssfc.app.ui.activity.setting.ChangePaymentPasswordActivity;
import com.calmeno.ssfc.app.ui.activity.setting.PasswordForgotActivity;
import com.calmeno.ssfc.app.util.PasswordEncryptor;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Changing the login and payment passwords with an SMS code, and resetting a forgotten one. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPasswordScreensTest {

    /**
     * Builds the screen from an explicit intent and runs it through setup().
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Whether the server takes this login password for the mobile. */
    private static boolean loginWorks(String mobile, String password) throws Exception {
        // Sends loginName and the password encrypted with CharsetConfig's key as passWord to the
        // public login endpoint.
        FormBody body = new FormBody.Builder()
                .add("loginName", mobile)
                .add("passWord", PasswordEncryptor.encrypt(password, CharsetConfig.getEncryptKey()))
                .build();
        // Try-with-resources closes the response after the body is read. Each call uses a new
        // client.
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(CharsetConfig.getHost() + "/yun-user-service/public/login").post(body).build()).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // Acceptance is read from the JSON "status" field being 200; the HTTP status code is
            // not consulted.
            return reply.get("status").getAsInt() == 200;
        }
    }

    /** Taps the countdown and returns the code the server sent once the countdown runs. */
    private static String sendCode(Activity activity, View countdown, String mobile) throws Exception {
        // The countdown turning disabled is the sign that the request went out. The code sent
        // during the tap is returned.
        return SettingsTestSupport.smsCodeDuring(mobile, () -> {
            countdown.performClick();
            TestServer.idleUntil(() -> !countdown.isEnabled());
        });
    }

    @Test
    public void changingTheLoginPasswordTakesTheCodeAndTheNewPassword() throws Exception {
        SettingsTestSupport.startAndLogin("13800000002", "123456");
        ChangeLoginPasswordActivity activity = open(ChangeLoginPasswordActivity.class);
        // The screen shows the logged-in user's mobile with the middle four digits masked.
        assertTrue(activity.mobileView.getText().toString().contains("138****0002"));
        String code = sendCode(activity, activity.countdownView, "13800000002");

        activity.newPwdEdit.setText("abc12345");
        activity.confirmPwdEdit.setText("abc12345");
        activity.codeEdit.setText(code);
        activity.nextButton.performClick();
        TestServer.idleUntil(() -> SettingsTestSupport.shownDialog() != null);
        SettingsTestSupport.pass(2300);
        assertTrue(activity.isFinishing());
        // The new password now logs in and the old one no longer does.
        assertTrue(loginWorks("13800000002", "abc12345"));
        assertFalse(loginWorks("13800000002", "123456"));
    }

    @Test
    public void theLoginPasswordNeedsTwoEqualEntriesAndTheRightCode() throws Exception {
        SettingsTestSupport.startAndLogin("13800000002", "123456");
        ChangeLoginPasswordActivity activity = open(ChangeLoginPasswordActivity.class);
        // Submitting an empty form stops at the first check, the new password prompt.
        activity.nextButton.performClick();
        assertEquals(activity.getString(R.string.common_new_password_input_hint), ShadowToast.getTextOfLatestToast());

        activity.newPwdEdit.setText("abc12345");
        // Entries differing in their last character are refused, and the hint view is shown.
        activity.confirmPwdEdit.setText("abc12346");
        activity.nextButton.performClick();
        assertEquals(activity.getString(R.string.common_password_input_unlike), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.hintView.getVisibility());

        activity.confirmPwdEdit.setText("abc12345");
        activity.nextButton.performClick();
        // With equal entries and no code, the code prompt comes next.
        assertEquals(activity.getString(R.string.common_code_input_hint), ShadowToast.getTextOfLatestToast());

        // a code the server never sent is refused, and the password stays
        activity.codeEdit.setText("000000");
        activity.nextButton.performClick();
        // The refusal comes from the server, so the wait polls for its toast.
        TestServer.idleUntil(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertTrue(loginWorks("13800000002", "123456"));
    }

    @Test
    public void changingThePaymentPasswordLeavesTheLoginPassword() throws Exception {
        SettingsTestSupport.startAndLogin("13800000004", "123456");
        ChangePaymentPasswordActivity activity = open(ChangePaymentPasswordActivity.class);
        // User 13800000004 is used, shown masked the same way.
        assertTrue(activity.mobileText.getText().toString().contains("138****0004"));
        String code = sendCode(activity, activity.countdownView, "13800000004");

        activity.newPasswordInput.setText("246810");
        activity.confirmPasswordInput.setText("246810");
        activity.codeInput.setText(code);
        activity.nextButton.performClick();
        TestServer.idleUntil(() -> SettingsTestSupport.shownDialog() != null);
        SettingsTestSupport.pass(2300);
        assertTrue(activity.isFinishing());
        // The login password is unchanged, and the new payment password is not accepted as a login
        // password.
        assertTrue(loginWorks("13800000004", "123456"));
        assertFalse(loginWorks("13800000004", "246810"));
    }

    @Test
    public void thePaymentPasswordIsNotSentWhenTheEntriesDiffer() throws Exception {
        SettingsTestSupport.startAndLogin("13800000004", "123456");
        ChangePaymentPasswordActivity activity = open(ChangePaymentPasswordActivity.class);
        activity.newPasswordInput.setText("246810");
        activity.confirmPasswordInput.setText("246811");
        // A code is filled in, so the only failing check is the differing entries.
        activity.codeInput.setText("123456");
        activity.nextButton.performClick();
        assertEquals(activity.getString(R.string.common_password_input_unlike), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.hintText.getVisibility());
        // 300 ms later the screen is still open.
        SettingsTestSupport.pass(300);
        assertFalse(activity.isFinishing());
    }

    /** Not logged in: phone and code first, then the new password, all sent in one request. */
    @Test
    public void aForgottenPasswordIsResetInTwoSteps() throws Exception {
        // Only the server is started; nobody is logged in.
        TestServer.start();
        PasswordForgotActivity activity = open(PasswordForgotActivity.class);
        activity.phoneInput.setText("13800000003");
        String code = sendCode(activity, activity.countdownView, "13800000003");
        activity.codeInput.setText(code);
        // Step one passes with the phone and the received code. The phone part is hidden, the
        // password part is shown and the button changes to the update label.
        activity.nextButton.performClick();
        assertEquals(View.GONE, activity.phoneLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.newPasswordLayout.getVisibility());
        assertEquals(activity.getString(R.string.common_step_update), activity.nextButton.getText().toString());

        activity.newPasswordInput.setText("newpass1");
        activity.confirmPasswordInput.setText("newpass1");
        activity.nextButton.performClick();
        TestServer.idleUntil(() -> SettingsTestSupport.shownDialog() != null);
        SettingsTestSupport.pass(2300);
        assertTrue(activity.isFinishing());
        // The reset password now logs in for 13800000003.
        assertTrue(loginWorks("13800000003", "newpass1"));
    }

    @Test
    public void theResetChecksPhoneCodeAndTheRepeatedPassword() throws Exception {
        TestServer.start();
        PasswordForgotActivity activity = open(PasswordForgotActivity.class);
        // A 7-digit phone is refused before any request, and the countdown stays enabled.
        activity.phoneInput.setText("1380000");
        activity.countdownView.performClick();
        assertEquals(activity.getString(R.string.common_phone_input_error), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.countdownView.isEnabled());

        activity.phoneInput.setText("13800000003");
        // A 3-character code fails the local check, and the screen stays on step one.
        activity.codeInput.setText("123");
        activity.nextButton.performClick();
        assertEquals(activity.getString(R.string.common_code_error_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.phoneLayout.getVisibility());

        // Six characters pass the local check and move to step two, even though the server never
        // sent this code.
        activity.codeInput.setText("123456");
        activity.nextButton.performClick();
        activity.newPasswordInput.setText("newpass1");
        activity.confirmPasswordInput.setText("newpass2");
        activity.nextButton.performClick();
        // Different entries are refused before any request, and the hint is shown.
        assertEquals(View.VISIBLE, activity.hintText.getVisibility());
        assertEquals(activity.getString(R.string.common_password_input_unlike), ShadowToast.getTextOfLatestToast());

        // a code the server never sent: refused, the old password stays
        activity.confirmPasswordInput.setText("newpass1");
        activity.nextButton.performClick();
        TestServer.idleUntil(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        // After the server's refusal the screen stays open and the old password still logs in.
        assertFalse(activity.isFinishing());
        assertTrue(loginWorks("13800000003", "123456"));
    }
}
