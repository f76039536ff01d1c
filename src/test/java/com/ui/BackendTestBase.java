package com.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.Request;

import com.ui.backend.BackendServer;

import unnamed.VolleyHelper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A test class that talks to the backend stand-in. It is up before the first application starts,
 * so the start-up advertise sync reaches it, and again before each test where a test stopped it.
 */
public abstract class BackendTestBase {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    @Before
    public void backendUp() throws Exception {
        // A test such as the editor's offline one stops the backend, so it is started again before
        // each test.
        BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    /** Runs the main looper until the condition holds, for at most 30 s. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each pass, so a condition that already holds costs no
        // idle; the limit is 30000 ms.
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep lets network threads deliver, so their answers can be posted to the main
            // looper.
            Thread.sleep(20);
        }
        // After the deadline this assertion fails the test instead of letting it go on with a
        // false condition.
        assertTrue(condition.getAsBoolean());
    }

    /** The requests of the app's queue that are not cancelled, cancelling them when asked. */
    static List<Request<?>> requests(boolean cancel) {
        final List<Request<?>> requests = new ArrayList<>();
        // cancelAll with a filter visits every queued request; the filter's return value decides
        // whether that request is cancelled.
        VolleyHelper.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue().cancelAll(request -> {
            // Requests that are already cancelled are left out of the result.
            if (!request.isCanceled()) {
                requests.add(request);
            }
            return cancel;
        });
        return requests;
    }
}
