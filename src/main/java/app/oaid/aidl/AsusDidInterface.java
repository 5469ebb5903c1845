/*
 * Adapts a binder obtained for the service named by the descriptor string into an
 * AsusDidInterface. A same-process implementation is reused when one exists; otherwise the binder
 * is wrapped in a proxy that only hands it back from asBinder.
 */
package app.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * descriptor   :com.asus.msa.SupplementaryDID.IDidAidlInterface
 */
public interface AsusDidInterface extends IInterface {
    abstract class AsusDidStub extends Binder implements AsusDidInterface {

        /**
         * Returns null for a null binder, so callers must check the result before use.
         */
        public static AsusDidInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }

            IInterface iInterface = binder.queryLocalInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface");
            if (iInterface != null && iInterface instanceof AsusDidInterface) {
                return (AsusDidInterface) iInterface;
            }

            return new AsusDidProxy(binder);
        }

        public static class AsusDidProxy implements AsusDidInterface {
            public IBinder remote;

            public AsusDidProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
