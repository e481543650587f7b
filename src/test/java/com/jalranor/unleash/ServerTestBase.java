package com.jalranor.unleash;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unleashserver.ApiServer;

/**
 * Starts the replacement server for each test class and points the app at it through the
 * unleash.api.url setting, before Robolectric creates the application.
 */
public abstract class ServerTestBase {

    protected static ApiServer server;
    private static final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private static PrintStream console;

    @BeforeClass
    public static void startServer() throws IOException {
        console = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public synchronized void write(int b) {
                console.write(b);
                log.write(b);
            }
        }, true));
        server = new ApiServer().start(0);
        System.setProperty("unleash.api.url", "http://127.0.0.1:" + server.port() + "/");
    }

    /** The last OTP that the server's log shows as mailed to the address. */
    protected static String otpFor(String email) {
        Matcher matcher = Pattern.compile("Mail to " + Pattern.quote(email) + ": your OTP is (\\d+)").matcher(log.toString());
        String otp = null;
        while (matcher.find()) {
            otp = matcher.group(1);
        }
        return otp;
    }

    /** What the server has logged so far. */
    protected static String serverLog() {
        return log.toString();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.setOut(console);
    }
}
