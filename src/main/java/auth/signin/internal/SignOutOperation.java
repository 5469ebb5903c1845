package auth.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * An operation that performs sign-out.
 * <p>
 * This operation interacts with the {@link SignInClient} to execute a sign-out request on the remote service.
 * It uses {@link SignOutCallback} to handle the result.
 */
final class SignOutOperation extends BaseSignInOperation {
    /**
     * Constructor.
     *
     * @param client The API client.
     */
    SignOutOperation(GoogleApiClient client) {
        super(client);
    }

    @Override
    protected final Result OooO0OO(Status status) {
        // The result handed back is the status itself, unwrapped.
        return status;
    }

    @Override
    protected final void OooOO0o(com.google.android.gms.common.api.OooO00o_2.OooO0O0_2 client) throws RemoteException {
        // The cast requires a SignInClient. The request carries the client's built options and a
        // callback bound to this operation, which receives the returned status.
        SignInClient signInClient = (SignInClient) client;
        ((SignInServiceProxy) signInClient.OooOoo())
                .signOut(new SignOutCallback(this), signInClient.getOptions());
    }
}
