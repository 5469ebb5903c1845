package auth.signin.internal;

import com.google.android.gms.common.api.GoogleApiClient;

import app.auth.config.Auth;

/**
 * Base operation for the Sign-In module.
 * <p>
 * Binds the operation to the Google Sign-In API and the given client.
 */
abstract class BaseSignInOperation extends com.google.android.gms.common.api.internal.OooO00o_2 {
    /**
     * Constructor.
     *
     * @param client The primary API client.
     */
    public BaseSignInOperation(GoogleApiClient client) {
        // Every sign-in operation uses Auth.GOOGLE_SIGN_IN_API with the client it is given.
        super(Auth.GOOGLE_SIGN_IN_API, client);
    }
}
