/*
 * Remote step of registerCredential: given the connected client and the call's task source, it
 * builds a Fido2PendingIntentCallback bound to that source and sends it with the stored options.
 */
package app.fido;

import android.os.RemoteException;

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.internal.fido.oO00000o;
import com.google.android.gms.internal.fido.ooo0Oo0;

import api.manager.RemoteConsumer;

import app.tasks.TaskCompletionSource;

public final class Fido2RegisterCall implements RemoteConsumer<ooo0Oo0, TaskCompletionSource> {
  public final Fido2Client client;
  public final PublicKeyCredentialCreationOptions options;

  public Fido2RegisterCall(Fido2Client fido2Client, PublicKeyCredentialCreationOptions options) {
    this.client = fido2Client;
    this.options = options;
  }

  @Override
  public final void accept(ooo0Oo0 remoteClient, TaskCompletionSource taskCompletionSource) throws RemoteException {
    ooo0Oo0 gmsClient = remoteClient;
    TaskCompletionSource taskCompletionSource2 = taskCompletionSource;
    Fido2PendingIntentCallback callback = new Fido2PendingIntentCallback(this.client, taskCompletionSource2);
    // The object from OooOoo is cast to oO00000o, whose OooOO0 starts the request; the result
    // arrives later through the callback, not from this method.
    oO00000o fidoClient = (oO00000o) gmsClient.OooOoo();
    fidoClient.OooOO0(callback, this.options);
  }
}
