/*
 * Builder registered for the SignIn.API entry in SignInConstants. Its factory method casts the
 * options argument to SignInOptions, then builds the internal client from the context, looper,
 * settings and both connection callbacks, passing true and a value taken from clientSettings.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.common.api.OooOO0O_2;

import play.services.api.ClientSettings;

final class SignInClientBuilder extends OooO00o_2.OooO00o_3 {
    @Override
    public final OooO00o_2.OooOO0_2 OooO00o(Context context, Looper looper, ClientSettings clientSettings, Object obj, OooOO0O_2.OooO00o_2 connectionCb, OooOO0O_2.OooO0O0_2 connectionFailedListener) {
        // The cast throws ClassCastException for options of any other type.
        SignInOptions signInOptions = (SignInOptions) obj;
        return new com.google.android.gms.signin.internal.OooO00o_2(context, looper, true, clientSettings, com.google.android.gms.signin.internal.OooO00o_2.o0OoOo0(clientSettings), connectionCb, connectionFailedListener);
    }
}
