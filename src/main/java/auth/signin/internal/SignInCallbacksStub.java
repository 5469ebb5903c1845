/*
 * Decodes incoming binder transactions for the sign-in callback interface, calls the matching
 * abstract method, then writes an empty success reply.
 */
package auth.signin.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth_api.o00000O0_2;
import com.google.android.gms.internal.auth_api.oo000o_2;

/**
 * Necessary boilerplate for a listener
 */
public abstract class SignInCallbacksStub extends oo000o_2 implements SignInCallbacks {
    public SignInCallbacksStub() {
	      super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
	   }

	   @Override
	   protected final boolean OooO0oO(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
	      // Codes 101, 102 and 103 map to onSignIn, onSignOut and onRevokeAccess. Any other code
	      // returns false, so the transaction counts as unhandled.
	      switch (code) {
	         case 101: {
	            // Values are read in the order the sender wrote them: the account first, then the
	            // status.
	            GoogleSignInAccount account = (GoogleSignInAccount)o00000O0_2.OooO00o(data, GoogleSignInAccount.CREATOR);
	            Status status = (Status)o00000O0_2.OooO00o(data, Status.CREATOR);
	            // On every branch this is called after the reads and before the handler.
	            o00000O0_2.OooO0Oo(data);
	            this.onSignIn(account, status);
	            // If the handler throws, this line is skipped and the exception leaves the method
	            // without a success reply.
	            reply.writeNoException();
	            return true;
	         }
	         case 102: {
	            Status status = (Status)o00000O0_2.OooO00o(data, Status.CREATOR);
	            o00000O0_2.OooO0Oo(data);
	            this.onSignOut(status);
	            reply.writeNoException();
	            return true;
	         }
	         case 103: {
	            Status status = (Status)o00000O0_2.OooO00o(data, Status.CREATOR);
	            o00000O0_2.OooO0Oo(data);
	            this.onRevokeAccess(status);
	            reply.writeNoException();
	            return true;
	         }
	         default:
	            return false;
	      }
	   }
}
