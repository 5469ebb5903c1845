package auth.signin.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * Listener for callbacks from sign-in service
 */
public interface SignInCallbacks extends IInterface {
    /**
     * Called when a sign-in attempt with the service has completed.
     *
     * @param account the signed-in account, or null if not signed in
     * @param status  the result of the sign-in attempt
     */
    void onSignIn(GoogleSignInAccount account, Status status) throws RemoteException;

    /**
     * Called when a sign-out has completed.
     *
     * @param status the result of the sign-out attempt.
     */
    void onSignOut(Status status) throws RemoteException;

    /**
     * Called when a request to revoke access has completed.
     *
     * @param status the result of the revoke request.
     */
    void onRevokeAccess(Status status) throws RemoteException;
}
