package com.priviren.heiheinovel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.priviren.heiheinovel.stub.StubServer;

import java.util.function.BooleanSupplier;

/**
 * Starts the stub server, points the JVM's HTTP proxy at it, and lets the main looper and the
 * background threads run until a condition holds (a condition that throws is not met yet).
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    public static void startServer() {
        int port = StubServer.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            RuntimeException failure = null;
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException e) {
                // views not laid out yet: try again
                failure = e;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s", failure);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
