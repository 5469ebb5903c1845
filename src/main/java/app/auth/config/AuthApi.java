/*
 * Builds the proxy API from its own key and factory, which are declared above it because static
 * fields initialise top to bottom; Auth re-exports both public handles.
 */
package app.auth.config;

import com.google.android.gms.common.api.Api;

import auth.proxy.ProxyApiImpl;
import auth.signin.shared.SharedMarker;

public final class AuthApi {

    public static final Api.ClientKey proxyClientKey = new Api.ClientKey<>();
    private static final Api.AbstractClientBuilder proxyClientFactory = new CredentialsClientFactory();

    public static final Api<ProxyOptions> PROXY_API =
            new Api<>("Auth.PROXY_API", proxyClientFactory, proxyClientKey);
    public static final SharedMarker proxyApi = new ProxyApiImpl();
}
