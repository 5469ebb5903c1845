/*
 * Receives the outcome of a clear request as a binder callback. The stub registers under its
 * descriptor. For transaction code 1 it unmarshals a Status and then a boolean before calling
 * onClearResult, and any other code returns false as not handled.
 */
package restore.credential.aidl;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import binder.BaseStub;
import binder.ParcelCodec;

public interface ClearTorvoToCallback extends IInterface {
    void onClearResult(Status status, boolean z) throws RemoteException;

    public static abstract class ClearTorvoToCallbackStub extends BaseStub implements ClearTorvoToCallback {
        public ClearTorvoToCallbackStub() {
            super("com.google.android.gms.auth.blockstore.restorecredential.internal.IClearTorvoToCallback");
        }

        // Transaction 1 carries the status and a boolean result.
        @Override
        protected boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            if (i != 1) {
                return false;
            }
            // The read order must match the order in which the sender wrote the two values.
            Status status = (Status) ParcelCodec.createParcelable(parcel, Status.CREATOR);
            boolean result = ParcelCodec.readBoolean(parcel);
            enforceNoDataAvail(parcel);
            onClearResult(status, result);
            return true;
        }
    }
}
