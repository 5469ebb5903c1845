/*
 * Sends a revoke-access request through the connected SignInClient and reports the Status the
 * service returns as its result.
 */
package auth.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

final class RevokeAccessOperation extends BaseSignInOperation {
   RevokeAccessOperation(GoogleApiClient client) {
      super(client);
   }

   @Override
   protected final Result OooO0OO(Status status) {
      // The Status itself serves as the Result.
      return status;
   }

   @Override
   protected final void OooOO0o(com.google.android.gms.common.api.OooO00o_2.OooO0O0_2 client) throws RemoteException {
      // The cast requires the client bound to this API to be a SignInClient. The request carries
      // that client's merged options.
      SignInClient signInClient = (SignInClient)client;
      ((SignInServiceProxy)signInClient.OooOoo())
         .revokeAccess(new RevokeAccessCallback(this), signInClient.getOptions());
   }
}
