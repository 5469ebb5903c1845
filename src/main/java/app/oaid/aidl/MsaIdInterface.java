/*
 * Resolves a binder into a MsaIdInterface whose proxy reads an identifier string. getOaid writes
 * the interface token, sends transaction code 1, and reads an exception marker then a string from
 * the reply. A static default implementation shared by all proxies answers instead when the remote
 * side does not handle the call.
 */
package app.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MsaIdInterface extends IInterface {

    abstract class MsaIdStub extends Binder implements MsaIdInterface {

        public static MsaIdInterface getDefaultImpl() {
            return MsaIdProxy.defaultImpl;
        }

        public static MsaIdInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }

            IInterface iInterface = binder.queryLocalInterface("com.bun.lib.MsaIdInterface");
            if (iInterface != null && iInterface instanceof MsaIdInterface) {
                return (MsaIdInterface) iInterface;
            }

            return new MsaIdProxy(binder);
        }

        public static class MsaIdProxy implements MsaIdInterface {

            public static MsaIdInterface defaultImpl;
            public IBinder remote;

            public MsaIdProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getOaid() throws RemoteException {
                String oaid = null;
                Parcel parcel = Parcel.obtain();
                Parcel parcelReply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.bun.lib.MsaIdInterface");
                    // transact returns false when the remote side did not handle code 1; the call
                    // falls through to reading the reply unless that happens while a default
                    // implementation is set.
                    boolean hasDefaultImp = remote.transact(1, parcel,
                            parcelReply, 0) || MsaIdStub.getDefaultImpl() == null;
                    // Transaction not handled remotely: delegate to the default implementation
                    if (!hasDefaultImp) {
                        // The cast is needed because getOaid is declared on the proxy class, not
                        // on MsaIdInterface.
                        return ((MsaIdProxy) MsaIdStub.getDefaultImpl()).getOaid();
                    }
                    parcelReply.readException();
                    oaid = parcelReply.readString();
                } finally {
                    parcelReply.recycle();
                    parcel.recycle();
                }
                return oaid;
            }
        }
    }
}
