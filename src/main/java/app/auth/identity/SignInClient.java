/*
 * Client contract for the sign-in flow: get a sign-in PendingIntent or a begin-sign-in result,
 * read the SignInCredential back from the returned Intent, and sign out.
 */
package app.auth.identity;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.api.ApiException;

import app.tasks.Task;

public interface SignInClient {

    @Deprecated
    Task<PendingIntent> getSignInIntent(GetSignInIntentRequest request);

    @Deprecated
    Task<BeginSignInResult> beginSignIn(BeginSignInRequest beginSignInRequest);

    /**
     * Returns directly rather than through a Task, and reports failure by throwing ApiException.
     */
    @Deprecated
    SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException;

    @Deprecated
    Task<Void> signOut();


}
