/*
 * Collects one ConnectionResult and one message per key as results arrive. Once pendingCount
 * reaches zero it completes the task: with an exception built from all results if any of them
 * failed, otherwise with the message map.
 */
package api.manager;

import collection.ServiceLocator;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.OooO0OO_2;

import java.util.Set;

import app.tasks.TaskCompletionSource;

public final class PendingResultTracker {

    private int pendingCount;

    private boolean anyFailed;

    private ServiceLocator results;

    private ServiceLocator messages;

    private TaskCompletionSource taskSource;

    public final Set keys() {
        return results.keySet();
    }

    public final void onResult(ISignInService key, ConnectionResult result, String error) {

        results.put(key, result);
        messages.put(key, error);

        pendingCount = (pendingCount - 1);

        // A result whose OoooOO0() is false marks the whole batch as failed, and later successes
        // do not clear it.
        if (!result.OoooOO0()) {
            anyFailed = true;
        }

        // Example: with pendingCount 2, the first call leaves 1 and does nothing; the second
        // brings it to 0 and completes the task.
        if (pendingCount == 0)
            if (anyFailed) {
                OooO0OO_2 exception = new OooO0OO_2(results);
                taskSource.setException(exception);
            } else {
                taskSource.setResult(messages);
            }
    }

}
