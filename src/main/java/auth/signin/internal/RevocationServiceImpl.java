/*
 * Serves the remote revocation interface. Each incoming call first checks the calling UID with
 * OooOo00_2.OooO00o and throws SecurityException if the check fails. It then acts on the locally
 * saved sign-in state.
 */
package auth.signin.internal;

import android.content.Context;
import android.os.Binder;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.util.OooOo00_2;

public final class RevocationServiceImpl extends RevocationServiceStub {
   private final Context context;

   public RevocationServiceImpl(Context context) {
      this.context = context;
   }

   private final void enforceCallerIsGooglePlay() {
      if (!OooOo00_2.OooO00o(this.context, Binder.getCallingUid())) {
         int nameForUid = Binder.getCallingUid();
         // The 41 extra characters are the lengths of the two fixed phrases, 12 and 29; the rest
         // is the UID's digit count.
         StringBuilder five = new StringBuilder(String.valueOf(nameForUid).length() + 41);
         five.append("Calling UID ").append(nameForUid);
         five.append(" is not Google Play services.");
         throw new SecurityException(five.toString());
      }
   }

   @Override
   public final void revokeAccess() {
      this.enforceCallerIsGooglePlay();
      Context context = this.context;
      SignInStorage config = SignInStorage.getInstance(context);
      GoogleSignInAccount savedAccount = config.getSavedAccount();
      GoogleSignInOptions options = GoogleSignInOptions.OooOOo;
      GoogleSignInOptions options1;
      // When an account is saved, its saved options are used; otherwise the defaults in
      // GoogleSignInOptions.OooOOo are used.
      if (savedAccount != null) {
         options1 = config.getSavedOptions();
      } else {
         options1 = options;
      }

      options = options1;
      GoogleSignInClient client = GoogleSignIn.OooO00o(context, options);
      // The client call depends on the case: OooOooO when an account was saved, OooOO0 when none
      // was.
      if (savedAccount != null) {
         client.OooOooO();
      } else {
         client.OooOO0();
      }
   }

   @Override
   public final void signOut() {
      this.enforceCallerIsGooglePlay();
      // Only the local cache and storage are cleared; no call goes to the sign-in service.
      GoogleSignInCache.getInstance(this.context).clear();
   }
}
