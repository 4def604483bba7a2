package com.calmeno.ssfc.app.tickets;

import com.calmeno.ssfc.app.TestServer;
import com.google.gson.JsonElement;

/** A fresh server with a logged-in user (kept as the login screen keeps it), and what the server holds. */
final class TicketsTestSupport {

    private TicketsTestSupport() {
    }

    static void startAndLogin(String mobile, String password) throws Exception {
        TestServer.start();
        TestServer.login(mobile, password);
    }

    /** The data of a GET to the server as the logged-in user. */
    static JsonElement get(String path, String... params) throws Exception {
        return TestServer.get(path, params);
    }
}
