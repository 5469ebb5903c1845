/*
 * Options marker type for the SignIn.INTERNAL_API entry declared in SignInConstants.
 */
package app.signin;

import com.google.android.gms.common.api.OooO00o_2;

public final class SignInNullOptions implements OooO00o_2.OooO0o_2 {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
