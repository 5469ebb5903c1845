/*
 * Receives the remote reply for a registration and settles the stored TaskCompletionSource by
 * handing the returned Status and PendingIntent to TaskUtils.setResultOrError; Fido2RegisterCall
 * builds one per call.
 */
package app.fido;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.fido.o;

import api.manager.TaskUtils;

import app.tasks.TaskCompletionSource;

final class Fido2PendingIntentCallback extends o {
    final TaskCompletionSource callback;

    Fido2PendingIntentCallback(Fido2Client fido2Client, TaskCompletionSource taskCompletionSource) {
        this.callback = taskCompletionSource;
    }

    @Override
    public final void o00o0O(Status status, PendingIntent pendingIntent) throws RemoteException {
        TaskUtils.setResultOrError(status, pendingIntent, this.callback);
    }
}
