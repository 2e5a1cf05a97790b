/*
 * Waits for the app's background HTTP work to finish. It repeatedly runs the main looper and
 * checks OkGo's OkHttp dispatcher, and stops once no call has been running or queued for five
 * passes in a row. It fails the test if that takes more than 15 seconds.
 */
package com.rallevel.pettybourgeois;

import static org.junit.Assert.fail;

import com.lzy.okgo.OkGo;

import okhttp3.Dispatcher;

import org.robolectric.shadows.ShadowLooper;

/** Lets the app's pending HTTP calls finish and runs what they post to the main thread. */
public final class Settle {
    private Settle() {
    }

    public static void all() {
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        long deadline = System.currentTimeMillis() + 15000;
        int quiet = 0;
        // One empty check is not enough, because a callback run by the looper can enqueue a new
        // call; any pending call resets the count to zero.
        while (quiet < 5) {
            ShadowLooper.idleMainLooper();
            if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0) {
                quiet++;
            } else {
                quiet = 0;
            }
            if (System.currentTimeMillis() > deadline) fail("HTTP calls still pending");
            try {
                // The short sleep gives OkHttp's worker threads time to finish; each pass
                // therefore takes at least 15 ms.
                Thread.sleep(15);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of swallowing it, and the loop keeps going.
                Thread.currentThread().interrupt();
            }
        }
    }
}
