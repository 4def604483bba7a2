/*
 * Checks how the request layer reports a login result, talking to the test server. login sends a
 * LoginApi through EasyHttp, with the password encrypted using the configured key. The callback
 * stores the result or the error in one of two shared references. The method then idles until one
 * of them is set, so each test reads exactly one of the two.
 */
package com.calmeno.ssfc.app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.calmeno.ssfc.app.TestServer;
import com.calmeno.ssfc.app.config.CharsetConfig;
import com.calmeno.ssfc.app.http.api.LoginApi;
import com.calmeno.ssfc.app.http.model.HttpData;
import com.calmeno.ssfc.app.util.PasswordEncryptor;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** The request layer: RequestServer, RequestHandler and HttpData against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

    /**
     * Holds whatever onSucceed receives; an AtomicReference is used so the value the callback sets
     * is seen by the polling test thread.
     */
    private final AtomicReference<HttpData<String>> mResult = new AtomicReference<>();
    /**
     * Holds whatever onFail receives; at most one of the two references ends up set per login.
     */
    private final AtomicReference<Exception> mError = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh server; nobody logs in here, because the login itself is what is
        // under test.
        TestServer.start();
    }

    private void login(String password) throws Exception {
        // Posted with a null lifecycle owner, as the test has no activity.
        EasyHttp.post(null)
                .api(new LoginApi()
                        .setLoginName("13800000001")
                        .setPassWord(PasswordEncryptor.encrypt(password, CharsetConfig.getEncryptKey())))
                .request(new HttpCallback<HttpData<String>>(null) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        mResult.set(result);
                    }

                    @Override
                    public void onFail(Exception e) {
                        mError.set(e);
                    }
                });
        // Runs the main looper until a callback has fired; without it the assertions would run
        // before the reply arrives.
        TestServer.idleUntil(() -> mResult.get() != null || mError.get() != null);
    }

    @Test
    public void passwordLoginReturnsTheToken() throws Exception {
        // The right password for this login name should lead to onSucceed.
        login("123456");
        assertTrue(mResult.get().isSuccess());
        // The data of a successful login is the token, and it must be present.
        assertNotNull(mResult.get().getData());
    }

    @Test
    public void aFailureStatusReachesOnFailWithTheServersMessage() throws Exception {
        // A wrong password makes the server answer with a failure status.
        login("wrong");
        assertNotNull(mError.get());
        // A failure status goes only to onFail; onSucceed must never be called.
        assertEquals(null, mResult.get());
        // The exception carries the server's own message, which must not be empty.
        assertTrue(mError.get().getMessage().length() > 0);
    }
}
