/*
 * Runnable that reports onError with ConnectionResult(4) to the SignInClient's current result
 * callbacks when it runs.
 */
package api.manager;

import com.google.android.gms.common.ConnectionResult;

final class ConnectionFailTask implements Runnable {
    ConnectionFailTask(SignInClient outer) {
        owner = outer;
    }

    final SignInClient owner;

    @Override
    public final void run() {
        SignInClient.getResultCallbacks(owner).onError(new ConnectionResult(4));
    }

}
