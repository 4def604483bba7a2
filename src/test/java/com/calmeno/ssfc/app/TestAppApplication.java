package com.calmeno.ssfc.app;

/**
 * The app as the tests run it (robolectric.properties): when a test ends, the requests it left in
 * flight end before the next test's app is set up, so that no late reply runs into it.
 */
public class TestAppApplication extends AppApplication {

    @Override
    public void onTerminate() {
        TestServer.endRequests();
        super.onTerminate();
    }
}
