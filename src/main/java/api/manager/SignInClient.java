/*
 * Coordinates a sign-in client. connect builds a SignInCallbacks client from the static builder
 * and the ClientSettings, and starts it only when scopes are present; otherwise it posts a
 * failure. Connection callbacks from that client go to the ConnectionStateListener given to
 * connect, so connect must run before any callback fires. A sign-in response arrives through
 * onSignInComplete and is posted to the handler. handleSignInResponse then reports either
 * onComplete, with the account accessor and scopes, or onError.
 */
package api.manager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;

import java.util.Set;

import play.services.api.ClientSettings;
import play.services.api.Preconditions;

import app.signin.SignInCallbacks;
import app.signin.SignInConstants;

import app.callbacks.CrashConfig;

public final class SignInClient extends CrashConfig implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private static final Api.AbstractClientBuilder clientFactory = SignInConstants.clientBuilder;
    private final Context context;
    private final ClientSettings clientSettings;
    private final Handler handler;
    private final Set scopes;
    private final Api.AbstractClientBuilder clientBuilder;
    private SignInCallbacks client;
    private ConnectionStateListener resultCallbacks;

    public SignInClient(Context context, Handler handler, ClientSettings clientSettings) {
        Api.AbstractClientBuilder clientFactory = SignInClient.clientFactory;
        this.context = context;
        this.handler = handler;
        // A null settings object fails fast with this message.
        this.clientSettings = Preconditions.checkNotNull(clientSettings, "ClientSettings must not be null");
        scopes = clientSettings.getScopes();
        clientBuilder = clientFactory;

    }

    static ConnectionStateListener getResultCallbacks(SignInClient outer) {
        return outer.resultCallbacks;
    }

    static void handleSignInResponse(SignInClient outer, zak zakVar) {
        // Two checks run in turn: the outer result must pass OoooOO0, then the nested zav result
        // must too; a failure at either step goes to onError.
        ConnectionResult connectionResult = zakVar.Oooo0oo();
        if (connectionResult.OoooOO0()) {
            zav signInAccountHelper = Preconditions.checkNotNull(zakVar.OoooO00());
            connectionResult = signInAccountHelper.Oooo0oo();
            // In this case the outer result passed but the nested one did not, so it is logged and
            // reported, and the client gets OooO0O0 before the early return.
            if (!connectionResult.OoooOO0()) {
                String valueOf = String.valueOf(connectionResult);
                Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(valueOf), new Exception());
                outer.resultCallbacks.onError(connectionResult);
                outer.client.OooO0O0();
                return;
            }
            outer.resultCallbacks.onComplete(signInAccountHelper.OoooO00(), outer.scopes);
        } else {
            outer.resultCallbacks.onError(connectionResult);
        }
        // Reached after an outer failure or after full success, so OooO0O0 runs on the client on
        // every path.
        outer.client.OooO0O0();
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        resultCallbacks.onError(connectionResult);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        resultCallbacks.onSuspended(cause);
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        client.deliverResponse(this);
    }

    @Override
    public final void onSignInComplete(zak response) {
        SignInResultTask task = new SignInResultTask(this, response);
        // The response is handled later on the handler, not on the calling thread.
        handler.post(task);
    }

    public final void disconnect() {
        Api.Client client = this.client;
        if (client != null) {
            client.OooO0O0();
        }
    }

    public final void connect(ConnectionStateListener connectionStateListener) {
        // Any previous client gets OooO0O0 before it is replaced.
        if (client != null) {
            client.OooO0O0();
        }
        clientSettings.setClientHash(System.identityHashCode(this));
        client = (SignInCallbacks) clientBuilder.buildClient(context, handler.getLooper(),
                clientSettings, clientSettings.getExtras(), this, this);
        // The listener is set before either branch, so the posted task and any later callbacks
        // find it.
        resultCallbacks = connectionStateListener;
        // With no scopes the client is built but never started; ConnectionFailTask then reports
        // ConnectionResult(4) asynchronously through the handler.
        if (scopes == null || scopes.isEmpty()) {
            handler.post(new ConnectionFailTask(this));
        } else {
            client.finish();
        }

    }


}
