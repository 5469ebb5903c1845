/*
 * Declares the restore-credential service with three calls, each taking a request parcelable and a
 * callback binder that later receives the result. asInterface returns the same-process
 * implementation when the binder's local interface matches the descriptor, and otherwise it wraps
 * the binder in TorvoToServiceProxy. Each proxy method writes the interface token, then the
 * request, then the callback as a strong binder. It then sends the parcel with its own transaction
 * code and reads no reply, so results arrive only through the callback's transaction 1.
 */
package restore.credential.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.blockstore.restorecredential.ClearRestoreCredentialRequest;
import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialRequest;
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialRequest;

import binder.BaseProxy;
import binder.BaseStub;
import binder.ParcelCodec;

public interface TorvoToService extends IInterface {
    void clearCredential(ClearRestoreCredentialRequest clearTorvoToRequest, ClearTorvoToCallback clearTorvoToCallback) throws RemoteException;

    void createCredential(CreateRestoreCredentialRequest createTorvoToRequest, CreateTorvoToCallback createTorvoToCallback) throws RemoteException;

    void getCredential(GetRestoreCredentialRequest getTorvoToRequest, GetTorvoToCallback getTorvoToCallback) throws RemoteException;

    public static abstract class TorvoToServiceStub extends BaseStub implements TorvoToService {
        protected TorvoToServiceStub() {
            super(null);
        }

        // Returns the local implementation when available, otherwise a proxy to the remote binder.
        public static TorvoToService asInterface(IBinder iBinder) {
            // A null binder yields null rather than a proxy, so callers must check the result.
            if (iBinder == null) {
                return null;
            }
            // This descriptor must match the one that the proxy writes as its interface token.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.blockstore.restorecredential.internal.ITorvoToService");
            return queryLocalInterface instanceof TorvoToService ? (TorvoToService) queryLocalInterface : new TorvoToServiceProxy(iBinder);
        }

        public static class TorvoToServiceProxy extends BaseProxy implements TorvoToService {
            TorvoToServiceProxy(IBinder iBinder) {
                super(iBinder, "com.google.android.gms.auth.blockstore.restorecredential.internal.ITorvoToService");
            }

            @Override
            public void getCredential(GetRestoreCredentialRequest getTorvoToRequest, GetTorvoToCallback getTorvoToCallback) throws RemoteException {
                // These values are written in a fixed order, and the receiving side has to read
                // them back in that same order.
                Parcel data = obtainAndWriteInterfaceToken();
                ParcelCodec.writeParcelable(data, getTorvoToRequest);
                ParcelCodec.writeStrongInterface(data, getTorvoToCallback);
                // Code 2 selects getCredential, and codes 3 and 4 below select create and clear,
                // so this numbering must agree with the receiving side.
                transactOneway(2, data);
            }

            @Override
            public void createCredential(CreateRestoreCredentialRequest createTorvoToRequest, CreateTorvoToCallback createTorvoToCallback) throws RemoteException {
                Parcel data = obtainAndWriteInterfaceToken();
                ParcelCodec.writeParcelable(data, createTorvoToRequest);
                ParcelCodec.writeStrongInterface(data, createTorvoToCallback);
                // Uses the same layout as getCredential, sent under code 3.
                transactOneway(3, data);
            }

            @Override
            public void clearCredential(ClearRestoreCredentialRequest clearTorvoToRequest, ClearTorvoToCallback clearTorvoToCallback) throws RemoteException {
                Parcel data = obtainAndWriteInterfaceToken();
                ParcelCodec.writeParcelable(data, clearTorvoToRequest);
                ParcelCodec.writeStrongInterface(data, clearTorvoToCallback);
                // Uses the same layout again, sent under code 4.
                transactOneway(4, data);
            }
        }
    }
}
