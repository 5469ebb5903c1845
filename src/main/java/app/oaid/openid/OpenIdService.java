/*
 * Binder stub for the remote "com.heytap.openid.IOpenID" interface. asInterface returns the
 * same-process implementation when the binder has one registered under that descriptor, and
 * otherwise wraps the binder in OpenIdProxy.
 */
package app.oaid.openid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface OpenIdService extends IInterface {

    abstract class OpenIdStub extends Binder implements OpenIdService {
        /**
         * Cast an IBinder object into an OpenIdService interface,
         * generating a proxy if needed.
         */
        public static OpenIdService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.heytap.openid.IOpenID");
            // instanceof is already false for null, so the null test adds nothing.
            if (((iin != null) && (iin instanceof OpenIdService))) {
                return (OpenIdService) iin;
            }
            // The proxy only stores the binder and hands it back from asBinder.
            return new OpenIdProxy(obj);
        }

        public static class OpenIdProxy implements OpenIdService {
            public IBinder binder;

            public OpenIdProxy(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.binder;
            }

        }
    }
}
