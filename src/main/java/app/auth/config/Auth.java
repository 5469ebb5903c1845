/*
 * Holds the static handles for the sign-in and proxy APIs. Each Api pairs a name, a client factory
 * that builds its connection client, and a ClientKey for that client. The static block fills the
 * final fields once, when the class is first loaded, and takes the proxy handles from AuthApi.
 */
package app.auth.config;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;

import auth.signin.shared.SharedMarker;

import auth.signin.internal.SignInComponent;

import auth.signin.api.SignInApi;

public final class Auth {
    public static final Api.ClientKey CREDENTIALS_KEY = new Api.ClientKey<>();
    public static final Api.ClientKey SIGN_IN_KEY = new Api.ClientKey<>();
    private static final Api.AbstractClientBuilder CREDENTIALS_FACTORY = new AuthClientFactory();
    private static final Api.AbstractClientBuilder SIGN_IN_FACTORY = new SignInClientFactory();
    @Deprecated
    public static final Api<ProxyOptions> PROXY_API = AuthApi.PROXY_API;
    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API;
    @Deprecated
    public static final SharedMarker PROXY_API_CLIENT;
    public static final SignInApi SIGN_IN_CLIENT;

    static {
        // The credentials API is built but not kept in a field.
        new Api<>("Auth.CREDENTIALS_API", CREDENTIALS_FACTORY, CREDENTIALS_KEY);
        // Built with SIGN_IN_FACTORY, so options given to this API are cast to GoogleSignInOptions
        // when a client is built.
        GOOGLE_SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API", SIGN_IN_FACTORY, SIGN_IN_KEY);
        PROXY_API_CLIENT = AuthApi.proxyApi;
        SIGN_IN_CLIENT = new SignInComponent();
    }
}
