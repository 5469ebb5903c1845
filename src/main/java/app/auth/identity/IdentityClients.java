/*
 * Static entry points that build the credentials and sign-in clients, each with its own value-free
 * options object.
 */
package app.auth.identity;

import android.content.Context;

import com.google.android.gms.internal.auth_api.OooO_2;
import com.google.android.gms.internal.auth_api.Oooo000_2;

import play.services.api.Preconditions;

public final class IdentityClients {

    public static CredentialsClient credentialsClient(Context context) {
        // A null context is rejected by checkNotNull before the client is built.
        return new OooO_2(Preconditions.checkNotNull(context), new EmptyOptions());
    }

    public static SignInClient signInClient(Context context) {
        return new Oooo000_2(Preconditions.checkNotNull(context), new NoOptions());
    }
}
