/*
 * Two-argument callback whose accept may throw RemoteException.
 */
package api.manager;

import android.os.RemoteException;

public interface RemoteConsumer<T, U> {
    void accept(T first, U second) throws RemoteException;
}
