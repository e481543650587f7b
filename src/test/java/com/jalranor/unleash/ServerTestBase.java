package com.jalranor.unleash;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.io.IOException;

import unleashserver.ApiServer;

/**
 * Starts the replacement server for each test class and points the app at it through the
 * unleash.api.url setting, before Robolectric creates the application.
 */
public abstract class ServerTestBase {

    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new ApiServer().start(0);
        System.setProperty("unleash.api.url", "http://127.0.0.1:" + server.port() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }
}
