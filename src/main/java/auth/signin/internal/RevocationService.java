/*
 * A binder interface with two remote calls, revokeAccess and signOut, each of which may throw
 * RemoteException.
 */
package auth.signin.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface RevocationService extends IInterface {
   void revokeAccess() throws RemoteException;

   void signOut() throws RemoteException;
}
