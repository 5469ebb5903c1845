/*
 * Signs out of, or revokes access for, the Google Sign-In API. Both paths first wipe the local
 * cache, call OooO0o0 on every client from GoogleApiClient.OooO0O0 and call ApiManager.signOut.
 * They then either return a result at once or enqueue a remote operation on the given client.
 */
package auth.signin.internal;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import api.manager.ApiManager;

import logging.TaggedLogger;

public final class GoogleSignInCommon {
    private static final TaggedLogger logger = new TaggedLogger("GoogleSignInCommon");

    public static PendingResult signOut(GoogleApiClient client, Context context, boolean skipRemote) {
        logger.debug("Signing out");
        clearCache(context);
        if (skipRemote) {
            // With skipRemote set, no service call is made and the pending result is built at once
            // from Status.OooOO0o.
            return PendingResults.OooO0O0(Status.OooOO0o, client);
        }
        return client.OooO00o(new SignOutOperation(client));
    }

    public static PendingResult revokeAccess(GoogleApiClient client, Context context, boolean skipRemote) {
        logger.debug("Revoking access");
        // This is read before clearCache because clearing wipes the whole preferences file, and
        // that file holds the refresh token too.
        String refreshToken = SignInStorage.getInstance(context).getRefreshToken();
        clearCache(context);

        if (skipRemote) {
            return SessionTracker.revokeWithToken(refreshToken);
        }
        return client.OooO00o(new RevokeAccessOperation(client));
    }

    private static void clearCache(Context context) {
        GoogleSignInCache.getInstance(context).clear();
        for (GoogleApiClient apiClient : GoogleApiClient.OooO0O0()) {
            apiClient.OooO0o0();
        }
        ApiManager.signOut();
    }
}
