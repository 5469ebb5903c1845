/*
 * Callback interface a remote service calls back on, passing an int code with a Bundle, binder or
 * zzk info.
 */
package play.services.api;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.internal.zzk;

public interface ServiceCallback extends IInterface {
    void onResultBundle(int i, Bundle bundle) throws RemoteException;
    void onServiceConnected(int i, IBinder binder, Bundle bundle) throws RemoteException;
    void onPostInitHandler(int i, IBinder binder, zzk info) throws RemoteException;
}
