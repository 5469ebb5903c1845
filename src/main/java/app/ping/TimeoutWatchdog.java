/*
 * Starts itself during construction and waits on a one-count latch. If the latch is not counted
 * down within timeoutMillis, or the wait is interrupted, it finishes the AdIdClient it was given
 * and sets expired.
 */
package app.ping;

import com.google.android.gms.common.util.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@VisibleForTesting
final class TimeoutWatchdog extends Thread {

    /**
     * Held weakly, so once the client has been garbage collected, onTimeout does nothing and
     * expired stays false.
     */
    private final WeakReference<AdIdClient> ownerRef;
    private final long timeoutMillis;
    final CountDownLatch latch;
    boolean expired;

    public TimeoutWatchdog(AdIdClient adIdClient, long timeoutMillis) {
        ownerRef = new WeakReference<>(adIdClient);
        this.timeoutMillis = timeoutMillis;
        latch = new CountDownLatch(1);
        expired = false;
        start();
    }

    private void onTimeout() {
        AdIdClient client = ownerRef.get();
        if (client != null) {
            client.finish();
            expired = true;
        }
    }

    // Finishes the client unless the latch is counted down before the timeout.
    @Override
    public final void run() {
        try {
            if (!latch.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                onTimeout();
            }
        } catch (InterruptedException e) {
            onTimeout();
        }
    }
}
