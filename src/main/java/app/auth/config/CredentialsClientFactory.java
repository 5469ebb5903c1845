/*
 * Factory behind AuthApi.PROXY_API that builds a ProxyClient from the connection settings,
 * callbacks and ProxyOptions.
 */
package app.auth.config;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;

import play.services.api.ClientSettings;

import api.manager.ConnectionCallbacks;
import api.manager.ConnectionFailureListener;

import auth.proxy.ProxyClient;

/**
 * Factory handing out instances of the Android client to manage a Proxy connection.
 */
final class CredentialsClientFactory extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper,
            ClientSettings clientSettings, Object obj,
            ConnectionCallbacks connectionCallbacks, ConnectionFailureListener onConnectionFailedListener) {
        // Options passed with the proxy API must be ProxyOptions; any other type fails this cast
        // with ClassCastException before a client is made.
        ProxyOptions options = (ProxyOptions) obj;
        return new ProxyClient(context, looper, clientSettings, options, connectionCallbacks,
                onConnectionFailedListener);
    }
}
