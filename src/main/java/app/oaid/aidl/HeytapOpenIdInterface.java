/*
 * Turns a binder for the service named by the descriptor string into a HeytapOpenIdInterface. A
 * matching same-process object is returned directly, and any other binder is wrapped in a proxy
 * that does nothing beyond returning the binder.
 */
package app.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * descriptor   :com.heytap.openid.IOpenID
 */
public interface HeytapOpenIdInterface extends IInterface {
    abstract class HeytapOpenIdStub extends Binder implements HeytapOpenIdInterface {

        public static HeytapOpenIdInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }

            IInterface iInterface = binder.queryLocalInterface("com.heytap.openid.IOpenID");
            if (iInterface != null && iInterface instanceof HeytapOpenIdInterface) {
                return (HeytapOpenIdInterface) iInterface;
            }

            // Reached when the lookup finds no matching local object, as for a binder from another
            // process.
            return new HeytapOpenIdProxy(binder);
        }

        public static class HeytapOpenIdProxy implements HeytapOpenIdInterface {
            public IBinder remote;

            public HeytapOpenIdProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
