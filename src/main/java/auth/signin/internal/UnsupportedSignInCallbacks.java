/*
 * A callback base whose methods all throw UnsupportedOperationException. A subclass overrides only
 * the result it expects, so any other callback fails.
 */
package auth.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * Base class of callbacks for a sign-in request. Default implementations raise exceptions.
 */
public class UnsupportedSignInCallbacks extends SignInCallbacksStub {

  @Override
  public void onSignIn(GoogleSignInAccount account, Status status) throws RemoteException {
    // Reached through SignInCallbacksStub, this throw leaves the transaction before a success
    // reply is written.
    throw new UnsupportedOperationException();
  }

  @Override
  public void onSignOut(Status status) throws RemoteException {
    throw new UnsupportedOperationException();
  }

  @Override
  public void onRevokeAccess(Status status) throws RemoteException {
    throw new UnsupportedOperationException();
  }
}
