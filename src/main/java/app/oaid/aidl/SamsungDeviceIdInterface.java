/*
 * Adapts a binder into a SamsungDeviceIdInterface whose proxy fetches a device identifier string
 * with transaction code 1. It sends only the interface token and reads an exception marker then
 * the string from the reply. Unlike the proxies with a default implementation, it has no fallback
 * and reads the reply whatever transact returns.
 */
package app.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 *  descriptor   :com.samsung.android.deviceidservice.IDeviceIdService
 */
public interface SamsungDeviceIdInterface extends IInterface {

    abstract class SamsungDeviceIdStub extends Binder implements SamsungDeviceIdInterface {

        public static SamsungDeviceIdInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
            if (iInterface != null && iInterface instanceof SamsungDeviceIdInterface) {
                return (SamsungDeviceIdInterface) iInterface;
            }
            return new SamsungDeviceIdProxy(binder);
        }

        public static class SamsungDeviceIdProxy implements SamsungDeviceIdInterface {

            public IBinder remote;

            public SamsungDeviceIdProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getDeviceId() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcelReply = Parcel.obtain();
                String deviceId = null;
                try {
                    // The token lets the service check that the request targets this interface;
                    // the reply is read only after the synchronous call (flags 0) completes.
                    parcel.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                    remote.transact(1, parcel, parcelReply, 0);
                    // Rethrows any exception the service wrote into the reply before the string is
                    // read.
                    parcelReply.readException();
                    deviceId = parcelReply.readString();
                } finally {
                    parcelReply.recycle();
                    parcel.recycle();
                }
                return deviceId;
            }
        }
    }
}
