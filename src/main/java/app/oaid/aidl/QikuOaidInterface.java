/*
 * Wraps a binder as a QikuOaidInterface and fetches an identifier string through transaction code
 * 3 on the proxy. The request carries only the interface token, and the reply holds an exception
 * marker followed by the string. When the remote side reports the call unhandled and a static
 * default implementation is set, that implementation answers instead.
 */
package app.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * descriptor   :com.qiku.id.IOAIDInterface
 */
public interface QikuOaidInterface extends IInterface {

    abstract class QikuOaidStub extends Binder implements QikuOaidInterface {
        public static QikuOaidInterface getDefaultImpl() {
            return QikuOaidProxy.defaultImpl;
        }

        public static QikuOaidInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }

            IInterface iInterface = binder.queryLocalInterface("com.qiku.id.IOAIDInterface");
            if (iInterface != null && iInterface instanceof QikuOaidInterface) {
                return (QikuOaidInterface) iInterface;
            }

            return new QikuOaidProxy(binder);
        }

        public static class QikuOaidProxy implements QikuOaidInterface {

            public static QikuOaidInterface defaultImpl;
            public IBinder remote;

            public QikuOaidProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getOaid() throws RemoteException {

                Parcel parcel = Parcel.obtain();
                Parcel parcelReply = Parcel.obtain();
                String oaid = null;
                try {
                    parcel.writeInterfaceToken("com.qiku.id.IOAIDInterface");
                    // Worked case: transact returns false and defaultImpl is non-null, so the flag
                    // is false and the call is delegated; if transact returns true, or no default
                    // exists, the reply is read instead.
                    final boolean isHasDefaultImp = remote.transact(3, parcel, parcelReply, 0)
                            || QikuOaidStub.getDefaultImpl() == null;
                    // Transaction not handled remotely: delegate to the default implementation
                    if (!isHasDefaultImp) {
                        return ((QikuOaidProxy) QikuOaidStub.getDefaultImpl()).getOaid();
                    }
                    parcelReply.readException();
                    oaid = parcelReply.readString();
                } finally {
                    // The finally block returns both parcels to the pool on every path, including
                    // the early delegated return and a thrown RemoteException.
                    parcelReply.recycle();
                    parcel.recycle();
                }
                return oaid;
            }
        }
    }
}
