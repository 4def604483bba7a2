/*
 * Checks where SplashActivity goes from the mmkv "isFirst" flag and the login state. With a fresh
 * store the privacy dialog shows: confirming writes isFirst as false and starts LoginActivity,
 * while cancelling finishes without writing it. A logged-in later start shows no dialog, and
 * starts HomeActivity once 500 ms and a pre-draw pass have gone by.
 */
package com.calmeno.ssfc.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.TestServer;
import com.calmeno.ssfc.app.base.BaseActivity;
import com.calmeno.ssfc.app.ui.activity.HomeActivity;
import com.calmeno.ssfc.app.ui.activity.LoginActivity;
import com.calmeno.ssfc.app.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The splash: the privacy dialog on the first start, then login, or home when logged in. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void agreeingRemembersItAndGoesOnToLogin() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = StartTestSupport.shownDialog();
        assertNotNull("the privacy dialog", dialog);
        assertTrue(StartTestSupport.texts(dialog.getWindow().getDecorView()).contains("用户协议与隐私政策"));

        dialog.findViewById(R.id.tv_message_dialog_confirm).performClick();

        // decodeBool with the default true returns false only if false was actually written.
        assertFalse(BaseActivity.mmkv.decodeBool("isFirst", true));
        Intent next = StartTestSupport.nextScreen(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusingClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StartTestSupport.shownDialog().findViewById(R.id.tv_message_dialog_cancel).performClick();

        assertTrue(splash.isFinishing());
        assertNull(StartTestSupport.nextScreen(splash));
        // Still true through the default, so refusing wrote nothing and the dialog will show again
        // on the next start.
        assertTrue(BaseActivity.mmkv.decodeBool("isFirst", true));
    }

    @Test
    public void aLaterStartGoesHomeWhenLoggedIn() throws Exception {
        // Only this test needs the server, for the login that sets the token and the login flag.
        TestServer.start();
        StartTestSupport.login("13800000001", "123456");
        BaseActivity.mmkv.encode("isFirst", false);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(StartTestSupport.shownDialog());
        // the content is held back for 500 ms, then the next frame goes on
        StartTestSupport.pass(600);
        // frame dispatches the pre-draw listeners that a device would run before drawing. The
        // splash waits on that pass before it goes on, so without it no screen starts.
        StartTestSupport.frame(splash);

        Intent next = StartTestSupport.nextScreen(splash);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
