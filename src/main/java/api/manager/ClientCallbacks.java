/*
 * Receives connection progress and sign-in outcomes for one Api.Client and routes them to the
 * manager. Binding reports are posted to the ApiManager's handler as a ConnectionFailedTask.
 * Errors and suspensions go to the ApiManager2 registered under the ISignInService key, and are
 * dropped if none is registered. A successful sign-in stores the account accessor and scopes, but
 * they reach the client's getRemoteService only once the signInSucceeded flag is also set, so the
 * two inputs may arrive in either order.
 */
package api.manager;

import android.os.Handler;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Set;

final class ClientCallbacks implements BaseGmsClient.ConnectionProgressReportCallbacks, ConnectionStateListener {

    final ApiManager apiManager;

    private final Api.Client callbacks;

    private final ISignInService clientKey;

    public ClientCallbacks(ApiManager apiManager, Api.Client callbacks, ISignInService clientKey) {
        this.apiManager = apiManager;
        signInResponse = null;
        scopes = null;
        signInSucceeded = false;
        this.callbacks = callbacks;
        this.clientKey = clientKey;
    }

    private IAccountAccessor signInResponse;
    private Set scopes;
    private boolean signInSucceeded;


    /**
     * Called from onComplete and from deliverPendingSignInResult; nothing is delivered until both
     * the flag is set and a non-null accessor has been stored.
     */
    private void deliverSignInResult() {
        if (signInSucceeded && signInResponse != null) {
            callbacks.getRemoteService(signInResponse, scopes);
        }
    }

    static ISignInService getClientKey(ClientCallbacks clientCallbacks) {
        return clientCallbacks.clientKey;
    }

    static Api.Client getClient(ClientCallbacks clientCallbacks) {
        return clientCallbacks.callbacks;
    }

    // The flag argument is ignored; sign-in is always marked as succeeded.
    static void markSignInSucceeded(ClientCallbacks clientCallbacks, boolean succeeded) {
        clientCallbacks.signInSucceeded = true;
    }

    static void deliverPendingSignInResult(ClientCallbacks clientCallbacks) {
        clientCallbacks.deliverSignInResult();
    }

    @Override
    public final void onReportServiceBinding(ConnectionResult connectionResult) {
        Handler handler =
                ApiManager.getHandler(apiManager);
        // The failure is handled on the manager's handler thread rather than inline on the calling
        // thread.
        handler.post(new ConnectionFailedTask(ClientCallbacks.this, connectionResult));
    }

    @Override
    public final void onError(ConnectionResult connectionResult) {
        ApiManager2 apiManager2 =
                (ApiManager2) ApiManager.getClientMap(apiManager).get(clientKey);
        if (apiManager2 != null) {
            apiManager2.onSignInFailed(connectionResult);
        }
    }

    @Override
    public final void onComplete(IAccountAccessor accountAccessor, Set scopes) {
        // A null accessor or null scope set counts as failure: it is logged and reported through
        // onError with ConnectionResult(4), and the stored accessor and scopes stay unchanged.
        if (accountAccessor == null || scopes == null) {
            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
            onError(new ConnectionResult(4));
            return;
        }
        signInResponse = accountAccessor;
        this.scopes = scopes;
        deliverSignInResult();
    }

    @Override
    public final void onSuspended(int cause) {
        ApiManager2 apiManager2 =
                (ApiManager2) ApiManager.getClientMap(apiManager).get(clientKey);
        if (apiManager2 != null) {
            // While the ApiManager2 reports isResuming, a suspension becomes a sign-in failure
            // with ConnectionResult(17) instead of a suspension callback.
            if (ApiManager2.isResuming(apiManager2)) {
                apiManager2.onSignInFailed(new ConnectionResult(17));
            } else {
                apiManager2.onConnectionSuspended(cause);
            }
        }
    }

}
