/*
 * Binder interface whose Stub turns an IBinder into an IdInterface: in-process callers get the
 * local object back, and others get a Proxy2 wrapper.
 */
package idservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IdInterface extends IInterface {
    abstract class Stub extends Binder implements IdInterface {
        public static IdInterface fromBinder(IBinder binder) {
            if (binder == null) {
                return null;
            }

            // Finds a same-process implementation registered under this descriptor.
            IInterface local = binder.queryLocalInterface("com.bun.lib.MsaIdInterface");
            if (local != null && local instanceof IdInterface) {
                return (IdInterface) local;
            }

            // Any other binder is wrapped, so asBinder still returns the original binder.
            return new Proxy2(binder);
        }

        public static class Proxy2 implements IdInterface {
            public IBinder binder;

            public Proxy2(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }
        }
    }
}
