/*
 * A client-side proxy for the remote sign-in service. Each call writes a callbacks binder and the
 * options into a fresh parcel and sends it under its own transaction code.
 */
package auth.signin.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.internal.auth_api.OooO00o_2;
import com.google.android.gms.internal.auth_api.o00000O0_2;

public final class SignInServiceProxy extends OooO00o_2 implements IInterface {
   SignInServiceProxy(IBinder binder) {
	      super(binder, "com.google.android.gms.auth.api.signin.internal.ISignInService");
	   }

	   public final void signOut(SignInCallbacks callbacks, GoogleSignInOptions options) throws RemoteException {
	      Parcel parcel = this.OooO0oO();
	      // The callbacks go first and the options second; this order must match what the
	      // receiving side reads.
	      o00000O0_2.OooO0OO(parcel, callbacks);
	      o00000O0_2.OooO0O0(parcel, options);
	      // Code 102 selects sign-out here, and 103 selects revoke access below.
	      this.OooO(102, parcel);
	   }

	   public final void revokeAccess(SignInCallbacks callbacks, GoogleSignInOptions options) throws RemoteException {
	      Parcel parcel = this.OooO0oO();
	      o00000O0_2.OooO0OO(parcel, callbacks);
	      o00000O0_2.OooO0O0(parcel, options);
	      this.OooO(103, parcel);
	   }
}
