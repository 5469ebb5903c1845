/*
 * Dispatches incoming binder transactions for the revocation interface to its two abstract
 * methods.
 */
package auth.signin.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.auth_api.oo000o_2;

public abstract class RevocationServiceStub extends oo000o_2 implements RevocationService {
   public RevocationServiceStub() {
      super("com.google.android.gms.auth.api.signin.internal.IRevocationService");
   }

   @Override
   protected final boolean OooO0oO(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Code 1 calls revokeAccess and code 2 calls signOut, and neither reads data or writes
      // reply. Any other code returns false, which marks the transaction as not handled.
      switch (code) {
         case 1:
            this.revokeAccess();
            return true;
         case 2:
            this.signOut();
            return true;
         default:
            return false;
      }
   }
}
