/*
 * Receives the outcome of a create request as a binder callback. The stub registers under its
 * descriptor. For transaction code 1 it unmarshals a Status followed by a
 * CreateRestoreCredentialResponse and then calls onCreateResult, and other codes return false as
 * not handled.
 */
package restore.credential.aidl;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialResponse;
import com.google.android.gms.common.api.Status;

import binder.BaseStub;
import binder.ParcelCodec;

public interface CreateTorvoToCallback extends IInterface {
    void onCreateResult(Status status, CreateRestoreCredentialResponse createTorvoToResponse) throws RemoteException;

    public static abstract class CreateTorvoToCallbackStub extends BaseStub implements CreateTorvoToCallback {
        public CreateTorvoToCallbackStub() {
            super("com.google.android.gms.auth.blockstore.restorecredential.internal.ICreateTorvoToCallback");
        }

        // Transaction 1 carries the status and the response.
        @Override
        protected boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            if (i != 1) {
                return false;
            }
            // Both values are read in the sender's write order, so swapping these two lines would
            // misparse the parcel.
            Status status = (Status) ParcelCodec.createParcelable(parcel, Status.CREATOR);
            CreateRestoreCredentialResponse createTorvoToResponse = (CreateRestoreCredentialResponse) ParcelCodec.createParcelable(parcel, CreateRestoreCredentialResponse.CREATOR);
            // The parcel check runs after both reads and before the callback fires.
            enforceNoDataAvail(parcel);
            onCreateResult(status, createTorvoToResponse);
            return true;
        }
    }
}
