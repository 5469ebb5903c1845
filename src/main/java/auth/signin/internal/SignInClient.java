package auth.signin.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.internal.auth_api.o0OoOo0_2;

import play.services.api.ClientSettings;

/**
 * Client for the remote sign-in service.
 * <p>
 * The sign-in options it holds are built from the given options and the scopes of the client settings.
 */
public final class SignInClient extends GmsClient {
    
    private final GoogleSignInOptions options;

    /**
     * Constructor for SignInClient.
     *
     * @param context                    The context.
     * @param looper                     The looper for the client's callbacks.
     * @param clientSettings             The settings for this client.
     * @param options                    Options to use for sign-in, or null for the defaults.
     * @param serviceLocator             Callback for connection events.
     * @param onContextAvailableListener Callback for connection failure events.
     */
    public SignInClient(Context context, Looper looper, ClientSettings clientSettings, GoogleSignInOptions options, GoogleApiClient.ConnectionCallbacks serviceLocator, GoogleApiClient.OnConnectionFailedListener onContextAvailableListener) {
        // The constant 91 and the settings go straight to GmsClient. The given callbacks receive
        // the connection and failure events.
        super(context, looper, 91, clientSettings, serviceLocator, onContextAvailableListener);
        
        GoogleSignInOptions.Builder googleSignInOptionsBuilder;
        // With null options the builder starts empty; otherwise it starts from the given options.
        if (options != null) {
            googleSignInOptionsBuilder = new GoogleSignInOptions.Builder(options);
        } else {
            googleSignInOptionsBuilder = new GoogleSignInOptions.Builder();
        }
        
        // This value is set on every builder, whether or not options were given.
        googleSignInOptionsBuilder.OooO0o0(o0OoOo0_2.OooO00o());
        // An empty scope set adds nothing. Otherwise each scope of the settings is passed to the
        // builder in turn.
        if (!clientSettings.getScopes().isEmpty()) {
            for (Scope scope : clientSettings.getScopes()) {
                googleSignInOptionsBuilder.OooO0Oo(scope);
            }
        }
        // The options are built once here. Every sign-out and revoke request from this client
        // sends this same object.
        this.options = googleSignInOptionsBuilder.OooO00o();
    }

    @Override
    public final int OooOO0o() {
        return 12451000;
    }

    @Override
    protected final IInterface OooOOo(IBinder binder) {
        SignInServiceProxy signInServiceProxy;
        // A null binder yields null, not a proxy.
        if (binder == null) {
            signInServiceProxy = null;
        } else {
            // A binder in the same process may already hold a SignInServiceProxy, which is reused
            // instead of wrapped again.
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.auth.api.signin.internal.ISignInService");
            if (queryLocalInterface instanceof SignInServiceProxy) {
                signInServiceProxy = (SignInServiceProxy) queryLocalInterface;
            } else {
                signInServiceProxy = new SignInServiceProxy(binder);
            }
        }
        return signInServiceProxy;
    }

    @Override
    protected final String OooOooO() {
        // This must be the same descriptor as the one queried above and the one the proxy is built
        // with.
        return "com.google.android.gms.auth.api.signin.internal.ISignInService";
    }

    @Override
    protected final String OooOooo() {
        return "com.google.android.gms.auth.api.signin.service.START";
    }

    public final GoogleSignInOptions getOptions() {
        return this.options;
    }
}
