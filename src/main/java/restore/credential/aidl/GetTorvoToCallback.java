/*
 * Receives the outcome of a get request as a binder callback. The stub registers under its
 * descriptor. For transaction code 1 it unmarshals a Status followed by a
 * GetRestoreCredentialResponse and then calls onGetResult, and other codes return false as not
 * handled.
 */
package restore.credential.aidl;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialResponse;
import com.google.android.gms.common.api.Status;

import binder.BaseStub;
import binder.ParcelCodec;

public interface GetTorvoToCallback extends IInterface {
    void onGetResult(Status status, GetRestoreCredentialResponse getTorvoToResponse) throws RemoteException;

    public static abstract class GetTorvoToCallbackStub extends BaseStub implements GetTorvoToCallback {
        public GetTorvoToCallbackStub() {
            super("com.google.android.gms.auth.blockstore.restorecredential.internal.IGetTorvoToCallback");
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
            GetRestoreCredentialResponse getTorvoToResponse = (GetRestoreCredentialResponse) ParcelCodec.createParcelable(parcel, GetRestoreCredentialResponse.CREATOR);
            // The parcel check runs after both reads and before the callback fires.
            enforceNoDataAvail(parcel);
            onGetResult(status, getTorvoToResponse);
            return true;
        }
    }
}
