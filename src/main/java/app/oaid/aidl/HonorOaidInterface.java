/*
 * Converts a binder for the service named by the descriptor string into a HonorOaidInterface. It
 * returns a matching same-process object as is, or else a proxy that just stores the binder and
 * exposes it through asBinder.
 */
package app.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * descriptor   :com.hihonor.cloudservice.oaid.IOAIDService
 */
public interface HonorOaidInterface extends IInterface {
    abstract class HonorOaidStub extends Binder implements HonorOaidInterface {

        public static HonorOaidInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }

            IInterface iInterface = binder.queryLocalInterface("com.hihonor.cloudservice.oaid.IOAIDService");
            if (iInterface != null && iInterface instanceof HonorOaidInterface) {
                return (HonorOaidInterface) iInterface;
            }

            return new HonorOaidProxy(binder);
        }

        public static class HonorOaidProxy implements HonorOaidInterface {

            /**
             * Holds the binder given at construction; asBinder returns this same reference, and
             * the field is public so code outside the proxy can read it.
             */
            public IBinder remote;

            public HonorOaidProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
