/*
 * Factory that turns connection settings, callbacks and CredentialsOptions into an o00000O_2
 * client.
 */
package app.auth.config;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.auth_api.o00000O_2;

import play.services.api.ClientSettings;

final class AuthClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // The options object must be a CredentialsOptions; any other type throws
        // ClassCastException here, while null is passed on unchanged.
        CredentialsOptions savedPasswordCredentialsOptions = (CredentialsOptions) obj;
        return new o00000O_2(context, looper, clientSettings, savedPasswordCredentialsOptions, connectionCallbacks, onConnectionFailedListener);
    }
}
