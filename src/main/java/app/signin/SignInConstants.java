/*
 * Holds the shared keys, builders, scopes and API descriptors for sign-in. Each descriptor ties a
 * name to a builder and a key: SignIn.API pairs SignInClientBuilder with SignInOptions, and
 * SignIn.INTERNAL_API pairs SignInUnavailableBuilder with SignInNullOptions.
 */
package app.signin;

import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.common.api.Scope;

public final class SignInConstants {
    public static final OooO00o_2.OooOO0O_2 clientKey = new OooO00o_2.OooOO0O_2();
    public static final OooO00o_2.OooOO0O_2 internalClientKey = new OooO00o_2.OooOO0O_2<com.google.android.gms.signin.internal.OooO00o_2>();

    public static final OooO00o_2.OooO00o_3 clientBuilder = new SignInClientBuilder();
    static final OooO00o_2.OooO00o_3 internalClientBuilder = new SignInUnavailableBuilder();
    public static final Scope profileScope = new Scope("profile");
    public static final Scope emailScope = new Scope("email");
    /**
     * clientBuilder and clientKey must be set before this line; static initializers run from top
     * to bottom, so moving this line above them would pass nulls.
     */
    public static final OooO00o_2 signInApi = new OooO00o_2<SignInOptions>("SignIn.API", clientBuilder, clientKey);
    public static final OooO00o_2 signInInternalApi = new OooO00o_2<SignInNullOptions>("SignIn.INTERNAL_API", internalClientBuilder, internalClientKey);
}
