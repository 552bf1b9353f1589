/*
 * Shares one backend server across every test in the JVM and gives tests a polling wait that
 * drives the Robolectric main looper. Replies handled on background threads only reach the UI once
 * the work they queue on the main thread is run, which a plain sleep would never do.
 */
package com.jalvivan.officefamily;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.BackendServer;

/**
 * The stand-in backend, started once for the test run on a free loopback port, and a wait that
 * runs the main looper while requests are answered on the io threads.
 */
public final class TestBackend {
    private static BackendServer server;

    /**
     * Starts the server lazily on port 0 so the system picks a free port, then publishes its base
     * URL as the officefamily.api property. It is synchronized so that concurrent first calls
     * start only one server. A failed start becomes an unchecked exception.
     */
    public static synchronized BackendServer get() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("officefamily.api", server.baseUrl());
        }
        return server;
    }

    /** Runs the steps with the app pointed at a loopback port where no backend listens. */
    public static void unreachable(Runnable steps) {
        // The previous value is saved so the finally block restores it even when the steps throw.
        String api = System.getProperty("officefamily.api");
        System.setProperty("officefamily.api", "http://127.0.0.1:1/");
        try {
            steps.run();
        } finally {
            System.setProperty("officefamily.api", api);
        }
    }

    /**
     * Idles the main looper before each check so the condition sees all posted work, then polls
     * every 10 ms. It fails with an AssertionError once 15 s have passed without the condition
     * holding.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
