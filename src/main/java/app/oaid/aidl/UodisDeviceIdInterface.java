/*
 * Converts a binder for the service named by the descriptor string into a UodisDeviceIdInterface.
 * A same-process object of that type is returned unchanged, and any other binder is wrapped in a
 * proxy that keeps the binder and returns it from asBinder without defining any calls.
 */
package app.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * descriptor   :com.uodis.opendevice.aidl.OpenDeviceIdentifierService
 */
public interface UodisDeviceIdInterface extends IInterface {
    abstract class UodisDeviceIdStub extends Binder implements UodisDeviceIdInterface {

        /**
         * A null binder yields null rather than a proxy.
         */
        public static UodisDeviceIdInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }

            IInterface iInterface = binder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            if (iInterface != null && iInterface instanceof UodisDeviceIdInterface) {
                return (UodisDeviceIdInterface) iInterface;
            }

            return new UodisDeviceIdProxy(binder);
        }

        public static class UodisDeviceIdProxy implements UodisDeviceIdInterface {

            public IBinder remote;

            public UodisDeviceIdProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
