/*
 * Builder behind SignIn.INTERNAL_API in SignInConstants. Its factory method first casts the
 * options to SignInNullOptions, which throws ClassCastException for any other type, and never
 * returns a client.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.common.api.OooOO0O_2;

import play.services.api.ClientSettings;

final class SignInUnavailableBuilder extends OooO00o_2.OooO00o_3 {

    // Building the internal client is not supported and always fails.
    @Override
    public final OooO00o_2.OooOO0_2 OooO00o(Context context, Looper looper, ClientSettings clientSettings, Object obj, OooOO0O_2.OooO00o_2 connectionCb, OooOO0O_2.OooO0O0_2 connectionFailedListener) {
        SignInNullOptions options = (SignInNullOptions) obj;
        int implValue = com.google.android.gms.signin.internal.OooO00o_2.Oooo0o;
        throw null;
    }
}
