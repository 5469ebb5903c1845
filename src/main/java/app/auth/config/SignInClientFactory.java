/*
 * Factory behind Auth.GOOGLE_SIGN_IN_API that builds a SignInServiceClient from the connection
 * settings, callbacks and GoogleSignInOptions.
 */
package app.auth.config;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import play.services.api.ClientSettings;

import auth.signin.internal.SignInServiceClient;

final class SignInClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // Options given with the sign-in API must be GoogleSignInOptions; any other type throws
        // ClassCastException, while null is passed on to the client unchanged.
        GoogleSignInOptions googleSignInOptions = (GoogleSignInOptions) obj;
        return new SignInServiceClient(context, looper, clientSettings, googleSignInOptions, connectionCallbacks, onConnectionFailedListener);
    }
}
