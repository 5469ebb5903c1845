/*
 * Forwards only the revoke-access result to its operation. The other callbacks keep the throwing
 * defaults of UnsupportedSignInCallbacks.
 */
package auth.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Objects;

final class RevokeAccessCallback extends UnsupportedSignInCallbacks {
   final RevokeAccessOperation operation;

   RevokeAccessCallback(RevokeAccessOperation operation) {
      // A null operation fails here at construction rather than later, when the result arrives.
      Objects.requireNonNull(operation);
      this.operation = operation;
   }

   @Override
   public final void onRevokeAccess(Status status) throws RemoteException {
      this.operation.OooO0o(status);
   }
}
