package com.jaltafen.nightreading;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import bookserver.BookServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** The book server stand-in shared by the tests, and waiting for its answers. */
public final class Stand {

    private static BookServer server;

    /** Starts the server once and points the app at it; call before a screen starts. */
    public static synchronized BookServer server() {
        if (server == null) {
            try {
                server = new BookServer(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("nightreading.api", "http://127.0.0.1:" + server.port() + "/");
        }
        server.reset();
        return server;
    }

    /** Runs the main looper until the condition holds: answers arrive from another thread. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
