/*
 * Obtains a ZuiDeviceIdInterface from a binder for the service named by the descriptor string. It
 * prefers an object already in this process and otherwise wraps the binder in a proxy whose only
 * behaviour is handing that binder back through asBinder.
 */
package app.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * descriptor   :com.zui.deviceidservice.IDeviceidInterface
 */
public interface ZuiDeviceIdInterface extends IInterface {
    abstract class ZuiDeviceIdStub extends Binder implements ZuiDeviceIdInterface {

        public static ZuiDeviceIdInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }

            // queryLocalInterface returns the local object only when the binder lives in this
            // process and was registered under this descriptor.
            IInterface iInterface = binder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
            if (iInterface != null && iInterface instanceof ZuiDeviceIdInterface) {
                return (ZuiDeviceIdInterface) iInterface;
            }

            return new ZuiDeviceIdProxy(binder);
        }

        public static class ZuiDeviceIdProxy implements ZuiDeviceIdInterface {

            public IBinder remote;

            public ZuiDeviceIdProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
