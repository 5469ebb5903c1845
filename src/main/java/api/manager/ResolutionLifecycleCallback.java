/*
 * Drives the resolution of one connection failure at a time. startResolution stores the failure in
 * pendingError and posts a ResolutionRunnable on the main looper. That runnable starts an activity
 * for result (request code 1), shows an availability dialog (request code 2) or fails at once.
 * onActivityResult and onCancel then clear the pending failure and call retry() or fail(). The
 * pending failure is written to and restored from the saved-state bundle, so it survives
 * recreation of the host.
 */
package api.manager;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.OooO00o_2;

import java.util.concurrent.atomic.AtomicReference;

import handler.CallbackHandler;

/** A LifecycleCallback that streamlines resolving connection failures using startActivityForResult(). */
public abstract class ResolutionLifecycleCallback
        extends LifecycleCallback implements DialogInterface.OnCancelListener {

    /**
     * Set in onStart and cleared in onStop. ResolutionRunnable reads it and skips resolution while
     * the host is not started.
     */
    protected volatile boolean started;

    /**
     * Holds the failure being resolved, or null when there is none; startResolution stores a new
     * one only into an empty slot.
     */
    protected final AtomicReference<ConnectionResultHolder> pendingError = new AtomicReference<>(null);
    
    private final Handler handler = new CallbackHandler(Looper.getMainLooper());

    protected final OooO00o_2 availability;
    
    ResolutionLifecycleCallback(LifecycleFragment lf, OooO00o_2 availability) {
        super(lf);
        this.availability = availability;
    }

    /**
     * Called when the callback should be retried due to success resolving a connection failure, or
     * due to the issue that caused a connection failure having been resolved. Called from the main
     * thread.
     */
    protected abstract void retry();

    /**
     * Called when the callback should stop due to failure resolving a connection failure, or an
     * intervening event invalidating the result of a resolution. Called from the main thread.
     */
    protected abstract void fail(ConnectionResult result, int clientId);

    private final void clearPendingAndFail(ConnectionResult error, int clientId) {
        // The slot is cleared before the abstract call, so fail() can start a new resolution
        // without that new one being wiped afterwards.
        pendingError.set(null);
        fail(error, clientId);
    }

    private final void clearPendingAndRetry() {
        // The slot is cleared first, so retry() can start a new resolution.
        pendingError.set(null);
        retry();
    }

    private static final int clientIdOf(ConnectionResultHolder pending) {
        // -1 means no pending failure, which matches the default onCreate uses when it reads the
        // id back.
        return pending == null ? -1 : pending.getErrorCode();
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        ConnectionResultHolder pending = pendingError.get();
        if (pending == null) return;
        // Keys are written only while a failure is pending; onCreate reads the other three only if
        // this flag is true.
        savedInstanceState.putBoolean("resolving_error", true);
        savedInstanceState.putInt("failed_client_id", pending.getErrorCode());
        savedInstanceState.putInt(
                "failed_status", pending.getConnectionResult().Oooo0oo());
        savedInstanceState.putParcelable(
                "failed_resolution",
                pending.getConnectionResult().OoooO0O());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) return;
        // Rebuilds the holder from the saved status, resolution intent and client id. If the flag
        // is absent or false, the slot is set to null.
        pendingError.set(
                savedInstanceState.getBoolean("resolving_error", false)
                        ? new ConnectionResultHolder(
                                new ConnectionResult(
                                        savedInstanceState.getInt("failed_status"),
                                        (PendingIntent) savedInstanceState.getParcelable("failed_resolution")),
                                savedInstanceState.getInt("failed_client_id", -1))
                        : null);
    }

    /**
     * Package-level bridges to the private helpers; ResolutionRunnable reaches failure handling
     * through failPendingFrom.
     */
    static void retryPendingFrom(ResolutionLifecycleCallback callback) {
        callback.clearPendingAndRetry();
    }

    static void failPendingFrom(ResolutionLifecycleCallback callback, ConnectionResult error, int clientId) {
        callback.clearPendingAndFail(error, clientId);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        ConnectionResultHolder pending = pendingError.get();
        switch (requestCode) {
            // Request code 1 is the reply from the resolution activity started by
            // ResolutionRunnable.
            case 1:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // RESULT_OK retries even when no failure is pending.
                        clearPendingAndRetry();
                        return;
                    case Activity.RESULT_CANCELED:
                        if (pending == null) return;
                        // With no detail extra the error code defaults to 13, and the string form
                        // of the old result becomes the new result's message.
                        int errorCode = data != null
                                ? data.getIntExtra("<<ResolutionFailureErrorDetail>>", 13) : 13;
                        clearPendingAndFail(new ConnectionResult(errorCode, null,
                                pending.getConnectionResult().toString()), clientIdOf(pending));
                        return;
                }
                // Any other result code leaves the switch and reaches the common failure path
                // below.
                break;
            case 2:
                // Request code 2 follows the availability dialog. The code is checked again, and a
                // return of 0 is treated as resolved.
                int error = availability.OooO0o(getActivity());
                if (error == 0) {
                    clearPendingAndRetry();
                    return;
                } else if (pending != null) {
                    // When both the stored code and the fresh code are 18, the pending failure is
                    // kept and nothing is reported.
                    if (pending.getConnectionResult().Oooo0oo() == 18 && error == 18) {
                        return;
                    }
                }
        }
    
        // All remaining paths, including unknown request codes, fail with the stored failure and
        // its id.
        if (pending != null) {
            clearPendingAndFail(pending.getConnectionResult(), pending.getErrorCode());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
    }

    public final void startResolution(ConnectionResult result, int errorCode) {
        // compareAndSet from null lets only one failure be pending, and only the call that wins
        // posts the runnable. If another failure is already pending, the loop condition is false
        // and this one is dropped. The loop repeats only if the slot was cleared between the
        // failed compareAndSet and the check.
        ConnectionResultHolder error = new ConnectionResultHolder(result, errorCode);
        AtomicReference<ConnectionResultHolder> ref;
        do {
            ref = pendingError;
            if (ref.compareAndSet(null, error)) {
                handler.post(new ResolutionRunnable(this, error));
                return;
            }
        } while (ref.get() == null);
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Cancelling the dialog counts as a failure with code 13, tagged with the pending
        // failure's id, or -1 if none is pending.
        clearPendingAndFail(
                new ConnectionResult(13, null),
                clientIdOf(pendingError.get()));
    }
}
