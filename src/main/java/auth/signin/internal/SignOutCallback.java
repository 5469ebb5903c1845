package auth.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Objects;

/**
 * Callback implementation for the sign-out operation.
 * <p>
 * This callback is used by {@link SignOutOperation} to handle the result of a sign-out request.
 * It extends {@link UnsupportedSignInCallbacks} but overrides the {@code onSignOut} method
 * to delegate the result back to the operation.
 */
final class SignOutCallback extends UnsupportedSignInCallbacks {
    
    /**
     * The operation that initiated the sign-out.
     */
    final SignOutOperation operation;

    /**
     * Constructor.
     *
     * @param operation The operation to report results to.
     */
    SignOutCallback(SignOutOperation operation) {
        super();
        // A null operation fails here at construction, so the remote callback never reaches a null
        // operation later.
        Objects.requireNonNull(operation);
        this.operation = operation;
    }

    /**
     * Called when the sign-out operation is complete.
     *
     * @param status The result status of the sign-out operation.
     * @throws RemoteException If a remote exception occurs.
     */
    @Override
    public final void onSignOut(Status status) throws RemoteException {
        // Only onSignOut is overridden. Any other callback from the service still throws
        // UnsupportedOperationException from the base class.
        operation.OooO0o(status);
    }
}
