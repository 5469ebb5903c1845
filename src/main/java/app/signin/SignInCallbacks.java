/*
 * Callback contract that extends OooO00o_2.OooOO0_2 and adds finish and delivery of a
 * SignInResponse.
 */
package app.signin;

import com.google.android.gms.common.api.OooO00o_2;

import app.signin.internal.SignInResponse;

public interface SignInCallbacks extends OooO00o_2.OooOO0_2 {
    void finish();

    void deliverResponse(SignInResponse paramSignInResponse);
}
